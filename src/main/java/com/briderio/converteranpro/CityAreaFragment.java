/*
 * Lets the user pick a country from a spinner and search its city area codes, showing the matches
 * in a list. The area-code database lives in the static MainApplication.areaCodeDb, so it can
 * outlive one fragment instance. onActivityCreated opens it and fills the spinner, and the search
 * menu item runs showDetails to query it. onDestroy closes the cursors and, only when the activity
 * is finishing, the database. Each query result is a Cursor owned by one of the two adapters,
 * which is why both are kept as fields.
 */
package com.briderio.converteranpro;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.IOException;

public class CityAreaFragment extends Fragment {
    /**
     * Holds the current search result cursor; it is null until the first search and is replaced on
     * each later one.
     */
    SimpleCursorAdapter adapter;
    /**
     * Backs the country spinner; its cursor, moved to the chosen row, is the selected item that
     * showDetails reads.
     */
    SimpleCursorAdapter spinAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this the host never calls onCreateOptionsMenu, so the search item would not
        // appear.
        setHasOptionsMenu(true);
        // A database left open by a recreated activity is used again; otherwise a new one is
        // made. If opening it throws, the message is shown and the host activity finishes before
        // any view is set up.
        if (MainApplication.areaCodeDb == null)
            MainApplication.areaCodeDb = new CityAreaCodes();
        try {
            MainApplication.areaCodeDb.open(getContext());
        } catch (IOException e) {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            getActivity().finish();
            return;
        }
        // onCreateView has already run at this point, so getView returns the inflated form.
        Spinner countries = (Spinner) getView().findViewById(R.id.country);
        spinAdapter = new SimpleCursorAdapter(getActivity(), android.R.layout.simple_spinner_item, MainApplication.areaCodeDb.getCountries(),
                new String[]{"Country"}, new int[]{android.R.id.text1}, 0);
        spinAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countries.setAdapter(spinAdapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.areacodeform, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each adapter's cursor is closed here, because nothing else closes them when the fragment
        // goes away.
        if (adapter != null) {
            Cursor c = adapter.getCursor();
            if (c != null) {
                c.close();
            }
        }
        if (spinAdapter != null) {
            Cursor c = spinAdapter.getCursor();
            if (c != null) {
                c.close();
            }
        }
        // A configuration change also destroys the fragment, but the activity is not finishing
        // then, so the shared database stays open for the recreated fragment. Setting the field to
        // null makes the next onActivityCreated build a new one.
        if (getActivity().isFinishing() && MainApplication.areaCodeDb != null) {
            MainApplication.areaCodeDb.close();
            MainApplication.areaCodeDb = null;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.find, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res;

        switch (item.getItemId()) {
            case R.id.search:
                showDetails();
                res = true;
                break;
            default:
                res = super.onOptionsItemSelected(item);
                break;
        }
        return res;
    }

    private void showDetails() {
        Spinner countries = (Spinner) getView().findViewById(R.id.country);
        // The spinner's items are cursor rows, so the selection is the cursor positioned on that
        // row, and its column 1 is passed as the country to getAreaCodes.
        Cursor c = (Cursor) countries.getSelectedItem();
        String country = c.getString(1);
        String query = ((EditText) getView().findViewById(R.id.searchfor)).getText().toString();
        // An empty search box is passed on as null rather than as an empty string.
        if (query.length() == 0) {
            query = null;
        }
        ListView list = (ListView) getView().findViewById(android.R.id.list);
        // The previous search's cursor is closed before its adapter is replaced.
        if (adapter != null) adapter.changeCursor(null);
        adapter = new SimpleCursorAdapter(getActivity(), R.layout.areacoderow, MainApplication.areaCodeDb
                .getAreaCodes(country, query), new String[]{"City", "AreaCode"}, new int[]{R.id.Col1, R.id.Col2}, 0);
        list.setAdapter(adapter);
        // With no rows a message is shown and the keyboard stays up for another try; otherwise the
        // keyboard is hidden so the results can be seen.
        if (adapter.getCount() == 0) {
            Toast.makeText(getActivity(), R.string.nomatch, Toast.LENGTH_SHORT).show();
        } else {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }
}
