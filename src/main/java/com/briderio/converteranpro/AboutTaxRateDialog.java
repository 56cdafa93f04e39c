/*
 * Builds a plain alert with the tax-rate title, a fixed note and an OK button whose null listener
 * means OK only closes the dialog.
 */
package com.briderio.converteranpro;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * A short note on the tax-rate tables.
 */
public class AboutTaxRateDialog extends DialogFragment {

	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder dlg = new AlertDialog.Builder(getContext());
		dlg.setTitle(R.string.abouttaxrate);
		// Unlike AboutRateDialog, the message is the fixed resource, with no rates date added.
		dlg.setMessage(R.string.abouttaxratemsg);
		dlg.setPositiveButton(R.string.ok, null);
		return dlg.create();
	}
}
