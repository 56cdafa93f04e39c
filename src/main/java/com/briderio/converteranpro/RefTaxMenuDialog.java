/*
 * Works like RefMenuDialog but adds an About button. Rows report their index, and the button
 * reports ABOUTRATEINDEX through the same listener call, so one handler covers both.
 */
package com.briderio.converteranpro;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

public class RefTaxMenuDialog extends DialogFragment {
	
	/**
	 * This sentinel stays apart from real row indexes only while the tax-rate array has fewer than
	 * 100 entries.
	 */
	public static final int ABOUTRATEINDEX=99;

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
				
				dialog.dismiss();	
				
				((RefMenuDialog.RefMenuListener) getActivity()).onRefMenu(args.getInt("MenuRes"),which);
				
			}
			
		});
		
		dlg.setPositiveButton(R.string.abouttaxrate, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				dialog.dismiss();
				
				((RefMenuDialog.RefMenuListener) getActivity()).onRefMenu(args.getInt("MenuRes"),ABOUTRATEINDEX);
				
			}
		});
		
		return dlg.create();
		
		
	}

}
