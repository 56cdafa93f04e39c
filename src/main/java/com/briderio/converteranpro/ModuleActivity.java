/*
 * Hosts one calculator fragment full screen, chosen by the Type extra through FragmentTypes, with
 * an up button that acts as Back. When the R.bool.DualPane resource is true it finishes at once
 * and shows nothing.
 */
package com.briderio.converteranpro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

public class ModuleActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (getResources().getBoolean(R.bool.DualPane)) {
            finish();
            return;
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (savedInstanceState == null) {
                // The fragment is added only on first creation, since the fragment manager
                // restores it after recreation. A missing Type extra defaults to 1, ANTENNA, and
                // all the intent extras become the fragment's arguments.
                Fragment fragment = FragmentTypes.getFragment(intent.getIntExtra("Type", 1));
                fragment.setArguments(intent.getExtras());
                getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up behaves exactly like Back, returning to the screen that started this
                // activity.
                onBackPressed();
                retVal = true;
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
        }
        return retVal;
    }
}
