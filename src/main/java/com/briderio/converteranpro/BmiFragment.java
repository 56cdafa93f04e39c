/*
 * Calculates body mass index from a weight and a height in metric or imperial units, and
 * classifies it on two scales. The UnitGrp radio group switches the input hints through setUnits.
 * calculate() parses both fields and picks the formula by which radio button is checked. It maps
 * the result to two indexes into the bmitype string array and shows the value with both labels in
 * the result dialog.
 */
package com.briderio.converteranpro;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class BmiFragment extends BaseCalcFragment implements RadioGroup.OnCheckedChangeListener {
    @Override
    public int getLayout() {
        return R.layout.bmi;
    }

    @Override
    public void initializeActivity(Bundle savedInstanceState) {
        ((RadioGroup)getView().findViewById(R.id.UnitGrp)).setOnCheckedChangeListener(this);
        // The hints start in kilograms and meters when the screen is set up.
        setUnits(true);
    }

    @Override
    protected void calculate() {

        double bmi, weight, height;
        // The same US-locale format parses both inputs and, once limited to one fraction digit,
        // formats the result.
        DecimalFormat fmt = (DecimalFormat)NumberFormat.getInstance(Locale.US);
        try {
            String textValue = ((EditText)getView().findViewById(R.id.WeightEdit)).getText().toString();
            weight = NumberConvert.stringToDouble(fmt, textValue);

            textValue = ((EditText)getView().findViewById(R.id.HeightEdit)).getText().toString();
            height = NumberConvert.stringToDouble(fmt, textValue);
            // A zero height would divide by zero, so the method returns without any message.
            if(height == 0) {
                return;
            }

        }
        catch(ParseException e) {
            Toast.makeText(getActivity(),R.string.InvalidNum,Toast.LENGTH_SHORT).show();
            return;
        }

        // Radio01 is metric: 70 kg and 1.75 m give 70 / 3.0625 = 22.86. Otherwise weight and
        // height are in pounds and inches, per the hints, and the quotient is multiplied by 703,
        // so 154 lb and 69 in give 703 * 154 / 4761 = 22.74.
        if(((RadioButton)getView().findViewById(R.id.Radio01)).isChecked()) {
            bmi = weight / Math.pow(height, 2);
        }
        else {
            bmi = 703 * weight / Math.pow(height, 2);
        }

        // One fraction digit, so 22.857 shows as 22.9.
        fmt.setMaximumFractionDigits(1);

        //standard BMI classification
        int typeM=0,typeA=0;
        // typeM uses eight bands, indexes 0 to 7; the 22.86 example falls in [18.5, 25) and gets
        // 3.
        if(bmi < 16) {
            typeM=0;
        }
        else if(bmi >= 16 && bmi < 17) {
            typeM=1;
        }
        else if(bmi >= 17 && bmi < 18.5) {
            typeM=2;
        }
        else if(bmi >= 18.5 && bmi < 25) {
            typeM=3;
        }
        else if(bmi >= 25 && bmi < 30) {
            typeM=4;
        }
        else if(bmi >= 30 && bmi < 35) {
            typeM=5;
        }
        else if(bmi >= 35 && bmi < 40) {
            typeM=6;
        }
        else if(bmi >= 40) {
            typeM=7;
        }

        //alternative BMI classification with lower cut-offs
        if(bmi < 16) {
            typeA=0;
        }
        else if(bmi >= 16 && bmi < 17) {
            typeA=1;
        }
        else if(bmi >= 17 && bmi < 18.5) {
            typeA=2;
        }
        else if(bmi >= 18.5 && bmi < 23) {
            typeA=3;
        }
        else if(bmi >= 23 && bmi < 25) {
            typeA=4;
        }
        else if(bmi >= 25 && bmi < 30) {
            typeA=5;
        }
        else if(bmi >= 30) {
            typeA=6;
        }

        // Both indexes address this one array, so it must hold at least eight entries for typeM,
        // and the same index can stand for a different band on each scale.
        String[] items = getResources().getStringArray(R.array.bmitype);

        String result = getString(R.string.bmiresult,fmt.format(bmi),items[typeM],items[typeA]);
        showResult(result);
    }

    @Override
    protected void clear() {
        ((EditText)getView().findViewById(R.id.WeightEdit)).setText("");
        ((EditText)getView().findViewById(R.id.HeightEdit)).setText("");
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked button other than Radio01 selects the pound and inch hints.
        setUnits(checkedId == R.id.Radio01);
    }

    private void setUnits(boolean isMetric) {
        if(isMetric) {
            //metric
            ((TextInputLayout)getView().findViewById(R.id.weightlayout)).setHint(String.format("%s (%s)",getString(R.string.weight),"kg"));
            ((TextInputLayout)getView().findViewById(R.id.heightlayout)).setHint(String.format("%s (%s)",getString(R.string.height),"m"));
        }
        else {
            //english
            ((TextInputLayout)getView().findViewById(R.id.weightlayout)).setHint(String.format("%s (%s)",getString(R.string.weight),"lb"));
            ((TextInputLayout)getView().findViewById(R.id.heightlayout)).setHint(String.format("%s (%s)",getString(R.string.height),"in"));
        }
    }
}
