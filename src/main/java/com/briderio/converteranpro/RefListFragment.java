/*
 * Shows the reference list and opens the chosen reference either in the details pane beside the
 * list or in a separate activity. Dual-pane mode is worked out once in onActivityCreated and then
 * decides every later route. A row tap goes to showModule for most tables, to a dedicated fragment
 * or activity for a few, or to a sub-menu dialog. A choice in that dialog comes back through
 * onRefMenu. The last shown title is kept in refName so the header can be restored after
 * recreation.
 */
package com.briderio.converteranpro;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.briderio.utility.DemoDialog;

public class RefListFragment extends ListFragment {

	/**
	 * True when the activity's details frame exists and is visible; each route below checks it to
	 * choose between replacing the pane and starting an activity.
	 */
	private boolean dualPane=false;
	/**
	 * Title of the reference last opened. It is saved across recreation and written into the
	 * header view in dual-pane mode.
	 */
	private String refName=null;
	
	/**
	 * The ids are 1-based row numbers. onListItemClick maps row position p to id p+1, so their
	 * order must match the order of entries in R.array.References.
	 */
	public static final int WIREGAUGES=1;
	public static final int BLURAYCODES=2;
	public static final int CITYAREA=3;
	public static final int CARELABELS=4;
	public static final int CLOTHESREF=5;
	public static final int COOKUNITS=6;
	public static final int COUNTRYABBR=7;
	public static final int SCRRES=8;
	public static final int DVDCODES=9;
	public static final int TVSYS=10;
	public static final int COUNTRYIDD=11;
	public static final int LARGENUM=12;
	public static final int PAPERSIZES=13;
	public static final int PHOTOPRINTS=14;
	public static final int TAXRATES=15;
	public static final int SPEEDREF=16;
	public static final int WEDANNI=17;
	public static final int VOLTPLUGS=18;
	public static final int EMERNUM=19;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) { 
		
		super.onActivityCreated(savedInstanceState);
		
		View detailsFrame = getActivity().findViewById(R.id.details);
		
		// A single-pane layout either lacks the details view, so the lookup returns null, or hides
		// it.
		dualPane = detailsFrame != null && detailsFrame.getVisibility() == View.VISIBLE;
				
		ListView view=getListView();
		
		if (dualPane) {	
			// Single choice lets the tapped row stay marked while its details show in the pane
			// beside it.
			view.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		}
			
		view.setTextFilterEnabled(true);

	    // Every row uses R.layout.listrow; onListItemClick casts the row view to TextView, so that
	    // layout's root must be a TextView.
	    ArrayAdapter<CharSequence> RefListData =
	            ArrayAdapter.createFromResource(getActivity(),
	        		R.array.References,R.layout.listrow);
		
		this.setListAdapter(RefListData);
		
		// Only the header text is restored here. The details fragment itself is restored by the
		// fragment manager.
		if (savedInstanceState!=null) {
    		refName=savedInstanceState.getString("RefName");
    		// The header view may be absent in some layouts, hence the null check before setting
    		// the text.
    		View v=getActivity().findViewById(R.id.HeaderText);
    		if (v!=null) {
    			((TextView) v).setText(refName);
    		}
    	}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	
		outState.putString("RefName", refName);
		
	}
	
	@Override
	public void onListItemClick(ListView l, View itemView, int position, long id) {

		// In demo mode only rows 0 to 2, the first three entries, open; any later row shows the
		// demo message instead.
		if (MainApplication.isDemo && (position>2)) {
			DemoDialog.showDialog(getFragmentManager(), getString(R.string.demomsg));
		}
		else {
		
			if (dualPane) getListView().setSelection(position);
			
			// The row text becomes the title used for the header and passed to the detail screen.
			refName=((TextView) itemView).getText().toString();

			Intent Msg=new Intent();
			
			// Example: tapping the fourth row gives position 3, so the value is 4 (CARELABELS).
			switch (position+1) {
			
			case WIREGAUGES:
			case BLURAYCODES:
			case COUNTRYABBR:
			case SCRRES:
			case DVDCODES:
			case TVSYS:
			case COUNTRYIDD:
			case PAPERSIZES:
			case SPEEDREF:
			case WEDANNI:
			case LARGENUM:
			case PHOTOPRINTS:
			// Any id without its own case below, including ids outside the listed constants, falls
			// through to the generic reference table.
			default:
				showModule(position+1,((TextView) itemView).getText().toString());
				break;
			case VOLTPLUGS:
				// Each dedicated case follows the same pattern: set the header, replace the
				// details pane under the tag "RefDetails", or else start that reference's own
				// activity.
				if (dualPane) {
					((TextView) getActivity().findViewById(R.id.HeaderText)).setText(refName);
					PlugVoltRefFragment f=new PlugVoltRefFragment();

					Bundle args=new Bundle();
					args.putString("RefName", ((TextView) itemView).getText().toString());
					f.setArguments(args);

					FragmentTransaction tran=getFragmentManager().beginTransaction();
					tran.replace(R.id.details,f,"RefDetails");
					tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
					tran.commit();

				}
				else {
					Msg.setClass(getActivity(),PlugVoltRefActivity.class);
					// The extra is put as a CharSequence from getText, not converted to a String.
					Msg.putExtra("RefName", ((TextView) itemView).getText());
					startActivity(Msg);
				}
				break;
			case EMERNUM:
				if (dualPane) {
					((TextView) getActivity().findViewById(R.id.HeaderText)).setText(refName);
					EmerRefFragment f=new EmerRefFragment();

					Bundle args=new Bundle();
					args.putString("RefName", ((TextView) itemView).getText().toString());
					f.setArguments(args);

					FragmentTransaction tran=getFragmentManager().beginTransaction();
					tran.replace(R.id.details,f,"RefDetails");
					tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
					tran.commit();
				}
				else {
					Msg.setClass(getActivity(),EmerRefActivity.class);
					// The emergency activity also receives the list id, here 19.
					Msg.putExtra("ListType",position+1);
					Msg.putExtra("RefName", ((TextView) itemView).getText());
					startActivity(Msg);
				}
				break;
			case CITYAREA:
				if (dualPane) {
					((TextView) getActivity().findViewById(R.id.HeaderText)).setText(refName);
					CityAreaFragment f=new CityAreaFragment();

					Bundle args=new Bundle();
					args.putString("RefName", ((TextView) itemView).getText().toString());
					f.setArguments(args);

					FragmentTransaction tran=getFragmentManager().beginTransaction();
					tran.replace(R.id.details,f,"RefDetails");
					tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
					tran.commit();
				}
				else {
					Msg.setClass(getActivity(), CityAreaActivity.class);
					Msg.putExtra("RefName", ((TextView) itemView).getText());
					startActivity(Msg);
				}
				break;
			case CARELABELS:
				if (dualPane) {
					((TextView) getActivity().findViewById(R.id.HeaderText)).setText(refName);
					CareLabelRefFragment f=new CareLabelRefFragment();
					
					Bundle args=new Bundle();
					args.putString("RefName", ((TextView) itemView).getText().toString());
					f.setArguments(args);

					FragmentTransaction tran=getFragmentManager().beginTransaction();
					tran.replace(R.id.details,f,"RefDetails");
					tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
					tran.commit();
				}
				else {
					Msg.setClass(getActivity(), CareLabelRefActivity.class);
					Msg.putExtra("RefName", refName);
					startActivity(Msg);
				}
				break;
			case CLOTHESREF:
				// These three rows open a menu dialog first; the choice returns later through
				// onRefMenu.
				chooseClothesRef();
				break;
			case COOKUNITS:
				chooseCookRef();
				break;
			case TAXRATES:
				chooseTaxRef();
				break;
			}
		}
	}
	
	/**
	 * Opens the generic reference table for listType, either inside the details pane or through
	 * ReferenceActivity with ListType and RefName extras.
	 */
	private void showModule(int listType, String refName) {
		
		if (dualPane) {
			((TextView) getActivity().findViewById(R.id.HeaderText)).setText(refName);
			ReferenceFragment f=ReferenceFragment.newInstance(listType,refName);
			// newInstance can return null, and then nothing is shown in the pane.
			if (f!=null) {
				FragmentTransaction tran=getFragmentManager().beginTransaction();
				tran.replace(R.id.details,f,"RefDetails");
				tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				tran.commit();
			}
		}
		else {
			Intent args=new Intent(getActivity(),ReferenceActivity.class);
			args.putExtra("ListType",listType);
			args.putExtra("RefName",refName);
			startActivity(args);
		}
		
	}
	
	private void chooseCookRef() {
		
		// Each choose method passes the menu array and the title as resource ids; the dialog reads
		// them from its arguments and returns MenuRes as resID.
		RefMenuDialog dlg=new RefMenuDialog();
		
		Bundle args=new Bundle();
		args.putInt("MenuRes",R.array.CookRef);
		args.putInt("TitleRes",R.string.pickref);
		dlg.setArguments(args);
		
		dlg.show(getFragmentManager(),"menu");
		
	}
	
	private void chooseTaxRef() {
		
		// The tax menu uses its own dialog class because that dialog adds an About button.
		RefTaxMenuDialog dlg=new RefTaxMenuDialog();
		
		Bundle args=new Bundle();
		args.putInt("MenuRes",R.array.TaxRates);
		args.putInt("TitleRes",R.string.pickref);
		dlg.setArguments(args);
		
		dlg.show(getFragmentManager(),"menu");
		
	}
	
	private void chooseClothesRef() {
		
		RefMenuDialog dlg=new RefMenuDialog();
		
		Bundle args=new Bundle();
		args.putInt("MenuRes",R.array.ClothesRefMenu);
		args.putInt("TitleRes",R.string.pickref);
		dlg.setArguments(args);
		
		dlg.show(getFragmentManager(),"menu");
		
	}
	
	/**
	 * Handles a sub-menu choice. resID names the menu array that was shown and index is the chosen
	 * row, or the About sentinel from the tax menu. It is public because it is reached from
	 * outside this fragment.
	 */
	public void onRefMenu(int resID, int index) {
				
		Resources res=getActivity().getResources();

		// The array is reloaded so the chosen row's text can serve as the title.
		String[] names=res.getStringArray(resID);
		
		switch (resID) {
		case R.array.ClothesRefMenu:
			refName=names[index];
			if (dualPane) {
				((TextView) getActivity().findViewById(R.id.HeaderText)).setText(refName);
				ClothesRefFragment f=new ClothesRefFragment();

				Bundle args=new Bundle();
				// The clothes fragment gets only the row index, while the clothes activity also
				// gets the title.
				args.putInt("ListType",index);
				f.setArguments(args);

				FragmentTransaction tran=getFragmentManager().beginTransaction();
				// These replacements use no tag, unlike the "RefDetails" tag used in the other
				// routes.
				tran.replace(R.id.details,f);
				tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				tran.commit();
			
			}
			else {
				Intent param=new Intent();
				param.setClass(getActivity(),ClothesRefActivity.class);
				param.putExtra("ListType", index);
				param.putExtra("RefName", refName);
				startActivity(param);
			}
			break;
		case R.array.CookRef:
			refName=names[index];
			if (dualPane) {
				((TextView) getActivity().findViewById(R.id.HeaderText)).setText(refName);
				CookRefFragment f=new CookRefFragment();

				Bundle args=new Bundle();
				args.putInt("ListType",index);
				args.putString("RefName",refName);
				f.setArguments(args);

				FragmentTransaction tran=getFragmentManager().beginTransaction();
				tran.replace(R.id.details,f);
				tran.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				tran.commit();
			
			}
			else {
				Intent Msg=new Intent();
				Msg.setClass(getActivity(), CookRefActivity.class);
				Msg.putExtra("ListType", index);
				Msg.putExtra("RefName", refName);
				startActivity(Msg);
			}
			break;
		case R.array.TaxRates:
			// The sentinel is checked before names is indexed, because it does not stand for a row
			// of the array.
			if (index==RefTaxMenuDialog.ABOUTRATEINDEX) {
				new AboutTaxRateDialog().show(getFragmentManager(),"about");
			}
			else {
				refName=names[index];
				// tax rate list types start at 120
				showModule(ReferenceFragment.CANTAX+index, refName);
			}
			break;
		}
	}
	
}
