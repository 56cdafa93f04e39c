/*
 * Hosts a reference screen from the refbase layout, titled by the "RefName" intent extra, with an
 * up arrow in the action bar.
 */
package com.briderio.converteranpro;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

public class RefListActivity extends AppCompatActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.refbase);
		setTitle(getIntent().getStringExtra("RefName"));

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean dispatched = true;
		switch (item.getItemId()) {
		// The up arrow acts like the Back button; any other item goes to the default handler.
		case android.R.id.home:
			onBackPressed();
			break;
		default:
			dispatched=super.onOptionsItemSelected(item);
		}
		return dispatched;
	}
}
