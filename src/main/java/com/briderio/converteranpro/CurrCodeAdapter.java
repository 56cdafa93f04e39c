/*
 * Binds an array of currency display strings to RecyclerView rows, showing each string with a flag
 * and a single selection highlight. The first three characters of each string are the currency
 * code used for the flag lookup. Row clicks go to the listener handed to each CodeHolder. The
 * selection index is set from outside and redrawn through notifyDataSetChanged.
 */
package com.briderio.converteranpro;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/*
 * CurrCodeAdapter loads the list of currency codes into a RecycleView
 */
public class CurrCodeAdapter extends RecyclerView.Adapter<CodeHolder> {
	private CurrencyFlags flags = null; //Maps currency codes to flags.
    private String[] currencyDisplayCodes; //The currency codes to be displayed.
    private CodeHolder.ItemClickedListener listener; //To listen for item clicks.
    /**
     * Index of the highlighted row; -1 means none, since it matches no position.
     */
    private int selection = -1;

    public CurrCodeAdapter(String[] currencyDisplayCodes, CodeHolder.ItemClickedListener listener) {
        this.currencyDisplayCodes = currencyDisplayCodes;
        this.listener = listener;
		this.flags = new CurrencyFlags();
		this.flags.load();
    }

    @Override
    public CodeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.currcoderow, parent, false);
        return new CodeHolder(v, listener);
    }

    @Override
    public void onBindViewHolder(CodeHolder holder, int position) {
    	// For a string starting with "USD", code is "USD", which picks that flag from
    	// CurrencyFlags.
    	String code = currencyDisplayCodes[position].substring(0, 3);
        holder.bindViews(currencyDisplayCodes[position], flags.getFlagResource(code), isSingleSelected(position));
        holder.itemLayout.setSelected(isSingleSelected(position));
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // Stable ids are switched on whatever the argument, and getItemId uses the position as the
        // id.
        super.setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return currencyDisplayCodes.length;
    }

    /**
     * Selected helper methods
     */
    public void setSingleSelection(int pos) {
        this.selection = pos;
		notifyDataSetChanged();
    }

    public int getSingleSelection() {
        return selection;
    }

    public void clearSingleSelection() {
        this.selection = -1;
		notifyDataSetChanged();
    }

    public boolean isSingleSelected(int pos) {
        return pos == selection;
    }

}
