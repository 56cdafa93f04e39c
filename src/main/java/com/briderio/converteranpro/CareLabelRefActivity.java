/*
 * Hosts CareLabelRefFragment full screen on single-pane layouts, passing the launching intent's
 * extras to it as fragment arguments. On dual-pane configurations it closes at once. The up arrow
 * acts as back.
 */
package com.briderio.converteranpro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

public class CareLabelRefActivity extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // DualPane is a boolean resource, so its value depends on the device configuration in use.
        if (getResources().getBoolean(R.bool.DualPane)) {
            finish();
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // On recreation the fragment manager restores the earlier fragment, so adding it only
            // on first creation avoids a duplicate.
            if (savedInstanceState == null) {
                Intent args = getIntent();
                CareLabelRefFragment newCalcFragment = new CareLabelRefFragment();
                newCalcFragment.setArguments(args.getExtras());

                FragmentManager fragmentManager = getSupportFragmentManager();

                fragmentManager.beginTransaction()
                        .add(android.R.id.content, newCalcFragment)
                        .commit();

            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
}
