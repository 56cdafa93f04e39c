/*
 * Robolectric tests for three Dev tools screens: the colour picker, screen information and the
 * dp/px converter. The colour picker test reaches its screen the way a user would, through the
 * drawer and the tool list, and then builds the recorded intent into an activity. The other tests
 * start their activities directly through open() with a "RefName" extra. After each action, idle()
 * runs the main-looper work it posted before anything is asserted. Native graphics mode lets
 * shownColour read real pixels from a bitmap the picker has drawn into.
 */
package com.briderio.converteranpro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The colour picker, screen information and dp/px converter of Dev tools. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DevToolsTest {

    /**
     * Robolectric records the intent from the tool-list click instead of launching it, so the test
     * builds ColourPickActivity itself from that recorded intent.
     */
    @Test
    public void colourPickerStartsWhiteAndTakesATouch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.devtools, 0);
        idle();
        ListView tools = main.findViewById(android.R.id.list);
        tools.performItemClick(tools.getChildAt(1), 1, 1);
        Intent started = shadowOf(main).getNextStartedActivity();
        ColourPickActivity screen = Robolectric.buildActivity(ColourPickActivity.class, started).setup().get();
        // Lets any work posted during setup run before the picker's size is read and it is drawn.
        idle();

        View picker = screen.findViewById(R.id.colorPicker);
        assertEquals(Color.WHITE, shownColour(picker));
        // A touch a third of the way along the hue strip at the bottom picks green.
        touch(picker, picker.getWidth() / 3f, picker.getHeight() - 2f);
        // The check is exact ARGB equality, so the picked hue must draw as pure 0xFF00FF00 at the
        // sample point.
        assertEquals(Color.GREEN, shownColour(picker));
    }

    /**
     * xhdpi is density 2.0 (320 dpi), so 360 x 640 dp gives 720 x 1280 px. The api row expects 35,
     * which ties this test to the SDK level Robolectric runs it under.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void screenInfoShowsConfiguredDisplay() {
        Activity screen = open(ScreenInfoActivity.class, "Screen information");
        // The title comes from the "RefName" extra that open() passes.
        assertEquals("Screen information", screen.getTitle().toString());
        assertEquals("720 x 1280", text(screen, R.id.screensize));
        assertEquals("360 x 640", text(screen, R.id.dpsize));
        assertEquals("xhdpi (320)", text(screen, R.id.dpi));
        assertEquals("2.00", text(screen, R.id.density));
        assertEquals("2.00", text(screen, R.id.sdensity));
        assertEquals("320.00", text(screen, R.id.xdpi));
        assertEquals("320.00", text(screen, R.id.ydpi));
        assertEquals("35", text(screen, R.id.api));
        assertEquals("1.00", text(screen, R.id.fontscale));
    }

    /**
     * 420 dpi has no bucket name in the expected text, so only the number is shown. The density is
     * 420 / 160 = 2.625, shown with two decimals as 2.63.
     */
    @Test
    @Config(qualifiers = "420dpi")
    public void screenInfoShowsPlainDpiOutsideNamedDensities() {
        Activity screen = open(ScreenInfoActivity.class, "Screen information");
        assertEquals("420", text(screen, R.id.dpi));
        assertEquals("2.63", text(screen, R.id.density));
    }

    @Test
    public void dpConverterConvertsBothWays() {
        Activity screen = open(DpConvertActivity.class, "dp/px converter");
        EditText value = screen.findViewById(R.id.editText);
        value.setText("100");
        // A single Enter key-up is enough to start the conversion here; no key-down is sent.
        value.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
        ListView rows = screen.findViewById(android.R.id.list);
        assertEquals(7, rows.getCount());
        assertEquals("ldpi 100 dp = 75 px", row(rows, 0));
        assertEquals("tvdpi 100 dp = 133.12 px", row(rows, 2));
        assertEquals("xxxhdpi 100 dp = 400 px", row(rows, 6));

        Spinner density = screen.findViewById(R.id.density);
        // The density spinner stays disabled while the dp unit is chosen and is enabled by the px
        // unit button.
        assertFalse(density.isEnabled());
        screen.findViewById(R.id.pxunit).performClick();
        assertTrue(density.isEnabled());
        // Spinner position 2 is hdpi (240 dpi): tvdpi is not offered there.
        density.setSelection(2);
        idle();
        // At hdpi, 100 px is 100 * 160 / 240 = 66.67 dp. Each row then shows that dp value with
        // its px at the row's density, so xxhdpi (480) gives 66.67 * 3 = 200 px.
        assertEquals("mdpi 66.67 dp = 66.67 px", row(rows, 1));
        assertEquals("hdpi 66.67 dp = 100 px", row(rows, 3));
        assertEquals("xxhdpi 66.67 dp = 200 px", row(rows, 5));
    }

    /**
     * Skips the tool list that would normally start the screen, and supplies only the title extra
     * that the screens read.
     */
    private static Activity open(Class<? extends Activity> type, String refName) {
        Intent intent = new Intent().putExtra("RefName", refName);
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return screen;
    }

    private static String row(ListView list, int i) {
        // Passing a null convertView makes the adapter build the row afresh, so this also works
        // for rows that are not laid out on screen.
        View v = list.getAdapter().getView(i, null, list);
        return text(v, R.id.Col1) + " " + text(v, R.id.Col2);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The colour in the middle of the top half of the picker as drawn. */
    private static int shownColour(View picker) {
        // Sampling at a quarter of the height keeps clear of the hue strip that the touch hits
        // near the bottom edge.
        Bitmap image = Bitmap.createBitmap(picker.getWidth(), picker.getHeight(), Bitmap.Config.ARGB_8888);
        picker.draw(new Canvas(image));
        return image.getPixel(picker.getWidth() / 2, picker.getHeight() / 4);
    }

    /**
     * The down and up events share one point and one timestamp, with no move in between, so the
     * picker sees a plain tap.
     */
    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Runs every task queued on the main looper; clicks and setup post work there rather than
     * running it at once.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
