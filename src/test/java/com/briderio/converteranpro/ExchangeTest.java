/*
 * Tests the Currency section, opened from a fresh MainActivity in each test. Each list row shows a
 * currency, its rate against the From currency and the converted amount. The executor override
 * runs background tasks synchronously, and idle() then delivers their results. The download test
 * starts a local rates server as a separate JVM and points the app at it through the
 * converteranpro.ratesurl property, which reset() clears along with the executor override. Helpers
 * enter the amount, use a row's popup menu, and carry a currency pick back to the main activity as
 * a result intent.
 */
package com.briderio.converteranpro;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Currency exchange and rate downloads, from the Currency section. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {
    private MainActivity main;
    /**
     * The list is looked up again on every open(), because switching sections gives it new views.
     */
    private ListView list;

    @Before
    public void openCurrency() {
        // LoadData and DownloadRates run their background part at once; their results then wait
        // on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        open(R.id.currconv);
    }

    private void open(int section) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(section, 0);
        idle();
        list = main.findViewById(R.id.CurList);
    }

    @After
    public void reset() {
        ShadowPausedAsyncTask.reset();
        System.clearProperty("converteranpro.ratesurl");
    }

    @Test
    public void convertsAmountAndTellsAboutRates() {
        enterAmount("100");
        // Bundled rates of 2024-06-28, CAD per unit: USD 1.3687, EUR 1.4663.
        assertEquals("USD", ((TextView) main.findViewById(R.id.FromCur)).getText().toString());
        // From USD: the CAD rate is 1.3687, giving 136.87. EUR is 1.3687 / 1.4663 = 0.933438,
        // giving 93.34.
        assertEquals("CAD 1.3687 136.87", row(0));
        assertEquals("EUR 0.933438 93.34", row(2));
        assertEquals(5, list.getCount());

        shadowOf(main).clickMenuItem(R.id.info);
        idle();
        String about = message();
        // The info dialog starts with the rates text and ends with the bundled rates' date in
        // medium date format.
        assertTrue(about, about.startsWith(main.getString(R.string.aboutratesmsg)));
        assertTrue(about, about.endsWith("Jun 28, 2024"));
    }

    @Test
    public void changesCurrencyOfRowAndOfFromButton() {
        enterAmount("100");
        // Clicking row 3 asks for a currency through CurrCodeActivity, and pickCode answers with
        // AUD.
        list.performItemClick(list.getChildAt(3), 3, 3);
        pickCode("AUD");
        assertEquals("AUD 1.499288 149.93", row(3));

        main.findViewById(R.id.FromCur).performClick();
        pickCode("CAD");
        assertEquals("CAD", ((TextView) main.findViewById(R.id.FromCur)).getText().toString());
        // With CAD as the From currency, the CAD row's rate is 1 and EUR is 1 / 1.4663 = 0.681989,
        // giving 68.20.
        assertEquals("CAD 1 100.00", row(0));
        assertEquals("EUR 0.681989 68.20", row(2));
    }

    @Test
    public void rowPopupSwapsCopiesAndEditsRate() {
        enterAmount("100");
        popup(2, R.id.copy);
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the amount on the clipboard with three decimals, 100 * 0.933438 = 93.344,
        // while the row shows 93.34.
        assertEquals("93.344", clip.getPrimaryClip().getItemAt(0).getText().toString());

        popup(2, R.id.editrate);
        AlertDialog edit = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        EditText rate = edit.findViewById(R.id.EditText01);
        assertEquals("0.933438", rate.getText().toString());
        rate.setText("2");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The edited rate of 2 changes only this row: 100 * 2 = 200.00.
        assertEquals("EUR 2 200.00", row(2));

        popup(2, R.id.swap);
        assertEquals("EUR", ((TextView) main.findViewById(R.id.FromCur)).getText().toString());
        // After the swap, EUR becomes the From currency and USD takes row 2. Its rate, 1 /
        // 0.933438 = 1.071309, and CAD's 1.4663 both come from the bundled table, so the edited
        // rate of 2 is not carried over.
        assertEquals("USD 1.071309 107.13", row(2));
        assertEquals("CAD 1.4663 146.63", row(0));
    }

    @Test
    public void downloadShowsServerRatesAndKeepsThemWhenServerIsGone() throws Exception {
        File ratesFile = new File("target/test-rates.txt");
        // The rates are CAD per unit, so with USD as From the CAD row shows 2 and EUR shows 2 / 4
        // = 0.5. No amount is entered, so every value is 0.00.
        Files.write(ratesFile.toPath(),
                "USD 2\nEUR 4\nHKD 0.25\nCNY 0.2\nJPY 0.01\nCHF 1.6\nAUD 1\n".getBytes());
        int port;
        // Opening port 0 lets the OS pick a free port; the socket is closed at once so that the
        // server can bind to that port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // Runs the stub as a single-file source program with the current JVM's java binary. stderr
        // is merged into stdout, so an error line would be read in place of the ready line.
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/ratesserver/RatesServer.java", ratesFile.getPath(), String.valueOf(port))
                .redirectErrorStream(true).start();
        try {
            // Blocks until the server prints its first line; everything after "Serving " is the
            // URL handed to the app.
            String ready = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
            assertTrue(ready, ready != null && ready.startsWith("Serving http://"));
            System.setProperty("converteranpro.ratesurl", ready.substring("Serving ".length()));

            download();
            assertEquals("CAD 2 0.00", row(0));
            assertEquals("EUR 0.5 0.00", row(2));
            View gbp = list.getAdapter().getView(4, null, list);   // missing from the server's rates
            // GBP is absent from the served rates, so its row shows a rate of 0.
            assertEquals("GBP 0", text(gbp, R.id.ToCur) + " " + text(gbp, R.id.ToRate));
            shadowOf(main).clickMenuItem(R.id.info);
            idle();
            // After a download, the info date is today's date in medium format.
            assertTrue(message().endsWith(DateFormat.getMediumDateFormat(main).format(new Date())));
        } finally {
            server.destroy();
            // Waiting for the process to exit makes sure that nothing is listening on the port
            // when the next download runs.
            server.waitFor();
        }

        assertEquals(0, ShadowToast.shownToastCount());
        download();
        // The failed download shows exactly one toast and leaves the downloaded rates in place.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals("EUR 0.5 0.00", row(2));

        // Coming back reads the stored rates again: still the downloaded ones.
        open(R.id.unitconv);
        open(R.id.currconv);
        assertEquals("EUR 0.5 0.00", row(2));
    }

    /**
     * The dialog is shown directly, not through the download menu item, which MainActivityTest
     * shows opens the demo message instead. Its positive button starts the download, and idle()
     * applies the result.
     */
    private void download() {
        new DownloadRateDialog().show(main.getSupportFragmentManager(), "download");
        idle();
        android.support.v7.app.AlertDialog dlg =
                (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private void enterAmount(String amount) {
        EditText from = main.findViewById(R.id.FromEdit);
        from.setText(amount);
        // Sends a full Enter press, down then up, so that the amount is applied.
        from.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        from.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    private void popup(int row, int action) {
        // Each row has its own dropdown view, and the popup it opens is the latest one Robolectric
        // recorded.
        list.getChildAt(row).findViewById(R.id.dropdown).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        menu.getMenu().performIdentifierAction(action, 0);
        idle();
    }

    private void pickCode(String code) {
        // Robolectric records startActivityForResult without launching anything, so the picker is
        // built from the recorded intent.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        CurrCodeActivity picker = Robolectric.buildActivity(CurrCodeActivity.class, request.intent).setup().get();
        RecyclerView codes = picker.findViewById(android.R.id.list);
        String[] names = picker.getResources().getStringArray(R.array.CurDisplayCodes);
        for (int i = 0; i < names.length; i++) {
            if (names[i].startsWith(code)) {
                // A RecyclerView only binds view holders for laid-out positions, and
                // findViewHolderForAdapterPosition returns null for the others, so the entry is
                // scrolled into view first.
                codes.scrollToPosition(i);
                idle();
                codes.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        // The picker's result code and intent are fed back into the main activity, as the system
        // would do when the picker finishes.
        shadowOf(main).receiveResult(request.intent, shadowOf(picker).getResultCode(), result);
        idle();
    }

    /** Currency, rate and amount as row i of the list shows them. */
    private String row(int i) {
        // getChildAt reaches only rows that are laid out. Row 4 in the download test is therefore
        // built through the adapter instead.
        View v = list.getChildAt(i);
        return text(v, R.id.ToCur) + " " + text(v, R.id.ToRate) + " " + text(v, R.id.ToValue);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String message() {
        Dialog dlg = ShadowDialog.getLatestDialog();
        return ((TextView) dlg.findViewById(android.R.id.message)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
