/*
 * Main screen that shows one section fragment in the MainFragment container and lets the user
 * switch sections. onCreate first checks whether a separate key-check activity is installed, and
 * either launches it for a result or records demo status. It then picks the current section from
 * settings or from saved state. Navigation is built as a DrawerLayout with a NavigationView when
 * the layout has one, or as a RecyclerView list otherwise. Both navigation paths funnel into
 * loadFragment(int), which replaces the container's fragment. Dialog callbacks are forwarded to
 * the fragment currently in that container.
 */
package com.briderio.converteranpro;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.briderio.utility.DemoDialog;
import com.briderio.utility.SimpleClickWithPopupHolder;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, DownloadRateDialog.DownloadRateListener,
        RefMenuDialog.RefMenuListener {
    /**
     * Request code used when launching the key-check activity, matched in onActivityResult.
     */
    private static final int DEMODLG = 501;
    /**
     * Menu item id of the section being shown; it is written to the saved state under
     * "CurrentSection" and read back on recreation.
     */
    private int currentSection;
    /**
     * Set only in the layout without a drawer. It is used only from that path's click handler and
     * the NavMenuItem overload of loadFragment.
     */
    private NavMenuAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Configs settings = new Configs(this);
        PackageManager packageManager = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_INFO);
        // The explicit component targets a CheckActivity in a separate package. resolveActivity
        // returns non-null only when that package is installed.
        intent.setComponent(new ComponentName("com.briderio.converteranpro.fullkey", "com.briderio.converteranpro.fullkey.CheckActivity"));
        if (packageManager.resolveActivity(intent, 0) != null) {
            if (!settings.isFullVersion()) {
                try {
                    // The result arrives in onActivityResult under DEMODLG, and that callback sets
                    // full status.
                    startActivityForResult(intent, DEMODLG);
                } catch (ActivityNotFoundException e) {
                    // The welcome dialog is shown only on a fresh start, so recreation does not
                    // show it again.
                    if (savedInstanceState == null)
                        DemoDialog.showDialog(getSupportFragmentManager(), getString(R.string.demowelcome));
                }
            } else {
                MainApplication.isDemo = false;
                settings.setDemoStatus(MainApplication.isDemo);
            }
        } else {
            // Without the key package, any stored full-version check is removed and demo status is
            // forced on.
            settings.removeFullCheck();
            MainApplication.isDemo = true;
            settings.setDemoStatus(MainApplication.isDemo);
            if (savedInstanceState == null)
                DemoDialog.showDialog(getSupportFragmentManager(), getString(R.string.demowelcome));
        }

        // A fresh start uses the section from settings; a recreated activity resumes the section
        // it last showed.
        if (savedInstanceState == null)
            currentSection = getDefaultSection();
        else
            currentSection = savedInstanceState.getInt("CurrentSection");
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer != null) {
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.addDrawerListener(toggle);
            toggle.syncState();
            drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                }

                @Override
                public void onDrawerOpened(View drawerView) {
                    InputMethodManager imm = (InputMethodManager) MainActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard whenever the drawer opens.
                    imm.hideSoftInputFromWindow(drawer.getWindowToken(), 0);
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                }

                @Override
                public void onDrawerStateChanged(int newState) {
                }
            });

            NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

            if (navigationView != null) {
                // On a fresh start the default section is loaded. On recreation the item is only
                // rechecked, because the fragment manager restores the fragment itself.
                setupDrawerContent(navigationView, savedInstanceState == null, currentSection);
                navigationView.setNavigationItemSelectedListener(this);
            }
        } else {
            RecyclerView rv = (RecyclerView) findViewById(R.id.navlist);
            LinearLayoutManager llm = new LinearLayoutManager(this);
            rv.setLayoutManager(llm);
            rv.setHasFixedSize(true);
            ArrayList<NavMenuItem> navMenuItems = new ArrayList<NavMenuItem>();
            // A throwaway PopupMenu inflates the same main_drawer menu resource, so the list shows
            // the same ids, icons and titles as the drawer.
            PopupMenu TempMenu = new PopupMenu(this, null);
            TempMenu.inflate(R.menu.main_drawer);
            Menu m = TempMenu.getMenu();
            for (int i = 0; i < m.size(); ++i) {
                MenuItem item = m.getItem(i);
                navMenuItems.add(new NavMenuItem(item.getItemId(), item.getIcon(), item.getTitle().toString()));
            }
            adapter = new NavMenuAdapter(navMenuItems, new SimpleClickWithPopupHolder.ItemClickedListener() {
                @Override
                public void onItemClick(View v, int position) {
                    NavMenuItem item = adapter.getItem(position);
                    loadFragment(item, position, false);
                }
            });
            rv.setAdapter(adapter);
            // Maps the section id back to its list position so that the matching row is
            // highlighted.
            int pos = adapter.getIndexById(currentSection);
            NavMenuItem item = adapter.getItem(pos);
            adapter.setSelection(pos);
            // After recreation the fragment manager has restored the section with its state.
            if (savedInstanceState == null)
                loadFragment(item, pos, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Demo status is removed only when the activity is really finishing, not when it is
        // recreated after a configuration change.
        if (isFinishing()) {
            Configs settings = new Configs(this);
            settings.removeDemoStatus();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written here so that onCreate can restore the same section after recreation.
        outState.putInt("CurrentSection", currentSection);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == DEMODLG) {
            // data is null when the activity returns nothing. In that case the key is null and the
            // bad-key dialog appears.
            String key = data != null ? data.getStringExtra("LicenseKey") : null;
            // resultCode is not checked; only the LicenseKey extra decides. An exact match marks
            // the app as full and persists it, and anything else shows the bad-key dialog.
            if (key != null && key.compareTo("LICENSE_KEY_PLACEHOLDER") == 0) {
                MainApplication.isDemo = false;
                Configs settings = new Configs(this);
                settings.setFullVersion(true);
                settings.setDemoStatus(MainApplication.isDemo);
            } else
                DemoDialog.showDialog(getSupportFragmentManager(), getString(R.string.badkey));
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // In the drawer layout, Back first closes an open drawer and only leaves the screen when
        // the drawer is already closed.
        if (drawer != null) {
            if (drawer.isDrawerOpen(GravityCompat.START))
                drawer.closeDrawer(GravityCompat.START);
            else
                super.onBackPressed();
        } else
            super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean retVal = true;
        if (id == R.id.options) {
            Intent intent = new Intent(this, OptionsActivity3.class);
            // These extras make the preference screen open straight into SettingFragment without a
            // header list.
            intent.putExtra(PreferenceActivity.EXTRA_NO_HEADERS, true);
            intent.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, SettingFragment.class.getName());
            startActivity(intent);
        } else {
            // The about item starts AboutActivity but still falls through to super, whose return
            // value is returned.
            if (id == R.id.about)
                startActivity(new Intent(this, AboutActivity.class));
            retVal = super.onOptionsItemSelected(item);
        }
        return retVal;
    }

    private void setupDrawerContent(NavigationView navigationView, boolean firstRun, int defaultId) {
        if (firstRun)
            loadFragment(navigationView.getMenu().findItem(defaultId), true);
        else
            navigationView.getMenu().findItem(defaultId).setChecked(true);
    }

    private void loadFragment(MenuItem menuItem, boolean firstRun) {
        // Records the section and checks the drawer item before the shared loader swaps the
        // fragment.
        currentSection = menuItem.getItemId();
        menuItem.setChecked(true);
        loadFragment(menuItem.getItemId(), firstRun);
    }

    private void loadFragment(NavMenuItem menuItem, int position, boolean firstRun) {
        currentSection = menuItem.id;
        // Highlights the list row before the shared loader swaps the fragment.
        adapter.setSelection(position);
        loadFragment(currentSection, firstRun);
    }

    private void loadFragment(int id, boolean firstRun) {
        // Replaces whatever is in MainFragment, tagging each fragment with a section name. An id
        // that matches no case commits an empty transaction and the current fragment stays.
        FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
        tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        switch (id) {
            case R.id.unitconv:
                tran.replace(R.id.MainFragment, new ConversionFragment(), "Conversion");
                break;
            case R.id.refs:
                tran.replace(R.id.MainFragment, new RefsFragment(), "References");
                break;
            case R.id.pkgcompare:
                tran.replace(R.id.MainFragment, new PkgCompareFragment(), "PkgCompare");
                break;
            case R.id.calculations:
                tran.replace(R.id.MainFragment, new CalcFragment(), "Calculations");
                break;
            case R.id.tipcalc:
                tran.replace(R.id.MainFragment, new TipCalcFragment(), "TipCalc");
                break;
            case R.id.currconv:
                tran.replace(R.id.MainFragment, new ExchangeFragment(), "Currency");
                break;
            case R.id.devtools:
                tran.replace(R.id.MainFragment, new DevToolsListFragment(), "DevTools");
                break;
        }
        //Commit the transaction
        tran.commit();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // Only the seven section ids load a fragment. Any other item still closes the drawer and
        // returns true.
        switch (id) {
            case R.id.unitconv:
            case R.id.refs:
            case R.id.pkgcompare:
            case R.id.calculations:
            case R.id.tipcalc:
            case R.id.currconv:
            case R.id.devtools:
                loadFragment(menuItem, false);
                break;
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer != null)
            drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private int getDefaultSection() {
        int defaultSection;
        Configs settings = new Configs(this);
        // Maps the stored section name to a menu id. "Convert" and any unrecognised name give the
        // unit converter.
        switch (settings.getDefaultSection()) {
            case "Calcs":
                defaultSection = R.id.calculations;
                break;
            case "Refs":
                defaultSection = R.id.refs;
                break;
            case "PkgCompare":
                defaultSection = R.id.pkgcompare;
                break;
            case "TipCalc":
                defaultSection = R.id.tipcalc;
                break;
            case "Currency":
                defaultSection = R.id.currconv;
                break;
            case "DevTools":
                defaultSection = R.id.devtools;
                break;
            case "Convert":
            default:
                defaultSection = R.id.unitconv;
                break;
        }
        return defaultSection;
    }

    @Override
    public void onDownloadRates() {
        // Forwards the dialog's request to the fragment in MainFragment, which the cast requires
        // to be an ExchangeFragment. The null check covers an empty container.
        ExchangeFragment fragment = (ExchangeFragment) getSupportFragmentManager().findFragmentById(R.id.MainFragment);
        if (fragment != null)
            fragment.downloadRate();
    }

    @Override
    public void onRefMenu(int menuId, int position) {
        // Forwards the menu choice to the fragment in MainFragment, which the cast requires to be
        // a RefsFragment.
        RefsFragment fragment = (RefsFragment) getSupportFragmentManager().findFragmentById(R.id.MainFragment);
        if (fragment != null)
            fragment.onRefsMenu(menuId, position);
    }
}
