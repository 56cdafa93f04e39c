/*
 * Tests package compare and the tip calculator. openSection builds a new MainActivity and switches
 * to the section through the drawer. It returns the controller so that a test can destroy one
 * activity and open another to check remembered settings. calculate() picks the Calculate menu
 * item, reads the "result" dialog fragment's message and dismisses it, which lets a later call
 * find a new dialog under the same tag.
 */
package com.briderio.converteranpro;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Package compare and the tip calculator, opened from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class PkgCompareAndTipCalcTest {

    /**
     * Replaced by each openSection call; edit() and calculate() always act on the latest activity.
     */
    private MainActivity activity;

    private ActivityController<MainActivity> openSection(int section) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        NavigationView nav = (NavigationView) activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(section, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private EditText edit(int id) {
        return (EditText) activity.findViewById(id);
    }

    /** Picks Calculate and returns the text of the result dialog. */
    private String calculate() {
        shadowOf(activity).clickMenuItem(R.id.CalcBtn);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dlg = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("result");
        String shown = ((TextView) dlg.getDialog().findViewById(android.R.id.message)).getText().toString();
        // Dismissing and idling removes the result fragment, so the next call reads the new dialog
        // rather than an old one.
        dlg.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    @Test
    public void packageCompareShowsUnitPricesAndTheCheaperPackage() {
        openSection(R.id.pkgcompare);
        assertEquals(activity.getString(R.string.pkgcompare), activity.getTitle().toString());
        edit(R.id.PriceEdit01).setText("2.50");
        edit(R.id.PkgEdit01).setText("4");
        edit(R.id.PriceEdit02).setText("3");
        edit(R.id.PkgEdit02).setText("6");
        // 2.50 / 4 = 0.6250 and 3 / 6 = 0.5000 per unit, so package 2 is cheaper.
        assertEquals("Package 1: 0.6250 per unit\nPackage 2: 0.5000 per unit\nPackage 2 is cheaper", calculate());
    }

    @Test
    public void tipBeforeTaxTotalAndShareRemembered() {
        ActivityController<MainActivity> first = openSection(R.id.tipcalc);
        assertEquals("15", edit(R.id.TipEdit).getText().toString());
        // The before-tax amount is disabled until tip-before-tax is checked; the tip starts at 15.
        assertFalse(edit(R.id.AmtBefore).isEnabled());
        edit(R.id.AmtAfter).setText("108");
        edit(R.id.PeopleEdit).setText("2");

        CheckBox beforeTax = (CheckBox) activity.findViewById(R.id.TipBeforeTax);
        beforeTax.performClick();
        assertTrue(edit(R.id.AmtBefore).isEnabled());
        edit(R.id.AmtBefore).setText("100");
        // The 15% tip is taken on the 100 before tax, which is 15.00. The total is 108 + 15 =
        // 123.00, split between 2 people as 61.50.
        assertEquals("Total: 123.00\nTip: 15.00\nPer person: 61.50", calculate());
        // The first activity is destroyed before a new one is opened, so the checked box must come
        // back from stored settings.
        first.pause().stop().destroy();

        openSection(R.id.tipcalc);
        assertTrue(((CheckBox) activity.findViewById(R.id.TipBeforeTax)).isChecked());
        assertTrue(edit(R.id.AmtBefore).isEnabled());
    }

    @Test
    public void tipUpAndDownButtons() {
        openSection(R.id.tipcalc);
        // Each up press adds 1 to the tip, so 15 becomes 16.
        activity.findViewById(R.id.TipUpBtn).performClick();
        assertEquals("16", edit(R.id.TipEdit).getText().toString());
        edit(R.id.TipEdit).setText("1");
        activity.findViewById(R.id.TipDownBtn).performClick();
        activity.findViewById(R.id.TipDownBtn).performClick();
        assertEquals("0", edit(R.id.TipEdit).getText().toString());   // never below 0
        edit(R.id.AmtAfter).setText("50");
        edit(R.id.PeopleEdit).setText("0");                          // 0 people counts as 1
        // A 0% tip on 50 leaves a total of 50.00, and the per-person share is also 50.00.
        assertEquals("Total: 50.00\nTip: 0.00\nPer person: 50.00", calculate());
    }
}
