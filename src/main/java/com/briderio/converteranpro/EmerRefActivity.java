/*
 * Shows EmerRefFragment alone in the single-pane layout, passing the launching intent's extras to
 * it as arguments. Search intents are forwarded to that same fragment, and the up arrow behaves as
 * back. In the dual-pane layout the activity finishes immediately.
 */
package com.briderio.converteranpro;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

public class EmerRefActivity extends AppCompatActivity {
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      if (getResources().getBoolean(R.bool.DualPane)) {
         // In the dual-pane layout the details are shown in-line,
         // so this activity isn't needed.
         finish();
         return;
      } else {
         getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      }
      // The fragment is added only on first creation. After recreation the fragment manager
      // restores the existing one under the "RefDetails" tag, and adding again would place a
      // second copy.
      if (savedInstanceState == null) {
         Intent args = getIntent();
         EmerRefFragment screen = new EmerRefFragment();
         screen.setArguments(args.getExtras());
         getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen,
         "RefDetails").commit();
      }
   }

   @Override
   protected void onNewIntent(Intent intent) {
      if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
         // Finds the fragment by the tag used in onCreate, so this depends on onCreate having
         // added it.
         EmerRefFragment f = (EmerRefFragment) getSupportFragmentManager().findFragmentByTag("RefDetails");
         f.onNewSearch(intent.getStringExtra(SearchManager.QUERY));
      } else {
         super.onNewIntent(intent);
      }
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      boolean retValue = false;
      switch (item.getItemId()) {
         case android.R.id.home:
            // The up arrow returns to the previous screen the same way as the back button.
            onBackPressed();
            retValue = true;
            break;
         default:
            retValue = super.onOptionsItemSelected(item);
            break;
         }
      return retValue;
   }
}
