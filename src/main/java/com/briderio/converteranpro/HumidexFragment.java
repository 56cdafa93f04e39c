/*
 * Computes the humidex from an air temperature and a relative humidity percentage, and shows it as
 * a whole number in the scale the user chose. calculate validates both fields and converts
 * Fahrenheit to Celsius. It then calls calcHumidity, which evaluates DewpointFn twice to derive
 * the dew point before applying the humidex formula. Results below the air temperature are raised
 * to it, then converted back to Fahrenheit when that scale was selected.
 */
package com.briderio.converteranpro;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class HumidexFragment extends BaseCalcFragment {
    @Override
    public int getLayout() {
        return R.layout.humidex;
    }

    @Override
    public void initializeActivity(Bundle savedInstanceState) {

    }

    @Override
    protected void clear() {
        // Empties both the temperature and humidity fields; the shown result is left as it is.
        EditText editText = (EditText) getView().findViewById(R.id.TempEdit);
        editText.setText("");
        editText = (EditText) getView().findViewById(R.id.HumidEdit);
        editText.setText("");
    }

    @Override
    protected void calculate() {
        double ret, Temp = 0;
        int Humidity = 0;
        boolean UsedF = false;
        String s;
        DecimalFormat df = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        try {
            s = ((EditText) getView().findViewById(R.id.TempEdit)).getText().toString();
            // Parsed with US formatting; invalid text shows a toast and stops before any result is
            // shown.
            Temp = NumberConvert.stringToDouble(df, s);
        } catch (ParseException e) {
            Toast.makeText(getActivity(), R.string.InvalidNum, Toast.LENGTH_SHORT).show();
            return;
        }
        Spinner sp = (Spinner) getView().findViewById(R.id.TempUnit);
        // Spinner position 1 means Fahrenheit, which is converted to Celsius so the range check
        // and formulas work in Celsius. For example, 86 F becomes 30 C.
        if (sp.getSelectedItemPosition() == 1) {
            UsedF = true;
            Temp = (Temp - 32) * 5.0 / 9;
        }
        // The accepted range is 0 to 60 Celsius after conversion, which is 32 to 140 in
        // Fahrenheit.
        if (Temp > 60 || Temp < 0) {
            Toast.makeText(getActivity(), getString(R.string.numtoobig, 0, 60), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            s = ((EditText) getView().findViewById(R.id.HumidEdit)).getText().toString();
            // An empty humidity field leaves Humidity at 0, which the range check below rejects.
            // Non-integer text such as 45.5 throws and shows the invalid-number toast.
            if (s.length() > 0)
                Humidity = Integer.parseInt(s);
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity(), R.string.InvalidNum, Toast.LENGTH_SHORT).show();
            return;
        }
        if (Humidity > 100 || Humidity < 1) {
            Toast.makeText(getActivity(), getString(R.string.numtoobig, 1, 100), Toast.LENGTH_SHORT).show();
            return;
        }

        ret = calcHumidity(Temp, Humidity);

        // humidex is never below the air temperature; compare while both are in Celsius
        if (ret < Temp)
            ret = Temp;
        if (UsedF)
            ret = (9.0 * ret / 5) + 32;

        if (UsedF)
            s = String.format("%.0f", ret);
        else
            s = String.format("%.0f", ret);
        showResult(s);
    }

    private double calcHumidity(double Temp, int Humidity) {
        //calculate Humidex
        double DewPoint = 237.7 * DewpointFn(Temp, Humidity) / (17.271 - DewpointFn(Temp, Humidity));
        // For 30 C and 50 percent, DewpointFn gives about 1.242 and the dew point is about 18.4.
        // The vapour term then gives 0.5555 * (21.39 - 10), about 6.33, and floor(36.33) returns
        // 36.
        double hd = 0.5555 * (6.11 * Math.exp(5417.753 * (1 / 273.15 - 1 / (273.15 + DewPoint))) - 10);
        return Math.floor(Temp + hd);
    }

    private double DewpointFn(double Temp, int Humidity) {
        // Adds the temperature term and the log of the humidity fraction. Humidity is 1 to 100
        // here, so the log is never of zero.
        return 17.271 * Temp / (237.7 + Temp) + Math.log(Humidity / 100.0);
    }
}
