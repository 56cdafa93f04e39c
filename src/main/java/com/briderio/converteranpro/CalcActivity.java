/*
 * Shows the calcbase layout with a title taken from the launching intent's RefName extra. The
 * action-bar up arrow is shown, and selecting it behaves like the back button, while other menu
 * items go to the superclass.
 */
package com.briderio.converteranpro;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

public class CalcActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.calcbase);
        setTitle(getIntent().getStringExtra("RefName"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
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
}
