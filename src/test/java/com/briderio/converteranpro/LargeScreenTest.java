/*
 * Runs MainActivity in a large-screen configuration. There, a side RecyclerView (navlist) stands
 * in for the drawer, and a category RecyclerView stands in for the UnitCombo spinner. Each test
 * starts from launch(), which runs background tasks synchronously and dismisses the first dialog.
 * click() needs the position to be laid out, and it idles afterwards so that the resulting
 * fragment changes are complete.
 */
package com.briderio.converteranpro;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On large screens a side list replaces the drawer and chosen rows open beside their list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp-w1024dp-h768dp")
public class LargeScreenTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        // The latest dialog after launch is the demo welcome; it is dismissed so it is not left
        // showing over the screen.
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void referenceChosenFromTheSideListOpensInTheDetailsPane() {
        // This configuration has no drawer layout at all.
        assertNull(activity.findViewById(R.id.drawer_layout));
        RecyclerView side = activity.findViewById(R.id.navlist);
        assertTrue(side.getAdapter() instanceof NavMenuAdapter);
        // Position 1 of the side list opens RefsFragment, and the adapter keeps that position as
        // its selection.
        click(side, 1);
        Fragment refs = activity.getSupportFragmentManager().findFragmentById(R.id.MainFragment);
        assertTrue(refs instanceof RefsFragment);
        assertEquals(1, ((NavMenuAdapter) side.getAdapter()).getSelection());

        ListView list = refs.getView().findViewById(android.R.id.list);
        // Row 0, the first References entry, opens inside the details pane as a child
        // ReferenceFragment. On the phone layout, MainActivityTest shows the same row starting
        // ReferenceActivity.
        shadowOf(list).performItemClick(0);
        idle();
        String wireGauges = activity.getResources().getStringArray(R.array.References)[0];
        assertEquals(wireGauges, ((TextView) refs.getView().findViewById(R.id.HeaderText)).getText().toString());
        Fragment table = refs.getChildFragmentManager().findFragmentById(R.id.details);
        assertTrue(table instanceof ReferenceFragment);
        ListView rows = table.getView().findViewById(R.id.RefList);
        assertTrue(rows.getAdapter().getCount() > 0);
        assertEquals("AWG", ((TextView) table.getView().findViewById(R.id.Col1)).getText().toString());
    }

    @Test
    public void categoryChosenFromTheUnitListLoadsItsUnits() {
        View conversion = activity.getSupportFragmentManager().findFragmentById(R.id.MainFragment).getView();
        assertNull(conversion.findViewById(R.id.UnitCombo));
        RecyclerView categories = conversion.findViewById(R.id.unitlist);
        UnitsAdapter adapter = (UnitsAdapter) categories.getAdapter();
        // Category 12 is selected at start, and its from unit is mm.
        assertEquals(12, adapter.getSingleSelection());
        Spinner from = conversion.findViewById(R.id.FromUnitCombo);
        Spinner to = conversion.findViewById(R.id.ToUnitCombo);
        assertEquals("mm", from.getSelectedItem());

        // Choosing category 9 loads its units, so the spinners show N and kN, and the row is
        // marked as selected.
        click(categories, 9);
        assertEquals(9, adapter.getSingleSelection());
        assertTrue(categories.findViewHolderForAdapterPosition(9).itemView.isSelected());
        assertEquals("N", from.getSelectedItem());
        assertEquals("kN", to.getSelectedItem());
    }

    @Test
    public void recreationKeepsTheChosenSectionWithWhatWasTyped() {
        RecyclerView side = activity.findViewById(R.id.navlist);
        // Position 4 is the tip calculator. The text typed there must survive recreate(), together
        // with the side-list selection and the title.
        click(side, 4);
        ((TextView) activity.findViewById(R.id.AmtAfter)).setText("42");
        controller.recreate();
        idle();
        activity = controller.get();
        assertEquals(activity.getString(R.string.tipcalc), activity.getTitle().toString());
        assertEquals(4, ((NavMenuAdapter) ((RecyclerView) activity.findViewById(R.id.navlist)).getAdapter()).getSelection());
        assertEquals("42", ((TextView) activity.findViewById(R.id.AmtAfter)).getText().toString());
    }

    private static void click(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // only visible rows can be clicked this way.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
