/*
 * Checks ReferenceActivity's tables and its search. The first test opens the activity once for
 * each ListType in TABLES and checks the title, the row count and the first header and data rows.
 * The second reuses one row view for rows of different lengths. The third starts the screen from
 * the References list, searches through the SearchView and through an ACTION_SEARCH intent, checks
 * that the query is stored by SuggestionProvider, and then clears the search. Rows load and filter
 * off the main thread, so each count check first waits in await.
 */
package com.briderio.converteranpro;

import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.app.ListFragment;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.briderio.converteranpro.RefScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The tables of ReferenceFragment, and searching them. */
@RunWith(RobolectricTestRunner.class)
public class ReferenceTablesTest {

    /** List type, columns, data rows, first header cell (null: the file has none), first cell of row 1. */
    private static final Object[][] TABLES = {
            {1, 3, 14, "AWG", "0000"}, {2, 2, 3, "Region", "A/1"}, {7, 2, 11, null, "Australia"},
            {8, 3, 10, "Name", "VGA"}, {9, 2, 15, "Country", "Australia"}, {10, 2, 12, "Country", "Argentina"},
            {11, 2, 11, null, "Australia"}, {12, 3, 8, "Short scale (US)", "Thousand"}, {13, 3, 10, "Size", "A0"},
            {14, 5, 6, "Print (in)", "4 × 6"}, {16, 2, 10, "Country", "Austria"}, {17, 3, 12, "Year", "1"},
            {120, 4, 10, "Province", "Alberta"}, {121, 4, 11, "State", "Alaska"}, {122, 2, 14, "Country", "Austria"},
            {140, 3, 13, "API", "3"}};

    @Test
    public void everyTableShowsItsHeaderAndRowsInColumnsThatFit() throws Exception {
        for (Object[] t : TABLES) {
            // A made-up RefName such as "table 8" shows that the title is taken from the extra and
            // not from the list type.
            String name = "table " + t[0];
            ReferenceActivity activity = open(ReferenceActivity.class,
                    new Intent().putExtra("ListType", (int) t[0]).putExtra("RefName", name));
            ListView list = activity.findViewById(R.id.RefList);
            // Waits for child views, not just the count, because the row checks below read
            // list.getChildAt(0), which exists only once the list has laid out.
            await(() -> list.getChildCount() > 0);
            assertEquals(name, activity.getTitle().toString());
            assertEquals(name, t[2], list.getCount());
            ViewGroup header = activity.findViewById(R.id.HeaderLayout);
            // Entries with a null header, ListTypes 7 and 11, must leave HeaderLayout empty.
            if (t[3] == null) {
                assertEquals(name, 0, header.getChildCount());
            } else {
                // E.g. {8, 3, 10, "Name", "VGA"}: the header has exactly 3 columns, the first
                // reads "Name", and none is empty.
                assertFilled(name + " header", cols(header.getChildAt(0)), (int) t[1], (String) t[3]);
            }
            assertFilled(name + " row", cols(list.getChildAt(0)), (int) t[1], (String) t[4]);
        }
    }

    @Test
    public void aRecycledRowViewShowsEveryFieldOfItsRowAndNoOldText() throws Exception {
        // The AWG table, ListType 1, has three columns according to TABLES.
        ReferenceActivity activity = open(ReferenceActivity.class, new Intent().putExtra("ListType", 1).putExtra("RefName", "AWG"));
        ListView list = activity.findViewById(R.id.RefList);
        await(() -> list.getChildCount() > 0);
        @SuppressWarnings("unchecked")
        ArrayAdapter<String[]> rows = (ArrayAdapter<String[]>) list.getAdapter();
        rows.insert(new String[]{"short"}, 0);      // a line whose trailing empty fields split dropped
        // v is inflated for the one-field row and is then reused for the next two calls.
        View v = rows.getView(0, null, list);
        // getItem(1) is the first AWG row, shifted by the insert, and all three of its fields must
        // show.
        assertEquals(Arrays.asList(rows.getItem(1)), cols(rows.getView(1, v, list)));
        // Reused back for the short row, the two missing fields must be blank and not keep the AWG
        // row's text.
        assertEquals(List.of("short", "", ""), cols(rows.getView(0, v, list)));
    }

    /**
     * The count must be exact, not at least, and the empty-text check catches a column the row
     * left unset or a layout with more cells than the data.
     */
    private static void assertFilled(String what, List<String> cols, int count, String first) {
        assertEquals(what, count, cols.size());
        assertEquals(what, first, cols.get(0));
        assertFalse(what + " has an empty column: " + cols, cols.contains(""));
    }

    @Test
    public void searchNarrowsRowsIsKeptAsSuggestionAndSearchesAgainFromOne() throws Exception {
        MainActivity main = references();
        ListFragment refs = (ListFragment) refsChildren(main).findFragmentById(R.id.reffragment);
        // Position 1 of the References list opens the Blu-ray region codes, as the title check
        // below confirms.
        shadowOf(refs.getListView()).performItemClick(1);
        Intent started = shadowOf(main).getNextStartedActivity();
        // With singleTop, a later ACTION_SEARCH reaches this instance through onNewIntent instead
        // of starting a new one, and controller.newIntent stands for that delivery.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP,
                main.getPackageManager().getActivityInfo(started.getComponent(), 0).launchMode);
        ActivityController<ReferenceActivity> controller = Robolectric.buildActivity(ReferenceActivity.class, started).setup();
        ReferenceActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.RefList);
        // The Blu-ray table has 3 rows, matching {2, 2, 3, ...} in TABLES.
        await(() -> list.getCount() == 3);
        assertEquals("Blu-ray region codes", activity.getTitle().toString());

        SearchView search = (SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.MenuSearch).getActionView();
        // Passing true submits the query as a user pressing search would; the upper-case "ASIA"
        // must still match, leaving two rows.
        search.setQuery("ASIA", true);
        await(() -> list.getCount() == 2);
        assertEquals("A/1", firstCol(list, 0));
        assertEquals("C/3", firstCol(list, 1));
        // The submitted query must also be kept as a recent suggestion.
        assertTrue(savedQueries(activity).contains("ASIA"));

        // The lower-case "europe" narrows the table to the single row B/2.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "europe"));
        await(() -> list.getCount() == 1);
        assertEquals("B/2", firstCol(list, 0));

        // An empty query that is not submitted brings back all 3 rows, so the filter follows text
        // changes and not only submits.
        search.setQuery("", false);
        await(() -> list.getCount() == 3);
        assertEquals(3, list.getCount());
    }

    /**
     * Builds a fresh view from the adapter, so the check does not depend on whether the ListView
     * has laid out its children since the filter changed.
     */
    private static String firstCol(ListView list, int row) {
        View v = list.getAdapter().getView(row, null, list);
        return cols(v).get(0);
    }

    /**
     * The suggestion may not be stored when search returns, so the provider is queried again
     * inside await until the cursor has rows. The list is cleared on each pass to avoid
     * duplicates, and if it never fills, the empty list is returned and the caller's contains
     * check fails.
     */
    private static List<String> savedQueries(ReferenceActivity activity) throws InterruptedException {
        List<String> queries = new ArrayList<>();
        await(() -> {
            queries.clear();
            try (Cursor c = activity.getContentResolver().query(
                    Uri.parse("content://" + SuggestionProvider.AUTHORITY + "/suggestions"), null, null, null, null)) {
                while (c.moveToNext()) queries.add(c.getString(c.getColumnIndexOrThrow("query")));
            }
            return !queries.isEmpty();
        });
        return queries;
    }
}
