/*
 * Callback that receives a clicked view and its list position.
 */
package com.briderio.utility;

import android.view.View;

public interface ViewItemClickedListener {
    public void onItemClick(View view, int position);
}
