/*
 * Shows a table of emergency numbers grouped by the first field of each row, with one group picked
 * from a spinner and its rows narrowed by a search query. onActivityCreated creates empty
 * collections and starts LoadData, which parses a UTF-16 tab-separated raw resource on a
 * background thread into emerNumbers. onPostExecute then fills the spinner with the sorted group
 * keys and attaches the adapter to the list. Picking a key in onItemSelected loads that group into
 * the adapter and its Items copy, and RefFilter matches those rows by Country when the action-bar
 * SearchView sets or clears the list's filter text.
 */
package com.briderio.converteranpro;

import android.app.SearchManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

public class EmerRefFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    /**
     * Group key to its rows, filled by LoadData and read by the spinner setup and onItemSelected;
     * the lists stored here are never changed after loading.
     */
    private HashMap<String, ArrayList<EmergencyNumber>> emerNumbers;
    /**
     * The group currently picked in the spinner; it is the same list object held in emerNumbers.
     */
    private ArrayList<EmergencyNumber> ListData = null;
    private RefDataAdapter adapter = null;
    /**
     * Row layout inflated by the adapter's getView; set to the three-column layout before the
     * adapter is created.
     */
    private int layoutID = 0;
    /**
     * Assigned only when the options menu is built on Honeycomb or later; below that it stays
     * null, so onNewSearch does nothing.
     */
    private SearchView searchView;

    public EmerRefFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A null container means the fragment has no place in the layout, so no view is made and
        // onActivityCreated then skips all setup because getView() returns null.
        return (container == null) ? null
                : inflater.inflate(R.layout.emerref, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getView() != null) {
            setHasOptionsMenu(true);

            //determine layout type and set the title
            View detailsFrame = getActivity().findViewById(R.id.details);
            // The details frame is present and visible only in a two-pane layout; only in
            // single-pane mode is the title taken from the "RefName" argument.
            boolean largeLayout = detailsFrame != null && detailsFrame.getVisibility() == View.VISIBLE;
            if (!largeLayout)
                getActivity().setTitle(getArguments().getString("RefName"));

            //find the reference list
            ListView listView = (ListView) getView().findViewById(R.id.RefList);
            listView.setTextFilterEnabled(true);
            // The progress bar shows whenever the list has no adapter or no rows, so it also
            // appears when a search matches nothing.
            listView.setEmptyView(getView().findViewById(R.id.PrgBar));

            layoutID = R.layout.ref3col;

            emerNumbers = new HashMap<String, ArrayList<EmergencyNumber>>(5);
            ListData = new ArrayList<EmergencyNumber>();
            // The adapter starts empty and is not attached to the list until loading finishes.
            adapter = new RefDataAdapter(getActivity(), layoutID);
            // The stream is handed to the task, which reads it off the UI thread and closes it
            // after the last line.
            new LoadData().execute(getActivity().getResources().openRawResource(R.raw.emernums));
        }
    }

    //run a search with the given query
    public void onNewSearch(String searchStr) {
        if (searchView != null) {
            // Passing true submits the query, so onQueryTextSubmit saves it as a recent suggestion
            // and filters the list.
            searchView.setQuery(searchStr, true);
        }
    }

    private class LoadData extends AsyncTask<InputStream, Integer, Void> {
        @Override
        protected Void doInBackground(InputStream... params) {
            InputStream file = params[0];
            BufferedReader Reader = new BufferedReader(
                    new InputStreamReader(file, Charset.forName("UTF-16")));
            String line;

            try {
                while ((line = Reader.readLine()) != null) {
                    // Fields are taken by position: 0 is the group key, 1 the country, 2 the type
                    // and 3 the code; any further fields are ignored.
                    String[] fields = line.split("\t");
                    ArrayList<EmergencyNumber> CityList;

                    // Lines with the same key go into one list in file order, e.g. lines "A\tX…"
                    // then "A\tY…" give key A with rows X, Y.
                    if (emerNumbers.containsKey(fields[0])) {
                        CityList = emerNumbers.get(fields[0]);
                    } else {
                        CityList = new ArrayList<EmergencyNumber>();
                        emerNumbers.put(fields[0], CityList);
                    }

                    EmergencyNumber item = new EmergencyNumber();
                    item.Country = fields[1];
                    item.Type = fields[2];
                    item.Code = fields[3];
                    CityList.add(item);
                }
                file.close();
            } catch (IOException ignored) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The fragment may have been detached or its view destroyed while loading, so the
            // results are not shown then.
            if ((getActivity() == null) || (getView() == null))
                return;

            Set<String> continentSet = emerNumbers.keySet();
            Spinner continentCombo = (Spinner) getView().findViewById(R.id.PickList);
            // HashMap keys have no defined order, so they are copied into a list and sorted
            // (case-sensitive String order) before filling the spinner.
            Object[] data = continentSet.toArray();
            ArrayList<String> countries = new ArrayList<String>(data.length);
            for (Object item : data)
                countries.add((String) item);
            Collections.sort(countries);

            ArrayAdapter<String> arrAdapt = new ArrayAdapter<String>(
                    getActivity(), android.R.layout.simple_spinner_item, countries);
            arrAdapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            continentCombo.setAdapter(arrAdapt);
            // The listener is attached only after emerNumbers is full, so onItemSelected always
            // finds the groups; the spinner's initial selection then fills the list with the first
            // key's rows.
            continentCombo.setOnItemSelectedListener(EmerRefFragment.this);

            ListView view = (ListView) getView().findViewById(R.id.RefList);
            view.setAdapter(adapter);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The search action view exists only from Honeycomb on; on older versions no menu is
        // inflated here and searchView stays null.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            inflater.inflate(R.menu.findlist, menu);

            MenuItem searchItem = menu.findItem(R.id.MenuSearch);
            searchView =
                    (SearchView) MenuItemCompat.getActionView(searchItem);

            SearchManager manager =
                    (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
            // Uses the host activity's searchable configuration for the view.
            searchView.setSearchableInfo(
                    manager.getSearchableInfo(getActivity().getComponentName()));

            searchView.setIconifiedByDefault(true);

            //set the query text listener
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    final String queryText = query;

                    //save recent suggestion
                    SearchRecentSuggestions suggestions = new SearchRecentSuggestions(getActivity(),
                            SuggestionProvider.AUTHORITY, SuggestionProvider.MODE);
                    // Stores the query in the SuggestionProvider's recent list, with no second
                    // display line.
                    suggestions.saveRecentQuery(query, null);

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ListView view = (ListView) getView().findViewById(R.id.RefList);
                            // Setting filter text on a text-filter-enabled list runs the adapter's
                            // RefFilter with the query.
                            view.setFilterText(queryText);
                        }
                    });

                    // Returning true marks the submit as handled, so SearchView does not launch
                    // its default search intent.
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Only an emptied query changes the list, restoring all rows; typing alone
                    // never filters, filtering waits for a submit.
                    if (newText.length() == 0) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ListView view = (ListView) getView().findViewById(R.id.RefList);
                                view.clearTextFilter();
                            }
                        });
                    }
                    // Returning false leaves SearchView's default handling of typed text, such as
                    // suggestions, in place.
                    return false;
                }
            });

            //set focus change listener
            searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        String query = searchView.getQuery().toString();
                        // false sets the text without submitting it, so focusing the field never
                        // refilters the list.
                        searchView.setQuery(query, false);
                    }
                }
            });
        } else
            super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
        String continent = (String) parent.getSelectedItem();
        ListData = emerNumbers.get(continent);

        // The adapter's rows are rebuilt from the group, so filtering, which only clears and
        // re-adds adapter rows, leaves the stored group list unchanged.
        adapter.clear();
        for (EmergencyNumber item : ListData)
            adapter.add(item);
        // Items holds the whole group, so each later search scans the full group instead of the
        // rows left by the previous search.
        adapter.Items = new ArrayList<EmergencyNumber>(ListData);
        adapter.notifyDataSetChanged();

        ListView view = (ListView) getView().findViewById(R.id.RefList);
        // Scrolls back to the first row after switching groups.
        view.setSelection(0);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * One table row: Country fills column 1 and is what the search matches, Type column 2, Code
     * column 3.
     */
    private class EmergencyNumber {
        public String Country;
        public String Type;
        public String Code;
    }

    /**
     * Holds a row view's three TextViews in its tag, so a recycled row skips findViewById.
     */
    private class RowCache {
        public TextView Col1 = null;
        public TextView Col2 = null;
        public TextView Col3 = null;
    }

    private class RefDataAdapter extends ArrayAdapter<EmergencyNumber> implements Filterable {
        public ArrayList<EmergencyNumber> Items = null;

        public RefDataAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            RowCache RowData;
            // getItem reads the adapter's current rows, which after a search are only the matches.
            EmergencyNumber row = this.getItem(position);

            if (v == null) {
                LayoutInflater vi = getActivity().getLayoutInflater();
                v = vi.inflate(layoutID, parent, false);
                RowData = new RowCache();
                RowData.Col1 = (TextView) v.findViewById(R.id.Col1);
                RowData.Col2 = (TextView) v.findViewById(R.id.Col2);
                RowData.Col3 = (TextView) v.findViewById(R.id.Col3);
                v.setTag(RowData);
            } else
                RowData = (RowCache) v.getTag();

            if (row != null) {
                RowData.Col1.setText(row.Country);
                RowData.Col2.setText(row.Type);
                RowData.Col3.setText(row.Code);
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
                // A matched row's text form is its Country.
                return ((EmergencyNumber) resultValue).Country;
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // performFiltering runs on the Filter's worker thread and publishResults on the UI
                // thread.
                FilterResults result = new FilterResults();
                ArrayList<EmergencyNumber> MatchedItems = new ArrayList<EmergencyNumber>();

                // A null or empty query returns a copy of all Items; otherwise matching is a
                // case-insensitive substring test, e.g. "bar" matches "Barbados".
                if ((constraint != null) && (constraint.length() != 0)) {
                    String CheckStr = constraint.toString().toLowerCase();
                    EmergencyNumber row;

                    for (int i = 0; i < Items.size(); i++) {
                        row = Items.get(i);

                        if (row.Country.toLowerCase().contains(CheckStr)) {
                            MatchedItems.add(row);
                            // count stays equal to MatchedItems' size because publishResults
                            // copies exactly count rows.
                            result.count++;
                        }
                    }

                    result.values = MatchedItems;
                } else {
                    result.count = Items.size();
                    result.values = new ArrayList<EmergencyNumber>(Items);
                }

                return result;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null) {
                    // Replaces the shown rows with the result; Items is untouched, so the next
                    // search starts again from the full group.
                    clear();
                    ArrayList<EmergencyNumber> MatchedItems = (ArrayList<EmergencyNumber>) results.values;
                    for (int i = 0; i < results.count; i++)
                        add(MatchedItems.get(i));
                    notifyDataSetChanged();
                }
            }
        }
    }
}
