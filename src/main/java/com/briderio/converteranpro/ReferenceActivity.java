/*
 * Hosts the generic reference table on its own screen when the list and the details cannot be
 * shown side by side. The launching intent's extras become the fragment's arguments. Search
 * intents delivered to this instance go to that fragment through its "RefDetails" tag.
 */
package com.briderio.converteranpro;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

public class ReferenceActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent args=getIntent();
	
		// In a dual-pane configuration the activity closes at once, since the details belong in
		// the pane beside the list there.
		if (getResources().getBoolean(R.bool.DualPane)) {
			finish();
		}
		else {
		
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			
			// After recreation the fragment manager restores the fragment, so adding it again
			// would create a duplicate.
			if (savedInstanceState==null) {
				ReferenceFragment screen=new ReferenceFragment();
				screen.setArguments(args.getExtras());
				getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, screen,"RefDetails")
				.commit();
			}
		}
		
	}

	@Override
	protected void onNewIntent(Intent intent) {
		
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			// The lookup relies on the tag used in onCreate.
			ReferenceFragment f=(ReferenceFragment) getSupportFragmentManager().findFragmentByTag("RefDetails");
			f.onNewSearch(intent.getStringExtra(SearchManager.QUERY));
		}
		else {
			super.onNewIntent(intent);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean res;
		switch (item.getItemId()) {
		case android.R.id.home:
			// The Up arrow acts like Back and returns to the list.
			onBackPressed();
			res=true;
			break;
		default:
			res=super.onOptionsItemSelected(item);
			break;
		}
		
		return res;
	}
}
