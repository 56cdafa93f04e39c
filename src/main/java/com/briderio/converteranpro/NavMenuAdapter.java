/*
 * Supplies navigation-menu rows to a RecyclerView from the list passed in, inflating each row and
 * binding it through NavMenuHolder. One selected position is kept, and setSelection redraws every
 * row so that the old and new selections both repaint. getIndexById turns an item id into a list
 * position for setSelection.
 */
package com.briderio.converteranpro;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briderio.utility.SimpleClickWithPopupHolder;

import java.util.List;

public class NavMenuAdapter extends RecyclerView.Adapter<NavMenuHolder>
{
    private List<NavMenuItem> data;
    /**
     * -1 matches no position, so no row is drawn as selected.
     */
    private int selection = -1;

    private SimpleClickWithPopupHolder.ItemClickedListener listener;

    public NavMenuAdapter(List<NavMenuItem> srcData, SimpleClickWithPopupHolder.ItemClickedListener callback)
    {
        super();
        data = srcData;
        listener = callback;
    }

// Overrides of RecyclerView.Adapter<t>

    @Override
    public NavMenuHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.navmenurow, parent, false);
        // Every row shares the same click listener and gets no long-click listener.
        return new NavMenuHolder(view, listener, null);
    }

    @Override
    public void onBindViewHolder(NavMenuHolder holder, int position)
    {
        // Selection is stored by position, not by item, so reordering the list moves it to
        // whatever item is now at that position.
        boolean isSelected = (selection == position);
        holder.bindViews(data.get(position), isSelected);
    }

    @Override
    public int getItemCount()
    {
        return data.size();
    }

// Properties

    public int getSelection()
    {
        return selection;
    }

    public void setSelection(int value)
    {
        selection = value;
        // Refreshes the whole list because only that rebinds both the previously selected row and
        // the new one.
        notifyDataSetChanged();
    }

// Functions

    public int getIndexById(int id)
    {
        // Returns the first position whose id matches, or -1 if none does. For example, ids [3, 7,
        // 9] and id 7 give 1.
        int i = 0;
        for (NavMenuItem item : data)
            if (item.id == id) return i;
            else i++;

        return -1;
    }

    public NavMenuItem getItem(int index)
    {
        return data.get(index);
    }
}
