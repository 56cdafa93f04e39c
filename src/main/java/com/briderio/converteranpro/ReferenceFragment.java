/*
 * Shows one reference table, chosen by the list type code in its arguments, as a list of rows with
 * up to five text columns. newInstance stores the list type and a title. onActivityCreated picks
 * the raw file, the row layout and whether a header exists, then starts LoadData, which parses the
 * file on a background thread into ListData. When loading ends, the first row fills the header if
 * there is one, and a copy of the remaining rows is kept in the adapter's Items for filtering
 * before the adapter is attached. A query submitted in the action bar search view becomes the
 * list's text filter, which RefFilter matches against every column.
 */
package com.briderio.converteranpro;

import android.annotation.TargetApi;
import android.app.SearchManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;

//This class reads and displays information from text files in the RAW directory.
//The files are UTF-16 in tab-delimited format; for lists with a header the first row holds the column names.
public class ReferenceFragment
extends Fragment
implements AdapterView.OnItemClickListener {
	/**
	 * List type codes for newInstance; they share one switch with RefListFragment's list types,
	 * so no two codes may be equal.
	 */
	public static final String TAG="RefDetails";
	public static final int APILEVEL=140;
	public static final int CANTAX=120;
	public static final int USTAX=121;
	public static final int EUTAX=122;
		
	private ArrayList<String[]> ListData = null;	//Holds the main data being displayed in the list view control.
	/**
	 * Wraps ListData itself rather than a copy, so rows LoadData adds, and the clear and add calls
	 * of a filter result, change ListData too.
	 */
	private RefDataAdapter adapter = null;
	/**
	 * Layout used for every row and for the header row; getView inflates rows from it, so it must
	 * be set before the adapter draws.
	 */
	private int layoutID=0;
	/**
	 * Header row view added above the list in HeaderLayout; it stays null for list types without a
	 * header.
	 */
	private View ListHeader=null;
	/**
	 * When true, onPostExecute takes the file's first line as column names and removes it from the
	 * data.
	 */
	private boolean HasHeader=false;
	/**
	 * Set only when the options menu is created; until then onNewSearch does nothing.
	 */
	private SearchView searchView;

	/**
	 * Stores the list type under "ListType" and the title under "RefName"; onActivityCreated and
	 * onDestroy read them back from getArguments.
	 */
	public static ReferenceFragment newInstance(int listType, String refName) {
		ReferenceFragment fragment=new ReferenceFragment();
		Bundle args=new Bundle();
		args.putInt("ListType", listType);
		args.putString("RefName", refName);
		fragment.setArguments(args);
		return fragment;
	}	//newInstance method	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)  {
		// Without a container the fragment is not placed in a layout, so no view is made and
		// onActivityCreated returns at its null view check.
		if (container == null) {
			return null;
		}
		return inflater.inflate(R.layout.reflist, container, false);
	}	//onCreateView method
	
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)  {
		super.onActivityCreated(savedInstanceState);
		if( getView()==null ) {
			return;
		}
		setHasOptionsMenu(true);
		LayoutInflater vi=getActivity().getLayoutInflater();
		
		ListView view=(ListView) getView().findViewById(R.id.RefList);
		view.setTextFilterEnabled(true);
		// The progress bar is the list's empty view, so it shows while no adapter is set, until
		// LoadData attaches the filled adapter.
		view.setEmptyView(getView().findViewById(R.id.PrgBar));
		view.setAdapter((ArrayAdapter<String[]>)null);	//Clear any previous adapter
		
		Bundle args=getArguments();
		LinearLayout HeaderLayout;
		
		// Each case sets a capacity hint, the row layout, whether there is a header, and the raw
		// file to load. Cases with a header inflate the header from the same layout as the rows,
		// so its columns line up with them. A list type that matches no case leaves the adapter
		// null and starts no load.
		switch( args.getInt("ListType") ) {
		case RefListFragment.WIREGAUGES:
			ListData = new ArrayList<String[]>(47);
			HasHeader=true;
			layoutID=R.layout.ref3col;
			ListHeader=vi.inflate(layoutID, null);
			HeaderLayout=(LinearLayout) getView().findViewById(R.id.HeaderLayout);
			HeaderLayout.addView(ListHeader);
			adapter = new RefDataAdapter(getActivity(), layoutID, ListData);
			new LoadData().execute( getActivity().getResources().openRawResource(R.raw.wiregauges) );
			break;
		case RefListFragment.BLURAYCODES:
			ListData = new ArrayList<String[]>(27);
			layoutID=R.layout.ref2col;
			HasHeader=true;
			ListHeader=vi.inflate(layoutID, null);
			HeaderLayout=(LinearLayout) getView().findViewById(R.id.HeaderLayout);
			HeaderLayout.addView(ListHeader);
			adapter = new RefDataAdapter(getActivity(), layoutID, ListData);
			new LoadData().execute( getActivity().getResources().openRawResource(R.raw.bluraycodes) );
			break;
		// No header for this list: every line of the file is a data row.
		case RefListFragment.COUNTRYABBR:
			ListData = new ArrayList<String[]>(241);
			layoutID=R.layout.ref2col;
			adapter = new RefDataAdapter(getActivity(), layoutID, ListData);
			new LoadData().execute( getActivity().getResources().openRawResource(R.raw.countriesabbr) );
			break;
		case RefListFragment.SCRRES:
			ListData = new ArrayList<String[]>(39);
			layoutID=R.layout.ref3col;
			HasHeader=true;
			ListHeader=vi.inflate(layoutID, null);
			HeaderLayout=(LinearLayout) getView().findViewById(R.id.HeaderLayout);
			HeaderLayout.addView(ListHeader);
			adapter = new RefDataAdapter(getActivity(), layoutID, ListData);
			new LoadData().execute( getActivity().getResources().openRawResource(R.raw.scrres) );
			break;
		case RefListFragment.DVDCODES:
			ListData = new ArrayList<String[]>(164);
			layoutID=R.layout.ref2col;
			HasHeader=true;
			ListHeader=vi.inflate(layoutID, null);
			HeaderLayout=(LinearLayout) getView().findViewById(R.id.HeaderLayout);
			HeaderLayout.addView(ListHeader);
			adapter = new RefDataAdapter(getActivity(), layoutID, ListData);
			new LoadData().execute( getActivity().getResources().openRawResource(R.raw.dvdcodes) );
			break;
		case RefListFragment.TVSYS:
			ListData = new ArrayList<String[]>(168);
			layoutID=R.layout.eq2col;
			HasHeader=true;
			ListHeader=vi.inflate(layoutID, null);
			HeaderLayout=(LinearLayout) getView().findViewById(R.id.HeaderLayout);
			HeaderLayout.addView(ListHeader);
			adapter = new RefDataAdapter(getActivity(),layoutID, ListData);
			new LoadData().execute( getActivity().getResources().openRawResource(R.raw.hdtvsys) );
			break;
		// Like COUNTRYABBR, this list has no header row.
		case RefListFragment.COUNTRYIDD:
			ListData = new ArrayList<String[]>(230);
			layoutID=R.layout.ref2col;
			adapter = new RefDataAdapter(getActivity(), layoutID, ListData);
			new LoadData().execute( getActivity().getResources().openRawResource(R.raw.countriesidd) );
			break;
		case RefListFragment.LARGENUM:
			ListData = new ArrayList<String[]>(47);
			HasHeader=true;
			layoutID=R.layout.ref3col;
			ListHeader=vi.inflate(layoutID, null);
			HeaderLayout=(LinearLayout) getView().findViewById(R.id.HeaderLayout);
			HeaderLayout.addView(ListHeader);
			adapter = new RefDataAdapter(getActivity(), layoutID, ListData);
			new LoadData().execute( getActivity().getResources().openRawResource(R.raw.largenum) );
			break;
		case RefListFragment.PAPERSIZES:
			ListData = new ArrayList<String[]>();
			layoutID=R.layout.ref3col;
			HasHeader=true;
			ListHeader=vi.inflate(layoutID, null);
			HeaderLayout=(LinearLayout) getView().findViewById(R.id.HeaderLayout);
			HeaderLayout.addView(ListHeader);
			adapter = new RefDataAdapter(getActivity(),layoutID, ListData);
			new LoadData().execute( getActivity().getResources().openRawResource(R.raw.papersizes) );
			break;
		case RefListFragment.PHOTOPRINTS:
			ListData = new ArrayList<String[]>();
			layoutID=R.layout.ref5col;
			HasHeader=true;
			ListHeader=vi.inflate(layoutID, null);
			HeaderLayout=(LinearLayout) getView().findViewById(R.id.HeaderLayout);
			HeaderLayout.addView(ListHeader);
			adapter = new RefDataAdapter(getActivity(), layoutID, ListData);
			new LoadData().execute( getActivity().getResources().openRawResource(R.raw.photoprints) );
			// Landscape is requested for this five-column layout; onDestroy releases the request.
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			break;
		case RefListFragment.SPEEDREF:
			ListData = new ArrayList<String[]>(20);
			layoutID=R.layout.ref2col;
			HasHeader=true;
			ListHeader=vi.inflate(layoutID, null);
			HeaderLayout=(LinearLayout) getView().findViewById(R.id.HeaderLayout);
			HeaderLayout.addView(ListHeader);
			adapter = new RefDataAdapter(getActivity(), layoutID, ListData);
			new LoadData().execute( getActivity().getResources().openRawResource(R.raw.speedlimit) );
			break;
		case RefListFragment.WEDANNI:
			ListData = new ArrayList<String[]>(25);
			HasHeader=true;
			layoutID=R.layout.ref3col;
			ListHeader=vi.inflate(layoutID, null);
			HeaderLayout=(LinearLayout) getView().findViewById(R.id.HeaderLayout);
			HeaderLayout.addView(ListHeader);
			adapter = new RefDataAdapter(getActivity(), layoutID, ListData);
			new LoadData().execute( getActivity().getResources().openRawResource(R.raw.wedanni) );
			break;
		// The tax and API level cases use this class's own codes rather than RefListFragment's.
		case CANTAX:
			ListData = new ArrayList<String[]>();
			layoutID=R.layout.ref4cola;
			HasHeader=true;
			ListHeader=vi.inflate(layoutID, null);
			HeaderLayout=(LinearLayout) getView().findViewById(R.id.HeaderLayout);
			HeaderLayout.addView(ListHeader);
			adapter = new RefDataAdapter(getActivity(), layoutID, ListData);
			new LoadData().execute( getActivity().getResources().openRawResource(R.raw.canvat) );
			break;
		case USTAX:
			ListData = new ArrayList<String[]>();
			layoutID=R.layout.ref4col;
			HasHeader=true;
			ListHeader=vi.inflate(layoutID, null);
			HeaderLayout=(LinearLayout) getView().findViewById(R.id.HeaderLayout);
			HeaderLayout.addView(ListHeader);
			adapter = new RefDataAdapter(getActivity(), layoutID, ListData);
			new LoadData().execute( getActivity().getResources().openRawResource(R.raw.usavat) );
			break;
		case EUTAX:
			ListData = new ArrayList<String[]>();
			layoutID=R.layout.ref2col;
			HasHeader=true;
			ListHeader=vi.inflate(layoutID, null);
			HeaderLayout=(LinearLayout) getView().findViewById(R.id.HeaderLayout);
			HeaderLayout.addView(ListHeader);
			adapter = new RefDataAdapter(getActivity(), layoutID, ListData);
			new LoadData().execute( getActivity().getResources().openRawResource(R.raw.eurovat) );
			break;
		case APILEVEL:
			ListData = new ArrayList<String[]>();
			layoutID=R.layout.ref3cola;
			HasHeader=true;
			ListHeader=vi.inflate(layoutID, null);
			HeaderLayout=(LinearLayout) getView().findViewById(R.id.HeaderLayout);
			HeaderLayout.addView(ListHeader);
			adapter = new RefDataAdapter(getActivity(), layoutID, ListData);
			new LoadData().execute( getActivity().getResources().openRawResource(R.raw.anapi) );
			break;
		}	//switch
		
		// With a single pane update the activity title bar.
		View detailsFrame = getActivity().findViewById(R.id.details);		
		// A visible details frame in the activity means a dual-pane layout, where the activity
		// title is left as it is.
		boolean dualpane = detailsFrame != null && detailsFrame.getVisibility()==View.VISIBLE;
		if(!dualpane) {
			getActivity().setTitle(args.getString("RefName"));
		}
	}	//onActivityCreated method
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The photo prints list asked for landscape; the screen that stays behind it gets its own
		// orientation back, unless this is only a rotation.
		if( getArguments().getInt("ListType")==RefListFragment.PHOTOPRINTS && !getActivity().isChangingConfigurations() ) {
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
	}	//onDestroy method
	
	
	/**
	 * Draws each row's fields into Col1 to Col5 of layoutID and supplies RefFilter for the
	 * ListView's text filter. Items must be set before any filtering, since RefFilter reads it;
	 * onPostExecute sets it.
	 */
	private class RefDataAdapter
	extends ArrayAdapter<String[]>
	implements Filterable {
		/**
		 * Filters always start from this full set, not from the subset shown after the last
		 * filter.
		 */
		public ArrayList<String[]> Items=null;	//The original List of Items for filtering Searches
		
		public RefDataAdapter(Context context, int textViewResourceId, ArrayList<String[]> items) {
			super(context, textViewResourceId, items);
		}	//constructor
		

		/**
		 * Reuses convertView when given and takes its cached column views from the tag; otherwise
		 * it inflates layoutID and caches them.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
		    View v = convertView;
		    String[] row=getItem(position);
		    RowCache RowData;
		    
		    if( v==null ) {
		    	LayoutInflater vi=getActivity().getLayoutInflater();
		        v=vi.inflate(layoutID, parent, false);
		        
		        // Create an data cache this will prevent us needing to re-find all of the controls in each row.
				RowData=new RowCache();
		        // All five columns (Col1 to Col5) are looked up, whatever the length of the first
		        // row, since a recycled view may show a longer row.
		        for( int i=0; i<5; i++ ) {
		        	switch(i) {
		        	case 0:
		        		RowData.Col1 = (TextView) v.findViewById(R.id.Col1);
		        		break;
		        	case 1:
		        		RowData.Col2 = (TextView) v.findViewById(R.id.Col2);
		        		break;
		        	case 2:
		        		RowData.Col3 = (TextView) v.findViewById(R.id.Col3);
		        		break;
		        	case 3:
		        		RowData.Col4 = (TextView) v.findViewById(R.id.Col4);
		        		break;
		        	case 4:
		        		RowData.Col5 = (TextView) v.findViewById(R.id.Col5);
		        		break;
		        	}	//switch(i)
		        }
		        // The tag carries the cache to later calls that recycle this view.
		        v.setTag(RowData);
		    } else {
		    	RowData=(RowCache) v.getTag();
		    }
		    
			if( row!=null ) {
				TextView TxtCtrl=null;
			    // Columns past the row's fields are emptied, so a recycled view keeps no old text.
			    for( int i=0; i<5; i++ ) {
			    	switch(i) {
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
			    	}	//switch(i)
			    	// Null when the layout lacks that column.
			    	if( TxtCtrl!=null ) {
			    		// For example, a two-field row in a three-column layout fills Col1 and
			    		// Col2 and blanks Col3; Col4 and Col5 are null there and skipped.
			    		TxtCtrl.setText(i<row.length ? row[i] : "");
			    	}
			    }	//for
		    }	//if( row!=null )
		    return v;
		}	//getView method


		/**
		 * Returns a new RefFilter on each call; the filter keeps no state of its own and reads
		 * Items.
		 */
		@Override
		public Filter getFilter() {
			return new RefFilter();
		}	//getFilter method
		
		
		/**
		 * This class isn't exportable to other adapters because it is private to the parent.
		 */
		private class RefFilter
		extends Filter {
			@Override
			public CharSequence convertResultToString(Object resultValue) {
				// A result row is reported by its first field.
				return ((String[])resultValue)[0];
			}	//convertResultToString method

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults result=new FilterResults();
				ArrayList<String[]> MatchedItems=new ArrayList<String[]>();
				if( constraint==null || constraint.length()==0 ) {
					result.count=Items.size();
					result.values=new ArrayList<String[]>(Items);
				} else {
					String CheckStr=constraint.toString().toLowerCase();
					for( String[] row : Items  ) {
						for( String col : row ) {
							if( col.toLowerCase().contains(CheckStr) ) {
								MatchedItems.add(row);
								result.count++;
								break;	//for loop
							}	//if( contains() )
						}	//for( String col : row )
					}	//for( String[] row : Items  )
					 // Now assign the values and count to the FilterResults object
					result.values = MatchedItems;
				}	//else (constraint != null)
				return result;
			}	//performFiltering method

			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// Runs on the UI thread and replaces the adapter's contents with the matched rows;
				// count tells how many entries of values to add.
				if( results!=null ) {
					RefDataAdapter.this.clear();	//This calls notify for us
					@SuppressWarnings("unchecked")
					ArrayList<String[]> MatchedItems = (ArrayList<String[]>) results.values;
					for (int i = 0; i < results.count; i++) {
						RefDataAdapter.this.add( MatchedItems.get(i) );
					}	//for( int i=0; i<results.count; i++ )
					RefDataAdapter.this.notifyDataSetChanged();
				}	//if( results!=null )
			}	//publishResults
		}	//class RefFilter
	}	//class RefDataAdapter
	
	
	/**
	 * Holds the column views of one row view, so getView looks them up once per inflated view; a
	 * field is null when the layout has no view with that id.
	 */
	private class RowCache {
		public TextView Col1=null;
		public TextView Col2=null;
		public TextView Col3=null;
		public TextView Col4=null;
		public TextView Col5=null;
	}	//RowCache Class

	
	/**
	 * Reads the stream passed to execute, one line per row, on a background thread, then hands the
	 * rows to the list on the UI thread in onPostExecute.
	 */
	private class LoadData
	extends AsyncTask<InputStream, Integer, Void> {
		@Override
		protected Void doInBackground(InputStream... params) {
			InputStream file=params[0];
			BufferedReader Reader=new BufferedReader(new InputStreamReader(file, Charset.forName("UTF-16")));
			String line;
			try{
				while( (line=Reader.readLine())!=null ) {
					// split drops trailing empty strings, so a line ending in tabs yields fewer
					// fields, and an empty line yields one empty field; getView blanks the missing
					// columns.
					String fields[] = line.split("\t");
					// Rows go straight into ListData, which the adapter wraps, while the adapter
					// is not yet attached to the list.
					ListData.add(fields);
				}	//while
				file.close();
			} catch(IOException e) {}
			return null;
		}	//doInBackground method
		
		
		@Override
		protected void onPostExecute(Void result) {
			// The fragment may be detached or its view gone by the time loading ends; then nothing
			// is shown.
			if( getActivity()==null || getView()==null ) {
				return;
			}
			ListView view=(ListView) getView().findViewById(R.id.RefList);	//set the ListViews adapter to the newly loaded data
			// Header field i goes to view Col(i+1) of ListHeader, drawn in white on the dark
			// primary colour.
			if( HasHeader && ListData.size()>0 ) {
				String[] header=ListData.get(0);
				int id=0;
			    for( int i=0; i<header.length; i++ ) {
			    	switch(i) {
			    	case 0:
			    		id=R.id.Col1;
			    		break;
			    	case 1:
			    		id=R.id.Col2;
			    		break;
			    	case 2:
			    		id=R.id.Col3;
			    		break;
			    	case 3:
			    		id=R.id.Col4;
			    		break;
			    	case 4:
			    		id=R.id.Col5;
			    		break;
			    	}	//switch(i)
			    	TextView ColView = (TextView) ListHeader.findViewById(id);
			    	ColView.setTextColor(Color.WHITE);
			    	ColView.setText(header[i]);
			    }	//for( int i=0; i<header.length; i++ )
			    ListHeader.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
				ListData.remove(0);	//Remove the header from the data
			}	//if( HasHeader && ListData.size()>0 )
			// The copy is made after the header row is removed, so a filter never matches or shows
			// the header.
			adapter.Items=new ArrayList<String[]>(ListData);
			
			// With the adapter attached and filled, its rows take the place of the progress bar.
			view.setAdapter(adapter);
			view.setTextFilterEnabled(true);
			adapter.notifyDataSetChanged();
		}	//onPostExec method
	}	//class LoadData

	
	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int pos, long id) {
	}	//onItemClick
	
	/**
	 * Submits the query through the search view, which runs onQueryTextSubmit below, so the query
	 * is recorded and the list filtered.
	 */
	@TargetApi(11)
	public void onNewSearch(String query) {
		if( searchView!=null ) {
			searchView.setQuery(query, true);
		}
	}	//onNewSearch method
	
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Inflate the menu; this adds items to the action bar if it is present.
		inflater.inflate(R.menu.findlist, menu);
		// The search view is the action view of the MenuSearch item and uses the activity's
		// searchable configuration for its suggestions.
		searchView=(SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.MenuSearch));
		SearchManager mgr=(SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
		searchView.setSearchableInfo(mgr.getSearchableInfo(getActivity().getComponentName()));
		searchView.setIconifiedByDefault(true);
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
		    // The list is filtered only on submit: the query is saved to recent suggestions and
		    // set as the ListView's filter text, which runs RefFilter.
		    public boolean onQueryTextSubmit(String query) {
		    	final String queryText=query;
		    	
		        //Save the query to the Recent Item database.
		        SearchRecentSuggestions suggestions = new SearchRecentSuggestions(getActivity(), 
		        		SuggestionProvider.AUTHORITY, SuggestionProvider.MODE);
		        suggestions.saveRecentQuery(query, null);
		        
		        getActivity().runOnUiThread( new Runnable() {
					public void run() {
						ListView view=(ListView) getView().findViewById(R.id.RefList);
						view.setFilterText(queryText);
					}
				});
		        return true;
		    }
		    
			// Typing alone does not filter; only an emptied box clears the filter, bringing back
			// all rows. Returning false leaves the search view's own handling of the change in
			// place.
			public boolean onQueryTextChange(String newText) {
				if( newText.length()==0 ) {
					getActivity().runOnUiThread( new Runnable() {
						public void run() {
							ListView view=(ListView) getView().findViewById(R.id.RefList);
							view.clearTextFilter();
						}
					});
				}
				return false;
		    }
		});
		// On gaining focus the current text is set again without submitting it.
		searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v,boolean hasFocus) {
				if(hasFocus) {
					String query = searchView.getQuery().toString();
					searchView.setQuery(query, false);
				}
			}	//onFocusChange method
		});	//setOnQueryTextFocusChangeListener
	}	//onCreateOptionsMenu method

	
}	//ReferenceFragment Class
