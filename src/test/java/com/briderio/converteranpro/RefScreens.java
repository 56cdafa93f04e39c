package com.briderio.converteranpro;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the reference screen tests. */
final class RefScreens {
    static final int[] COLS = {R.id.Col1, R.id.Col2, R.id.Col3, R.id.Col4, R.id.Col5, R.id.Col6, R.id.Col7, R.id.Col8};

    /** Runs the main looper until the condition holds; the data loads and filters run on threads of their own. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** MainActivity showing References, chosen in the drawer. */
    static MainActivity references() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.refs));
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The child fragments of References: the list and the dialogs it shows. */
    static android.support.v4.app.FragmentManager refsChildren(MainActivity main) {
        Fragment refs = main.getSupportFragmentManager().findFragmentById(R.id.MainFragment);
        return refs.getChildFragmentManager();
    }

    /** The texts of the Col1, Col2 ... views of a row, as many as the row layout has. */
    static List<String> cols(View row) {
        List<String> texts = new ArrayList<>();
        for (int id : COLS) {
            TextView col = row.findViewById(id);
            if (col == null) break;
            texts.add(col.getText().toString());
        }
        return texts;
    }

    private RefScreens() {
    }
}
