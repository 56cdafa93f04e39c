/*
 * Checks the app's uncaught-exception handling. A recording default handler is installed before
 * Robolectric creates the application, and Configs sets the demo flag in the default preferences.
 * A worker thread then throws. The flag key must be gone, and the recording handler must have
 * received the same thread and throwable. The static fields carry what the handler saw back to the
 * test, and the after-class hook puts the JVM's earlier handler back.
 */
package com.briderio.converteranpro;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** An uncaught exception clears the demo status, then reaches the handler installed before the app's. */
@RunWith(RobolectricTestRunner.class)
public class ErrorHandlerTest {
    /**
     * The default handler that was in place before this class ran; it is restored afterwards so
     * that later test classes see it.
     */
    private static Thread.UncaughtExceptionHandler original;
    private static Thread crashedThread;
    private static Throwable crash;

    // Installed before the test's application is created, so MainApplication.onCreate wraps it.
    @BeforeClass
    public static void installPreviousHandler() {
        original = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { crashedThread = t; crash = e; });
    }

    @AfterClass
    public static void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(original);
    }

    @Test
    public void uncaughtExceptionClearsDemoStatusThenReachesPreviousHandler() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        new Configs(RuntimeEnvironment.getApplication()).setDemoStatus(true);
        assertTrue(prefs.contains("DemoStatus"));

        RuntimeException boom = new IllegalStateException("boom");
        Thread worker = new Thread(() -> { throw boom; });
        worker.start();
        // The uncaught handler runs on the worker thread before that thread ends, so join()
        // guarantees it has finished before the assertions.
        worker.join();

        // contains() rather than getBoolean(): the key must be removed, not merely set to false.
        assertFalse(prefs.contains("DemoStatus"));
        assertSame(worker, crashedThread);
        assertSame(boom, crash);
    }
}
