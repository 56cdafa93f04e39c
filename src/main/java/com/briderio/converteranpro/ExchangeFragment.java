/*
 * Runs a currency converter screen. The user types an amount for a "from" currency, and each list
 * row shows a target currency with its rate and the converted value. A CurrencyRates table is
 * filled in the background, either by DownloadRates (network, falling back to the cached file) or
 * by LoadData (cached file or bundled raw resource). Both end by recomputing every row and
 * attaching the adapter to the list. Currency choices go through CurrCodeActivity with a "Type"
 * extra: 0 means the from button and n means row n-1. Choices are saved to preferences in onPause,
 * and the amount and row rates go into the instance-state Bundle.
 */
package com.briderio.converteranpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.briderio.utility.AndroidFileUtility;
import com.briderio.utility.DateUtility;
import com.briderio.utility.DemoDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class ExchangeFragment extends Fragment 
	implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Type code for the from button; list rows use their 1-based row number, so the two never
	 * collide.
	 */
	private final static int CURINITFROM = 0;
	private final static String EXFILENAME = "exchange.xml";
	private static final String LOGREF = "ExchangeFragment";
	/**
	 * Default target currencies by row; totalRows is at most 8, so defaultCurs[i] stays in bounds.
	 */
	private static final String[] defaultCurs = {"CAD","HKD","EUR","CNY","GBP","JPY","CHF","AUD"};
	/**
	 * Request code that onActivityResult matches to recognise replies from CurrCodeActivity.
	 */
	private static final int CURRCODEREQ = 501; 
	
	private SharedPreferences configs;
	/**
	 * One CurItem per row; it is also the adapter's backing list, so rows are changed in place and
	 * then notifyDataSetChanged redraws them.
	 */
	private ArrayList<CurItem> ListData = null;
	private String[] currencyDisplayCodes = null;
	private RefDataAdapter adapter = null;
    private int layoutID = 0; 
    /**
     * Amount typed by the user; every row value is fromValue * row rate.
     */
    private double fromValue = 0;
    private String fromCode = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With no container no view is made, and onActivityCreated then returns early because
		// getView() is null.
		if (container == null) 
			return null;
		return inflater.inflate(R.layout.curconv, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getView() == null) return;
		if (getActivity() == null) return;
		setHasOptionsMenu(true);
		getActivity().setTitle(R.string.currex);
        configs = getActivity().getSharedPreferences(ConstData.PREFNAME, Context.MODE_PRIVATE);
        
        // Only on a fresh start: if the CSV file exists but the XML cache does not, FromCur and
        // the ToCur0 to ToCur7 keys are removed and the CSV is deleted, so the defaults below
        // apply.
        if (savedInstanceState == null) {
        	File f1 = new File(getActivity().getFilesDir(), "exchange_eng.csv");
        	File f2 = new File(getActivity().getFilesDir(), EXFILENAME);
        	if (f1.exists() && !f2.exists()) {
            	SharedPreferences.Editor editor = configs.edit();
            	editor.remove("FromCur");
            	for (int i = 0; i < 8; i++) {
            		editor.remove(String.format(Locale.US, "ToCur%d", i));
            	}
            	editor.commit();
            	f1.delete();
        	}
        }
		// Flags must be loaded before the adapter's getView calls getFlagResource.
		flags = new CurrencyFlags();
		flags.load();
	   
		layoutID = R.layout.currow;
		ListData = new ArrayList<CurItem>();
		ListView lv = getView().findViewById(R.id.CurList);
        lv.setOnItemClickListener(this);
        registerForContextMenu(lv);
        // The list has no adapter until a loader finishes, so the progress bar shows as its empty
        // view until then.
        lv.setEmptyView(getView().findViewById(R.id.PrgBar));
        
        Button FromBtn = getView().findViewById(R.id.FromCur);
        FromBtn.setText(configs.getString("FromCur", "USD"));
        FromBtn.setOnClickListener(this);
        // fromCode is taken from the button text so the two start equal; later changes update
        // both.
        fromCode = FromBtn.getText().toString();

        final EditText FromEdit = getView().findViewById(R.id.FromEdit);
        FromEdit.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Acts only when Enter is released. A parse failure shows a toast and returns
				// false, leaving the event unconsumed.
				if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
					NumberFormat dblFmt = NumberFormat.getInstance();
					try {
						// Parses with the default locale and reads only a leading number:
						// "1,234.5abc" gives 1234.5 in a US locale. Only values are recomputed
						// here, so rates, including hand-edited ones, stay.
						ExchangeFragment.this.fromValue = dblFmt.parse(FromEdit.getText().toString()).doubleValue();
						updateValues();
						adapter.notifyDataSetChanged();
						return true;
					} 
					catch (ParseException e) {
						Toast.makeText(ExchangeFragment.this.getActivity(), R.string.InvalidNum, Toast.LENGTH_SHORT).show();
					}
				}
				return false;
			}
        	
        });

        if (savedInstanceState != null) {
        	this.fromValue = savedInstanceState.getDouble("FromValue");
        }
        
        // Screen checks are tried in order with exact density matches: 800 px at density 1.5 gives
        // 6 rows, 700 px at 1.0 gives 8, 1184 px at 2.0 gives 7, and anything else keeps 5.
        int totalRows = 5;  // default
        
        // show more rows on taller screens
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        if (metrics.heightPixels >= 800 && metrics.density == 1.5) {
        	totalRows = 6;
        }
        else if (metrics.heightPixels >= 700 && metrics.density == 1.0) {
        	totalRows = 8;
        }
        else if (metrics.heightPixels >= 1184 && metrics.density >= 2.0) {
        	totalRows = 7;
        }

        for (int i = 0; i < totalRows; i++) {
        	CurItem item = new CurItem();
        	// Keys ToCur1..ToCurN match the 1-based keys written in onPause.
        	item.currency = configs.getString(String.format(Locale.US, "ToCur%d", i+1), defaultCurs[i]);
        	// A restored rate is shown only until a loader finishes, because
        	// endLoadAndUpdateDisplay and LoadData both recompute every rate.
        	item.rate = savedInstanceState == null ? 0 : savedInstanceState.getDouble(String.format(Locale.US, "ToCurRate%d", i+1));
        	ListData.add(item);
        }
    	// The adapter is created now but attached to the list only when loading ends.
    	adapter = new RefDataAdapter(getActivity(), layoutID, ListData);
        
        currencyDisplayCodes = getResources().getStringArray(R.array.CurDisplayCodes);
        
        Configs appConfig = new Configs(getActivity());
        // With auto update on, demo builds show a notice and load the cached rates instead of
        // downloading.
        if (appConfig.isAutoCurrencyUpdate()) {
			if (MainApplication.isDemo) {
				DemoDialog.showDialog(getFragmentManager(), getString(R.string.arudemomsg));
				new LoadData().execute(getActivity());
			}
			else {
				new DownloadRates().execute();
			}
        }
        else {
            new LoadData().execute(getActivity());
        }
	}

	@Override
	public void onPause() {
		super.onPause();
		// configs is null if onActivityCreated returned early, and then nothing is saved. Rows are
		// written as ToCur1..ToCurN.
		if (configs != null) {
	    	SharedPreferences.Editor editor = configs.edit();
	    	editor.putString("FromCur", this.fromCode);
	    	int i = 1;
	    	for (CurItem item : ListData) {
	    		editor.putString(String.format(Locale.US, "ToCur%d", i++), item.currency);
	    	}
	    	editor.commit();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// ListData is null when the view was never set up, so nothing is saved then.
		if (ListData != null) {
			outState.putDouble("FromValue", this.fromValue);
			int i = 1;
			for (CurItem item : ListData) {
				outState.putDouble(String.format(Locale.US, "ToCurRate%d", i++), item.rate);
			}
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.curconv, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.download:
				if (MainApplication.isDemo) {
					DemoDialog.showDialog(getFragmentManager(), getString(R.string.demomsg));
				}
				else  {
					DownloadRateDialog dlg = new DownloadRateDialog();
					Bundle args = new Bundle();
					// rates stays null until a load succeeds, and then the dialog gets no
					// UpdateDate.
					if (rates != null) {
						args.putString("UpdateDate", DateUtility.formatMediumDate(this.getActivity(), rates.updateDate));
					}
					dlg.setArguments(args);
					dlg.show(getFragmentManager(), "download");
				}
				break;
			case R.id.info:
				showAboutRate();
				break;
			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The Type extra repeats the value showCurCodeDialog sent: 0 for the from currency, n for
		// row n-1.
		if (requestCode == CURRCODEREQ && resultCode == Activity.RESULT_OK) {
			switch (data.getIntExtra("Type", CURINITFROM)) {
			case CURINITFROM:
				Button FromBtn = getView().findViewById(R.id.FromCur);
				fromCode = data.getStringExtra("Code");
				FromBtn.setText(fromCode);
				// A new from currency changes every row's rate, so all rows are recomputed.
				updateRatesAndValues();
				adapter.notifyDataSetChanged();
				break;
				
			default:
				// Only the chosen row changes, e.g. Type 3 selects ListData index 2.
				CurItem curItem = ListData.get(data.getIntExtra("Type", CURINITFROM + 1) - 1);
				curItem.currency = data.getStringExtra("Code");
				curItem.rate = calculateRate(fromCode, curItem.currency);
				curItem.value = this.fromValue * curItem.rate;
				adapter.notifyDataSetChanged();
				break;
			}
		}
		else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * menuInitId is CURINITFROM or a 1-based row number; the current code for that slot is sent
	 * along with it.
	 */
	private void showCurCodeDialog(int menuInitId){
		Intent args = new Intent(getContext(), CurrCodeActivity.class);
		args.putExtra("Type", menuInitId);
		switch (menuInitId) {
		case CURINITFROM:
			args.putExtra("Code", fromCode);
			break;
			
		default:
			args.putExtra("Code", ListData.get(menuInitId - 1).currency);
			break;
		}
		this.startActivityForResult(args, CURRCODEREQ);
	}
	
    /**
     * id is a 1-based row number. The dialog overrides this row's rate only, and the override
     * lasts until the next updateRatesAndValues call (from change, swap or load end).
     */
    private void editRate(int id) {
    	AlertDialog.Builder dialog = new AlertDialog.Builder(this.getActivity());
    	dialog.setTitle(R.string.editrate);
    	LayoutInflater inflater = this.getActivity().getLayoutInflater();
    	View v = inflater.inflate(R.layout.deciedit, null);
    	dialog.setView(v);
    	final EditText editView = v.findViewById(R.id.EditText01);
    	final CurItem curItem = ListData.get(id-1);
    	final NumberFormat formater = NumberFormat.getInstance();
		// Six fraction digits, matching the rate shown in the list, so the value shown round-trips
		// unchanged.
		formater.setMaximumFractionDigits(6);
		editView.setText(formater.format(curItem.rate));
    	dialog.setPositiveButton(R.string.ok,  new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int which) {
    			try {
    				// The parse uses the same formatter and locale; on failure the dialog stays
    				// open and a toast is shown.
    				curItem.rate = formater.parse(editView.getText().toString()).doubleValue();
    				curItem.value = fromValue * curItem.rate;
    				dialog.dismiss();
    				adapter.notifyDataSetChanged();
    			}
    			catch (ParseException e) {
    				Toast.makeText(ExchangeFragment.this.getActivity(), R.string.InvalidNum, Toast.LENGTH_SHORT).show();
    			}
    		}
    	});
    	dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int which) {
    			dialog.cancel();
    		}
    	});
    	dialog.show();
    }
    
	private void showAboutRate() {
		AboutRateDialog dlg = new AboutRateDialog();
		Bundle args = new Bundle();
		if (rates != null) {
			args.putString("UpdateDate", DateUtility.formatMediumDate(this.getActivity(), rates.updateDate));
		}
		dlg.setArguments(args);
		dlg.show(getFragmentManager(), "about");
	}
	
	/**
	 * Public entry point that starts a download; its results reach the list through
	 * DownloadRates.onPostExecute.
	 */
	public void downloadRate(){
		new DownloadRates().execute();
    }
	
	/**
	 * Runs after both a finished and a cancelled download; attaching the adapter also hides the
	 * progress-bar empty view.
	 */
	private void endLoadAndUpdateDisplay(){
		updateRatesAndValues();
        if(getView() != null) {
            ListView lv = getView().findViewById(R.id.CurList);
            if (lv != null) {
                lv.setAdapter(adapter);
            }
        }
	}

	/**
	 * Recomputes each rate from the table, which discards any rate set in editRate; updateValues
	 * keeps rates and only multiplies.
	 */
	private void updateRatesAndValues() {
		for (CurItem item : ListData) {
    		item.rate = calculateRate(fromCode, item.currency);
    		item.value = fromValue * item.rate;
		}
	}

	private void updateValues() {
		for (CurItem item : ListData) {
    		item.value = fromValue * item.rate;
		}
	}

	/**
	 * Result is fromRate / toRate from the table. For example, fromRate 1.5 and toRate 0.75 give
	 * 2.0, so an amount of 10 shows 20. Equal codes give 1, and a zero toRate gives 0 instead of
	 * an infinite value.
	 */
	private double calculateRate(String fromCur, String toCur){
		Log.d(LOGREF, fromCur);
		Log.d(LOGREF, toCur);
		// Without rates, or with a currency missing from the table, the rate is 0.
		if (rates == null || !rates.rates.containsKey(fromCur) || !rates.rates.containsKey(toCur)) return 0;
		double fromRate = rates.rates.get(fromCur);
		double toRate = rates.rates.get(toCur);
		return toRate == 0 ? 0 : 1 / toRate * fromRate;
	}
	
	/**
	 * Uses a view holder per row and tags each clickable part with its position, so the one
	 * onClick can find the row.
	 */
	private class RefDataAdapter extends ArrayAdapter<CurItem>
		implements View.OnClickListener {
                
		public RefDataAdapter(Context context, int textViewResourceId,
				ArrayList<CurItem> items) {
			super(context, textViewResourceId, items);
		}

		@Override
		public View getView(int position, View v, ViewGroup parent) {
			RowCache RowData = null;
			
			// Recycled views keep their RowCache in the tag, so findViewById runs only when a row
			// is first inflated.
			if (v == null) {
				LayoutInflater vi = getActivity().getLayoutInflater();
				v = vi.inflate(layoutID, parent, false);
				RowData = new RowCache();
				RowData.flagView = v.findViewById(R.id.FlagView);
				RowData.titleView = v.findViewById(R.id.ToCur);
				RowData.rateView = v.findViewById(R.id.ToRate);
				RowData.dropDownView = v.findViewById(R.id.dropdown);
				RowData.totalView = v.findViewById(R.id.ToValue);
				RowData.textBlock = v.findViewById(R.id.textblock);
				
				RowData.dropDownView.setOnClickListener(this);
				RowData.textBlock.setOnClickListener(this);
				
				v.setTag(RowData);
			}
			else {
				RowData = (RowCache)v.getTag();
			}
			
			CurItem row = getItem(position);
			if (row != null) {
				// The tag is reset on every bind because a recycled view can move to another
				// position.
				RowData.dropDownView.setTag(position);
				RowData.textBlock.setTag(position);
				RowData.titleView.setText(row.currency);
				RowData.flagView.setImageResource(flags.getFlagResource(row.currency));
				// The rate shows up to six decimals; the value shows exactly two: 3.14159 becomes
				// "3.14" and 2 becomes "2.00" in a US locale.
				NumberFormat formater = NumberFormat.getInstance();
				formater.setMaximumFractionDigits(6);
		        RowData.rateView.setText(formater.format(row.rate));
				formater = NumberFormat.getInstance();
				formater.setMaximumFractionDigits(2);
				formater.setMinimumFractionDigits(2);
		        RowData.totalView.setText(formater.format(row.value));
			}
			
			return v;
		}

		public void onClick(View v) {
			// The position comes from the tag set in getView.
			final int pos = (Integer)v.getTag();
			
			PopupMenu popup = new PopupMenu(getContext(), v);
			getActivity().getMenuInflater().inflate(R.menu.currpopup, popup.getMenu());
			popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
				public boolean onMenuItemClick(MenuItem item) {
					CurItem curItem = ListData.get(pos); 
					switch (item.getItemId()) {
					case R.id.change:
						// Converts the 0-based position to the 1-based Type that showCurCodeDialog
						// and onActivityResult expect.
						ExchangeFragment.this.showCurCodeDialog(pos+1);
						break;
					case R.id.copy:
				        ClipboardManager clipMgr 
				        	= (ClipboardManager)getContext().getSystemService(Activity.CLIPBOARD_SERVICE);
				        NumberFormat fmt = NumberFormat.getInstance();
				        // Copies the value in the default locale with default rounding, e.g.
				        // 1234.5 becomes "1,234.5" in a US locale.
				        ClipData data = ClipData.newPlainText("Text", fmt.format(curItem.value));
				        clipMgr.setPrimaryClip(data);
						break;
					// Swaps the from currency with this row's currency and recomputes all rates;
					// the typed amount is kept.
					case R.id.swap:
						Button FromBtn = ExchangeFragment.this.getView().findViewById(R.id.FromCur);
						// Reads the old code from the button, which is kept equal to fromCode.
						String FromCur = FromBtn.getText().toString();
						FromBtn.setText(curItem.currency);
						ExchangeFragment.this.fromCode = curItem.currency;
						curItem.currency = FromCur;
						updateRatesAndValues();
						adapter.notifyDataSetChanged();
						break;
					case R.id.editrate:
						ExchangeFragment.this.editRate(pos + 1);
						break;
					default:
						return false;
					}
					return true;
				}
			});
			popup.show();
		}
		
	}	

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int pos,
			long id) {
		// Tapping a row opens the same currency picker as the popup's change item.
		showCurCodeDialog(pos + 1);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.FromCur) {
			showCurCodeDialog(CURINITFROM);
		}
		return;
	}

	/**
	 * Views of one row, found once and stored in the row view's tag.
	 */
	private class RowCache {
		public ImageView flagView = null;
		public TextView titleView = null;
		public TextView rateView = null;
		public TextView totalView = null;
		public ImageView dropDownView = null;
		public LinearLayout textBlock = null;
	}

	/**
	 * One target row: currency code, rate per unit of the from currency, and value = fromValue *
	 * rate.
	 */
	private class CurItem {
		public String currency;
		public double rate;
		public double value;
	}

	/**
	 * Written by the loaders' doInBackground and read on the UI thread; null until a load
	 * succeeds.
	 */
	private CurrencyRates rates = null;
	private CurrencyFlags flags = null;

	/**
	 * Can serve as a dialog's cancel listener; onCancel cancels the task and interrupts its
	 * thread.
	 */
	private class DownloadRates 
		extends AsyncTask<Void, Integer, Exception> 
		implements DialogInterface.OnCancelListener {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

        @Override
        public void onCancel(DialogInterface dialog) {
            cancel(true);
        }
        
		@Override
		protected Exception doInBackground(Void... params) {
			Exception error = null;
			// If the fragment is detached, nothing is downloaded and no error is returned.
			FragmentActivity screen = ExchangeFragment.this.getActivity();
			if (screen != null) {
				CurrencyData loader = new CurrencyData();
				try {
					// The download is written to a private file first and then parsed back from
					// it. Only once parsed does it replace the cache LoadData reads on later starts,
					// so a failed download keeps the stored rates.
					File download = new File(screen.getFilesDir(), "download.xml");
					// Cancellation is checked only after downloadCurrent2 returns, so a cancelled
					// download still finishes writing the file.
					loader.downloadCurrent2(new FileOutputStream(download));
					if (!isCancelled()) {
						InputStream is = new FileInputStream(download);
						rates = loader.load2(is);
						// The rename happens only after load2 succeeds; a file that fails to parse
						// stays as download.xml and the cached rates are kept.
						download.renameTo(new File(screen.getFilesDir(), EXFILENAME));
					}
				} catch (FileNotFoundException e) {
					error = e;
				} catch (IOException e) {
					error = e;
				} catch (Exception e) {
					error = e;
				}
			}
			return error;
		}
		
		@Override
		protected void onPostExecute(Exception result) {
			// A detached fragment has no activity for toasts or views, so the result is dropped.
			if (ExchangeFragment.this.getActivity() == null) return;
			if (result != null) {
	            Toast.makeText(ExchangeFragment.this.getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
			}
			// If the download failed and no rates were loaded before, the cached file is tried.
			// When it is missing, openFileInput throws an IOException and a toast appears.
			if (rates == null) {
				CurrencyData loader = new CurrencyData();
				try {
					InputStream is = ExchangeFragment.this.getActivity().openFileInput(EXFILENAME);
					rates = loader.load2(is);
				} catch (IOException e) {
		            Toast.makeText(ExchangeFragment.this.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
				} catch (ParseException e) {
		            Toast.makeText(ExchangeFragment.this.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
				} catch (SAXException e) {
		            Toast.makeText(ExchangeFragment.this.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
				} catch (ParserConfigurationException e) {
		            Toast.makeText(ExchangeFragment.this.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
			
			// Runs even when rates is still null; every row then gets rate 0 and value 0.
			ExchangeFragment.this.endLoadAndUpdateDisplay();
		}

        @Override
        protected void onCancelled(Exception result) {
            // Shows the list with whatever rates were already loaded.
            ExchangeFragment.this.endLoadAndUpdateDisplay();
        }
	}
	
	/**
	 * Loads rates without the network. A cache older than a fixed cutoff is first replaced with
	 * the bundled raw resource. A missing file reports lastModified 0, which is before the cutoff,
	 * so it also gets the copy.
	 */
	private class LoadData extends AsyncTask<Context, Integer, Exception> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Exception doInBackground(Context... params) {
			Exception error = null;
			InputStream is = null;
			Context context = params[0];
			try {
				File f = new File(context.getFilesDir(), EXFILENAME);
			    Calendar lastModDate = Calendar.getInstance();
			    lastModDate.setTimeInMillis(f.lastModified());
			    Calendar cutoffDate = new GregorianCalendar(2011, Calendar.MAY, 12);
			    if (lastModDate.before(cutoffDate)){
			    	try {
			    		AndroidFileUtility.copyFile(context.getResources().openRawResource(R.raw.exchange),
		    				context.openFileOutput(EXFILENAME, Context.MODE_PRIVATE));
			    	} catch (Resources.NotFoundException e) {
						// On a copy failure the task returns at once with rates unchanged;
						// onPostExecute shows the error and still attaches the adapter.
						return e;
					} catch (IOException e) {
						return e;
					}
			    }
			    is = context.openFileInput(EXFILENAME);
			} catch (FileNotFoundException e) {
				is = context.getResources().openRawResource(R.raw.exchange);
			}
			// is is never null here: it is either the cached file or the bundled resource.
			CurrencyData loader = new CurrencyData();
			try {
				rates = loader.load2(is);
			} catch (IOException e) {
				error = e;
			} catch (ParseException e) {
				error = e;
			} catch (SAXException e) {
				error = e;
			} catch (ParserConfigurationException e) {
				error = e;
			}
			return error;
		}

		@Override
		protected void onPostExecute(Exception result) {
			// A detached fragment has no activity, so nothing is shown.
			if (ExchangeFragment.this.getActivity() == null) return;

			if (result != null) {
	            Toast.makeText(ExchangeFragment.this.getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
			}
			// The view can be gone if the fragment was torn down while loading; then the rows are
			// left as they are.
			if (getView() != null) {
				updateRatesAndValues();
            	ListView lv = getView().findViewById(R.id.CurList);
            	lv.setAdapter(adapter);
			}
		}
	}

}
