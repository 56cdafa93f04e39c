/*
 * Computes an antenna element length from a frequency and a chosen wavelength multiple, and
 * reports it in feet, in inches rounded to a 32nd and in meters. The base fragment's Calc menu
 * item invokes calculate(), which reads the frequency field and the WaveLenBox spinner and derives
 * the length. It formats the meter value with the digit-grouping and decimal settings from Configs
 * and passes the finished string to showResult for the dialog. Unparseable or non-positive input
 * produces a toast instead of a result.
 */
package com.briderio.converteranpro;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.text.NumberFormat;
import java.text.ParseException;

public class AntennaFragment extends BaseCalcFragment {

    private Configs configs;
    /**
     * Numerator of the length formula; dividing it by the frequency gives the value the code
     * treats as feet.
     */
    private static final int CONSTVAL = 468;

    @Override
    public int getLayout() {
        return R.layout.antenna;
    }

    @Override
    public void initializeActivity(Bundle savedInstanceState) {
        // Configs is created once the activity exists and is read on every calculation for the
        // grouping and decimal-place settings.
        configs = new Configs(getActivity());

        Spinner comboCtrl = (Spinner)getView().findViewById(R.id.WaveLenBox);
        // Spinner position 3 maps to a factor of 1 in calculate(), so the screen opens on a full
        // wavelength.
        comboCtrl.setSelection(3);  //1 wavelength
    }

    @Override
    protected void calculate() {
        NumberFormat fmt = NumberFormat.getInstance();

        try {
            // Parsed with the default-locale NumberFormat, so the decimal separator must match the
            // device locale; text that does not begin with a number, including an empty field,
            // throws ParseException.
            double freq = fmt.parse(((EditText)getView().findViewById(R.id.FreqEdit)).getText().toString()).doubleValue();
            // Zero and negative values are rejected with a toast before the division below is
            // reached.
            if(freq <= 0) {
                Toast.makeText(getActivity(),R.string.InvalidNum, Toast.LENGTH_SHORT).show();
            }
            else {

                double factor = 1;
                Spinner comboCtrl = (Spinner)getView().findViewById(R.id.WaveLenBox);
                // Positions 0 to 7 select steps of a quarter from 0.25 to 2; any other position
                // leaves the factor at 1.
                switch(comboCtrl.getSelectedItemPosition()) {
                    case 0:
                        factor = 0.25;
                        break;

                    case 1:
                        factor = 0.5;
                        break;

                    case 2:
                        factor = 0.75;
                        break;

                    case 3:
                        factor = 1;
                        break;

                    case 4:
                        factor = 1.25;
                        break;

                    case 5:
                        factor = 1.5;
                        break;

                    case 6:
                        factor = 1.75;
                        break;

                    case 7:
                        factor = 2;
                        break;
                }

                // Worked example: 14 entered with position 3 gives 468 / 14 * 1 = 33.4286 feet.
                double length = CONSTVAL / freq * factor;

                // Continuing the example, the whole part gives 33 feet.
                double feet = Math.floor(length);

                // The leftover 0.4286 foot becomes 5.1429 inches.
                double inch = (length-feet)*12.0;
                // remain is the fractional inch, 0.1429 in the example, which is shown below as a
                // 32nd.
                double remain = inch - Math.floor(inch);

                String inchRemain = "";

                // Each branch covers one 32nd-inch interval and labels it with its upper end, so
                // remain rounds up: 0.1429 falls in (0.125, 0.15625] and shows as 5/32. Values
                // below 1/32 show as 1/32 and values above 15/16 show as 31/32.
                if(remain < 0.03125) {
                    inchRemain = "1/32";
                }
                else if(remain > 0.03125 && remain <= 0.0625) {
                    inchRemain = "1/16";
                }
                else if(remain > 0.0625 && remain <= 0.09375) {
                    inchRemain = "3/32";
                }
                else if(remain > 0.09375 && remain <= 0.125) {
                    inchRemain = "1/8";
                }
                else if(remain > 0.125 && remain <= 0.15625) {
                    inchRemain = "5/32";
                }
                else if(remain > 0.15625 && remain <= 0.1875) {
                    inchRemain = "3/16";
                }
                else if(remain > 0.1875 && remain <= 0.21875) {
                    inchRemain = "7/32";
                }
                else if(remain > 0.21875 && remain <= 0.25) {
                    inchRemain = "1/4";
                }
                else if(remain > 0.25 && remain <= 0.28125) {
                    inchRemain = "9/32";
                }
                else if(remain > 0.28125 && remain <= 0.3125) {
                    inchRemain = "5/16";
                }
                else if(remain > 0.3125 && remain <= 0.34375) {
                    inchRemain = "11/32";
                }
                else if(remain > 0.34375 && remain <= 0.375) {
                    inchRemain = "3/8";
                }
                else if(remain > 0.375 && remain <= 0.40625) {
                    inchRemain = "13/32";
                }
                else if(remain > 0.40625 && remain <= 0.4375) {
                    inchRemain = "7/16";
                }
                else if(remain > 0.4375 && remain <= 0.46875) {
                    inchRemain = "15/32";
                }
                else if(remain > 0.46875 && remain <= 0.5) {
                    inchRemain = "1/2";
                }
                else if(remain > 0.5 && remain <= 0.53125) {
                    inchRemain = "17/32";
                }
                else if(remain > 0.53125 && remain <= 0.5625) {
                    inchRemain = "9/16";
                }
                else if(remain > 0.5625 && remain <= 0.59375) {
                    inchRemain = "19/32";
                }
                else if(remain > 0.59375 && remain <= 0.625) {
                    inchRemain = "5/8";
                }
                else if(remain > 0.625 && remain <= 0.65625) {
                    inchRemain = "21/32";
                }
                else if(remain > 0.65625 && remain <= 0.6875) {
                    inchRemain = "11/16";
                }
                else if(remain > 0.6875 && remain <= 0.71875) {
                    inchRemain = "23/32";
                }
                else if(remain > 0.71875 && remain <= 0.75) {
                    inchRemain = "3/4";
                }
                else if(remain > 0.75 && remain <= 0.78125) {
                    inchRemain = "25/32";
                }
                else if(remain > 0.78125 && remain <= 0.8125) {
                    inchRemain = "13/16";
                }
                else if(remain > 0.8125 && remain <=0.84375) {
                    inchRemain = "27/32";
                }
                else if(remain > 0.84375 && remain <= 0.875) {
                    inchRemain = "7/8";
                }
                else if(remain > 0.875 && remain <= 0.90625) {
                    inchRemain = "29/32";
                }
                else if(remain > 0.90625 && remain <= 0.9375) {
                    inchRemain = "15/16";
                }
                else if(remain > 0.9375) {
                    inchRemain = "31/32";
                }

                // A foot is 0.3048 m, so the example gives 10.1890 m.
                double lengthM = length*0.3048;

                fmt.setGroupingUsed(configs.isDigitGrouping());
                final int deciSize = configs.getDecimalPlaces();
                // With a decimal-places setting of 0, up to 20 fraction digits are shown with no
                // minimum; otherwise the setting is doubled and used as both maximum and minimum,
                // so 2 places yields exactly four digits, as in 10.1890.
                fmt.setMaximumFractionDigits(deciSize == 0?20:deciSize*2);
                if(deciSize > 0) {
                    fmt.setMinimumFractionDigits(deciSize == 0?10:deciSize*2);
                }

                // Feet and whole inches are truncated to int and the 32nd string follows the
                // inches; only the meter value passes through the configured formatter.
                String result = getString(R.string.antresult, (int)feet, (int)Math.floor(inch), inchRemain, fmt.format(lengthM));
                showResult(result);
            }
        }
        catch (ParseException e) {
            // Reached when the frequency text has no leading number.
            Toast.makeText(getActivity(),R.string.InvalidNum, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empties only the frequency field; the spinner keeps its selection.
     */
    @Override
    protected void clear() {
        ((EditText)getView().findViewById(R.id.FreqEdit)).setText("");
    }
}
