/*
 * Tip calculator screen that fills BaseCalcFragment's getLayout, initializeActivity, calculate and
 * clear hooks. Setup restores the tip-before-tax choice from Configs, seeds a 15 percent tip and
 * one person, and wires the tip up/down buttons and the enter key in the people box. It then opens
 * the keyboard on the after-tax amount. calculate reads the fields, works out tip, total and
 * per-person share, and passes the formatted text to showResult. The checkbox listener keeps the
 * pre-tax field's enabled state and the saved preference in step.
 */
package com.briderio.converteranpro;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class TipCalcFragment extends BaseCalcFragment implements View.OnClickListener,
CompoundButton.OnCheckedChangeListener {
    /**
     * Set in initializeActivity and used by onCheckedChanged to persist the checkbox state.
     */
    private Configs configs;

    @Override
    public int getLayout() {
        return R.layout.tipcalc;
    }

    @Override
    public void initializeActivity(Bundle savedInstanceState) {
        // configs is assigned before the listener is attached and setChecked is called. setChecked
        // can fire onCheckedChanged, which writes through configs.
        configs = new Configs(getActivity());
        getActivity().setTitle(R.string.tipcalc);
        CheckBox tipBeforeTax = (CheckBox)getView().findViewById(R.id.TipBeforeTax);
        tipBeforeTax.setOnCheckedChangeListener(this);
        boolean isTipBeforeTax = configs.isTipBeforeTax();
        tipBeforeTax.setChecked(isTipBeforeTax);
        // The pre-tax amount is editable only when the tip is based on the amount before tax.
        getView().findViewById(R.id.AmtBefore).setEnabled(isTipBeforeTax);
        ((EditText)getView().findViewById(R.id.TipEdit)).setText("15");
        EditText peopleBox = (EditText)getView().findViewById(R.id.PeopleEdit);
        peopleBox.setText("1");
        // map the "enter" key in the people box to calculate
        peopleBox.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                boolean ok = false;
                // Only the key release triggers a calculation, so one press of enter calculates
                // once rather than on both down and up. Returning true consumes that release.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    ok = true;
                    calculate();
                }
                return ok;
            }
        });
        getView().findViewById(R.id.TipUpBtn).setOnClickListener(this);
        getView().findViewById(R.id.TipDownBtn).setOnClickListener(this);
        final View amtAfter = getView().findViewById(R.id.AmtAfter);
        // The soft keyboard is requested for the after-tax field right after it takes focus, so
        // typing can start at once.
        amtAfter.requestFocus();
        // bringup the keyboard
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(amtAfter, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.TipUpBtn:
                changeTipPct(true);
                break;
            case R.id.TipDownBtn:
                changeTipPct(false);
                break;
        }
    }

    private void changeTipPct(boolean up) {
        // An empty box counts as 0 and unparsable text as 10 before the step, so "abc" with up
        // becomes 11. The result is never below 0.
        int tipPercent = 0;

        try {
            String textValue = ((EditText)getView().findViewById(R.id.TipEdit)).getText().toString();
            if (textValue.length() > 0)
                tipPercent = Integer.parseInt(textValue);
        } catch (NumberFormatException ex) {
            tipPercent = 10;
        }
        if (up)
            tipPercent++;
        else
            tipPercent--;
        if (tipPercent < 0)
            tipPercent = 0;
        ((EditText)getView().findViewById(R.id.TipEdit)).setText(Integer.toString(tipPercent));
    }

    @Override
    protected void calculate() {
        // A US-locale format is passed to NumberConvert for every amount parse in this method.
        DecimalFormat fmt = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        double total;
        double tip;
        double amtAfter = 0.0, amtBefore = 0.0;
        int tipPercent = 0;
        int people = 1;
        boolean isTipBeforeTax = ((CheckBox)getView().findViewById(R.id.TipBeforeTax)).isChecked();

        // The pre-tax amount is read only in that mode. Each parse failure shows a toast and
        // returns before any result is shown.
        if (isTipBeforeTax) {
            try {
                String textValue = ((EditText) getView().findViewById(R.id.AmtBefore)).getText().toString();
                amtBefore = NumberConvert.stringToDouble(fmt, textValue);
            } catch (java.text.ParseException ex) {
                Toast.makeText(getActivity(), R.string.InvalidNum, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        try {
            String textValue = ((EditText)getView().findViewById(R.id.AmtAfter)).getText().toString();
            amtAfter = NumberConvert.stringToDouble(fmt, textValue);
        } catch (java.text.ParseException ex) {
            Toast.makeText(getActivity(), R.string.InvalidNum, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            String textValue = ((EditText) getView().findViewById(R.id.TipEdit)).getText().toString();
            if (textValue.length() > 0)
                tipPercent = Integer.parseInt(textValue);
            // A negative tip is clamped to 0, and a people count of 0 is treated as 1, so the
            // per-person share is never divided by zero.
            if (tipPercent < 0)
                tipPercent = 0;
            textValue = ((EditText) getView().findViewById(R.id.PeopleEdit)).getText().toString();
            if (textValue.length() > 0)
                people = Integer.parseInt(textValue);
            if (people == 0)
                people = 1;
            // In before-tax mode the tip is a percentage of the pre-tax amount but is still added
            // to the after-tax bill. With 45 pre-tax, 50 after and 15 percent, the tip is 6.75 and
            // the total 56.75; in the other mode the tip is 7.50 and the total 57.50.
            if (isTipBeforeTax) {
                tip = (double) tipPercent * amtBefore / 100.0;
                total = amtAfter + tip;
            } else {
                tip = (double) tipPercent * amtAfter / 100.0;
                total = amtAfter + tip;
            }
        } catch (NumberFormatException ex) {
            Toast.makeText(getActivity(), R.string.InvalidNum, Toast.LENGTH_SHORT).show();
            return;
        }

        // The tipresult string receives total, tip and per-person share in that order. A 57.50
        // total split between two people gives 28.75.
        String result = getString(R.string.tipresult, total, tip,
                total / people);
        showResult(result);
    }

    @Override
    protected void clear() {
        ((EditText)getView().findViewById(R.id.AmtBefore)).setText("");
        ((EditText)getView().findViewById(R.id.AmtAfter)).setText("");
        ((EditText)getView().findViewById(R.id.TipEdit)).setText("15");
        ((EditText)getView().findViewById(R.id.PeopleEdit)).setText("1");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs on user toggles and on the setChecked call during setup. It enables the pre-tax
        // field to match and saves the choice to Configs.
        getView().findViewById(R.id.AmtBefore).setEnabled(isChecked);
        configs.setTipBeforeTax(buttonView.isChecked());
    }
}
