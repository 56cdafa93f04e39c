/*
 * Estimates how long a file of a given size takes to transfer at each speed in
 * ConstData.TransferSpeeds, and lists the results as label and time rows. initializeActivity wires
 * up the size field, the unit spinner and the list, and creates the adapter that calculate later
 * refills. Pressing Enter in the size field or picking a size unit runs calculate. calculate
 * parses the size, scales it by the unit and formats one hh:mm:ss row per speed. RefDataAdapter
 * renders each two-string row into the eq2col layout.
 */
package com.briderio.converteranpro;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class FileTimeFragment extends BaseCalcFragment implements AdapterView.OnItemSelectedListener {
    /**
     * Created in initializeActivity. calculate clears and refills it, so initializeActivity has to
     * run before any calculation.
     */
    private RefDataAdapter adapter = null;
    private Configs configs;
    /**
     * Row layout resource used twice: once by the adapter constructor and once when getView
     * inflates a new row.
     */
    private int layoutID = 0;

    @Override
    public int getLayout() {
        return R.layout.filetransfer;
    }

    @Override
    public void initializeActivity(Bundle savedInstanceState) {
        configs = new Configs(getActivity());
        Spinner SizeUnits = (Spinner) getView().findViewById(R.id.SizeUnit);
        SizeUnits.setOnItemSelectedListener(this);
        EditText SizeEdit = (EditText)getView().findViewById(R.id.SizeEdit);
        SizeEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = true;
                // Only the key-up of Enter recalculates and consumes the event. Every other key,
                // including Enter's key-down, returns false so the EditText handles it normally.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)
                    calculate();
                else
                    handled = false;
                return handled;
            }
        });


        layoutID = R.layout.eq2col;
        adapter = new RefDataAdapter(getActivity(), layoutID);
        ListView TimeList = (ListView) getView().findViewById(R.id.TimeList);
        TimeList.setAdapter(adapter);
    }

    @Override
    protected void calculate() {
        // get the user input
        DecimalFormat df = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        double NumSize = 0;
        // The size is parsed with US number formatting whatever the device locale is. On a
        // ParseException a toast appears and the list keeps its previous rows.
        try {
            String s = ((EditText) getView().findViewById(R.id.SizeEdit)).getText().toString();
            NumSize = NumberConvert.stringToDouble(df,s);
        } catch (ParseException e) {
            Toast.makeText(getActivity(), R.string.InvalidNum, Toast.LENGTH_SHORT).show();
            return;
        }
        Spinner sp = (Spinner) getView().findViewById(R.id.SizeUnit);
        int multiplier = 1;
        // The spinner position selects the size unit, and each step multiplies by a further 1024.
        // Position 3 gives 1073741824, which still fits in an int. Any other position leaves the
        // multiplier at 1.
        switch (sp.getSelectedItemPosition()) {
            case 0:
                multiplier = 1;
                break;
            case 1:
                multiplier = 1024;
                break;
            case 2:
                multiplier = 1024 * 1024;
                break;
            case 3:
                multiplier = 1024 * 1024 * 1024;
                break;
        }
        NumSize *= multiplier;
        // Output uses the device's default locale, unlike the parser. With zero configured decimal
        // places, up to 20 fraction digits are shown. Otherwise exactly twice the configured count
        // is shown, so 2 places gives 4 fraction digits.
        DecimalFormat ReturnFmt = (DecimalFormat) NumberFormat.getInstance();
        ReturnFmt.setGroupingUsed(configs.isDigitGrouping());
        int NumPlaces = configs.getDecimalPlaces();
        ReturnFmt.setMaximumFractionDigits(NumPlaces == 0 ? 20 : NumPlaces * 2);
        if (NumPlaces > 0)
            ReturnFmt.setMinimumFractionDigits(NumPlaces * 2);
        adapter.clear();
        int len = ConstData.TransferSpeeds.length;
        for (int i = 0; i < len; ++i) {
            // Seconds are the scaled size times 8, divided by the speed. TransferSpeedUnits is
            // indexed by the same i, so it must be at least as long as TransferSpeeds.
            double seconds = NumSize * 8 / ConstData.TransferSpeeds[i];
            String[] s = new String[2];
            s[0] = ConstData.TransferSpeedUnits[i];
            // Seconds within the current minute, keeping the fraction. For 3725.5 seconds,
            // (int)3725 % 60 is 5 and the fraction 0.5 is added, giving 5.5. Hours are
            // (int)(3725.5 / 3600) = 1 and minutes are (3725 % 3600) / 60 = 2, so the row reads
            // 01:02: followed by 5.5 as ReturnFmt formats it.
            double t = (int) seconds % 60 + seconds - Math.floor(seconds);
            s[1] = String.format("%02d:%02d:%s", (int) (seconds / 3600.0), ((int) seconds % 3600) / 60, ReturnFmt.format(t));
            adapter.add(s);
        }
        // The adapter is refilled with add() calls, then told once at the end to redraw the list.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void clear() {
        // Only the size text is emptied; the rows from the last calculation stay in the list.
        EditText SizeEdit = (EditText)getView().findViewById(R.id.SizeEdit);
        SizeEdit.setText("");
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Changing the size unit recomputes immediately from the text already entered.
        calculate();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Holds a row's two TextViews. It is stored as the row view's tag so that recycled rows skip
     * the findViewById lookups.
     */
    private class RowCache {
        public TextView Col1 = null;
        public TextView Col2 = null;
    }

    private class RefDataAdapter extends ArrayAdapter<String[]> {
        public RefDataAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView; // some convert views may be null when loading
            RowCache RowData;
            String[] row = getItem(position);
            // For a newly inflated row, column views are looked up only for indexes present in
            // this row's array, which covers at most Col1 and Col2.
            if (v == null) {
                LayoutInflater vi = getActivity().getLayoutInflater();
                v = vi.inflate(layoutID, parent, false);
                RowData = new RowCache();
                for (int i = 0; i < row.length; ++i) {
                    switch (i) {
                        case 0:
                            RowData.Col1 = (TextView) v.findViewById(R.id.Col1);
                            break;
                        case 1:
                            RowData.Col2 = (TextView) v.findViewById(R.id.Col2);
                            break;
                        default:
                    }
                }
                v.setTag(RowData);
            } else
                RowData = (RowCache) v.getTag();
            if (row != null) {
                TextView TxtCtrl = null;
                for (int i = 0; i < row.length; ++i) {
                    switch (i) {
                        case 0:
                            TxtCtrl = RowData.Col1;
                            break;
                        case 1:
                            TxtCtrl = RowData.Col2;
                            break;
                        default:
                    }
                    // A column whose view was not looked up stays null, and its text is skipped.
                    if (TxtCtrl != null)
                        TxtCtrl.setText(row[i]);
                }
            }
            return v;
        }
    }
}
