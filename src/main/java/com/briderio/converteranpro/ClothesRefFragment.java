/*
 * Displays a clothing size conversion table, chosen by the ListType argument, as a header row
 * above a scrolling list. onActivityCreated picks the table from ConstData and a row layout for
 * it. It writes row 0 of the table into a ViewStub as the header and hands the remaining rows to
 * RefDataAdapter. The adapter inflates the same layout, held in the layoutID field, for each list
 * row and fills Col1 to Col8 from the row's strings in order, so header and data columns line up.
 * layoutID must be set before the list asks for any view.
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

public class ClothesRefFragment extends Fragment {
    /**
     * Keeps the column TextViews of one inflated row as that view's tag, so a recycled row is
     * filled without calling findViewById again. Fields for columns the first row did not reach
     * stay null.
     */
    private class RowCache {
        public TextView Col1;
        public TextView Col2;
        public TextView Col3;
        public TextView Col4;
        public TextView Col5;
        public TextView Col6;
        public TextView Col7;
        public TextView Col8;

        public RowCache() {
            Col1 = null;
            Col2 = null;
            Col3 = null;
            Col4 = null;
            Col5 = null;
            Col6 = null;
            Col7 = null;
            Col8 = null;
        }
    }

    /**
     * Adapts each String[] row of ListData; element i goes to the view with id Col(i+1).
     */
    private class RefDataAdapter extends ArrayAdapter<String[]> {

        public RefDataAdapter(Context context, int textViewResourceId, ArrayList<String[]> items) {
            super(context, textViewResourceId, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            String[] row = getItem(position);
            RowCache RowData;

            // Only a fresh view is inflated and searched; a recycled convertView brings its cache
            // in its tag. The lookup runs once per string in the current row, so a row of four
            // strings caches Col1 to Col4 and leaves Col5 to Col8 null.
            if (v == null) {
                LayoutInflater vi = getActivity().getLayoutInflater();
                v = vi.inflate(layoutID, parent, false);
                RowData = new RowCache();
                for (int i = 0; i < row.length; i++) {
                    switch (i) {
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
                        case 5:
                            RowData.Col6 = (TextView) v.findViewById(R.id.Col6);
                            break;
                        case 6:
                            RowData.Col7 = (TextView) v.findViewById(R.id.Col7);
                            break;
                        case 7:
                            RowData.Col8 = (TextView) v.findViewById(R.id.Col8);
                            break;
                    }
                }
                v.setTag(RowData);
            } else {
                RowData = (RowCache) v.getTag();
            }
            if (row != null) {
                TextView TxtCtrl = null;

                // Same index-to-column mapping as the lookup above; a column whose cached view is
                // null is left untouched.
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
                        case 5:
                            TxtCtrl = RowData.Col6;
                            break;
                        case 6:
                            TxtCtrl = RowData.Col7;
                            break;
                        case 7:
                            TxtCtrl = RowData.Col8;
                            break;
                    }

                    if (TxtCtrl != null) {
                        TxtCtrl.setText(row[i]);
                    }
                }
            }
            return v;
        }
    }

    /**
     * Data rows of the chosen table without its header row; the list is rebuilt on each
     * onActivityCreated.
     */
    private ArrayList<String[]> ListData = null;
    private RefDataAdapter adapter = null;
    /**
     * Layout for both the header and each list row; RefDataAdapter.getView reads it too.
     */
    private int layoutID = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;

        // With no container nothing is inflated, and onActivityCreated then does nothing because
        // getView returns null.
        if (container != null) {
            view = inflater.inflate(R.layout.cookunitref, null);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Before Honeycomb the RefName argument becomes the activity title.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
            getActivity().setTitle(getArguments().getString("RefName"));
        }
        if (getView() != null) {
            String[] headerRow = null;
            int limit = 0;
            int i = 0;

            ListData = new ArrayList<String[]>();
            // Each case picks a row layout, takes row 0 as headerRow and copies rows 1 onward into
            // ListData, so a table of 12 rows gives 11 list rows. The cases that use the six-,
            // seven- or eight-column layouts also lock the activity to landscape.
            switch (getArguments().getInt("ListType", 0)) {
                case 0:
                    layoutID = R.layout.ref8col;
                    limit = ConstData.DressSizes.length;
                    headerRow = ConstData.DressSizes[0];
                    for (i = 1; i < limit; i++) {
                        ListData.add(ConstData.DressSizes[i]);
                    }
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case 1:
                    layoutID = R.layout.ref7col;
                    limit = ConstData.FeShoeSizes.length;
                    headerRow = ConstData.FeShoeSizes[0];
                    for (i = 1; i < limit; i++) {
                        ListData.add(ConstData.FeShoeSizes[i]);
                    }
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case 2:
                    layoutID = R.layout.ref4col;
                    limit = ConstData.FeHosierySizes.length;
                    headerRow = ConstData.FeHosierySizes[0];
                    for (i = 1; i < limit; i++) {
                        ListData.add(ConstData.FeHosierySizes[i]);
                    }
                    break;
                case 3:
                    layoutID = R.layout.ref4col;
                    limit = ConstData.MaShirtSizes.length;
                    headerRow = ConstData.MaShirtSizes[0];
                    for (i = 1; i < limit; i++) {
                        ListData.add(ConstData.MaShirtSizes[i]);
                    }
                    break;
                case 4:
                    layoutID = R.layout.ref6col;
                    limit = ConstData.MaShoeSizes.length;
                    headerRow = ConstData.MaShoeSizes[0];
                    for (i = 1; i < limit; i++) {
                        ListData.add(ConstData.MaShoeSizes[i]);
                    }
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case 5:
                    layoutID = R.layout.ref6col;
                    limit = ConstData.toShoeSizes.length;
                    headerRow = ConstData.toShoeSizes[0];
                    for (i = 1; i < limit; i++) {
                        ListData.add(ConstData.toShoeSizes[i]);
                    }
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case 6:
                    layoutID = R.layout.ref6col;
                    limit = ConstData.lkShoeSizes.length;
                    headerRow = ConstData.lkShoeSizes[0];
                    for (i = 1; i < limit; i++) {
                        ListData.add(ConstData.lkShoeSizes[i]);
                    }
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case 7:
                    layoutID = R.layout.ref4col;
                    limit = ConstData.KidClSizes.length;
                    headerRow = ConstData.KidClSizes[0];
                    for (i = 1; i < limit; i++) {
                        ListData.add(ConstData.KidClSizes[i]);
                    }
                    break;
                case 8:
                    layoutID = R.layout.ref4col;
                    limit = ConstData.BabyClSizes.length;
                    headerRow = ConstData.BabyClSizes[0];
                    for (i = 1; i < limit; i++) {
                        ListData.add(ConstData.BabyClSizes[i]);
                    }
                    break;
                case 9:
                    layoutID = R.layout.ref6col;
                    limit = ConstData.BraSizes.length;
                    headerRow = ConstData.BraSizes[0];
                    for (i = 1; i < limit; i++) {
                        ListData.add(ConstData.BraSizes[i]);
                    }
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case 10:
                    layoutID = R.layout.ref4col;
                    limit = ConstData.MenSuitSizes.length;
                    headerRow = ConstData.MenSuitSizes[0];
                    for (i = 1; i < limit; i++) {
                        ListData.add(ConstData.MenSuitSizes[i]);
                    }
                    break;
            }
            // The stub is replaced by the same layout the rows use, so each header cell sits above
            // its data column.
            ViewStub HeaderLayout = (ViewStub) getView().findViewById(R.id.HeaderLayout);
            HeaderLayout.setLayoutResource(layoutID);
            View ListHeader = HeaderLayout.inflate();
            int id = 0;

            // Header string i goes to the view with id Col(i+1) in white text; the
            // colorPrimaryDark background is set on the whole header below.
            for (i = 0; i < headerRow.length; i++) {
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
                    case 5:
                        id = R.id.Col6;
                        break;
                    case 6:
                        id = R.id.Col7;
                        break;
                    case 7:
                        id = R.id.Col8;
                        break;
                }
                TextView ColView = (TextView) ListHeader.findViewById(id);
                ColView.setTextColor(Color.WHITE);
                ColView.setText(headerRow[i]);
            }
            ListHeader.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

            ListView view = (ListView) getView().findViewById(R.id.RefList);
            // layoutID is also passed to ArrayAdapter here, but getView inflates its rows itself
            // from the same field.
            adapter = new RefDataAdapter(getActivity(), layoutID, ListData);
            view.setAdapter(adapter);
        }
    }
}
