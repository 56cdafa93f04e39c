/*
 * Checks the tax-rate menu. Each of its three entries starts ReferenceActivity with ListType 120,
 * 121 or 122 and the entry text as the title, while the dialog's positive button shows the About
 * note instead of starting a screen. showTaxMenu builds a RefTaxMenuDialog, shows it in the
 * References child fragment manager and returns its AlertDialog, and a new menu is shown before
 * every click.
 */
package com.briderio.converteranpro;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.briderio.converteranpro.RefScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The tax-rate menu of References row 15 opens the three tables, and its About button the note. */
@RunWith(RobolectricTestRunner.class)
public class TaxRatesTest {

    @Test
    public void menuOpensEachTableAndAboutShowsTheNote() throws Exception {
        MainActivity main = references();
        FragmentManager fm = refsChildren(main);
        String[] names = main.getResources().getStringArray(R.array.TaxRates);
        // The first header cell of each table, in menu order: provinces, states, then countries.
        String[] firstHeader = {"Province", "State", "Country"};
        for (int i = 0; i < 3; i++) {
            showTaxMenu(fm).getListView().performItemClick(null, i, i);
            Intent started = shadowOf(main).getNextStartedActivity();
            // Entry i maps to ListType 120 + i, e.g. the third entry gives 122; the default 0
            // makes a missing extra fail.
            assertEquals(120 + i, started.getIntExtra("ListType", 0));
            ReferenceActivity table = open(ReferenceActivity.class, started);
            ListView list = table.findViewById(R.id.RefList);
            // The table loads off the main thread, so the header and title are read only once rows
            // have appeared.
            await(() -> list.getChildCount() > 0);
            assertEquals(names[i], table.getTitle().toString());
            ViewGroup header = table.findViewById(R.id.HeaderLayout);
            assertEquals(firstHeader[i], cols(header.getChildAt(0)).get(0));
        }

        // The positive button of this menu is the About button.
        showTaxMenu(fm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Every earlier intent was already taken off the queue, so null here means the button
        // started nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        // The note is shown as a dialog fragment tagged "about" in the same child fragment
        // manager.
        DialogFragment about = (DialogFragment) fm.findFragmentByTag("about");
        assertTrue(about instanceof AboutTaxRateDialog);
        assertTrue(about.getDialog().isShowing());
        TextView message = about.getDialog().findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.abouttaxratemsg), message.getText().toString());
    }

    /** Shows the menu as RefListFragment.chooseTaxRef does for row 15. */
    private static AlertDialog showTaxMenu(FragmentManager fm) {
        RefTaxMenuDialog menu = new RefTaxMenuDialog();
        Bundle args = new Bundle();
        args.putInt("MenuRes", R.array.TaxRates);
        args.putInt("TitleRes", R.string.pickref);
        menu.setArguments(args);
        menu.show(fm, "menu");
        // Runs the show transaction now so getDialog returns the dialog.
        fm.executePendingTransactions();
        // Idles the looper so the dialog is fully shown before the caller clicks in it.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) menu.getDialog();
    }
}
