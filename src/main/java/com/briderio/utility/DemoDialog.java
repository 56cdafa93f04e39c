package com.briderio.utility;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

/**
 * Shows a message with an OK button: the demo welcome, the demo limit and the bad key messages.
 */
public class DemoDialog extends DialogFragment {

    public static void showDialog(FragmentManager manager, String message) {
        DemoDialog dlg = new DemoDialog();
        Bundle args = new Bundle();
        args.putString("Message", message);
        dlg.setArguments(args);
        dlg.show(manager, "demo");
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getContext())
                .setMessage(getArguments().getString("Message"))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
