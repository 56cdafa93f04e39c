package com.briderio.converteranpro;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Tells where the exchange rates come from, and their date when the "UpdateDate" argument is set.
 */
public class AboutRateDialog extends DialogFragment {

	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder dlg = new AlertDialog.Builder(getContext());
		dlg.setTitle(R.string.aboutrates);
		dlg.setMessage(withDate(this, getString(R.string.aboutratesmsg)));
		dlg.setPositiveButton(R.string.ok, null);
		return dlg.create();
	}

	/**
	 * Adds the rates' date from the dialog's "UpdateDate" argument to the message, when it is set.
	 */
	static String withDate(DialogFragment dlg, String message) {
		Bundle args = dlg.getArguments();
		String date = args != null ? args.getString("UpdateDate") : null;
		return date == null ? message : message + "\n\n" + dlg.getString(R.string.ratesdate, date);
	}
}
