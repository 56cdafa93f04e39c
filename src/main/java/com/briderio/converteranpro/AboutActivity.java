/*
 * Shows the about screen. It fills in the app's version and turns the web link text into a
 * tappable URL. It hides the demo notice when Configs reports no demo status. It styles a store
 * link that opens a store search when tapped. The action-bar up arrow acts like the back button,
 * returning to the previous screen.
 */
package com.briderio.converteranpro;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.aboutdlg);
        setTitle(R.string.about);
        ActionBar ab = getSupportActionBar();
        if(ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
        }

        // Linkify scans the existing text of the WebLink view and wraps any web URLs it finds in
        // clickable spans.
        TextView turl = (TextView) findViewById(R.id.WebLink);
        Linkify.addLinks(turl,Linkify.WEB_URLS);

        TextView tv = (TextView)findViewById(R.id.Version);
        try {
            // The version name comes from the package manager entry for this package; if the
            // lookup throws, the Version view keeps the text the layout gave it.
            PackageInfo pi = getPackageManager().getPackageInfo("com.briderio.converteranpro",0);
            tv.setText(getString(R.string.version,pi.versionName));
        }
        catch(PackageManager.NameNotFoundException e) {

        }

        Configs cfg = new Configs(this);
        // The demo notice is hidden when Configs reports that demo status is off, and left as laid
        // out otherwise.
        if(!cfg.getDemoStatus()) {
            findViewById(R.id.DemoMsg).setVisibility(View.GONE);
        }

        TextView tvmkt = (TextView)findViewById(R.id.mktlink);
        String msg = tvmkt.getText().toString();
        SpannableString spanned = new SpannableString(msg);
        // Resources.getColor(int, Theme) exists only from API 23 (M), so older devices use the
        // single-argument form; both paint the link text in the accent color.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            tvmkt.setTextColor(getResources().getColor(R.color.colorAccent));
        }
        else {
            tvmkt.setTextColor(getResources().getColor(R.color.colorAccent,null));
        }
        // The underline covers the whole label, from index 0 to its length, so the plain TextView
        // reads as a link.
        spanned.setSpan(new UnderlineSpan(),0,msg.length(),0);
        tvmkt.setText(spanned);
        tvmkt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // An ACTION_VIEW intent with a market: URI leaves the search to whatever app on
                // the device handles that scheme.
                i.setData(Uri.parse("market://search?q=pub:Example Publisher"));
                startActivity(i);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here; every other item goes to the superclass.
        switch(item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
