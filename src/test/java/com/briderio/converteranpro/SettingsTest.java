/*
 * Opens the options screen from MainActivity's menu and checks what its settings change. Before
 * each test, openSettings makes AsyncTask work run at once on the calling thread, starts
 * MainActivity and clicks the options item to launch OptionsActivity3. It takes the first fragment
 * of that activity's FragmentManager as the SettingFragment, whose list must show four rows. Each
 * test then sets preferences in code and checks the effect, either on the conversion result in the
 * same MainActivity or on a second MainActivity started afterwards.
 */
package com.briderio.converteranpro;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen and what each of its settings changes. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The MainActivity the settings screen was opened from; the first test converts in its default
     * section.
     */
    private MainActivity main;
    /**
     * The fragment whose preferences each test sets directly.
     */
    private SettingFragment settings;

    @Before
    public void openSettings() {
        // With the executor replaced by Runnable::run, work started through AsyncTask finishes
        // within the call that starts it, so an idle afterwards sees its result.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        shadowOf(main).clickMenuItem(R.id.options);
        Intent intent = shadowOf(main).getNextStartedActivity();
        OptionsActivity3 screen = Robolectric.buildActivity(OptionsActivity3.class, intent).setup().get();
        idle();
        // Uses the framework FragmentManager, not the support one, because the settings are
        // android.preference types.
        settings = (SettingFragment) screen.getFragmentManager().getFragments().get(0);
        ListView rows = settings.getView().findViewById(android.R.id.list);
        assertEquals(4, rows.getAdapter().getCount());
    }

    @Test
    public void digitGroupingAndDecimalPlacesShapeTheConversionResult() {
        // The fragment in MainFragment at start is the conversion section.
        Fragment conversion = main.getSupportFragmentManager().findFragmentById(R.id.MainFragment);
        ((EditText) conversion.getView().findViewById(R.id.FromEdit)).setText("12345");
        TextView result = conversion.getView().findViewById(R.id.ResultLabel);
        conversion.getView().findViewById(R.id.ConvertBtn).performClick();
        // With the starting settings, 12345 converts to 1234.5, shown without a thousands
        // separator.
        assertEquals("1234.5", result.getText().toString());

        ((CheckBoxPreference) settings.findPreference("DigitGrp")).setChecked(true);
        ((ListPreference) settings.findPreference("DeciSize")).setValue("3");
        // Converting again after the preferences change shows that the result is formatted at each
        // conversion from the current settings.
        conversion.getView().findViewById(R.id.ConvertBtn).performClick();
        // A grouping comma appears, and the DeciSize value "3" gives six decimal places here.
        assertEquals("1,234.500000", result.getText().toString());
    }

    @Test
    public void startSectionAndAutoUpdateApplyOnTheNextStart() {
        ((ListPreference) settings.findPreference("DefStartup")).setValue("Currency");
        ((CheckBoxPreference) settings.findPreference("AutoExchangeUpdate")).setChecked(true);

        // A second MainActivity reads the saved start section and the auto-update flag as it
        // starts.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        Fragment section = next.getSupportFragmentManager().findFragmentById(R.id.MainFragment);
        // The "Currency" start section opens ExchangeFragment in MainFragment.
        assertTrue(section instanceof ExchangeFragment);
        // With auto-update on, starting shows a dialog whose message must be arudemomsg.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(next.getString(R.string.arudemomsg),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ListView rows = section.getView().findViewById(R.id.CurList);
        // The first currency row must read CAD at a rate of 1.3687.
        assertEquals("CAD", ((TextView) rows.getChildAt(0).findViewById(R.id.ToCur)).getText().toString());
        assertEquals("1.3687", ((TextView) rows.getChildAt(0).findViewById(R.id.ToRate)).getText().toString());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
