/*
 * Opens the city area code screen and checks its country spinner and search action against the
 * bundled database. The spinner holds cursor rows in which column 1 is the country name. The
 * search helper fills the search box, fires the menu action and reads the list back as "city code"
 * lines. Matching finds city names regardless of case and parts of codes, an empty search lists
 * every city of the chosen country, and a search with no match shows a toast.
 */
package com.briderio.converteranpro;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.briderio.converteranpro.RefScreens.open;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** City area codes from res/raw/cityarea.db, searched by city or by code. */
@RunWith(RobolectricTestRunner.class)
public class CityAreaTest {

    @Test
    public void countriesFromTheDatabaseAndSearchByCityOrCode() {
        CityAreaActivity activity = open(CityAreaActivity.class, new Intent().putExtra("RefName", "City area codes"));
        assertEquals("City area codes", activity.getTitle().toString());
        Spinner countries = activity.findViewById(R.id.country);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < countries.getCount(); i++) shown.add(((Cursor) countries.getItemAtPosition(i)).getString(1));
        assertEquals(List.of("Canada", "Germany", "United Kingdom", "United States"), shown);

        countries.setSelection(3);
        // Matching ignores case, so CHIC finds Chicago.
        assertEquals(List.of("Chicago 312"), search(activity, "CHIC"));
        // 12 matches inside codes, finding both 212 and 312.
        assertEquals(List.of("New York 212", "Chicago 312"), search(activity, "12"));
        assertEquals(5, search(activity, "").size());
        // An empty search matches all five rows, so no no-match toast is shown.
        assertFalse(ShadowToast.showedToast(activity.getString(R.string.nomatch)));

        countries.setSelection(0);
        // Results are limited to the chosen country, so a city of another country is not found.
        assertEquals(List.of(), search(activity, "Chicago"));
        assertEquals(activity.getString(R.string.nomatch), ShadowToast.getTextOfLatestToast());
    }

    /** Types the text, taps the search action and reads the list as "city code" lines. */
    private static List<String> search(CityAreaActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.searchfor)).setText(text);
        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.search));
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(android.R.id.list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.Col1)).getText() + " " + ((TextView) row.findViewById(R.id.Col2)).getText());
        }
        return rows;
    }
}
