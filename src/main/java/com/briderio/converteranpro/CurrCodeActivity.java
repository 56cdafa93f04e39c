package com.briderio.converteranpro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

/**
 * Lists currency display codes and returns the chosen three-letter code as "Code", together with
 * the caller's extras.
 */
public class CurrCodeActivity extends AppCompatActivity {
	private CurrCodeAdapter adapter = null;
	private String[] currencyDisplayCodes = null; //The full set of currency codes.

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		
		//Set up the toolbar.
		ActionBar bar = getSupportActionBar();
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setHomeButtonEnabled(true);
		
		//Fill the currency display codes.
		currencyDisplayCodes = getResources().getStringArray(R.array.CurDisplayCodes);
		
		//Fill the list view with currency display codes.
		RecyclerView list = (RecyclerView)findViewById(android.R.id.list);
		list.setHasFixedSize(true);
		list.setLayoutManager(new LinearLayoutManager(this));
		adapter = new CurrCodeAdapter(currencyDisplayCodes, new CodeHolder.ItemClickedListener() {
			@Override
			public void onItemClick(View view, int pos) {
				Intent output = new Intent();
				// Incoming extras are passed back unchanged next to the chosen code.
				output.putExtras(getIntent().getExtras());
				// The first three characters of a display code are the currency code.
				output.putExtra("Code", currencyDisplayCodes[pos].substring(0, 3));
				setResult(RESULT_OK, output);
				finish();
			}
		});
		list.setAdapter(adapter);
		
		//Set the item the user selected.
		int pos = getCodeIndex(getIntent().getStringExtra("Code"));
		adapter.setSingleSelection(pos);
		list.scrollToPosition(pos);
	}
	
    //Handle when the user presses a button on the Toolbar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        
        switch (item.getItemId()) {
        case android.R.id.home:
            // Up acts like Back. setResult is not called on this path, so the caller receives
            // RESULT_CANCELED.
            this.onBackPressed();
            result = true;
            break;
        default:
            result = super.onOptionsItemSelected(item);
            break;            
        }
        return result;
    }
	
	/**
	 * Returns the index of the first display code that starts with code, or -1 if none does.
	 */
	private int getCodeIndex(String code) {
		int index = 0;
		//Find the position of the first display code starting with the currency code.
		for (String item : currencyDisplayCodes) {
			if (item.startsWith(code)) {
				return index;
			}
			index++;
		}
		
		return -1;
	}
}
