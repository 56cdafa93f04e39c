package com.briderio.converteranpro;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 14: package compare, opened from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class PkgCompareTest {

    private MainActivity activity;

    @Before
    public void openSection() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavigationView nav = (NavigationView) activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.pkgcompare, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the four fields, picks Calculate and returns the result dialog's text. */
    private String compare(String price1, String qty1, String price2, String qty2) {
        ((EditText) activity.findViewById(R.id.PriceEdit01)).setText(price1);
        ((EditText) activity.findViewById(R.id.PkgEdit01)).setText(qty1);
        ((EditText) activity.findViewById(R.id.PriceEdit02)).setText(price2);
        ((EditText) activity.findViewById(R.id.PkgEdit02)).setText(qty2);
        shadowOf(activity).clickMenuItem(R.id.CalcBtn);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dlg = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("result");
        String shown = ((TextView) dlg.getDialog().findViewById(android.R.id.message)).getText().toString();
        dlg.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    @Test
    public void unitPricesAndTheCheaperPackage() {
        assertEquals(activity.getString(R.string.pkgcompare), activity.getTitle().toString());
        assertEquals("Package 1: 0.6250 per unit\nPackage 2: 0.5000 per unit\nPackage 2 is cheaper",
                compare("2.50", "4", "3", "6"));
    }
}
