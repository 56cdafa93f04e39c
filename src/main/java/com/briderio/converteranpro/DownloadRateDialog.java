package com.briderio.converteranpro;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Asks whether to download the latest rates. OK reports to the hosting activity, which must
 * implement DownloadRateListener; Cancel only closes.
 */
public class DownloadRateDialog extends DialogFragment {

	public interface DownloadRateListener {
		void onDownloadRates();
	}

	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder dlg = new AlertDialog.Builder(getContext());
		dlg.setTitle(R.string.download);
		dlg.setMessage(AboutRateDialog.withDate(this, getString(R.string.downloadq)));
		dlg.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((DownloadRateListener) getActivity()).onDownloadRates();
			}
		});
		dlg.setNegativeButton(R.string.cancel, null);
		return dlg.create();
	}
}
