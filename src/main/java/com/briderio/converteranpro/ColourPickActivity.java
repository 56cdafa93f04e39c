/*
 * Supplies a new ColourPickFragment to BaseFragmentActivity on each call, ignoring the intent.
 */
package com.briderio.converteranpro;

import android.content.Intent;
import android.support.v4.app.Fragment;

public class ColourPickActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment(Intent args) {
        return new ColourPickFragment();
    }
}
