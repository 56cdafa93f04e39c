/*
 * Reaches the About screen the way a user does: it opens MainActivity, taps the About menu item
 * and builds AboutActivity from the intent that tap started. It then checks the version text, the
 * demo notice, the single web link span, the store link and that Home closes the screen.
 */
package com.briderio.converteranpro;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The About screen, opened from the main screen's options menu. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void aboutShowsVersionDemoNoticeAndLinks() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets posted startup work finish before the menu is used.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).clickMenuItem(R.id.about);
        // Building from the started intent passes on whatever extras MainActivity put on it.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.Version)).getText().toString());
        // The notice shows because MainApplication.isDemo starts true and nothing here confirms a
        // full version key.
        assertEquals(View.VISIBLE, about.findViewById(R.id.DemoMsg).getVisibility());
        TextView web = about.findViewById(R.id.WebLink);
        assertEquals(1, web.getUrls().length);
        assertEquals(about.getString(R.string.weblink), web.getUrls()[0].getURL());

        about.findViewById(R.id.mktlink).performClick();
        Intent market = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://search?q=pub:Example Publisher", market.getData().toString());

        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }
}
