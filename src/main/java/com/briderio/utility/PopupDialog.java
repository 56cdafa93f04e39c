/*
 * On API 11 and later, shows an activity as a dimmed popup when both screen sides are at least
 * 550dp, with its size based on the display. Otherwise the window is left unchanged.
 */
package com.briderio.utility;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class PopupDialog { 
	public static void show(Activity win){
		if(Build.VERSION.SDK_INT >= 11) {

			DisplayMetrics metrics = new DisplayMetrics();
		    win.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		    
		    // Converts pixels to dp; for example, 1600 px at density 2.0 gives 800 dp.
		    float dpHeight = metrics.heightPixels / metrics.density;
		    float dpWidth = metrics.widthPixels / metrics.density;
		    
		    // only large screens show the activity as a popup
		    if (dpHeight < 550 || dpWidth < 550){
		    	return;
		    }
		    
			win.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND); 
			WindowManager.LayoutParams param;   
			param=win.getWindow().getAttributes();
		
			if (metrics.heightPixels>=metrics.widthPixels){  // height>=width
				param.height =metrics.heightPixels *3/4;
				// Portrait keeps three quarters of the height and trims the width by 20 px.
				param.width=metrics.widthPixels-20; 
			}else{
				//landscape
				param.height =(int)(metrics.heightPixels *0.9);
				// Landscape uses half the width and 90 percent of the height.
				param.width=metrics.widthPixels/2; 
			}
			param.alpha = 1.0f;           
			// Dims what lies behind at half strength; this only works because FLAG_DIM_BEHIND was
			// set above.
			param.dimAmount = 0.5f;         
			win.getWindow().setAttributes(param);
		}
	}
}
