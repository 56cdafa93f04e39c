/*
 * Drives PlugVoltRefActivity through one Robolectric controller: it loads the voltage table,
 * checks its header and first row, sends search intents to the same running instance, and then
 * switches to the plug tab. The RefScreens helpers do most of the reading. await runs the main
 * looper while the table loads and filters, and cols collects a row's Col texts. The steps share
 * one activity, so their order matters: the options menu and the plug list are read only after the
 * second tab is made current.
 */
package com.briderio.converteranpro;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static com.briderio.converteranpro.RefScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** World voltages with search, and the plug tab with images. */
@RunWith(RobolectricTestRunner.class)
public class PlugVoltTest {

    @Test
    public void voltageTableSearchedFromASuggestionAndPlugTabWithImages() throws Exception {
        // The controller is kept, not just the activity, because newIntent later delivers search
        // intents to this same instance.
        ActivityController<PlugVoltRefActivity> controller = Robolectric.buildActivity(PlugVoltRefActivity.class,
                new Intent().putExtra("RefName", "Voltages and plugs")).setup();
        PlugVoltRefActivity activity = controller.get();
        ListView volts = activity.findViewById(R.id.RefList);
        // The rows arrive after setup returns, so a count read before this wait can still be zero.
        await(() -> volts.getCount() > 0);
        assertEquals("Voltages and plugs", activity.getTitle().toString());
        // The header lives in HeaderLayout outside the list, so the 18 counts only data rows.
        assertEquals(18, volts.getCount());
        ViewGroup header = activity.findViewById(R.id.HeaderLayout);
        // Child 0 of HeaderLayout is the inflated header row, and cols returns one text for each
        // Col view it has, here four.
        assertEquals(List.of("Country", "Voltage", "Frequency", "Plug types"), cols(header.getChildAt(0)));
        assertEquals(List.of("Argentina", "220 V", "50 Hz", "C, I"), cols(volts.getChildAt(0)));
        // A row view made for a short row, recycled for a full one and back.
        @SuppressWarnings("unchecked")
        ArrayAdapter<String[]> rows = (ArrayAdapter<String[]>) volts.getAdapter();
        // Inserting a one-field row at position 0 shifts Argentina to position 1.
        rows.insert(new String[]{"Nowhere"}, 0);
        // v is inflated for the one-field row and then passed as the convertView to the next two
        // calls, so both calls reuse it.
        View v = rows.getView(0, null, volts);
        // Reused for a full row, the view must fill all four columns.
        assertEquals(List.of("Argentina", "220 V", "50 Hz", "C, I"), cols(rows.getView(1, v, volts)));
        // Reused back for the short row, the three missing fields must read empty and not keep
        // Argentina's text.
        assertEquals(List.of("Nowhere", "", "", ""), cols(rows.getView(0, v, volts)));

        // A recent suggestion comes back as ACTION_SEARCH to the running activity; only the country column is searched.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "GER"));
        // The query is upper case while the row reads Germany, so the match ignores case.
        await(() -> volts.getCount() == 1);
        assertEquals("Germany", cols(volts.getAdapter().getView(0, null, volts)).get(0));
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "50 Hz"));
        // Argentina's row holds "50 Hz" in its frequency column, yet the result is empty.
        await(() -> volts.getCount() == 0);
        assertEquals(0, volts.getCount());

        TabHost tabs = activity.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(1);  // Robolectric's TabHost makes no tab views to tap
        // Lets any work posted by the tab change run before the menu and the list are read.
        shadowOf(Looper.getMainLooper()).idle();
        SearchView search = (SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.MenuSearch).getActionView();
        // The search box is hidden while the plug tab is showing.
        assertEquals(View.GONE, search.getVisibility());
        ListView plugs = (ListView) tabs.getCurrentView();
        assertEquals(R.id.list2, plugs.getId());
        assertEquals(15, plugs.getCount());
        // The letters 'a' to 'o' are 15, one per plug row, and c - 'a' gives the position, e.g.
        // 'c' is row 2.
        for (char c = 'a'; c <= 'o'; c++) {
            View row = plugs.getAdapter().getView(c - 'a', null, plugs);
            // Resolves the drawable named "type" plus the letter, e.g. typec for row 2, so row n
            // must show that image.
            int image = activity.getResources().getIdentifier("type" + c, "drawable", activity.getPackageName());
            assertEquals(image, shadowOf(((ImageView) row.findViewById(R.id.Image1)).getDrawable()).getCreatedFromResId());
            // The caption upper-cases the same letter, e.g. 'c' gives "Type C".
            assertEquals("Type " + Character.toUpperCase(c), ((TextView) row.findViewById(R.id.desc)).getText().toString());
        }
    }
}
