/*
 * Shows a reference list of care-label symbols grouped by category, with a spinner that picks the
 * category. onActivityCreated creates empty containers and starts LoadData. LoadData reads a
 * UTF-16, tab-separated raw resource on a background thread, fills WashLabels and Categories, and
 * attaches descriptions to the CareLabel entries of ConstData.CareLabels in file order.
 * onPostExecute then connects the spinner and the list. Each spinner selection copies that
 * category's labels into RefDataAdapter, whose rows show one or two images and a description, and
 * whose filter narrows the rows by description text.
 */
package com.briderio.converteranpro;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;

public class CareLabelRefFragment extends Fragment implements AdapterView.OnItemSelectedListener
{
	/**
	 * The label list of the category last picked in the spinner; it stays null until the first
	 * selection.
	 */
	private ArrayList<CareLabel> ListData = null;
	/**
	 * Maps each category name to its labels and is filled by LoadData; categories and labels keep
	 * the order in which they appear in the resource.
	 */
	private HashMap<String, ArrayList<CareLabel>> WashLabels;
    /**
     * Category names in file order, used as the spinner's items, so spinner position N matches the
     * Nth category read.
     */
    private ArrayList<String> Categories;
	private RefDataAdapter adapter = null;
	private int layoutID = 0;
	
	/**
	 * Keeps a row's child views in the row's tag so that recycled rows skip repeated findViewById
	 * calls.
	 */
	private class RowCache
    {
        public ImageView Col1 = null;
        public ImageView Col2 = null;
        public TextView Col3 = null;
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// With no parent container no view is created; onActivityCreated then sees a null view and
		// skips all setup.
		if(container == null) return null;
		return inflater.inflate(R.layout.comboref, container, false);
	}

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
	{
        super.onActivityCreated(savedInstanceState);

        if(this.getView() != null)
        {
            View detailsFrame = this.getActivity().findViewById(R.id.details);
            // When the details frame is visible the fragment sits beside another pane, so the
            // activity title is left unchanged.
            boolean showingSidePanel = detailsFrame != null && detailsFrame.getVisibility() == View.VISIBLE;

            if(!showingSidePanel) this.getActivity().setTitle(this.getArguments().getString("RefName"));
            
            //Setup the list with data
            layoutID = R.layout.carelabelrow;
            WashLabels = new HashMap<String, ArrayList<CareLabel>>(5);
            Categories = new ArrayList<String>();
            ListView view = (ListView)this.getView().findViewById(R.id.RefList);
            // The progress bar serves as the empty view while the list has no adapter or no rows,
            // so it stays visible until loading and the first selection fill the list.
            view.setEmptyView(this.getView().findViewById(R.id.PrgBar));
            adapter = new RefDataAdapter(getActivity(), layoutID);
            // The task closes this stream after a full read; an IOException ends loading with
            // whatever has been read so far.
            new LoadData().execute(this.getActivity().getResources().openRawResource(R.raw.carelabels));
		}
    }
    
    @Override
    public void onStop()
    {
        super.onStop();
    }
    
    //Needed for OnItemSelectedListener
    public void onItemSelected(AdapterView<?> parent, View itemView, int pos, long id)
    {
        // Looks up the selected category by name, refills the adapter and resets Items, which is
        // the unfiltered source the filter searches, so a later filter only searches this
        // category.
        String category = (String)parent.getSelectedItem();
    	
    	//Get the data
        ListData = WashLabels.get(category);

        adapter.clear();
        for(CareLabel item : ListData)
        {
            adapter.add(item);
        }
        adapter.Items = new ArrayList<CareLabel>(ListData);
        adapter.notifyDataSetChanged();
        ListView list = (ListView)this.getView().findViewById(R.id.RefList);
        // Scrolls back to the first row so a newly chosen category does not open part-way down.
        list.setSelection(0);
    }
    
    //Needed for OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> parent)
    {
        //Do nothing
    }

    private class LoadData extends AsyncTask<InputStream, Integer, Void>
    {  
        @Override  
        protected Void doInBackground(InputStream... params)
        {   
			InputStream file = params[0];
			BufferedReader Reader = new BufferedReader(new InputStreamReader(file, Charset.forName("UTF-16")));
			ArrayList<CareLabel> labelList = null;

			int index = 0;
			try
			{
            	String line;
            	while((line = Reader.readLine()) != null)
            	{
                	// Each line is split on tabs; field 1 holds either a category name or a label
                	// description.
                	String[] fields = line.split("\t");

                	// A line with a non-empty first field and a name not yet seen starts a new
                	// category; any other line is a description for the next label. Example: lines
                	// "x\tWashing", "\tMachine wash", "\tHand wash" create category Washing
                	// holding the first two entries of ConstData.CareLabels.
                	if(fields[0].length() > 0 && !WashLabels.containsKey(fields[1]))
                	{
						labelList = new ArrayList<CareLabel>();
						WashLabels.put(fields[1], labelList);
						Categories.add(fields[1]);
					}
					else
					{
						//Add the description
						CareLabel item = ConstData.CareLabels[index++];
						// Sets Description on the shared ConstData entry itself, so the text stays
						// on that object after loading.
						item.Description = fields[1];
						labelList.add(item);
					}
				}
				file.close();
			}
			catch(IOException ex) { /*Do nothing*/ }
            
            return null;
		}
		
		@Override  
        protected void onPostExecute(Void result)
        {
            // The task can finish after the fragment has left its activity, and in that case
            // nothing is connected.
            if(getActivity() != null && getView() != null)
            {
				//Setup the spinner
                Spinner categoryCombo = (Spinner)CareLabelRefFragment.this.getView().findViewById(R.id.PickList);
                ArrayAdapter<String> arrAdapt = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, Categories);
                arrAdapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                categoryCombo.setAdapter(arrAdapt);
                // Once the spinner has data it reports its initial selection to onItemSelected,
                // which fills the list for the first category.
                categoryCombo.setOnItemSelectedListener(CareLabelRefFragment.this);

				ListView view = (ListView)CareLabelRefFragment.this.getView().findViewById(R.id.RefList);
            	// Rows are drawn with no divider line between them.
            	view.setDivider(null);
                view.setDividerHeight(0);
            	view.setAdapter(adapter);
            }
    	}
    }
    
    private class RefDataAdapter extends ArrayAdapter<CareLabel> implements Filterable
    {
        /**
         * Unfiltered copy of the current category, set in onItemSelected; the filter searches this
         * list rather than the adapter's own rows, so repeated filters do not narrow an already
         * narrowed set.
         */
        public ArrayList<CareLabel> Items = null;

        public RefDataAdapter(Context context, int textViewResourceId)
        {
            super(context, textViewResourceId);
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View v = convertView;
            RowCache RowData;
            CareLabel row = getItem(position);

            if (v == null)
            {
                LayoutInflater vi = getActivity().getLayoutInflater();
                v = vi.inflate(layoutID, parent, false);

                RowData = new RowCache();
                RowData.Col1 = (ImageView)v.findViewById(R.id.Image1);
                RowData.Col2 = (ImageView)v.findViewById(R.id.Image2);
                RowData.Col3 = (TextView)v.findViewById(R.id.desc);
                v.setTag(RowData);
            }
            else
            {
                // if we already have the view created, just get the cache
                RowData = (RowCache)v.getTag();
            }

            if(row != null)
            {
            	RowData.Col1.setImageResource(row.Image1); 
            	// A second image id of zero or less means the label has only one image. Both
            	// branches set visibility because a recycled row may still carry the state of a
            	// previous label; INVISIBLE keeps the slot's space in the layout.
            	if(row.Image2 > 0)
            	{
                	RowData.Col2.setImageResource(row.Image2);
                	//Ensure visible
                	RowData.Col2.setVisibility(View.VISIBLE);
                }
                else
                {
                  //Set second image to invisible
                  RowData.Col2.setVisibility(View.INVISIBLE);
                }
                RowData.Col3.setText(row.Description);
            }
            return v;
        }
        
        public Filter getFilter()
        {
            // A new filter is created on each call; apart from the adapter's Items it holds no
            // state of its own.
            return new RefFilter();
        }
        
        private class RefFilter extends Filter
        {
            @Override
            public CharSequence convertResultToString(Object resultValue)
            {
                CareLabel row = (CareLabel)resultValue;
                return row.Description;
            }
            
            @Override
            protected FilterResults performFiltering(CharSequence constraint)
            {
                FilterResults result = new FilterResults();
                ArrayList<CareLabel> MatchedItems = new ArrayList<CareLabel>();
                // An empty or null constraint restores the whole category.
                if (constraint == null || constraint.length() == 0)
                {
                    // No filter implemented we return all the list
                    result.count = Items.size();
                    result.values = new ArrayList<CareLabel>(Items);
                }
                else
                {
                    String CheckStr = "";
                    // Matching is a case-insensitive substring search on the description, so the
                    // constraint "WASH" matches "Hand wash".
                    if(constraint != null) CheckStr = constraint.toString().toLowerCase();
                    for(int i = 0; i < Items.size(); i++)
                    {
                        CareLabel row = Items.get(i);
                        if (constraint == null || row.Description.toLowerCase().contains(CheckStr))
                        {
                            MatchedItems.add(row);
                            result.count++;
                        }
                    }
                    result.values = MatchedItems;
                }
                return result;
            }
            
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results)
            {
                if (results != null)
                {
                    // Runs on the UI thread and replaces the adapter's rows with the matched ones,
                    // leaving Items unchanged.
                    RefDataAdapter.this.clear();
                    ArrayList<CareLabel> MatchedItems = (ArrayList<CareLabel>)results.values;
                    for(int i = 0; i < results.count; i++)
                    {
                        RefDataAdapter.this.add(MatchedItems.get(i));
                    }
                    RefDataAdapter.this.notifyDataSetChanged();
                }
            }
        }
    }
}
