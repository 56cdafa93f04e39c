/*
 * Counts the days between two dates picked in a start and an end DatePicker. Both pickers start on
 * today's date. After recreation they are restored from the six integers written in
 * onSaveInstanceState. calculate() converts both dates to Date values, asks TimeDiff for the hours
 * between them and shows the rounded day count.
 */
package com.briderio.converteranpro;

import android.os.Bundle;
import android.view.Menu;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class BetweenDatesFragment extends BaseCalcFragment {
    @Override
    public int getLayout() {
        return R.layout.betdates;
    }

    @Override
    public void initializeActivity(Bundle savedInstanceState) {
        Calendar now = Calendar.getInstance();

        DatePicker dt = (DatePicker)getView().findViewById(R.id.StartDate);
        // Months are zero-based, which matches both Calendar.MONTH and DatePicker.init, so no
        // conversion is needed.
        dt.init(now.get(Calendar.YEAR),now.get(Calendar.MONTH),now.get(Calendar.DAY_OF_MONTH),null);

        dt = (DatePicker)getView().findViewById(R.id.EndDate);
        dt.init(now.get(Calendar.YEAR),now.get(Calendar.MONTH),now.get(Calendar.DAY_OF_MONTH),null);

        // This restore runs after the defaults and overwrites today's date; the keys must match
        // those written in onSaveInstanceState.
        if( savedInstanceState != null) {
            dt = (DatePicker)getView().findViewById(R.id.StartDate);
            dt.init(savedInstanceState.getInt("StartYear"),
                    savedInstanceState.getInt("StartMonth"),
                    savedInstanceState.getInt("StartDay"),null);

            dt = (DatePicker)getView().findViewById(R.id.EndDate);
            dt.init(savedInstanceState.getInt("EndYear"),
                    savedInstanceState.getInt("EndMonth"),
                    savedInstanceState.getInt("EndDay"),null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Without a view there are no pickers to read, so nothing extra is saved.
        if(getView() == null) {
            return;
        }

        DatePicker dt = (DatePicker)getView().findViewById(R.id.StartDate);
        outState.putInt("StartYear",dt.getYear());
        outState.putInt("StartMonth",dt.getMonth());
        outState.putInt("StartDay",dt.getDayOfMonth());

        dt = (DatePicker)getView().findViewById(R.id.EndDate);
        outState.putInt("EndYear",dt.getYear());
        outState.putInt("EndMonth",dt.getMonth());
        outState.putInt("EndDay",dt.getDayOfMonth());
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The Clear item is hidden and disabled because this screen has no text fields and the
        // inherited clear() does nothing.
        menu.findItem(R.id.ClearBtn).setVisible(false).setEnabled(false);
    }

    @Override
    protected void calculate() {
        DatePicker dt = (DatePicker)getView().findViewById(R.id.StartDate);
        // Both dates are built at midnight local time from the picker fields. A daylight-saving
        // change between them adds or removes an hour, so the day count is rounded.
        Calendar date1 = new GregorianCalendar(dt.getYear(),dt.getMonth(),dt.getDayOfMonth());

        dt = (DatePicker)getView().findViewById(R.id.EndDate);
        Calendar date2 = new GregorianCalendar(dt.getYear(),dt.getMonth(),dt.getDayOfMonth());

        TimeDiff td = new TimeDiff(date1.getTime(),date2.getTime());

        // Dividing the hours by 24 and rounding turns 1 to 31 January, 720 hours, into 30 days.
        showResult(getString(R.string.dayresult,Math.round(td.getHours() / 24.0)));
    }
}
