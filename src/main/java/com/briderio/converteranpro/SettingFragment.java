/*
 * Builds the settings screen from the preferences XML resource when the fragment is created.
 */
package com.briderio.converteranpro;

import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * Edits the settings that Configs reads.
 */
public class SettingFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate, which sets up the preference manager this call fills.
        addPreferencesFromResource(R.xml.preferences);
    }
}
