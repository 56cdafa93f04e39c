package com.briderio.converteranpro;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Activity for Voltage Plug Reference
 */
public class PlugVoltRefActivity extends AppCompatActivity
{
  // Events

    /**
     * Execute additional initializing when the Activity is created
     * @param savedInstanceState Incoming state data
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
      // must implement
        super.onCreate(savedInstanceState);

      // Verify proper device's display layout; otherwise, close the Activity
        if (getResources().getBoolean(R.bool.DualPane))
        {
            // On dual-pane layouts the activity closes at once without adding any content.
            finish();
        }
        else
        {
          // Enable Up Button
            ActionBar bar = getSupportActionBar();
            bar.setDisplayHomeAsUpEnabled(true);

          // Create the details fragment only when there is no saved state
            if (savedInstanceState == null)
            {
                // After recreation the fragment manager restores the fragment already tagged
                // "RefDetails"; adding it again would stack a second copy.
                Intent args = getIntent();
                PlugVoltRefFragment screen = new PlugVoltRefFragment();
                // The launching intent's extras become the fragment's arguments.
                screen.setArguments(args.getExtras());
                // The "RefDetails" tag is what onNewIntent uses to find this fragment.
                getSupportFragmentManager().beginTransaction().add(android.R.id.content,screen,"RefDetails").commit();
            } // end if showing details
        } // end if !Dualpane
    } // end onCreate()

    /**
     * Receive new intents
     * @param intent Incoming intent
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
      // Get search query and use in searching data
        if (Intent.ACTION_SEARCH.equals(intent.getAction()))
        {
            // Search queries are handed to the fragment under "RefDetails", and all other intents
            // go to the default handling.
            PlugVoltRefFragment fragment = (PlugVoltRefFragment) getSupportFragmentManager().findFragmentByTag("RefDetails");
            fragment.onNewSearch(intent.getStringExtra(SearchManager.QUERY));
        }
        else
        {
            super.onNewIntent(intent);
        }
    } // end onNewIntent()

  // Optional Overriden Menu Item Events

    /**
     * Handle item selection in the OptionsMenu
     * @param item MenuItem that was selected
     * @return True - no further processing needed, False - propagate event to super
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId()) {
            case android.R.id.home: {
                // Treat as Back
                onBackPressed();
                // Up behaves like Back, returning to the previous screen.
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
} // end class
