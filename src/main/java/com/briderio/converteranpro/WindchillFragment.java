/*
 * Wind chill calculator that fills BaseCalcFragment's hooks. calculate parses temperature and wind
 * speed and converts them to Celsius and km/h according to the unit spinners. It checks each
 * against a fixed range, applies the wind chill formula, and shows the result rounded to a whole
 * degree in the unit the temperature was entered in. clear empties both fields, and setup does
 * nothing.
 */
package com.briderio.converteranpro;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class WindchillFragment extends BaseCalcFragment {
    @Override
    public int getLayout() {
        return R.layout.windchill;
    }

    @Override
    public void initializeActivity(Bundle savedInstanceState) {
    }

    @Override
    protected void clear() {
        ((EditText) getView().findViewById(R.id.TempEdit)).setText("");
        ((EditText) getView().findViewById(R.id.SpeedEdit)).setText("");
    }

    @Override
    protected void calculate() {
        DecimalFormat fmt = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        double temp, wind;
        boolean isF = false;

        try {
            String textValue = ((EditText) getView().findViewById(R.id.TempEdit)).getText().toString();
            temp = NumberConvert.stringToDouble(fmt, textValue);
        } catch (java.text.ParseException ex) {
            Toast.makeText(getActivity(), R.string.InvalidNum, Toast.LENGTH_SHORT).show();
            return;
        }

        // Spinner position 1 is Fahrenheit. The range check and formula work in Celsius, and isF
        // records that the answer must be converted back.
        if (((Spinner)getView().findViewById(R.id.TempUnit)).getSelectedItemPosition() == 1) {
            isF = true;
            // convert to celcius first
            temp = ((temp - 32) * 5 / 9);
        }
    
        // The allowed range is -50 to 5 Celsius after any conversion, so 41 F (5 C) passes and 42
        // F does not. Both bounds show the same message with those limits.
        if (temp > 5) {
            String errMsg = getString(R.string.numtoobig, -50, 5);
            Toast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
            return;
        }
        else if (temp < -50) {
            String errMsg = getString(R.string.numtoobig, -50, 5);
            Toast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            String textValue = ((EditText) getView().findViewById(R.id.SpeedEdit)).getText().toString();
            wind = NumberConvert.stringToDouble(fmt, textValue);
        } catch (java.text.ParseException ex) {
            Toast.makeText(getActivity(), R.string.InvalidNum, Toast.LENGTH_SHORT).show();
            return;
        }

        // Position 0 is left unchanged as km/h, while mph and knots are scaled to km/h, so 10 mph
        // becomes about 16.1 km/h.
        switch (((Spinner)getView().findViewById(R.id.SpeedUnit)).getSelectedItemPosition()) {
            case 1: // mph
                wind *= 1.609344;
                break;
            case 2: // knots
                wind *= 1.852;
                break;
        }
    
        // Speed must lie between 5 and 100 km/h after conversion, and both failures report those
        // limits.
        if (wind > 100) {
            String errMsg = getString(R.string.numtoobig, 5, 100);
            Toast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
            return;
        }
        else if (wind < 5) {
            String errMsg = getString(R.string.numtoobig, 5, 100);
            Toast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
            return;
        }

        String result;

        // The Celsius result is converted back with the usual 9/5 + 32 before rounding, so the
        // shown value matches the unit that was entered.
        if (isF) {
            double f = calcWindchill(temp, wind) * 9 / 5 + 32;
            result = String.format("%.0f", f);
        }
        else {
            result = String.format("%.0f", calcWindchill(temp, wind));
        }

        showResult(result);
    }

    private double calcWindchill(double temp, double wind) {
        // Wind chill index formula with Celsius and km/h: 0 C at 20 km/h gives about -5.2, which
        // is shown as -5.
        return 13.12 + 0.6215 * temp - 11.37 * Math.pow(wind, 0.16) +
                0.3965 * temp * Math.pow(wind, 0.16);
    }
}
