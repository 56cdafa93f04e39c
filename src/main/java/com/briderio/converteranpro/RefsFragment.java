/*
 * Hosts a RefListFragment in its child container R.id.reffragment and passes reference menu
 * choices on to it. The child is added only when there is no saved state, since after re-creation
 * the child fragment manager restores it. Once the activity is ready it sets the title and hides
 * the soft keyboard.
 */
package com.briderio.converteranpro;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

/**
 * This Fragment just holds the RefList Fragment so it can receive menu
 * selections from the Activity. It's really just a pass thru.
 */
public class RefsFragment extends Fragment {

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.refbase, container, false);
		
		// Adding the child on a restore as well would replace the restored one.
		if( savedInstanceState==null ) {
			FragmentManager fm=getChildFragmentManager();
			FragmentTransaction tran=fm.beginTransaction();
			tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			tran.replace(R.id.reffragment, new RefListFragment());
			tran.commit();
		}	//if( savedInstanceState==null )
		return v;
	}	//onCreateView method

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getActivity().setTitle(R.string.refs);

		InputMethodManager imm = (InputMethodManager)
				getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}	//onActivityCreated method

	/**
	 * Does nothing if no RefListFragment is attached in the container yet.
	 */
	public void onRefsMenu(int resID,int index) {
		FragmentManager fm=getChildFragmentManager();
		RefListFragment f=(RefListFragment) fm.findFragmentById(R.id.reffragment);
		if( f!=null ) {
			f.onRefMenu(resID,index);
		}
	}	//onRefsMenu method
	
	
}	//class RefsFragment
