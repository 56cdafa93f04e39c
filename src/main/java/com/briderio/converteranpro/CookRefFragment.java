/*
 * Shows one of four cooking reference tables as a list under a coloured header row. The fragment
 * arguments carry "ListType", which picks the table and the row layout, and "RefName", which
 * becomes the activity title. onActivityCreated fills the header from the table's first row and
 * hands the remaining rows to RefDataAdapter. The adapter reads the fragment's layoutID field, so
 * the header and every list row are inflated from the same 3, 4 or 5 column layout.
 */
package com.briderio.converteranpro;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class CookRefFragment extends Fragment {
	private ArrayList<String[]> ListData = null; //Store the data for the ListView.
	private RefDataAdapter adapter = null; //For the ListView.
	private int layoutID = 0; //Layout ID for the row to display each item in the ListView.
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With no container the fragment is not being placed in a layout, so it returns no view,
		// and onActivityCreated then stops at its null rootView check.
		if (container == null) {
			return null;
		}
		return inflater.inflate(R.layout.cookunitref, null);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		View rootView = getView();
		if (rootView == null) { //This shouldn't happen, but just to be on the safe side,
			return;             //check for it.
		}
		
		//Check to see if we are in dual pane mode or not.
		boolean dualPane = false;
		// Dual pane is detected from the hosting activity: a visible details view means this table
		// shares the screen, so the activity title is left unchanged.
		View detailLayout = getActivity().findViewById(R.id.details);
		if(detailLayout != null && detailLayout.getVisibility() == View.VISIBLE) {
			dualPane = true;
		}
		
		//Display the title of the reference table.
		if (!dualPane) {
			getActivity().setTitle(getArguments().getString("RefName"));
		}
		
		//Load the data into the list adapter
		ListData = new ArrayList<>(); 
		String[] coloumns = null;
		// Each table's first row holds the column titles and goes to the header, while rows from
		// index 1 on become list items; a table of four rows gives ListData three entries.
		switch (getArguments().getInt("ListType", 0)) {
			case 0:
				layoutID = R.layout.ref3col;
				int pos = 0;
				int numRows = ConstData.MetricCooks.length;
				coloumns = ConstData.MetricCooks[pos];
				for (pos = 1; pos < numRows; pos++) {
					ListData.add(ConstData.MetricCooks[pos]);
				}
				break;
			case 1:
				layoutID = R.layout.ref5col;
				pos = 0;
				numRows = ConstData.UsFluidCooks.length;
				coloumns = ConstData.UsFluidCooks[pos];
				for (pos = 1; pos < numRows; pos++) {
					ListData.add(ConstData.UsFluidCooks[pos]);
				}
				// Only the two five column US tables request landscape orientation.
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				break;
			case 2:
				layoutID = R.layout.ref5col;
				pos = 0;
				numRows = ConstData.UsDryCooks.length;
				coloumns = ConstData.UsDryCooks[pos];
				for (pos = 1; pos < numRows; pos++) {
					ListData.add(ConstData.UsDryCooks[pos]);
				}
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				break;
			case 3:
				layoutID = R.layout.ref4col;
				pos = 0;
				numRows = ConstData.OvenTemps.length;
				coloumns = ConstData.OvenTemps[pos];
				for (pos = 1; pos < numRows; pos++) {
					ListData.add(ConstData.OvenTemps[pos]);
				}
				break;
			default:
				break;
		}
		
		//Load the header.
		ViewStub HeaderLayout = (ViewStub)getView().findViewById(R.id.HeaderLayout); 
		// The stub is inflated with the same layout the adapter uses for rows, so header cells
		// line up with the list columns.
		HeaderLayout.setLayoutResource(layoutID);
		View ListHeader = HeaderLayout.inflate();
		int id = 0;
		// Header cells are filled by position: index 0 goes to Col1 and so on up to index 4 in
		// Col5, so the chosen layout needs one ColN view for each title.
		for (int i = 0; i < coloumns.length; i++) {
	    	switch (i) {
			case 0:
				id = R.id.Col1;
				break;
			case 1:
				id = R.id.Col2;
				break;
			case 2:
				id = R.id.Col3;
				break;
			case 3:
				id = R.id.Col4;
				break;
			case 4:
				id = R.id.Col5;
				break;	    		
	    	}
	    	TextView ColView = (TextView)ListHeader.findViewById(id);
	    	ColView.setTextColor(Color.WHITE);
	    	ColView.setText(coloumns[i]);
		}

		ListHeader.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
		
		//Prepare the ListView for data and assign the adapter.
		ListView view = (ListView)getView().findViewById(R.id.RefList);
		// layoutID is passed as the ArrayAdapter resource, but getView below inflates the rows
		// itself from the same field.
		adapter = new RefDataAdapter(getActivity(), layoutID, ListData);
		view.setAdapter(adapter);
		
	}
    
    // Nested classes
    
    /*
     * RowCache caches out the rows of the ListView
     */
    private class RowCache
    {
        /**
         * When a row view is created, only the first row.length fields are looked up; the rest
         * stay null.
         */
        public TextView Col1 = null;
        public TextView Col2 = null;
        public TextView Col3 = null;
        public TextView Col4 = null;
        public TextView Col5 = null;
    }
    
    /*
     * Adapter for the ListView 
     */
	private class RefDataAdapter extends ArrayAdapter<String[]> {
    	
		public RefDataAdapter(Context context, int textViewResourceId, ArrayList<String[]> items) {
			super(context, textViewResourceId, items);
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			RowCache RowData;
			String[] row = getItem(position);
			// A new view is inflated only when there is none to recycle; its column TextViews are
			// found once and stored as the view's tag, so recycled rows skip findViewById.
			if (v == null) {
				LayoutInflater vi = getActivity().getLayoutInflater();
				v = vi.inflate(layoutID, parent, false);
				RowData = new RowCache();
				for (int i = 0; i < row.length; i++) {
			    	switch (i) {
					case 0:
						RowData.Col1 = (TextView)v.findViewById(R.id.Col1);
						break;
					case 1:
						RowData.Col2 = (TextView)v.findViewById(R.id.Col2);
						break;
					case 2:
						RowData.Col3 = (TextView)v.findViewById(R.id.Col3);
						break;
					case 3:
						RowData.Col4 = (TextView)v.findViewById(R.id.Col4);
						break;
					case 4:
						RowData.Col5 = (TextView)v.findViewById(R.id.Col5);
						break;	    		
			    	}
		        }
				v.setTag(RowData);
			} else {
				RowData = (RowCache)v.getTag();
			}
            if (row != null) {
            	TextView TxtCtrl = null;
            	for (int i = 0; i < row.length; i++) {
			    	switch (i) {
					case 0:
						TxtCtrl = RowData.Col1;
						break;
					case 1:
						TxtCtrl = RowData.Col2;
						break;
					case 2:
						TxtCtrl = RowData.Col3;
						break;
					case 3:
						TxtCtrl = RowData.Col4;
						break;
					case 4:
						TxtCtrl = RowData.Col5;
						break;	    		
			    	}
                    // TxtCtrl is null for any column whose field was never set when the view was
                    // cached.
                    if(TxtCtrl != null) {
                        TxtCtrl.setText(row[i]);
                    }
		        }
            }
            return v;
		}
	}

}
