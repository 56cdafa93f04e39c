package com.briderio.converteranpro;

import android.preference.PreferenceActivity;

/**
 * The settings screen. MainActivity starts it without headers, showing SettingFragment.
 */
public class OptionsActivity3 extends PreferenceActivity {

    @Override
    protected boolean isValidFragment(String fragmentName) {
        return SettingFragment.class.getName().equals(fragmentName);
    }
}
