/*
 * Holds one RecyclerView row that shows a flag image and a line of text. A click anywhere on the
 * row goes to an ItemClickedListener together with the row's adapter position.
 */
package com.briderio.converteranpro;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CodeHolder extends RecyclerView.ViewHolder {
    public View itemLayout;
    public ImageView flagView;
    public TextView textView;

    public interface ItemClickedListener {
        void onItemClick(View v, int position);
    }

    public ItemClickedListener listener;

    public CodeHolder(View v, ItemClickedListener callback) {
        super(v);
        itemLayout = v;
        listener = callback;
        flagView = (ImageView) v.findViewById(R.id.flagicon);
        textView = (TextView) v.findViewById(android.R.id.text1);
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens rather than stored at bind time, so
                // it follows the row if items move.
                if (listener!= null) {
                    listener.onItemClick(v, getAdapterPosition());
                }
            }
        });
    }

    /**
     * Called on each bind with the row's text and a drawable resource id for its flag.
     */
    public void bindViews(String lineItem, int flagRes, boolean isSelected) {
        textView.setText(lineItem);
        flagView.setImageResource(flagRes);
    }
}
