/*
 * Lets the user pick a start date, then add or subtract years, months and days, or a count of
 * weekdays, and shows the resulting date. The chosen date is kept only as text on the date button,
 * in the device's short date format. The picker and the calculation both parse it back from there.
 * The weekend checkbox switches between calendar arithmetic and weekday arithmetic, and disables
 * the year and month fields while it is checked. The result is formatted with a pattern that
 * follows the locale's order of day, month and year, and is passed to showResult.
 */
package com.briderio.converteranpro;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalcDateFragment extends BaseCalcFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    @Override
    public int getLayout() {
        return R.layout.calcdate;
    }

    @Override
    public void initializeActivity(Bundle savedInstanceState) {
        // Starts the date button on today, formatted the same way every other method here parses
        // and writes it.
        Calendar now = Calendar.getInstance();
        DateFormat fmt = android.text.format.DateFormat.getDateFormat(getActivity());
        String date = fmt.format(now.getTime());

        // Initialize DateBtn
        TextView dateBtn = (TextView) getView().findViewById(R.id.DateBtn);
        dateBtn.setText(date);
        dateBtn.setOnClickListener(this);

        // Initialize OpGroup
        RadioGroup opGroup = (RadioGroup) getView().findViewById(R.id.OpGroup);
        // Radio01 is the default; calculate only checks Radio02, so any other selection counts as
        // adding.
        opGroup.check(R.id.Radio01);

        // Initialize CheckBox01
        CheckBox weekendBtn = (CheckBox) getView().findViewById(R.id.CheckBox01);
        // Registered here so that ticking the box disables the year and month fields at once.
        weekendBtn.setOnCheckedChangeListener(this);
    }

    private void pickDate() {
        TextView dateBtn = (TextView) getView().findViewById(R.id.DateBtn);
        // Seeds the dialog from the button text, so reopening it shows the last date picked rather
        // than today.
        String dateString = dateBtn.getText().toString();
        DateFormat fmt = android.text.format.DateFormat.getDateFormat(getActivity());
        Calendar startDate = Calendar.getInstance();
        try {
            startDate.setTime(fmt.parse(dateString));
        } catch (ParseException e) {
            // Text that cannot be parsed falls back to today instead of failing.
            startDate = Calendar.getInstance();
        }

        DatePickerDialog dlg = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                DateFormat fmt = android.text.format.DateFormat.getDateFormat(getActivity());
                Calendar date = Calendar.getInstance();
                // set keeps the current time of day, which does not matter because only the date
                // part is formatted.
                date.set(year, monthOfYear, dayOfMonth);
                TextView dateBtn = (TextView) getView().findViewById(R.id.DateBtn);
                dateBtn.setText(fmt.format(date.getTime()));
            }
        }, startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
        dlg.show();
    }

    @Override
    public void onClick(View v) {
        // Only the date button is routed here; other ids do nothing.
        switch (v.getId()) {
            case R.id.DateBtn:
                pickDate();
                break;
        }
    }

    @Override
    protected void clear() {
        // Clear OpGroup
        RadioGroup opGroup = (RadioGroup) getView().findViewById(R.id.OpGroup);
        opGroup.check(R.id.Radio01);

        // Clear CheckBox01
        CheckBox weekendBtn = (CheckBox) getView().findViewById(R.id.CheckBox01);
        // Unchecking fires onCheckedChanged when the box was checked, which re-enables the year
        // and month fields.
        weekendBtn.setChecked(false);

        // Clear YearEdit
        EditText yearEdit = (EditText) getView().findViewById(R.id.YearEdit);
        yearEdit.setText("");

        // Clear MonEdit
        EditText monEdit = (EditText) getView().findViewById(R.id.MonEdit);
        monEdit.setText("");

        // Clear DayEdit
        EditText dayEdit = (EditText) getView().findViewById(R.id.DayEdit);
        dayEdit.setText("");
    }

    @Override
    protected void calculate() {
        // Get operation
        RadioButton radioSub = (RadioButton) getView().findViewById(R.id.Radio02);
        // Radio02 selects subtraction; the sign is applied later as a -1 or 1 multiplier.
        boolean isSub = radioSub.isChecked();

        // Get whether to skip weekends
        CheckBox weekendBtn = (CheckBox) getView().findViewById(R.id.CheckBox01);
        // Checked means weekends are skipped and only the day count is used.
        boolean skipWeekends = weekendBtn.isChecked();

        // Get date input
        TextView dateEdit = (TextView) getView().findViewById(R.id.DateBtn);
        String dateString = dateEdit.getText().toString();
        // Convert string to gregorian calendar object
        DateFormat fmt = android.text.format.DateFormat.getDateFormat(getActivity());
        Calendar tempDate = Calendar.getInstance();
        try {
            // A parse error shows the parser's message and stops before any arithmetic.
            tempDate.setTime(fmt.parse(dateString));
        } catch (ParseException e1) {
            Toast.makeText(getActivity(), e1.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Rebuilds the date from year, month and day only, so the time is midnight and cannot skew
        // the day arithmetic.
        GregorianCalendar date = new GregorianCalendar(tempDate.get(Calendar.YEAR), tempDate.get(Calendar.MONTH),
                tempDate.get(Calendar.DAY_OF_MONTH));
        // Weekday counting needs a weekday start, so a Saturday or Sunday start is rejected with a
        // message.
        if (skipWeekends && ((date.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) || (date.get(
                Calendar.DAY_OF_WEEK) == Calendar.SUNDAY))) {
            Toast.makeText(getActivity(), getString(R.string.badweekend), Toast.LENGTH_SHORT).show();
            return;
        }

        // Get year input
        EditText yearText = (EditText) getView().findViewById(R.id.YearEdit);
        String yearString = yearText.getText().toString();
        // An empty or non-numeric field leaves the value at 0, which means that unit is not
        // changed.
        int yearInput = 0;
        try {
            yearInput = Integer.parseInt(yearString);
        } catch (NumberFormatException nfe) {
        }

        // Get month input
        EditText monText = (EditText) getView().findViewById(R.id.MonEdit);
        String monString = monText.getText().toString();
        int monInput = 0;
        try {
            monInput = Integer.parseInt(monString);
        } catch (NumberFormatException nfe) {
        }

        // Get day input
        EditText dayText = (EditText) getView().findViewById(R.id.DayEdit);
        String dayString = dayText.getText().toString();
        int dayInput = 0;
        try {
            dayInput = Integer.parseInt(dayString);
        } catch (NumberFormatException nfe) {
        }

        // With weekends skipped only the day field counts, and year and month are ignored even if
        // they still hold text. Subtracting 3 passes -3.
        if (skipWeekends) {
            AddWeekdays(date, ((isSub ? -1 : 1) * dayInput));
        } else {
            // Add or subtract to date
            if (yearInput > 0) {
                date.add(Calendar.YEAR, ((isSub ? -1 : 1) * yearInput));
            }
            if (monInput > 0) {
                date.add(Calendar.MONTH, ((isSub ? -1 : 1) * monInput));
            }
            if (dayInput > 0) {
                date.add(Calendar.DAY_OF_MONTH, ((isSub ? -1 : 1) * dayInput));
            }
        }

        // Get date format
        char dateFormat[] = android.text.format.DateFormat.getDateFormatOrder(getActivity());
        StringBuilder sb = new StringBuilder();
        // The pattern starts with "EEEE, " for the full weekday name.
        for (int i = 0; i < 4; i++) {
            sb.append('E');
        }
        sb.append(", ");
        // Each field adds its token and a space: "yyyy " for a four-digit year, "MMM " for a short
        // month name, "d " for an unpadded day. A day-month-year order gives "EEEE, d MMM yyyy ",
        // which ends with a space.
        for (char s : dateFormat) {
            switch (s) {
                case 'Y':
                case 'y':
                    for (int i = 0; i < 4; i++) {
                        sb.append('y');
                    }
                    sb.append(' ');
                    break;
                case 'M':
                case 'm':
                    for (int i = 0; i < 3; i++) {
                        sb.append('M');
                    }
                    sb.append(' ');
                    break;
                case 'D':
                case 'd':
                    sb.append('d');
                    sb.append(' ');
                    break;
            }
        }

        showResult(android.text.format.DateFormat.format(sb.toString(), date.getTime()).toString());
    }

    // Add or subtract days skipping the weekends
    private void AddWeekdays(GregorianCalendar date, int days) {
        // Moves date in place by the given number of weekdays, assuming it starts on a weekday.
        // The clone keeps the starting weekday for comparison after the jump.
        GregorianCalendar startDate = (GregorianCalendar) date.clone();
        if (days != 0) {
            // Each 5 weekdays is a full 7-day week, and the remainder adds plain days. Java
            // division truncates toward zero, so for negative input both parts are negative: -7
            // gives weeks -1 and remainder -2, a jump of -9 days.
            int weeks = days / 5;
            int startWeekDay;
            int dayDiff = (days % 5) + weeks * 7;
            date.add(Calendar.DAY_OF_MONTH, dayDiff);
            boolean sub = (days < 0);

            // If the weekday number moved the wrong way after the jump, a weekend was crossed, and
            // 2 more days are stepped in the direction of travel. Trace: Tuesday minus 3 jumps to
            // Saturday, which is later in the week, so it steps back to Thursday.
            if (sub) {
                if (date.get(Calendar.DAY_OF_WEEK) > startDate.get(Calendar.DAY_OF_WEEK)) {
                    date.add(Calendar.DAY_OF_MONTH, -2);
                }
            } else {
                // Going forward to an earlier weekday means a weekend was crossed, and the result
                // is final.
                if (date.get(Calendar.DAY_OF_WEEK) < startDate.get(Calendar.DAY_OF_WEEK)) {
                    date.add(Calendar.DAY_OF_MONTH, 2);
                    return;
                }
            }

            // Handles landing on a weekend without crossing one. Saturday moves back 1 to Friday
            // or forward 2 to Monday, and Sunday moves back 2 to Friday or forward 1 to Monday.
            // Friday plus 1 lands on Saturday and becomes Monday.
            startWeekDay = date.get(Calendar.DAY_OF_WEEK);
            if (startWeekDay == Calendar.SATURDAY) {
                if (sub) {
                    date.add(Calendar.DAY_OF_MONTH, -1);
                } else {
                    date.add(Calendar.DAY_OF_MONTH, 2);
                }
            } else if (startWeekDay == Calendar.SUNDAY) {
                if (sub) {
                    date.add(Calendar.DAY_OF_MONTH, -2);
                } else {
                    date.add(Calendar.DAY_OF_MONTH, 1);
                }
            }
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.CheckBox01:
                // The year and month fields are disabled while weekends are skipped, matching
                // calculate, which then uses only the day count.
                getView().findViewById(R.id.YearEdit).setEnabled(!isChecked);
                getView().findViewById(R.id.MonEdit).setEnabled(!isChecked);
                break;
        }

    }
}
