/*
 * Computes one of six shape measures, chosen in the CalcType spinner, from base, width and height
 * fields. Each spinner selection runs onItemSelected, which enables only the fields that measure
 * uses and empties a field that becomes disabled. calculate() then parses all three fields and
 * applies the selected formula. It shows the value formatted with the grouping and decimal
 * settings from Configs.
 */
package com.briderio.converteranpro;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class AreaVolFragment extends BaseCalcFragment implements AdapterView.OnItemSelectedListener {
   private Configs configs;

    @Override
    public int getLayout() {
        return R.layout.areavol;
    }

    @Override
    public void initializeActivity(Bundle savedInstanceState) {
        configs = new Configs(getActivity());

        Spinner comboCtrl = (Spinner)getView().findViewById(R.id.CalcType);
        // From here on every selection change updates which input fields are enabled through
        // onItemSelected.
        comboCtrl.setOnItemSelectedListener(this);
    }

    @Override
    protected void calculate() {
        // The fields are read through NumberConvert with a US-locale DecimalFormat, while the
        // result at the end is formatted with the device-locale format instead.
        DecimalFormat fmt = (DecimalFormat)NumberFormat.getInstance(Locale.US);

        // value stays 0 if the spinner position matches none of the cases below.
        double b,w,h,value = 0;
        // All three fields are parsed whatever the selection, so a ParseException from any of
        // them, disabled or not, ends the method after the toast.
        try {
            String textValue = ((EditText)getView().findViewById(R.id.BaseEdit)).getText().toString();
            b = NumberConvert.stringToDouble(fmt, textValue);

            textValue = ((EditText)getView().findViewById(R.id.WidthEdit)).getText().toString();
            w = NumberConvert.stringToDouble(fmt, textValue);

            textValue = ((EditText)getView().findViewById(R.id.HeightEdit)).getText().toString();
            h = NumberConvert.stringToDouble(fmt, textValue);
        }
        catch(ParseException e) {
            Toast.makeText(getActivity(),R.string.InvalidNum,Toast.LENGTH_SHORT).show();
            return;
        }

        Spinner s = (Spinner)getView().findViewById(R.id.CalcType);
        final int selPos = s.getSelectedItemPosition();
        // Worked example with base 2, width 3 and height 4: area 12, perimeter 14, box volume 24,
        // surface area 52, triangle area 4, and case 5 gives 24 / 3 = 8.
        switch(selPos) {
            case 0: //area rect
                value = (h*w);
                break;

            case 1: //perimeter
                value = (2*h + 2*w);
                break;

            case 2: //vol rect
                value = (b*w*h);
                break;

            case 3: //surface area
                value = (2*b*w + 2*b*h + 2*w*h);
                break;

            case 4: //area tri
                value = (b*h/2);
                break;

            case 5: //vol tri
                value = (b*w*h/3);
                break;
        }

        DecimalFormat resultFmt = (DecimalFormat)NumberFormat.getInstance();
        resultFmt.setGroupingUsed(configs.isDigitGrouping());
        final int deciSize = configs.getDecimalPlaces();
        // A decimal-places setting of 0 allows up to 20 digits; otherwise twice the setting is
        // both the maximum and the minimum, so 2 places prints 12 as 12.0000.
        resultFmt.setMaximumFractionDigits(deciSize == 0?20:deciSize*2);
        if(deciSize > 0) {
            resultFmt.setMinimumFractionDigits(deciSize == 0?10:deciSize*2);
        }
        showResult(resultFmt.format(value));
    }

    @Override
    protected void clear() {
        ((EditText)getView().findViewById(R.id.BaseEdit)).setText("");
        ((EditText)getView().findViewById(R.id.WidthEdit)).setText("");
        ((EditText)getView().findViewById(R.id.HeightEdit)).setText("");
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Rectangle area and perimeter use only width and height, so base is disabled and emptied.
        // The box volume, surface area and triangle volume need all three fields. Triangle area
        // uses base and height, so width is disabled and emptied.
        switch(position) {
            case 0:
            case 1:    //perimeter, area rect
                ((EditText)getView().findViewById(R.id.BaseEdit)).setEnabled(false);
                ((EditText)getView().findViewById(R.id.WidthEdit)).setEnabled(true);
                ((EditText)getView().findViewById(R.id.HeightEdit)).setEnabled(true);
                ((EditText)getView().findViewById(R.id.BaseEdit)).setText("");
                break;

            case 2: //vol rect
            case 3:
            case 5: //vol triangle
                ((EditText)getView().findViewById(R.id.BaseEdit)).setEnabled(true);
                ((EditText)getView().findViewById(R.id.WidthEdit)).setEnabled(true);
                ((EditText)getView().findViewById(R.id.HeightEdit)).setEnabled(true);
                break;

            case 4: //area tri
                ((EditText)getView().findViewById(R.id.BaseEdit)).setEnabled(true);
                ((EditText)getView().findViewById(R.id.WidthEdit)).setEnabled(false);
                ((EditText)getView().findViewById(R.id.HeightEdit)).setEnabled(true);
                ((EditText)getView().findViewById(R.id.WidthEdit)).setText("");
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
