/*
 * Converts a coordinate between decimal degrees and degrees, minutes and seconds held in four edit
 * boxes. initializeActivity makes this fragment the key listener of all four, and releasing Enter
 * in any of them runs calculate. calculate picks the direction from the focused box: the decimal
 * box fills the other three, and any of the other three refills the decimal box. Digit grouping
 * and decimal places come from a Configs object made in initializeActivity, so calculate relies on
 * that having run first.
 */
package com.briderio.converteranpro;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.NumberFormat;
import java.text.ParseException;

public class CoOrFragment extends BaseCalcFragment implements View.OnKeyListener {
    private Configs configs;

    @Override
    public int getLayout() {
        return R.layout.coor;
    }

    @Override
    public void initializeActivity(Bundle savedInstanceState) {
        configs = new Configs(getActivity());
        ((EditText) getView().findViewById(R.id.DeciEdit)).setOnKeyListener(this);
        ((EditText) getView().findViewById(R.id.DegEdit)).setOnKeyListener(this);
        ((EditText) getView().findViewById(R.id.MinEdit)).setOnKeyListener(this);
        ((EditText) getView().findViewById(R.id.SecEdit)).setOnKeyListener(this);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean res = false;

        // Only the release of Enter counts, so one press runs the calculation once.
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
            calculate();
            res = true;
        }
        return res;
    }

    @Override
    protected void calculate() {
        View rootView = getView().findViewById(R.id.RootView);
        // The focused box decides the direction; if no view inside RootView has focus, nothing
        // happens.
        TextView v = (TextView) rootView.findFocus();

        if (v != null) {
            NumberFormat fmt = NumberFormat.getInstance();

            fmt.setGroupingUsed(configs.isDigitGrouping());
            int deciSize = configs.getDecimalPlaces();
            // Output uses twice the configured decimal places as both minimum and maximum, so a
            // setting of 3 gives exactly 6 fraction digits. A setting of 0 allows up to 20 digits
            // and sets no minimum.
            fmt.setMaximumFractionDigits(deciSize == 0 ? 20 : deciSize * 2);
            if (deciSize > 0) {
                fmt.setMinimumFractionDigits(deciSize == 0 ? 10 : deciSize * 2);
            }
            switch (v.getId()) {
                case R.id.DeciEdit:
                    try {
                        double deciValue = fmt.parse(v.getText().toString()).doubleValue();
                        EditText o = (EditText) getView().findViewById(R.id.DegEdit);

                        // Fractions are cut off by the int cast. For example 12.5125 gives 12°,
                        // then 0.5125×60 = 30.75 gives 30', then 0.75×60 = 45". Negative input
                        // keeps its sign in all three parts, because % follows the sign of the
                        // dividend. Minutes and seconds are rounded to 1e-9 first, so the float
                        // error of 12.1 gives 6' 0" and not 5' 59.99999".
                        o.setText(Integer.toString((int) deciValue));
                        double minValue = Math.round((deciValue % 1) * 60 * 1e9) / 1e9;
                        double deciPart = minValue % 1;
                        o = (EditText) getView().findViewById(R.id.MinEdit);
                        o.setText(Integer.toString((int) minValue));
                        double secValue = Math.round(deciPart * 60 * 1e9) / 1e9;
                        o = (EditText) getView().findViewById(R.id.SecEdit);
                        o.setText(fmt.format(secValue));
                    } catch (ParseException ex) {
                        Toast.makeText(getActivity(), R.string.InvalidNum, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.DegEdit:
                case R.id.MinEdit:
                case R.id.SecEdit:
                    try {
                        // All three boxes are read, from seconds up to degrees, whichever one has
                        // focus.
                        TextView textCtrl = (TextView) getView().findViewById(R.id.SecEdit);
                        double value = fmt.parse(textCtrl.getText().toString()).doubleValue();

                        // A value of 60 or more is refused for seconds and minutes: the box gets
                        // focus and nothing is written. Degrees have no such limit.
                        if (value >= 60) {
                            Toast.makeText(getActivity(), getString(R.string.numtoobig, 0, 60),
                                    Toast.LENGTH_SHORT).show();
                            textCtrl.requestFocus();
                            return;
                        }
                        // Builds ((seconds / 60) + minutes) / 60 + degrees: 12° 30' 45" gives
                        // 45/60 = 0.75, then 30.75/60 = 0.5125, then 12.5125.
                        double lat = (value / 60);
                        textCtrl = (TextView) getView().findViewById(R.id.MinEdit);
                        value = fmt.parse(textCtrl.getText().toString()).doubleValue();
                        if (value >= 60) {
                            Toast.makeText(getActivity(), getString(R.string.numtoobig, 0, 60),
                                    Toast.LENGTH_SHORT).show();
                            textCtrl.requestFocus();
                            return;
                        }
                        lat = (value + lat) / 60;
                        textCtrl = (TextView) getView().findViewById(R.id.DegEdit);
                        value = fmt.parse(textCtrl.getText().toString()).doubleValue();
                        lat += value;
                        EditText o = (EditText) getView().findViewById(R.id.DeciEdit);
                        o.setText(fmt.format(lat));
                    } catch (ParseException ex) {
                        // An empty or non-numeric box makes parse throw, so a blank field shows
                        // this message instead of counting as 0.
                        Toast.makeText(getActivity(), R.string.InvalidNum, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    @Override
    protected void clear() {
        ((EditText) getView().findViewById(R.id.DeciEdit)).setText("");
        ((EditText) getView().findViewById(R.id.DegEdit)).setText("");
        ((EditText) getView().findViewById(R.id.MinEdit)).setText("");
        ((EditText) getView().findViewById(R.id.SecEdit)).setText("");
    }
}
