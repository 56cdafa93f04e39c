package com.briderio.converteranpro;

import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * This Activity just holds the ScreenInfo Fragment.
 */
public class ScreenInfoActivity extends BaseFragmentActivity {

	@Override
	protected Fragment getFragment(Intent args) {
		return new ScreenInfoFragment();
	}
	
}	
// ScreenInfoActivity Class
