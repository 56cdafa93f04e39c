package com.briderio.converteranpro;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Fragment for Electricity Reference
 */
public class PlugRefFragment extends Fragment
{
  // Class to hold array row data
    private class PlugLabel
    {
        /**
         * Image1 and Image2 are drawable resource ids. Image2 of 0 or less means the row has no
         * second image.
         */
        public int Image1;
        public int Image2;
        public String Description;

        public PlugLabel(int im1, int im2, String desc)
        {
            this.Image1 = im1;
            this.Image2 = im2;
            this.Description = desc;
        }
    }

  // Adapter for use with data rows and views
    private class RefDataAdapter extends ArrayAdapter <PlugLabel>
    {
        public RefDataAdapter(Context context, int textViewResourceId, ArrayList<PlugLabel> items)
        {
            super(context,textViewResourceId,items);
        }

      // Manage view management for the ListView
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
          // Use ViewHolder Pattern to Smooth Scrolling and Avoid Lag
            View view = convertView;
            // A null row leaves the view with whatever content it last held.
            PlugLabel row = getItem(position);
            RowCache RowData;

            // A fresh row is inflated and its child views cached in the tag. A recycled row reuses
            // that cache and skips the lookups.
            if (view == null)
            {
              // Create a new view
                LayoutInflater vi = getActivity().getLayoutInflater();
                // Rows are inflated here from layoutID, so it must be set before the list asks for
                // any row.
                view = vi.inflate(PlugRefFragment.this.layoutID, parent, false);

              // Add view references to the row cache
                RowData = new RowCache();
                RowData.Col1 = view.findViewById(R.id.Image1);
                RowData.Col2 = view.findViewById(R.id.Image2);
                RowData.Col3 = view.findViewById(R.id.desc);

              // Add cache into the view for future use
                view.setTag(RowData);
            }
            else
            {
              // Get cache from the view to prevent unnecessary lookups
                RowData = (RowCache)view.getTag();
            }

            if (row != null)
            {
                RowData.Col1.setImageResource(row.Image1);

                // Both branches set visibility because a recycled row may carry the previous row's
                // state. INVISIBLE keeps the space so the descriptions line up.
                if (row.Image2 > 0)
                {
                    RowData.Col2.setImageResource(row.Image2);
                    RowData.Col2.setVisibility(View.VISIBLE);
                }
                else
                {
                    RowData.Col2.setVisibility(View.INVISIBLE);
                }
                RowData.Col3.setText(row.Description);
            }

            return view;
        }
    }

    /**
     * Child views of one row, stored as the row's tag.
     */
    private class RowCache
    {
        public ImageView Col1 = null;
        public ImageView Col2 = null;
        public TextView Col3 = null;
    }

  // Members
    private ArrayList<PlugLabel> ListData = null;
    private RefDataAdapter adapter = null;
    private int layoutID = 0;

  // Events

    /**
     * Create the fragment content
     * @param inflater LayoutInflater being used
     * @param container ViewGroup that the content be placed within
     * @param savedInstanceState State of content when last saved
     * @return Fragment content
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
      // If the container is null, the view hierarchy is not being displayed.
        return ((container != null) ? inflater.inflate(R.layout.reflist, null) : null);
    }

    /**
     * Execute additional initializing when the Activity is created
     * @param savedInstanceState Incoming state data
     */
    @Override
    public void onActivityCreated (Bundle savedInstanceState)
    {
      // must implement
        super.onActivityCreated(savedInstanceState);

      // Connect the adapter with data
        ListData = new ArrayList<>();
        ListData.add(new PlugLabel(R.drawable.typea1,R.drawable.typea2,"Type A"));
        ListData.add(new PlugLabel(R.drawable.typeb1,R.drawable.typeb2,"Type B"));
        // Types C onward pass 0 for Image2 and show a single image.
        ListData.add(new PlugLabel(R.drawable.typec,0,"Type C"));
        ListData.add(new PlugLabel(R.drawable.typed,0,"Type D"));
        ListData.add(new PlugLabel(R.drawable.typee,0,"Type E"));
        ListData.add(new PlugLabel(R.drawable.typef,0,"Type F"));
        ListData.add(new PlugLabel(R.drawable.typeg,0,"Type G"));
        ListData.add(new PlugLabel(R.drawable.typeh,0,"Type H"));
        ListData.add(new PlugLabel(R.drawable.typei,0,"Type I"));
        ListData.add(new PlugLabel(R.drawable.typej,0,"Type J"));
        ListData.add(new PlugLabel(R.drawable.typek,0,"Type K"));
        ListData.add(new PlugLabel(R.drawable.typel,0,"Type L"));
        ListData.add(new PlugLabel(R.drawable.typem,0,"Type M"));

        // Assigned before the adapter is created and attached, so getView never sees 0.
        layoutID = R.layout.carelabelrow;
        adapter = new RefDataAdapter(getActivity(),layoutID,ListData);

      // Get default ListView set with adapter, etc.
        ListView lvRef = getView().findViewById(R.id.RefList);
        // Removing the divider and its height leaves no gap between rows.
        lvRef.setDivider(null);
        lvRef.setDividerHeight(0);
      // Hook the adapter up to the list
        lvRef.setAdapter(adapter);
    }
}
