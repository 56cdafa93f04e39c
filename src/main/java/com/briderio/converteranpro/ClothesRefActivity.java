/*
 * Shows one clothing size table full screen by adding a ClothesRefFragment built from the
 * launching intent's extras, and makes the action bar's Up arrow act as Back.
 */
package com.briderio.converteranpro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

public class ClothesRefActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the DualPane resource is true, this activity finishes at once without building any
        // UI.
        if (getResources().getBoolean(R.bool.DualPane)) {
            finish();
        } else {
            ActionBar bar = getSupportActionBar();
            bar.setDisplayHomeAsUpEnabled(true);

            // After recreation the fragment manager restores the fragment by itself, so adding it
            // again would stack a second copy.
            if (savedInstanceState == null) {
                Intent args = getIntent();

                ClothesRefFragment screen = new ClothesRefFragment();
                screen.setArguments(args.getExtras());

                getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commit();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res;

        switch (item.getItemId()) {
            // Up is treated exactly like the Back key.
            case android.R.id.home:
                onBackPressed();
                res = true;
                break;
            default:
                res = super.onOptionsItemSelected(item);
                break;
        }
        return res;
    }
}
