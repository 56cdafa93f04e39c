/*
 * Abstract RecyclerView holder that routes its root view's clicks and long clicks to optional
 * callbacks, passing the view and its current adapter position.
 */
package com.briderio.utility;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class SimpleClickWithPopupHolder extends RecyclerView.ViewHolder {

    public ItemClickedListener listener;
    public ItemLongClickedListener longListener;
    public View itemLayout;

    public interface ItemClickedListener {
        void onItemClick(View view, int position);
    }

    public interface ItemLongClickedListener {
        boolean onItemLongClick(View view, int position);
    }

    public SimpleClickWithPopupHolder(View v, ItemClickedListener callback, ItemLongClickedListener longCallback) {
        super(v);
        this.listener = callback;
        this.longListener = longCallback;
        this.itemLayout = v;

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener assigned after construction still
                // gets events, and a null listener makes the click do nothing.
                if (SimpleClickWithPopupHolder.this.listener != null) {
                    SimpleClickWithPopupHolder.this.listener.onItemClick(v, getAdapterPosition());
                }
            }
        });

        v.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // With no listener this returns false, so the long press is not consumed; during
                // adapter updates the position may be RecyclerView.NO_POSITION.
                return SimpleClickWithPopupHolder.this.longListener != null &&
                        SimpleClickWithPopupHolder.this.longListener.onItemLongClick(view, getAdapterPosition());
            }
        });
    }
}
