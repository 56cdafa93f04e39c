/*
 * Shows CookRefFragment full screen on single-pane layouts, handing it the launching intent's
 * extras as arguments; on dual-pane layouts it closes at once. The Up button behaves like Back.
 */
package com.briderio.converteranpro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

public class CookRefActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // DualPane comes from resources that vary by configuration; when true, the activity
        // finishes at once.
        if(getResources().getBoolean(R.bool.DualPane))
        {
            finish();
        }
        else
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // The fragment is added only on first creation; after recreation the fragment manager
            // restores it, so adding again would stack a second copy.
            if (savedInstanceState == null)
            {
                Intent args = getIntent();

                CookRefFragment screen = new CookRefFragment();
                screen.setArguments(args.getExtras());
                getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commit();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled = true;

        switch(item.getItemId())
        {
            case android.R.id.home:
                // Up acts like Back, returning to the previous screen.
                onBackPressed();
                break;
            default: handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }
}
