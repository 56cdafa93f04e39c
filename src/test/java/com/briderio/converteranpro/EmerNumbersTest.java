/*
 * Tests EmerRefActivity opened with list type EMERNUM. The spinner picks a group and the list
 * shows only that group's numbers. The search action view, and a later ACTION_SEARCH intent,
 * narrow the list by country within the chosen group. await and cols come from RefScreens through
 * the static import.
 */
package com.briderio.converteranpro;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static com.briderio.converteranpro.RefScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Emergency numbers by group, searched by country within the chosen group. */
@RunWith(RobolectricTestRunner.class)
public class EmerNumbersTest {

    @Test
    public void groupsInSpinnerNumbersOfChosenGroupAndSearchByCountry() throws Exception {
        ActivityController<EmerRefActivity> controller = Robolectric.buildActivity(EmerRefActivity.class,
                new Intent().putExtra("ListType", RefListFragment.EMERNUM).putExtra("RefName", "Emergency numbers")).setup();
        EmerRefActivity activity = controller.get();
        Spinner groups = activity.findViewById(R.id.PickList);
        ListView list = activity.findViewById(R.id.RefList);
        // The rows arrive after setup, so the test waits for them before reading the spinner or
        // the list.
        await(() -> list.getCount() > 0);
        assertEquals("Emergency numbers", activity.getTitle().toString());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < groups.getCount(); i++) names.add((String) groups.getItemAtPosition(i));
        assertEquals(List.of("Africa", "Asia", "Europe", "North America", "Oceania", "South America"), names);
        assertEquals(5, list.getCount());
        assertEquals(List.of("Egypt", "Police", "122"), cols(list.getChildAt(0)));

        // Position 2 is Europe in the group order asserted above.
        groups.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, list.getCount());
        assertEquals(List.of("France", "All", "112"), row(list, 0));

        SearchView search = (SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.MenuSearch).getActionView();
        // The upper-case query still finds Germany, which has two numbers and therefore two rows.
        search.setQuery("GER", true);
        await(() -> list.getCount() == 2);
        assertEquals(List.of("Germany", "Police", "110"), row(list, 0));
        assertEquals(List.of("Germany", "Fire, ambulance", "112"), row(list, 1));

        // Europe is still the chosen group, so searching for Canada from North America yields no
        // rows.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Canada"));
        await(() -> list.getCount() == 0);
        assertEquals(0, list.getCount());
    }

    private static List<String> row(ListView list, int i) {
        return cols(list.getAdapter().getView(i, null, list));
    }
}
