/*
 * Converts a whole number entered as dp or px into the matching dp and px for each standard screen
 * density and lists the results. onActivityCreated wires the header, the text field, the density
 * spinner and the unit radio group, and pressing enter, picking a density or changing the unit
 * each call calculateValues. calculateValues reads those three controls, works out the dp value,
 * builds one two-column row per density in listData and installs a fresh DataAdapter, which fills
 * recycled rows through a RowCache kept as each view's tag.
 */
package com.briderio.converteranpro;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;

public class DpConvertFragment extends Fragment {

    /**
     * Parallel to densities: the same index gives a density's name and its dots per inch, and
     * calculateValues walks both together.
     */
    private static final String[] densityStrs = new String[] {
            "ldpi", "mdpi", "tvdpi", "hdpi", "xhdpi", "xxhdpi", "xxxhdpi"
    };

    /**
     * 160 is the baseline, so px = dp * density / 160; for example 10 dp at xhdpi (320) is 20 px.
     */
    private static final double[] densities = new double[] {
            120, 160, 213,240, 320, 480, 640
    };

    /**
     * Rebuilt on every calculateValues call and handed to a new adapter each time.
     */
    private ArrayList<String[]> listData = null;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dpconv, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Check if device is tablet and if the description frame is visible.
        View detailsFrame = getActivity().findViewById(R.id.details);
        boolean dualPane = (detailsFrame != null)?(detailsFrame.getVisibility() == View.VISIBLE):false;
        // In single pane the fragment fills the activity, so it sets the window title from its
        // RefName argument; in dual pane the list fragment already set the header.
        if(!dualPane) {
            getActivity().setTitle(getArguments().getString("RefName"));
        }

        // A RowCache is reused here just to hold the header's two text views, which get fixed
        // titles in white on the dark primary colour.
        RowCache HeaderRow = new RowCache();
        View v = getView().findViewById(R.id.Header);
        v.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

        HeaderRow.Col1 = (TextView) v.findViewById(R.id.Col1);
        HeaderRow.Col1.setText(R.string.density);
        HeaderRow.Col1.setTextColor(Color.WHITE);

        HeaderRow.Col2 = (TextView) v.findViewById(R.id.Col2);
        HeaderRow.Col2.setText(R.string.value);
        HeaderRow.Col2.setTextColor(Color.WHITE);

        EditText etFrom = (EditText) getView().findViewById(R.id.editText);

        etFrom.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if(keyCode == KeyEvent.KEYCODE_ENTER) {
                    // If the event is a key-up event on the "enter" button
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        calculateValues();
                    }
                }
                // Returning false lets the enter key still reach the text field's normal handling
                // after the recalculation.
                return false;
            }
        });

        final Spinner densitySpinner = (Spinner) getView().findViewById(R.id.density);
        // Position 1 is mdpi (160), and the spinner stays disabled until the px unit is chosen,
        // since a dp input does not depend on density.
        densitySpinner.setSelection(1);
        densitySpinner.setEnabled(false);

        densitySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                calculateValues();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        RadioGroup rg = (RadioGroup)  getView().findViewById(R.id.valuetype);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Enabling the spinner only for px keeps it in step with calculateValues, which
                // reads the density only when the dp button is not checked.
                densitySpinner.setEnabled(checkedId == R.id.pxunit);
                calculateValues();
            }
        });

    }

    private void calculateValues() {
        listData = new ArrayList<String[]>();
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        int input = 0;
        try {
            // An empty or non-numeric entry fails to parse and leaves input at 0, so every row
            // then shows 0 dp = 0 px.
            input = Integer.parseInt(((EditText) getView().findViewById(R.id.editText)).getText().toString());
        } catch (NumberFormatException nfe) {

        }
        // Spinner positions 0 and 1 map straight to densities, while 2 and above skip one slot;
        // spinner position 2, for example, becomes index 3, which is hdpi (240).
        int densitySel = ((Spinner) getView().findViewById(R.id.density)).getSelectedItemPosition();
        // If after tvdpi need to increment by one to account for missing entry
        if(densitySel >= 2)
            densitySel++;

        double dp;
        if(((RadioGroup)  getView().findViewById(R.id.valuetype)).getCheckedRadioButtonId() == R.id.dpunit){
            dp = input;
        } else {
            // For px input, 300 px at hdpi gives 300 / (240 / 160) = 200 dp.
            dp = input / (densities[densitySel]/160.);
        }

        int idx =0;
        for(String dStr : densityStrs) {
            String[] row = new String[2];
            row[0] = dStr;

            // Continuing that example, the xhdpi row reads 200 dp = 400 px; NumberFormat keeps at
            // most two decimals and uses the current locale's grouping and decimal signs.
            row[1] = String.format("%s dp = %s px", nf.format(dp),
                                                    nf.format(densities[idx] / 160. * dp));
            idx++;

            listData.add(row);
        }

        ListView lv = (ListView) getView().findViewById(android.R.id.list);

        // A new adapter each time replaces the old list contents with the rows just built.
        lv.setAdapter(new DataAdapter(getContext(), R.layout.ref2cola, listData));
    }

    /**
     * Each item is a String[] whose entries fill the row's columns in order: index 0 into Col1 and
     * index 1 into Col2.
     */
    private class DataAdapter extends ArrayAdapter<String[]> {
        public DataAdapter(Context context, int textViewResourceId, ArrayList<String[]> items) {
            super(context, textViewResourceId, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            String[] row = getItem(position);

            RowCache RowData;

            // Only new views are inflated and searched for their columns; the found views are
            // saved as the tag so recycled views skip findViewById.
            if (v == null) {
                v =  (getActivity().getLayoutInflater()).inflate(R.layout.ref2cola, parent, false);
                RowData = new RowCache();

                for(int i = 0; i < row.length; i++) {
                    switch(i) {
                        case 0:
                            RowData.Col1 = (TextView) v.findViewById(R.id.Col1);
                            break;

                        case 1:
                            RowData.Col2 = (TextView) v.findViewById(R.id.Col2);
                            break;
                    }
                }
                v.setTag(RowData);
            } else {
                RowData = (RowCache) v.getTag(); // Cached for storing params for faster loading
            }

            if (row != null) {
                TextView TxtCtrl = null;
                for(int i = 0; i < row.length; i++) {
                    switch(i) {
                        case 0:
                            TxtCtrl = RowData.Col1;
                            break;
                        case 1:
                            TxtCtrl = RowData.Col2;
                            break;
                    }
                    if(TxtCtrl != null) {
                        TxtCtrl.setText(row[i]);
                    }
                }
            }
            return v;

        }

    }

    /* Used for cached the individual controls of each view item in list as it is loaded so it can be
     * reattached on scroll events.
     */
    private class RowCache {
        /**
         * In list rows Col1 shows the density name and Col2 the dp and px text; in the header they
         * hold the two column titles.
         */
        public TextView Col1;
        public TextView Col2;

        public RowCache() {
            Col1 = null;
            Col2 = null;
        }
    }
}
