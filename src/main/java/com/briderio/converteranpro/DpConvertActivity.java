/*
 * Supplies a fresh DpConvertFragment to the base activity, ignoring the incoming intent.
 */
package com.briderio.converteranpro;

import android.content.Intent;
import android.support.v4.app.Fragment;

public class DpConvertActivity extends BaseFragmentActivity {
    @Override
    protected Fragment getFragment(Intent intent) {
        return  new DpConvertFragment();
    }
}
