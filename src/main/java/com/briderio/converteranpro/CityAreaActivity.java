package com.briderio.converteranpro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

public class CityAreaActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The title comes from the "RefName" extra.
        this.setTitle(getIntent().getStringExtra("RefName"));

        //Show the home icon so they can easily return back to the top of the hierarchy
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if(savedInstanceState == null)
        {
            //Load the ref data
            final Intent args = getIntent();
            CityAreaFragment screen = new CityAreaFragment();
            // The fragment receives the same extras, including "RefName".
            screen.setArguments(args.getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result = true;
        switch(item.getItemId())
        {
            case android.R.id.home:
                //Let the OS know we handled this button press.
                onBackPressed();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }
}
