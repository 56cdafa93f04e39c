/*
 * Shows a two-tab reference screen: one tab lists world voltages read from a tab-separated raw
 * resource, and the other lists plug types with images. onActivityCreated builds both tabs, fills
 * the plug list in memory and starts LoadData. LoadData's onPostExecute turns the file's first row
 * into the column header and attaches RefDataAdapter to the voltage list. The action bar
 * SearchView drives that adapter's RefFilter through the ListView text filter, matching on the
 * first column only. ListData is shared: the background task fills it, the adapter is built on it,
 * and the filter rewrites it while Items keeps an unfiltered copy.
 */
package com.briderio.converteranpro;

import android.app.SearchManager;
import android.content.Context;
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
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;

public class PlugVoltRefFragment extends Fragment {
	/**
	 * Rows of the voltage table, one String array per file line split on tabs; once loading
	 * finishes it no longer holds the header row.
	 */
	private ArrayList<String[]> ListData=null;
	private RefDataAdapter adapter=null;
	/**
	 * Row layout of the voltage table, also inflated once as its header so the header has the same
	 * Col1 to Col4 views as every row.
	 */
	private int layoutID=0;
	private int plugLayoutID=0;
	private View ListHeader=null;
	/**
	 * When true, onPostExecute treats the first loaded row as column titles rather than data.
	 */
	private boolean HasHeader=false;
	private ArrayList<PlugLabel> PlugListData=null;
	TabHost mTabHost;
	/**
	 * Null until onCreateOptionsMenu runs, so the tab listener and onNewSearch check it before
	 * use.
	 */
	private SearchView searchView;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With no container the fragment has no view, and onActivityCreated then returns early.
		if (container==null) return null;
		// The view is not attached here; the fragment manager adds the returned view to the
		// container.
		return inflater.inflate(R.layout.plugref, null);
	}
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getView()==null) return;
        setHasOptionsMenu(true);
        
        // The layout is dual pane when the activity shows a visible details frame; only in single
        // pane is the title taken from the "RefName" argument.
        View detailsFrame = getActivity().findViewById(R.id.details);
        boolean DualPane = detailsFrame != null && detailsFrame.getVisibility() == View.VISIBLE;
        if (!DualPane) {
        	getActivity().setTitle(this.getArguments().getString("RefName"));
        }
        mTabHost=(TabHost)getView().findViewById(android.R.id.tabhost);
        mTabHost.setup();
        // Tab 0 ("voltage") shows list1 and tab 1 ("plugs") shows list2; onTabChanged compares
        // against these tags.
        mTabHost.addTab(mTabHost.newTabSpec("voltage").setIndicator(getString(R.string.worldvolt),getResources().getDrawable(R.drawable.flash)).setContent(R.id.list1));
        mTabHost.addTab(mTabHost.newTabSpec("plugs").setIndicator(getString(R.string.plug),getResources().getDrawable(R.drawable.plug)).setContent(R.id.list2));
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				// Search only filters the voltage list, so on every switch the search view loses
				// focus and is hidden on the plugs tab.
				if (searchView!=null) {
					searchView.clearFocus();
					searchView.setVisibility(tabId.compareTo("voltage")==0 ? View.VISIBLE : View.GONE);		
				}
			}
        	});
        // A first start opens the voltage tab; after recreation the index saved by
        // onSaveInstanceState is restored.
        if (savedInstanceState==null) {
        	mTabHost.setCurrentTab(0);
        } else {
        	mTabHost.setCurrentTab(savedInstanceState.getInt("TabIndex"));
        }
        
       	// Fifteen plug types, A to O, each with one image; every second image id is 0, so
       	// PlugRefDataAdapter hides that slot.
       	PlugListData=new ArrayList<PlugLabel>();
       	PlugListData.add(new PlugLabel(R.drawable.typea,0,"Type A"));
       	PlugListData.add(new PlugLabel(R.drawable.typeb,0,"Type B"));
       	PlugListData.add(new PlugLabel(R.drawable.typec,0,"Type C"));
       	PlugListData.add(new PlugLabel(R.drawable.typed,0,"Type D"));
       	PlugListData.add(new PlugLabel(R.drawable.typee,0,"Type E"));
       	PlugListData.add(new PlugLabel(R.drawable.typef,0,"Type F"));
       	PlugListData.add(new PlugLabel(R.drawable.typeg,0,"Type G"));
       	PlugListData.add(new PlugLabel(R.drawable.typeh,0,"Type H"));
       	PlugListData.add(new PlugLabel(R.drawable.typei,0,"Type I"));
       	PlugListData.add(new PlugLabel(R.drawable.typej,0,"Type J"));
       	PlugListData.add(new PlugLabel(R.drawable.typek,0,"Type K"));
       	PlugListData.add(new PlugLabel(R.drawable.typel,0,"Type L"));
       	PlugListData.add(new PlugLabel(R.drawable.typem,0,"Type M"));
       	PlugListData.add(new PlugLabel(R.drawable.typen,0,"Type N"));
       	PlugListData.add(new PlugLabel(R.drawable.typeo,0,"Type O"));
       	
       	plugLayoutID=R.layout.carelabelrow;
       	ListView lv2=(ListView)getView().findViewById(R.id.list2);
       	lv2.setDivider(null);
       	lv2.setDividerHeight(0);
       	lv2.setAdapter(new PlugRefDataAdapter(getActivity(),plugLayoutID,PlugListData));
       	
       	ListView lv1=(ListView)getView().findViewById(R.id.RefList);
        // The progress bar shows while the list has no adapter or no rows, which covers the time
        // LoadData spends reading.
        lv1.setEmptyView(getView().findViewById(R.id.PrgBar));
        // Lets setFilterText in the search listener hand the query to the adapter's getFilter.
        lv1.setTextFilterEnabled(true);
        
        // Initial capacity only; the list grows if the file has more lines.
        ListData=new ArrayList<String[]>(219);

    	layoutID=R.layout.ref4cola;
    	HasHeader=true;
        ListHeader=getActivity().getLayoutInflater().inflate(layoutID,null);
        LinearLayout HeaderLayout=(LinearLayout) getView().findViewById(R.id.HeaderLayout);
        HeaderLayout.addView(ListHeader);
        
        // The adapter is built on ListData itself, so it is set on the list only after loading,
        // and later filtering rewrites this same list.
        adapter=new RefDataAdapter(getActivity(),layoutID,ListData);
        // The raw stream is passed to the task, which reads it to the end and closes it.
        new LoadData().execute(getActivity().getResources().openRawResource(R.raw.voltplugs));
	}
    
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back in onActivityCreated so the same tab reopens after recreation.
		outState.putInt("TabIndex", mTabHost.getCurrentTab());
	}
	
	/**
	 * Submits the query as if typed, which runs onQueryTextSubmit; before the menu exists
	 * searchView is null and the query is ignored.
	 */
	public void onNewSearch(String query) {
		if (searchView!=null) {
			searchView.setQuery(query, true);
		}
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu,MenuInflater inflater) {
		inflater.inflate(R.menu.findlist,menu);
		searchView=(SearchView)MenuItemCompat.getActionView(menu.findItem(R.id.MenuSearch));
		SearchManager mgr=(SearchManager)getActivity().getSystemService(Context.SEARCH_SERVICE);
		// Binds the search view to the searchable configuration of the hosting activity.
		searchView.setSearchableInfo(mgr.getSearchableInfo(getActivity().getComponentName()));
		searchView.setIconifiedByDefault(true);
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
		    public boolean onQueryTextSubmit(String query) {
				final String queryText=query;
				SearchRecentSuggestions suggestions = new SearchRecentSuggestions(getActivity(),
		                SuggestionProvider.AUTHORITY, SuggestionProvider.MODE);
		        // Each submitted query is stored as a recent suggestion with no second line.
		        suggestions.saveRecentQuery(query, null);
		        getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Filtering goes through the ListView so its text filter calls
						// RefDataAdapter's filter with the query.
						ListView LV=(ListView)getView().findViewById(R.id.RefList);
						LV.setFilterText(queryText);
					}
					});
		        return true;
		    }
		    public boolean onQueryTextChange(String newText) {
		    	// Only clearing the text resets the list; other edits do not filter until
		    	// submitted, and returning false leaves the change to the view's default handling.
		    	if (newText.length()==0) {
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ListView LV=(ListView)getView().findViewById(R.id.RefList);
							LV.clearTextFilter();
						}
						});
		    	}
		        return false;
		    }
		});
		searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// On focus the current text is set again without submitting, so no new search
				// runs.
				if (hasFocus) {
					String query=searchView.getQuery().toString();
					searchView.setQuery(query, false);
				}
			}
		});
    }
	
	/**
	 * Reads the voltage file off the main thread, then on the main thread splits off the header
	 * and attaches the adapter.
	 */
	private class LoadData extends AsyncTask<InputStream,Integer,Void> {
		@Override
		protected Void doInBackground(InputStream... params) {
			InputStream file=params[0];
			// The resource is decoded as UTF-16; each line becomes one row with fields split on
			// tabs, so the line "a\tb" gives the row ["a", "b"].
			BufferedReader Reader=new BufferedReader(new InputStreamReader(file,Charset.forName("UTF-16")));
	        String ReadStr="";
	        try {
				while ((ReadStr=Reader.readLine())!=null) {
					String[] fields=ReadStr.split("\t");
					// Rows go into the shared ListData, which is not yet set on any list view.
					ListData.add(fields);
				}
				file.close();
			} catch (IOException e) {
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			// The fragment may have been detached during loading; then the rows are left unused.
			if (getActivity()==null || getView()==null) return;
			ListView lv=(ListView) getView().findViewById(R.id.RefList);
			// Row 0 supplies the titles: field t goes to column t+1 in white on the dark primary
			// colour, then the row is removed so it is not listed as data.
			if (HasHeader && ListData.size()>0) {
				String[] Header=ListData.get(0);
				int id=0;
				for (int t=0;t<Header.length;t++) {
					switch (t) {
					case 0:id=R.id.Col1;break;
					case 1:id=R.id.Col2;break;
					case 2:id=R.id.Col3;break;
					case 3:id=R.id.Col4;break;
					}
					TextView ColView=(TextView) ListHeader.findViewById(id);
					ColView.setTextColor(Color.WHITE);
					ColView.setText(Header[t]);
				}
				ListHeader.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
				ListData.remove(0);
			}
			// Items is a separate copy that the filter searches, so it keeps every row while the
			// shown list shrinks to the matches.
			adapter.Items=new ArrayList<String[]>(ListData);
			lv.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * View holder for a voltage row, stored as the row view's tag so a recycled view skips
	 * findViewById.
	 */
	private class RowCache {
		public TextView Col1=null;
		public TextView Col2=null;
		public TextView Col3=null;
		public TextView Col4=null;
	}

	/**
	 * Shows voltage rows in up to four columns and filters them by their first field.
	 */
	private class RefDataAdapter extends ArrayAdapter<String[]> implements Filterable {
		/**
		 * Full unfiltered row set, set by onPostExecute; the filter reads it while the adapter's
		 * own list holds only the current matches.
		 */
		public ArrayList<String[]> Items=null;
		
		public RefDataAdapter(Context context, int textViewResourceId, ArrayList<String[]> items) {
			super(context, textViewResourceId, items);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v=convertView;
			String[] row=getItem(position);
	        RowCache RowData;
	        if (v==null) {
	        	LayoutInflater vi=getActivity().getLayoutInflater();
	            v=vi.inflate(layoutID,parent,false);
	            RowData=new RowCache();
	            // All four columns are cached on a new view, whatever the length of its first row,
	            // since a recycled view may show a longer row.
	            for (int i=0;i<4;i++) {
	            	switch (i) {
	            	case 0:RowData.Col1=(TextView)v.findViewById(R.id.Col1);break;
	            	case 1:RowData.Col2=(TextView)v.findViewById(R.id.Col2);break;
	            	case 2:RowData.Col3=(TextView)v.findViewById(R.id.Col3);break;
	            	case 3:RowData.Col4=(TextView)v.findViewById(R.id.Col4);break;
	            	}
	            }
	            v.setTag(RowData);
	        } else {
	        	RowData=(RowCache)v.getTag();
	        }
	        if (row!=null) {
	        	TextView TxtCtrl=null;
	        	// Columns past the row's fields are emptied, so a recycled view keeps no old text.
	        	for (int i=0;i<4;i++) {
	        		switch (i) {
	        		case 0:TxtCtrl=RowData.Col1;break;
	        		case 1:TxtCtrl=RowData.Col2;break;
	        		case 2:TxtCtrl=RowData.Col3;break;
	        		case 3:TxtCtrl=RowData.Col4;break;
	        		}
	        		if (TxtCtrl!=null) TxtCtrl.setText(i<row.length ? row[i] : "");
	        	}
	        }
	        return v;
		}
		
		@Override
		public Filter getFilter() {
			return new RefFilter();
		}
		
		private class RefFilter extends Filter {
			@Override
			public CharSequence convertResultToString(Object resultValue) {
				// A matched row converts to its first field, the same field the filter searches.
				return ((String[])resultValue)[0];
			}
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults result=new FilterResults();
				ArrayList<String[]> MatchedItems=new ArrayList<String[]>();
				if (constraint!=null && constraint.length()!=0) {
					String CheckStr=constraint.toString().toLowerCase();
					for (int i=0;i<Items.size();i++) {
						String[] row=Items.get(i);
						if (row[0].toLowerCase().contains(CheckStr)) {
							MatchedItems.add(row);
							result.count++;
						}
					}
					result.values=MatchedItems;
				} else {
					result.count=Items.size();
					result.values=new ArrayList<String[]>(Items);
				}
				return result;
			}
			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				if (results!=null) {
					// Replaces the adapter's contents with the matches; in both branches of
					// performFiltering, count equals the size of the list in values.
					clear();
					ArrayList<String[]> MatchedItems=(ArrayList<String[]>)results.values;
					for (int i=0;i<results.count;i++) RefDataAdapter.this.add(MatchedItems.get(i));
					notifyDataSetChanged();
				}
			}
		}
	}
	
	/**
	 * One plug row: a main image, an optional second image where an id of 0 or less means none,
	 * and a caption.
	 */
	private class PlugLabel {
		public int Image1=0;
		public int Image2=0;
		public String Description="";
		public PlugLabel(int im1,int im2,String desc) {
			Image1=im1;
			Image2=im2;
			Description=desc;
		}
	}
	
	/**
	 * View holder for a plug row, stored as the row view's tag.
	 */
	private class PlugRowCache {
		public ImageView Col1=null;
		public ImageView Col2=null;
		public TextView Col3=null;
	}
	
	private class PlugRefDataAdapter extends ArrayAdapter<PlugLabel> {
		
		public PlugRefDataAdapter(Context context, int textViewResourceId, ArrayList<PlugLabel> items) {
			super(context, textViewResourceId, items);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v=convertView;
			PlugLabel row=getItem(position);
	        PlugRowCache RowData;
	        if (v==null) {
	        	LayoutInflater vi=getActivity().getLayoutInflater();
	            v=vi.inflate(plugLayoutID,parent,false);
	            RowData=new PlugRowCache();
	            RowData.Col1=(ImageView)v.findViewById(R.id.Image1);
	            RowData.Col2=(ImageView)v.findViewById(R.id.Image2);
	            RowData.Col3=(TextView)v.findViewById(R.id.desc);
	            v.setTag(RowData);
	        } else {
	        	RowData=(PlugRowCache)v.getTag();
	        }
	        if (row!=null) {
	        	RowData.Col1.setImageResource(row.Image1);
	        	// INVISIBLE rather than GONE keeps the second image's space in the row layout.
	        	if (row.Image2>0) {
	        		RowData.Col2.setImageResource(row.Image2);
	        		RowData.Col2.setVisibility(View.VISIBLE);
	        	} else
	        		RowData.Col2.setVisibility(View.INVISIBLE);
	        	RowData.Col3.setText(row.Description);
	        }
	        return v;
		}
	}
}
