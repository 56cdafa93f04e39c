/*
 * Checks the clothes size and cooking unit screens against the ConstData tables they show. For
 * each menu entry t, checkMenu shows a new RefMenuDialog in the References child fragment manager
 * and clicks entry t. It then checks that the started intent names the expected activity and
 * carries the entry text as RefName. Next it opens that activity and compares table row 0 with the
 * header view and each later row with the list. The varargs order must follow the string array,
 * because entry t is paired with tables[t].
 */
package com.briderio.converteranpro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.briderio.converteranpro.RefScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The clothes size (References row 5) and cooking unit (row 6) tables, each chosen from its menu. */
@RunWith(RobolectricTestRunner.class)
public class RefMenuTablesTest {

    @Test
    public void clothesSizesShowHeaderAndRowsOfEachOfTheElevenTables() {
        // Eleven tables, given in the order of the ClothesRefMenu entries.
        checkMenu(R.array.ClothesRefMenu, ClothesRefActivity.class, ConstData.DressSizes, ConstData.FeShoeSizes,
                ConstData.FeHosierySizes, ConstData.MaShirtSizes, ConstData.MaShoeSizes, ConstData.toShoeSizes,
                ConstData.lkShoeSizes, ConstData.KidClSizes, ConstData.BabyClSizes, ConstData.BraSizes, ConstData.MenSuitSizes);
    }

    @Test
    public void cookingUnitsShowHeaderAndRowsOfEachOfTheFourTables() {
        // Four tables, in the order of the CookRef entries.
        checkMenu(R.array.CookRef, CookRefActivity.class,
                ConstData.MetricCooks, ConstData.UsFluidCooks, ConstData.UsDryCooks, ConstData.OvenTemps);
    }

    /** Picks each row of the menu, as the References row would show it, and reads the table it opens. */
    private static void checkMenu(int menuRes, Class<? extends Activity> screen, String[][]... tables) {
        MainActivity main = references();
        FragmentManager fm = refsChildren(main);
        String[] names = main.getResources().getStringArray(menuRes);
        // Guards the pairing: an extra or missing table would otherwise go unchecked or be
        // compared with the wrong entry.
        assertEquals(tables.length, names.length);
        for (int t = 0; t < tables.length; t++) {
            RefMenuDialog menu = new RefMenuDialog();
            Bundle args = new Bundle();
            args.putInt("MenuRes", menuRes);
            args.putInt("TitleRes", R.string.pickref);
            menu.setArguments(args);
            menu.show(fm, "menu");
            // show only commits a transaction, and running it now makes getDialog on the next line
            // return the dialog.
            fm.executePendingTransactions();
            ((AlertDialog) menu.getDialog()).getListView().performItemClick(null, t, t);
            // getNextStartedActivity takes the intent off the queue, so each pass sees only the
            // one its own click started.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screen.getName(), started.getComponent().getClassName());
            assertEquals(names[t], started.getStringExtra("RefName"));

            // open idles the main looper once and no await follows, so the count check relies on
            // the rows being in place by then.
            Activity activity = open(screen, started);
            ListView list = activity.findViewById(R.id.RefList);
            String[][] table = tables[t];
            // Row 0 of each ConstData table is its header, so the list holds length - 1 rows; e.g.
            // a 5-row table shows 4.
            assertEquals(names[t], table.length - 1, list.getCount());
            // The header row is child 0 of the list's parent layout.
            assertRow(names[t] + " header", table[0], cols(((ViewGroup) list.getParent()).getChildAt(0)));
            for (int r = 1; r < table.length; r++) {
                // Table row r is list position r - 1.
                assertRow(names[t] + " row " + r, table[r], cols(list.getAdapter().getView(r - 1, null, list)));
            }
        }
    }

    /**
     * A layout can have more Col views than the table has columns, so only the first
     * expected.length texts are compared; the size check comes first so subList cannot throw.
     */
    private static void assertRow(String what, String[] expected, List<String> shown) {
        assertTrue(what + " has " + expected.length + " columns, the layout " + shown.size(), shown.size() >= expected.length);
        assertEquals(what, Arrays.asList(expected), shown.subList(0, expected.length));
    }
}
