/*
 * Shows the developer tools list and opens the chosen tool either beside the list or as a separate
 * activity. onActivityCreated decides once whether a details container is visible (dual pane),
 * fills the list from a string array and restores the last chosen item name. onListItemClick then
 * routes each position to a tool fragment or activity, with position 0 and positions 4 onwards
 * going through showModule. The chosen row's text is kept in refName, shown in the header text in
 * dual pane and saved across recreation under the key RefName.
 */
package com.briderio.converteranpro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.briderio.utility.DemoDialog;

public class DevToolsListFragment extends ListFragment  {
    /**
     * True when the activity layout has a visible details container, so selections replace a
     * fragment there instead of starting a new activity; set in onActivityCreated and read by
     * every click path.
     */
    private boolean dualPane = false;

    /**
     * Text of the last clicked item; stays null until a click or a restore, and is written to the
     * saved state so the header text can be restored after recreation.
     */
    private String refName = null;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.devtools);

        // Check if device is tablet and if the description frame is visible.
        View detailsFrame = getActivity().findViewById(R.id.details);
        // A missing details view and a present but hidden one both give false, so only a visible
        // frame turns on dual pane.
        dualPane = (detailsFrame != null)?(detailsFrame.getVisibility() == View.VISIBLE):false;

        ListView lv = getListView();

        // Single choice mode keeps the picked row highlighted next to the details pane; in single
        // pane the list keeps its default mode.
        if(dualPane) lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        lv.setTextFilterEnabled(true);

        // Strings are loaded from string arrays set in the values resource.
        ArrayAdapter<CharSequence> RefListData = ArrayAdapter.createFromResource(getActivity(),
                R.array.devtoolslist, R.layout.listrow);

        // List positions follow the order of the devtoolslist array, which the switch in
        // onListItemClick relies on: 0 to 3 are handled one by one and any later index is passed
        // on as a list type.
        setListAdapter(RefListData);

        // Set the header image as long as it is tablet mode

        if(dualPane)
            ((ImageView)getActivity().findViewById(R.id.HeaderImg)).setImageResource(R.drawable.code);

        // If there is a saved instance available need to restore a few things
        if (savedInstanceState != null) {
            // Read back under the same key that onSaveInstanceState writes.
            refName = savedInstanceState.getString("RefName");
            // If in dual panel mode then there needs to be some restoration and also need to restore
            // header text.
            View v = getActivity().findViewById(R.id.HeaderText);
            // HeaderText is looked up in the activity and is only set when that view is found.
            if(v != null)
                ((TextView)v).setText(refName);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("RefName", refName);
    }
    @Override
    public void onListItemClick(ListView l, View  v, int position, long id) {
        // Demo mode will show message box for items beyond the first two
        if(MainApplication.isDemo && position > 1 ) {
            // With demo on, positions 0 and 1 still work; a tap on position 2, for example, only
            // shows the demo message and leaves refName unchanged.
            DemoDialog.showDialog(getFragmentManager(), getString(R.string.demomsg));
        } else {
            // On tablet mode then will need to refresh the selection
            if (dualPane)
                getListView().setSelection(position);

            // The clicked row view is cast to TextView, so each row of the listrow layout must be
            // a TextView.
            refName = ((TextView) v).getText().toString();

            // The intent is only filled and started in the single pane branches of cases 1 to 3;
            // the other paths leave it unused.
            Intent i = new Intent();
            switch (position) {
                case 0:
                    showModule(ReferenceFragment.APILEVEL, refName);
                    break;

                case 1: {
                    // Cases 1, 2 and 3 share one pattern: in dual pane the header is set and a new
                    // tool fragment carrying RefName in its arguments replaces the details
                    // container; otherwise the tool's own activity is started with RefName as an
                    // extra.
                    if (dualPane) {
                        ((TextView) getActivity().findViewById(R.id.HeaderText)).setText(refName);
                        ColourPickFragment colourPick = new ColourPickFragment();
                        Bundle args = new Bundle();
                        args.putString("RefName", ((TextView) v).getText().toString());
                        colourPick.setArguments(args);

                        FragmentTransaction tran = getFragmentManager().beginTransaction();
                        // The tag RefDetails is used by every fragment put into the details
                        // container, so each replace swaps out whichever tool was shown before.
                        tran.replace(R.id.details, colourPick, "RefDetails");
                        tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                        tran.commit();
                    } else {
                        i.setClass(getActivity(), ColourPickActivity.class);
                        i.putExtra("RefName", ((TextView) v).getText());
                        startActivity(i);
                    }
                    break;
                }
                case 2: {
                    if (dualPane) {
                        ((TextView) getActivity().findViewById(R.id.HeaderText)).setText(refName);
                        ScreenInfoFragment screenInfo = new ScreenInfoFragment();
                        Bundle args = new Bundle();
                        args.putString("RefName", ((TextView) v).getText().toString());
                        screenInfo.setArguments(args);

                        FragmentTransaction tran = getFragmentManager().beginTransaction();
                        tran.replace(R.id.details, screenInfo, "RefDetails");
                        tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                        tran.commit();
                    } else {
                        i.setClass(getActivity(), ScreenInfoActivity.class);
                        i.putExtra("RefName", ((TextView) v).getText());
                        startActivity(i);
                    }
                    break;
                }
                case 3:
                    if (dualPane) {
                        ((TextView) getActivity().findViewById(R.id.HeaderText)).setText(refName);
                        DpConvertFragment dpCalc = new DpConvertFragment();
                        Bundle args = new Bundle();
                        args.putString("RefName", ((TextView) v).getText().toString());
                        dpCalc.setArguments(args);

                        FragmentTransaction tran = getFragmentManager().beginTransaction();
                        tran.replace(R.id.details, dpCalc, "RefDetails");
                        tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                        tran.commit();
                    } else {
                        i.setClass(getActivity(), DpConvertActivity.class);
                        i.putExtra("RefName", ((TextView) v).getText());
                        startActivity(i);
                    }

                    break;

                default:
                    // Positions from 4 up map to list type position + 1, so position 4 opens list
                    // type 5.
                    showModule(position + 1, ((TextView) v).getText().toString());
                    break;
            }
        }
    }
    /**
     * Shows a ReferenceFragment list of the given type, either in the details container in dual
     * pane or through ReferenceActivity with ListType and RefName extras.
     */
    private void showModule(int listType, String refName) {
        if(dualPane) {
            ((TextView) getActivity().findViewById(R.id.HeaderText)).setText(refName);
            // The result is checked for null; when it is null the details container keeps its old
            // content, though the header text has already changed.
            ReferenceFragment f = ReferenceFragment.newInstance(listType, refName);
            // Not null then show the results
            if (f != null) {
                FragmentTransaction tran = getFragmentManager().beginTransaction();
                tran.replace(R.id.details, f, "RefDetails");
                tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                tran.commit();
            }
        } else {
            Intent i = new Intent(getActivity(), ReferenceActivity.class);
            i.putExtra("ListType", listType);
            i.putExtra("RefName", refName);
            startActivity(i);
        }
    }
}
