package com.briderio.converteranpro;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.NumberFormat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Unit conversion, and copying or sending the result to the calculator, from the default section. */
@RunWith(RobolectricTestRunner.class)
public class UnitConversionTest {

    private MainActivity activity;

    // Robolectric's spinner otherwise calls onItemSelected inside setSelection, before
    // ConversionFragment.setUnit has loaded the second unit spinner; a device notifies after layout.
    @Before
    public void realSpinnerSelection() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void restoreSpinnerSelection() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    private ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private Spinner spinner(int id) {
        return (Spinner) activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks a category and a unit pair as a user does, types the value and presses Convert. */
    private double convert(int category, int from, int to, String value) throws Exception {
        spinner(R.id.UnitCombo).setSelection(category);
        shadowOf(Looper.getMainLooper()).idle();
        spinner(R.id.FromUnitCombo).setSelection(from);
        spinner(R.id.ToUnitCombo).setSelection(to);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.FromEdit)).setText(value);
        activity.findViewById(R.id.ConvertBtn).performClick();
        return NumberFormat.getInstance().parse(text(R.id.ResultLabel)).doubleValue();
    }

    @Test
    public void everyCategoryConvertsTheTypedValue() throws Exception {
        launch();
        // category, from unit, to unit, value, true result (R.array.UnitCategories order)[, from label]
        Object[][] cases = {
                {0, 7, 6, "1", 32.17405},          // g-unit → ft/s²
                {1, 6, 1, "1", 2 * Math.PI},       // revolution → rad
                {2, 7, 1, "1", 4046.8564224},      // acre → m²
                {3, 5, 4, "1", 3.26156},           // parsec → light year
                {4, 3, 0, "1", 8388608.0},         // MB → bits
                {5, 2, 8, "1", 62.42796},          // kg/l → lb/ft³
                {5, 16, 0, "1", 199552.745},       // tons/gal (short UK) → kg/m³
                {6, 3, 9, "1", 3412.1416},         // kWh → Btu
                {7, 4, 2, "1", 1632.9325},         // lb/s → kg/h
                {8, 16, 9, "1", 15.850323},        // l/s → US gal/min
                {9, 0, 5, "1", 100000.0},          // N → dynes
                {10, 14, 4, "1", 1000.0},          // fresnel (THz) → GHz
                {11, 1, 0, "30", 7.840486},        // mpg (US) → l/100 km
                {11, 3, 2, "20", 56.49619},        // km/l → mpg (UK)
                {11, 5, 4, "10", 12.00950},        // gal/100 mi (UK) → gal/100 mi (US)
                {12, 7, 1, "1", 2.54},             // inch → cm
                {13, 3, 0, "1", 0.45359237},       // lb → kg
                {14, 4, 1, "1", 745.69987},        // hp → W
                {14, 2, 1, "1", 1000000.0, "MW"},  // MW → W
                {15, 3, 2, "1", 14.695949},        // atm → psi
                {15, 13, 0, "1", 133.322387, "mm Hg"}, // mm Hg → Pa
                {16, 8, 3, "1", 1.852},            // knot → km/h
                {17, 1, 0, "212", 100.0},          // °F → °C
                {17, 0, 1, "-40", -40.0},          // °C → °F
                {17, 0, 2, "25", 298.15},          // °C → K
                {17, 2, 0, "0", -273.15},          // K → °C
                {17, 2, 1, "373.15", 212.0},       // K → °F
                {17, 1, 2, "32", 273.15},          // °F → K
                {18, 3, 0, "1", 1.3558179},        // lbf·ft → N·m
                {18, 1, 2, "1", 100000.0},         // kg-m → g-cm
                {19, 14, 5, "1", 1.2009499},       // UK gal → US gal
        };
        for (Object[] c : cases) {
            double expected = (Double) c[4];
            double shown = convert((Integer) c[0], (Integer) c[1], (Integer) c[2], (String) c[3]);
            assertEquals("category " + c[0] + " " + c[1] + "→" + c[2], expected, shown, Math.abs(expected) * 1e-5 + 1e-9);
            if (c.length > 5) assertEquals(c[5], spinner(R.id.FromUnitCombo).getSelectedItem().toString());
        }
    }

    @Test
    public void swapClearAndInvalidNumber() throws Exception {
        launch();
        assertEquals(2.54, convert(12, 7, 1, "1"), 1e-9);       // inch → cm

        activity.findViewById(R.id.SwapBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, spinner(R.id.FromUnitCombo).getSelectedItemPosition());
        assertEquals(7, spinner(R.id.ToUnitCombo).getSelectedItemPosition());
        // converted again: 1 cm in inches
        assertEquals(1 / 2.54, NumberFormat.getInstance().parse(text(R.id.ResultLabel)).doubleValue(), 1e-12);

        activity.findViewById(R.id.ClearBtn).performClick();
        assertEquals("", text(R.id.FromEdit));
        assertEquals("0", text(R.id.ResultLabel));

        ((EditText) activity.findViewById(R.id.FromEdit)).setText("-");
        activity.findViewById(R.id.ConvertBtn).performClick();
        assertEquals(activity.getString(R.string.InvalidNum), ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(R.id.ResultLabel));
    }

    @Test
    public void categoryAndUnitPairRememberedAcrossRestart() throws Exception {
        ActivityController<MainActivity> first = launch();
        convert(17, 2, 1, "0");                     // temperature, K → °F
        convert(16, 8, 3, "1");                     // then speed, knot → km/h
        first.pause().stop().destroy();

        launch();
        assertEquals(16, spinner(R.id.UnitCombo).getSelectedItemPosition());
        assertEquals(8, spinner(R.id.FromUnitCombo).getSelectedItemPosition());
        assertEquals(3, spinner(R.id.ToUnitCombo).getSelectedItemPosition());
        spinner(R.id.UnitCombo).setSelection(17);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, spinner(R.id.FromUnitCombo).getSelectedItemPosition());
        assertEquals(1, spinner(R.id.ToUnitCombo).getSelectedItemPosition());
    }

    @Test
    public void copyAndSendToCalculator() throws Exception {
        launch();
        convert(12, 2, 3, "1250");                  // 1250 m = 1.25 km
        assertEquals("1.25", text(R.id.ResultLabel));

        activity.findViewById(R.id.copy).performClick();
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("1.25", clip.getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.SendCalc).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CalculatorActivity.class.getName(), sent.getComponent().getClassName());
        CalculatorActivity calc = Robolectric.buildActivity(CalculatorActivity.class, sent).setup().get();
        assertEquals("1.25", ((TextView) calc.findViewById(R.id.ResultBox)).getText().toString());
    }
}
