/*
 * Hosts a single calculator fragment in its own activity. Subclasses supply the fragment through
 * getFragment, and it receives the launching intent's extras as its arguments. On configurations
 * where the DualPane resource is true, the activity finishes at once instead.
 */
package com.briderio.converteranpro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

public abstract class BaseFragmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getResources().getBoolean(R.bool.DualPane)) {
            finish();
        }
        else {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // The fragment is added only on first creation; after recreation the fragment manager
            // restores it, and adding it again would stack a second copy.
            if(savedInstanceState == null) {
                Intent i = getIntent();

                Fragment f = getFragment(i);

                f.setArguments(i.getExtras());

                getSupportFragmentManager().beginTransaction().add(android.R.id.content,f).commit();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    protected abstract Fragment getFragment(Intent i);
}
