/*
 * Shows a titled list of string-array items and reports the tapped row to the hosting activity.
 * The dialog reads the title and array ids from its arguments, so setArguments must be called
 * before show.
 */
package com.briderio.converteranpro;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

public class RefMenuDialog extends DialogFragment {
	
	/**
	 * A host activity implements this interface. resID tells the host which menu array was shown.
	 */
	public interface RefMenuListener{
		void onRefMenu(int resID, int index);
	}

	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		final Bundle args=getArguments();

		AlertDialog.Builder dlg;
		dlg=new AlertDialog.Builder(getContext());

		dlg.setTitle(args.getInt("TitleRes"));

		dlg.setItems(args.getInt("MenuRes"), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				// The host's handler runs after dismissal, so it may open a new dialog or screen.
				dialog.dismiss();	
				
				((RefMenuListener) getActivity()).onRefMenu(args.getInt("MenuRes"),which);
				
			}
			
		});
		
		return dlg.create();
		
	}

}
