/*
 * RecyclerView adapter that lists unit names as rows, with at most one row highlighted. Each row
 * holder forwards clicks, with its adapter position, to the shared ViewItemClickedListener. The
 * caller then calls setSingleSelection or clearSingleSelection, which rebind every row so that
 * onBindViewHolder can set each row's selected state.
 */
package com.briderio.converteranpro;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briderio.utility.ViewItemClickedListener;

import java.util.List;

public class UnitsAdapter extends RecyclerView.Adapter<UnitsAdapter.UnitHolder> {
    private List<String> units;
    private ViewItemClickedListener listener;
    /**
     * NO_POSITION means no row is selected. Otherwise it is the index of the highlighted row.
     */
    private int selection = RecyclerView.NO_POSITION;

    public UnitsAdapter(List<String> data, ViewItemClickedListener callback) {
        listener = callback;
        units = data;
    }

    @Override
    public UnitHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.unitrow, parent, false);
        return new UnitHolder(v, listener);
    }

    @Override
    public void onBindViewHolder(UnitHolder holder, int position) {
        holder.bindViews(units.get(position));
        // A row is marked selected only when its position equals the stored selection, so a rebind
        // also clears the highlight on every other row.
        holder.textCtrl.setSelected(isSingleSelected(position));
    }

    @Override
    public int getItemCount() {
        return units.size();
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // Stable ids are turned on whatever argument is passed, and getItemId makes each id simply
        // the row position.
        super.setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setSingleSelection(int pos) {
            selection = pos;
            // A full data-set change is posted so the previously highlighted row is rebound and
            // loses its selected state, and the new row gains it.
            notifyDataSetChanged();
    }
    public int getSingleSelection() {
        return selection;
    }

    public void clearSingleSelection() {
        selection = RecyclerView.NO_POSITION;
        notifyDataSetChanged();
    }

    public boolean isSingleSelected (int pos) {
        return pos == selection;
    }

    public class UnitHolder extends RecyclerView.ViewHolder {
        public TextView textCtrl;
        public View itemLayout;
        public ViewItemClickedListener listener;

        public UnitHolder(View v, ViewItemClickedListener callback) {
            super(v);
            itemLayout = v;
            listener = callback;
            textCtrl = (TextView)v.findViewById(android.R.id.text1);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The null check lets the adapter be built without a listener.
                        // getAdapterPosition reports the row's current index in the adapter at
                        // click time.
                        listener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }

        public void bindViews(String value) {
            textCtrl.setText(value);
        }
    }
}
