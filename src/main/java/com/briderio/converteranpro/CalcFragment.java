package com.briderio.converteranpro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.briderio.utility.DemoDialog;

/**
 * List of calculator modules. In dual pane the chosen module replaces the details frame, otherwise
 * it opens in ModuleActivity.
 */
public class CalcFragment extends ListFragment {
    private boolean dualPane = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.calculations);

        // Get details frame layout
        View detailsFrame = getActivity().findViewById(R.id.details);
        // Dual pane needs a visible details frame in the activity layout. This is rechecked on
        // every creation, so it follows configuration changes.
        dualPane = detailsFrame != null && detailsFrame.getVisibility() == View.VISIBLE;

        ListView view = getListView();

        if (dualPane) {
            // If the ListView has a selected item, the UI should respond by
            // highlighting the item when the detailsFragment is reattached.
            view.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        }

        // Filter the list
        view.setTextFilterEnabled(true);

        // Create a new adapter from the reference list resource using the
        // list row layout.
        ArrayAdapter<CharSequence> RefListData = ArrayAdapter.createFromResource(
                this.getActivity(), R.array.calref, R.layout.listrow);

        view.setAdapter(RefListData);

        setListShown(true);

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // In demo mode only positions 0 to 2 open, and the rest show the demo message.
        if (MainApplication.isDemo && position > 2) {
            // Show popup dialog
            DemoDialog.showDialog(getFragmentManager(), getString(R.string.demomsg));
        } else {
            if (dualPane) {
                // Set the current selection when reattaching the
                // detailsFragment
                getListView().setSelection(position);
            }
            // The row view is cast to TextView, so the listrow layout must have a TextView root.
            showModule(position, ((TextView) v).getText().toString());
        }
    }

    private void showModule(int position, String name) {
        if (dualPane) {
            // The details frame is visible so display the details fragment
            // beside the list fragment.

            // Update the header text
            TextView textViewHeader = (TextView) getActivity().findViewById(R.id.HeaderText);
            textViewHeader.setText(name);

            // Create a new fragment
            Fragment f = FragmentTypes.getFragment(position);

            // If FragmentTypes returns no fragment, only the header text changes.
            if (f != null) {
                // Pass the module name to the fragment
                Bundle param = new Bundle();
                param.putString("RefName", name);
                f.setArguments(param);

                // Execute a transaction, replacing any existing fragment
                // with this one inside the frame.
                FragmentTransaction tran = getFragmentManager().beginTransaction();
                tran.replace(R.id.details, f);
                tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                tran.commit();
            }

        } else {
            // The frameLayout is not available, so open the module
            // in a new activity.
            Intent args = new Intent(getActivity(), ModuleActivity.class);
            // Carries the same position and name that dual pane passes as fragment arguments.
            args.putExtra("Type", position);
            args.putExtra("RefName", name);
            startActivity(args);
        }

    }

}
