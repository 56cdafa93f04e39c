/*
 * Shared base for the calculator screens. It inflates the subclass layout, sets the activity title
 * from the RefName argument and calls initializeActivity once the view exists. It routes the Calc
 * and Clear menu items to calculate() and clear(). Results go through showResult, which hands the
 * text to a ResultDialog.
 */
package com.briderio.converteranpro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseCalcFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container the fragment gets no view, and onActivityCreated then returns before
        // any initialization.
        if(container == null) {
            return null;
        }

        return inflater.inflate(getLayout(),null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if(getView() == null) {
            return;
        }

        //set activity title
        Bundle b = getArguments();
        if(b != null) {
            getActivity().setTitle(b.getString("RefName"));
        }

        // Subclasses can rely on getView() here, because the check above has already returned when
        // it is null.
        initializeActivity(savedInstanceState);

        View ctrl = getView().findViewById(R.id.CalcBtn);

        // A layout may carry its own Calc and Clear buttons; they are hidden and disabled because
        // the options menu items with the same ids take their place.
        if(ctrl != null) {
            ctrl.setVisibility(View.GONE);
            ctrl.setEnabled(false);
        }

        ctrl = getView().findViewById(R.id.ClearBtn);

        if(ctrl != null) {
            ctrl.setVisibility(View.GONE);
            ctrl.setEnabled(false);
        }

        // Rebuilds the options menu so it reflects this fragment's items, including any changes a
        // subclass makes in onPrepareOptionsMenu.
        getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this call onCreateOptionsMenu is never invoked for this fragment, and the Calc
        // and Clear items would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.calcmenu,menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.CalcBtn:
                calculate();
                return true;

            case R.id.ClearBtn:
                clear();
        }

        return false;
    }

    /**
     * The result travels in the dialog's arguments under the key Result, and the dialog is added
     * with the tag result.
     */
    public void showResult(CharSequence result) {
        Bundle b = new Bundle();
        ResultDialog dlg = new ResultDialog();
        b.putCharSequence("Result",result);
        dlg.setArguments(b);
        dlg.show(getFragmentManager(),"result");
    }

    public abstract int getLayout();
    public abstract void initializeActivity(Bundle savedInstanceState);
    protected abstract void calculate();

    protected void clear() {

    }

}
