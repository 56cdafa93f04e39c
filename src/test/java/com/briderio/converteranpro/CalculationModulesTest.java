/*
 * Drives each calculation module through a real ModuleActivity under Robolectric by typing into
 * fields and moving spinners and radio buttons. It then reads back either the message of the
 * "result" dialog or the latest toast. The helpers share the field a, which open replaces for each
 * module, so every helper acts on the most recently opened screen. Each action is followed by an
 * idle of the main looper, because selections, menu clicks and dialog fragment transactions only
 * take effect once posted work runs. Expected strings are compared whole, so any change to
 * formatting, rounding or error wording fails here.
 */
package com.briderio.converteranpro;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 14 calculation modules, each opened in ModuleActivity as a Calculations row opens it,
 * driven through its fields, spinners, the Calculate menu item or the Enter key.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculationModulesTest {

    /**
     * Expected toast texts for bad input; they must match the app's wording exactly.
     */
    private static final String INVALID = "Invalid number";
    private static final String BADANGLE = "Invalid angle";

    /**
     * The activity under test; textInANumberFieldIsRefused opens several modules in turn through
     * this one field.
     */
    private ModuleActivity a;

    private void open(int type) {
        // Type picks the module from FragmentTypes, and RefName supplies the screen name.
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .setClassName("com.briderio.converteranpro", ModuleActivity.class.getName())
                .putExtra("Type", type).putExtra("RefName", "module");
        // setup runs create, start, resume and visible, so the module's views exist before any
        // field is typed into.
        a = Robolectric.buildActivity(ModuleActivity.class, intent).setup().get();
        idle();
    }

    private static void idle() {
        // Runs every task queued on the main looper, so spinner callbacks and fragment
        // transactions finish before the next step reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private void pick(int spinnerId, int position) {
        ((Spinner) a.findViewById(spinnerId)).setSelection(position);
        // A spinner selection reaches its listener through the looper, so this idle must run
        // before the module can enable or disable fields for the new choice, as it does with
        // WidthEdit in the area test.
        idle();
    }

    /** Chooses Calculate in the options menu; returns the result dialog's text, else the toast. */
    private String calc() {
        // Clears the previous toast, so a module that shows nothing yields null instead of a stale
        // message.
        ShadowToast.reset();
        shadowOf(a).clickMenuItem(R.id.CalcBtn);
        return shown();
    }

    /** Presses and releases Enter in the given field, which has the focus. */
    private String enter(int id) {
        ShadowToast.reset();
        View v = a.findViewById(id);
        // Enter goes to the focused view, so focus must be taken first; a field that cannot take
        // focus fails here.
        assertTrue(v.requestFocus());
        // Both down and up are sent so that a key listener acting on either action is triggered.
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        return shown();
    }

    private String shown() {
        idle();
        // Results come as a DialogFragment tagged "result"; when there is no such fragment, the
        // outcome was a toast.
        DialogFragment dlg = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("result");
        if (dlg == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        String text = ((TextView) dlg.getDialog().findViewById(android.R.id.message)).getText().toString();
        // Dismissing and then idling removes the fragment, so the next lookup by tag cannot find
        // this old dialog.
        dlg.dismiss();
        idle();
        return text;
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The module only receives the date through the picker's positive button; month numbers are
     * zero-based as in DatePicker, so 0 is the first month.
     */
    private void pickDate(int year, int month, int day) {
        a.findViewById(R.id.DateBtn).performClick();
        idle();
        DatePickerDialog dlg = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dlg.updateDate(year, month, day);
        dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * CheckBox01 switches to counting weekdays only, which disables the year field; Radio01 adds
     * and Radio02 subtracts, as the results below show.
     */
    @Test
    public void dateCalculatorAddsWeekdaysAndCalendarUnits() {
        open(FragmentTypes.CALCDATE);
        pickDate(2024, 0, 3);                       // Wednesday 3 Jan 2024
        ((TextView) a.findViewById(R.id.CheckBox01)).performClick();
        assertFalse(a.findViewById(R.id.YearEdit).isEnabled());
        type(R.id.DayEdit, "9");                    // Thu, Fri, Mon ... Fri, Mon, Tue
        assertTrue(calc().startsWith("Tuesday, Jan 16 2024"));

        pickDate(2024, 0, 16);
        a.findViewById(R.id.Radio02).performClick();
        // Counting 9 weekdays back from that Tuesday returns to the starting Wednesday, so
        // subtracting undoes adding.
        assertTrue(calc().startsWith("Wednesday, Jan 3 2024"));

        pickDate(2024, 0, 6);                       // a Saturday
        // A start on a weekend is refused and is not moved to the next weekday.
        assertEquals("The start date falls on a weekend", calc());

        ((TextView) a.findViewById(R.id.CheckBox01)).performClick();
        a.findViewById(R.id.Radio01).performClick();
        // Back in calendar mode, adding one year, one month and one day to the 31st lands on the
        // 1st of the month after a 28-day February, because day 31 cannot be kept in that
        // February.
        pickDate(2024, 0, 31);
        type(R.id.YearEdit, "1");
        type(R.id.MonEdit, "1");
        type(R.id.DayEdit, "1");
        assertTrue(calc().startsWith("Saturday, Mar 1 2025"));
    }

    @Test
    public void antennaLengthInFeetInchesAndMetres() {
        open(FragmentTypes.ANTENNA);
        type(R.id.FreqEdit, "14.2");
        pick(R.id.WaveLenBox, 1);                   // 1/2: 468 / 14.2 * 0.5 = 16.479 ft
        // 0.479 ft is 5.75 in, shown as 5 3/4, and 16.479 ft × 0.3048 is 5.0227 m.
        assertTrue(calc().startsWith("Antenna length: 16 ft 5 3/4 in (5.0227"));
        type(R.id.FreqEdit, "0");
        // The formula divides by the frequency, so a zero frequency is refused.
        assertEquals(INVALID, calc());
    }

    @Test
    public void areaAndVolumeUsesTheChosenFormula() {
        open(FragmentTypes.AREAVOL);
        pick(R.id.CalcType, 3);                     // box surface area
        type(R.id.BaseEdit, "2");
        type(R.id.WidthEdit, "3");
        type(R.id.HeightEdit, "4");
        // 2 × (2·3 + 2·4 + 3·4) = 2 × 26 = 52.
        assertEquals("52", calc());
        pick(R.id.CalcType, 4);                     // triangle area: width is not used
        assertFalse(a.findViewById(R.id.WidthEdit).isEnabled());
        // Half of base 2 times height 4 gives 4.
        assertEquals("4", calc());
    }

    @Test
    public void bodyMassIndexInMetricAndImperialUnits() {
        open(FragmentTypes.BMI);
        type(R.id.WeightEdit, "70");
        type(R.id.HeightEdit, "1.75");
        // 70 / 1.75² = 70 / 3.0625 = 22.86, shown to one decimal; both scales call it normal.
        assertEquals("BMI: 22.9\nWHO: Normal\nAsian cut-offs: Normal", calc());
        a.findViewById(R.id.Radio02).performClick();
        type(R.id.WeightEdit, "160");
        type(R.id.HeightEdit, "68");
        // Radio02 takes pounds and inches: 703 × 160 / 68² = 24.3, which is normal for WHO but at
        // or above the Asian overweight line of 23.
        assertEquals("BMI: 24.3\nWHO: Normal\nAsian cut-offs: Overweight", calc());
    }

    @Test
    public void circleFormulasAndBadAngles() {
        open(FragmentTypes.CIRCLE);
        pick(R.id.CalcType, 2);                     // arc length
        type(R.id.RadiusEdit, "2");
        type(R.id.AngleEdit, "90");
        // Arc length is radius times the angle in radians: 2 × π/2 = π, so the default radio
        // button means degrees.
        assertEquals("3.141592653589793", calc());
        a.findViewById(R.id.Radio02).performClick();
        type(R.id.AngleEdit, "1.5");
        // With Radio02 the angle is read as radians: 2 × 1.5 = 3.
        assertEquals("3", calc());

        pick(R.id.CalcType, 13);                    // sphere volume
        type(R.id.RadiusEdit, "3");
        // 4/3 × π × 3³ = 36π.
        assertTrue(calc().startsWith("113.097335529"));

        // Each row holds a spinner position, an angle and whether Radio01 (degrees) or Radio02
        // (radians) is chosen; every row must be refused with the angle message.
        Object[][] bad = {{8, "90", true}, {9, "0", true}, {6, "90", true}, {4, "263", false}};
        for (Object[] c : bad) {
            pick(R.id.CalcType, (Integer) c[0]);
            a.findViewById((Boolean) c[2] ? R.id.Radio01 : R.id.Radio02).performClick();
            type(R.id.AngleEdit, (String) c[1]);
            // The failure message names the spinner position, so a failure shows which formula let
            // the angle through.
            assertEquals("type " + c[0], BADANGLE, calc());
        }
    }

    @Test
    public void daysBetweenDatesCountsWholeDaysAcrossDaylightSaving() {
        TimeZone zone = TimeZone.getDefault();
        // Toronto changes its clocks within both ranges below, so a day count taken from raw
        // millisecond differences could be off by one; the zone is restored in finally so other
        // tests keep their own zone.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Toronto"));
        try {
            open(FragmentTypes.BETWEENDATES);
            ((DatePicker) a.findViewById(R.id.StartDate)).updateDate(2024, 0, 1);
            ((DatePicker) a.findViewById(R.id.EndDate)).updateDate(2024, 3, 1);
            // 31 + 29 + 31 = 91 days, since the year is a leap year.
            assertEquals("91 days", calc());
            ((DatePicker) a.findViewById(R.id.StartDate)).updateDate(2024, 11, 1);
            // With the start after the end the count is negative: 30 + 31 + 30 + 31 + 31 + 30 + 31
            // + 30 = 244.
            assertEquals("-244 days", calc());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void coordinatesConvertOnEnterBothWays() {
        open(FragmentTypes.COOR);
        type(R.id.DeciEdit, "12.515625");           // 12° 30.9375' = 12° 30' 56.25"
        enter(R.id.DeciEdit);
        assertEquals("12 30 56.25", text(R.id.DegEdit) + " " + text(R.id.MinEdit) + " " + text(R.id.SecEdit));
        type(R.id.DeciEdit, "12.1");                // 12° 6' 0", though 0.1 is not exact in binary
        enter(R.id.DeciEdit);
        assertEquals("12 6 0", text(R.id.DegEdit) + " " + text(R.id.MinEdit) + " " + text(R.id.SecEdit));

        type(R.id.DegEdit, "45");
        type(R.id.MinEdit, "15");
        type(R.id.SecEdit, "36");
        enter(R.id.SecEdit);
        // 45 + 15/60 + 36/3600 = 45 + 0.25 + 0.01 = 45.26.
        assertEquals("45.26", text(R.id.DeciEdit));

        type(R.id.MinEdit, "60");
        // Enter in the degrees field still checks the minutes and shows the range message as a
        // toast.
        assertEquals("The number must be between 0 and 60", enter(R.id.DegEdit));
        // Focus moves to the field in error so it can be corrected.
        assertTrue(a.findViewById(R.id.MinEdit).hasFocus());
    }

    @Test
    public void electricityFormulasAndTheirChecks() {
        open(FragmentTypes.ELECTRIC);
        pick(R.id.CalcType, 8);                     // current from power and resistance
        type(R.id.WattEdit, "100");
        type(R.id.OhmEdit, "4");
        // I = √(P / R) = √(100 / 4) = 5.
        assertEquals("Ampere = 5", calc());
        type(R.id.OhmEdit, "-4");
        // A negative resistance is refused before the square root is taken.
        assertEquals("Please enter a positive number", calc());

        pick(R.id.CalcType, 3);                     // resistance from voltage and current
        type(R.id.VoltEdit, "12");
        type(R.id.AmpEdit, "0");
        // A zero current would mean dividing by zero, so it is refused.
        assertEquals(INVALID, calc());
        type(R.id.AmpEdit, "0.5");
        // 12 / 0.5 = 24.
        assertEquals("Ohm = 24", calc());
    }

    @Test
    public void fileTransferTimeForEveryLineSpeed() {
        open(FragmentTypes.FTT);
        type(R.id.SizeEdit, "1");
        pick(R.id.SizeUnit, 3);                     // 1 GB = 8 589 934 592 bits
        calc();
        ListView list = a.findViewById(R.id.TimeList);
        // There is one row for each entry of ConstData.TransferSpeeds.
        assertEquals(ConstData.TransferSpeeds.length, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("56 Kbps", ((TextView) row.findViewById(R.id.Col1)).getText().toString());
        // 8 589 934 592 / 56 000 = 153 391.69 s, which is 42 h 36 min 31.69 s.
        assertTrue(((TextView) row.findViewById(R.id.Col2)).getText().toString().startsWith("42:36:31.689"));
        row = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals("2488 Mbps OC-48", ((TextView) row.findViewById(R.id.Col1)).getText().toString());
        // 8 589 934 592 / 2 488 000 000 = 3.45 s; the seconds part is not zero-padded.
        assertTrue(((TextView) row.findViewById(R.id.Col2)).getText().toString().startsWith("00:00:3.45"));
    }

    @Test
    public void humidexInCelsiusAndFahrenheitWithRanges() {
        open(FragmentTypes.HUMIDEX);
        type(R.id.TempEdit, "30");
        type(R.id.HumidEdit, "70");
        // 30 °C at 70 % humidity gives a humidex of 41.
        assertEquals("41", calc());
        pick(R.id.TempUnit, 1);
        type(R.id.TempEdit, "86");
        // 86 °F is 30 °C, and the result comes back in Fahrenheit: 41 °C is about 105.8 °F, which
        // rounds to 106.
        assertEquals("106", calc());
        type(R.id.HumidEdit, "0");
        // Humidity must lie between 1 and 100.
        assertEquals("The number must be between 1 and 100", calc());
        pick(R.id.TempUnit, 0);
        type(R.id.TempEdit, "65");
        // Back in Celsius, 65 is outside the allowed temperature range.
        assertEquals("The number must be between 0 and 60", calc());
    }

    @Test
    public void numberBasesConvertOnEnter() {
        open(FragmentTypes.NUMBASE);
        type(R.id.DeciEdit, "255");
        enter(R.id.DeciEdit);
        // 255 is ff in hex, 377 in octal and eight ones in binary.
        assertEquals("ff 377 11111111", text(R.id.HexaEdit) + " " + text(R.id.OctaEdit) + " " + text(R.id.BinEdit));
        type(R.id.HexaEdit, "1A");
        enter(R.id.HexaEdit);
        // Upper-case hex input is accepted even though the output is lower case; binary is padded
        // to eight digits, so 11010 becomes 00011010.
        assertEquals("26 32 00011010", text(R.id.DeciEdit) + " " + text(R.id.OctaEdit) + " " + text(R.id.BinEdit));
        type(R.id.BinEdit, "102");
        // 2 is not a binary digit, and the refusal leaves the other fields as they were.
        assertEquals(INVALID, enter(R.id.BinEdit));
        assertEquals("26", text(R.id.DeciEdit));
    }

    @Test
    public void packageCompareNamesPackageOneOnATie() {
        open(FragmentTypes.PKGCOMPARE);
        // A comma reads as the decimal point.
        type(R.id.PriceEdit01, "2,5");
        type(R.id.PkgEdit01, "2");
        type(R.id.PriceEdit02, "5");
        type(R.id.PkgEdit02, "4");
        // 2.5 / 2 = 1.25 and 5 / 4 = 1.25; on a tie the first package is named.
        assertEquals("Package 1: 1.2500 per unit\nPackage 2: 1.2500 per unit\nPackage 1 is cheaper", calc());
    }

    @Test
    public void tipCalculatorSplitsTheTotal() {
        open(FragmentTypes.TIPCALC);
        type(R.id.AmtAfter, "100");
        type(R.id.PeopleEdit, "2");
        // The default tip rate gives 15.00 on 100, and 115 / 2 = 57.50 per person.
        assertEquals("Total: 115.00\nTip: 15.00\nPer person: 57.50", calc());
    }

    @Test
    public void windChillInBothUnitSystemsWithRanges() {
        open(FragmentTypes.WINDCHILL);
        type(R.id.TempEdit, "-10");
        type(R.id.SpeedEdit, "20");
        // With the default units, a temperature of −10 and a wind of 20 give −18.
        assertEquals("-18", calc());
        pick(R.id.TempUnit, 1);
        pick(R.id.SpeedUnit, 1);
        type(R.id.TempEdit, "0");
        type(R.id.SpeedEdit, "15");
        // After both spinners switch to their second units, 0 and 15 give −19.
        assertEquals("-19", calc());
        type(R.id.TempEdit, "50");
        // The allowed temperature range depends on the chosen unit, and 50 is outside it.
        assertEquals("The number must be between -50 and 5", calc());
        type(R.id.TempEdit, "0");
        type(R.id.SpeedEdit, "70");
        assertEquals("The number must be between 5 and 100", calc());
    }

    @Test
    public void textInANumberFieldIsRefused() {
        // Each pair is a module type and one of its number fields; typing "abc" there must give
        // the invalid number toast.
        int[][] fields = {{FragmentTypes.ANTENNA, R.id.FreqEdit}, {FragmentTypes.AREAVOL, R.id.HeightEdit},
                {FragmentTypes.BMI, R.id.WeightEdit}, {FragmentTypes.CIRCLE, R.id.RadiusEdit},
                {FragmentTypes.ELECTRIC, R.id.WattEdit}, {FragmentTypes.FTT, R.id.SizeEdit},
                {FragmentTypes.HUMIDEX, R.id.TempEdit}, {FragmentTypes.PKGCOMPARE, R.id.PriceEdit01},
                {FragmentTypes.TIPCALC, R.id.AmtAfter}, {FragmentTypes.WINDCHILL, R.id.TempEdit}};
        for (int[] f : fields) {
            open(f[0]);
            type(f[1], "abc");
            // The failure message carries the module type, so a failure shows which module it was.
            assertEquals("module " + f[0], INVALID, calc());
        }
    }
}
