/*
 * Tests the phone layout of MainActivity, started fresh and idled before each test. On first start
 * the demo welcome dialog is shown and the demo status is recorded. Sections are switched through
 * the NavigationView menu, and rows are clicked on the current section's android.R.id.list. The
 * demo gate is checked by clicking a gated row and then one within the limit: the gated click
 * shows the demo message and starts nothing, while the other click starts its activity.
 */
package com.briderio.converteranpro;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, the sections and menus, and the demo gate, from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @Test
    public void startShowsUnitConversionUnderTheDemoWelcome() {
        assertNotNull(activity.findViewById(R.id.drawer_layout));
        assertTrue(section() instanceof ConversionFragment);
        assertEquals(activity.getString(R.string.unitconv), activity.getTitle().toString());
        // The welcome appears on first start, and both the static isDemo flag and the stored
        // DemoStatus preference are set.
        assertEquals(activity.getString(R.string.demowelcome), shownMessage());
        assertTrue(MainApplication.isDemo);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("DemoStatus", false));
    }

    @Test
    public void drawerItemsReplaceTheSectionAndTheMenuOpensSettingsAndAbout() {
        // Three parallel arrays, matched by index: menu item, fragment class and title. unitconv
        // is last, so the loop ends back on the starting section.
        int[] items = {R.id.refs, R.id.pkgcompare, R.id.calculations, R.id.tipcalc, R.id.currconv,
                R.id.devtools, R.id.unitconv};
        Class<?>[] sections = {RefsFragment.class, PkgCompareFragment.class, CalcFragment.class,
                TipCalcFragment.class, ExchangeFragment.class, DevToolsListFragment.class, ConversionFragment.class};
        int[] titles = {R.string.refs, R.string.pkgcompare, R.string.calculations, R.string.tipcalc,
                R.string.currex, R.string.devtools, R.string.unitconv};
        NavigationView nav = activity.findViewById(R.id.nav_view);
        for (int i = 0; i < items.length; i++) {
            open(items[i]);
            assertEquals(sections[i], section().getClass());
            assertEquals(activity.getString(titles[i]), activity.getTitle().toString());
            assertTrue(nav.getMenu().findItem(items[i]).isChecked());
        }

        shadowOf(activity).clickMenuItem(R.id.options);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(OptionsActivity3.class.getName(), settings.getComponent().getClassName());
        // Settings opens OptionsActivity3 with SettingFragment named as the fragment to show.
        assertEquals(SettingFragment.class.getName(), settings.getStringExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT));
        shadowOf(activity).clickMenuItem(R.id.about);
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowsPastTheDemoLimitShowTheDemoMessageAndRowsWithinItOpen() {
        // The welcome is dismissed first, so the dialog checked after each gated click is the demo
        // message.
        ShadowDialog.getLatestDialog().dismiss();
        String demo = activity.getString(R.string.demomsg);

        open(R.id.calculations);
        // In Calculations, row 3 is past the demo limit. Row 2 opens ModuleActivity with Type set
        // to that position.
        clickRow(3);
        assertEquals(demo, shownMessage());
        // Each getNextStartedActivity call takes the intent off Robolectric's queue, so null means
        // the gated click started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        clickRow(2);
        Intent module = shadowOf(activity).getNextStartedActivity();
        assertEquals(ModuleActivity.class.getName(), module.getComponent().getClassName());
        assertEquals(2, module.getIntExtra("Type", -1));

        open(R.id.refs);
        // In References, row 3 is gated, row 2 opens CityAreaActivity, and row 0 opens
        // ReferenceActivity with the WIREGAUGES list type.
        clickRow(3);
        assertEquals(demo, shownMessage());
        assertNull(shadowOf(activity).getNextStartedActivity());
        clickRow(2);
        assertEquals(CityAreaActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        clickRow(0);
        Intent table = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReferenceActivity.class.getName(), table.getComponent().getClassName());
        assertEquals(RefListFragment.WIREGAUGES, table.getIntExtra("ListType", -1));

        open(R.id.devtools);
        // In Dev tools, row 2 is gated and row 1 opens the colour picker.
        clickRow(2);
        assertEquals(demo, shownMessage());
        assertNull(shadowOf(activity).getNextStartedActivity());
        clickRow(1);
        assertEquals(ColourPickActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void currencyDownloadShowsTheDemoMessage() {
        ShadowDialog.getLatestDialog().dismiss();
        open(R.id.currconv);
        shadowOf(activity).clickMenuItem(R.id.download);
        idle();
        assertEquals(activity.getString(R.string.demomsg), shownMessage());
        // No fragment is added under the "download" tag, which ExchangeTest uses when it shows the
        // download dialog directly.
        assertNull(section().getFragmentManager().findFragmentByTag("download"));
    }

    private void open(int item) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(item, 0);
        idle();
    }

    private void clickRow(int position) {
        // The id is looked up across the whole activity, so this finds the list of whichever
        // section is open.
        ListView list = activity.findViewById(android.R.id.list);
        shadowOf(list).performItemClick(position);
        idle();
    }

    private Fragment section() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.MainFragment);
    }

    private String shownMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must still be showing, not just be the most recently created one.
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
