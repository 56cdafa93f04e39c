/*
 * Builds an alert titled Result whose message is the text the caller passed in, with an OK button
 * that only closes it.
 */
package com.briderio.converteranpro;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Shows the result of a calculation module, passed as the "Result" argument.
 */
public class ResultDialog extends DialogFragment {

	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder dlg = new AlertDialog.Builder(getContext());
		dlg.setTitle(R.string.result);
		// Arguments must be set before the dialog is shown, since getArguments() returns null
		// otherwise.
		dlg.setMessage(getArguments().getCharSequence("Result"));
		dlg.setPositiveButton(R.string.ok, null);
		return dlg.create();
	}
}
