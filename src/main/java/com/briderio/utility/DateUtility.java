/*
 * Formats a Date for display using the device's locale settings. formatFullDate builds its own
 * pattern in the user's preferred order of day, month and year. The other four methods hand the
 * work to the platform's long, medium, short and time formats. Each method needs a Context to read
 * those settings.
 */
package com.briderio.utility;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Date;

/**
 * Format map date
 */
public class DateUtility {
	
	/**
	 * For the order {d, M, y} the pattern is "EEEE, d MMM yyyy "; the trailing space stays in the
	 * result because nothing trims it.
	 */
	public static String formatFullDate(Context context, Date date) {
        int i; char f;
        char[] dateOrder = DateFormat.getDateFormatOrder(context);
        
        // Builds a pattern like "EEEE, d MMM yyyy " in the locale's date order
        StringBuilder dateFormat = new StringBuilder();
        // Four 'E' letters ask for the full weekday name rather than an abbreviation.
        for (i = 0; i < 4; i++)
            dateFormat.append('E');
        dateFormat.append(", ");
        for (i = 0; i < dateOrder.length; i++) {
        	f = dateOrder[i];
            // Characters other than d, m or y in either case add nothing to the pattern.
            switch (f) {
                case 'D':
                case 'd':
                    dateFormat.append('d'); 
                    dateFormat.append(' ');
                    break;
                case 'M':
                case 'm':
                    // Three 'M' letters give the abbreviated month name.
                    for (int j = 0; j < 3; j++)
                        dateFormat.append('M');
                    dateFormat.append(' ');
                    break;
                case 'Y':
                case 'y':
                    for (int j = 0; j < 4; j++)
                        dateFormat.append('y');
                    dateFormat.append(' ');
                    break;
            }
        }
        // DateFormat.format takes epoch milliseconds, hence getTime().
        return DateFormat.format(dateFormat.toString(), date.getTime()).toString();
    }
	
    public static String formatLongDate(Context context, Date date) {
    	java.text.DateFormat fmt= DateFormat.getLongDateFormat(context);
        return fmt.format(date);
    }
    
    public static String formatMediumDate(Context context, Date date) {
    	java.text.DateFormat fmt= DateFormat.getMediumDateFormat(context);
    	return fmt.format(date);
    }
    
    public static String formatShortDate(Context context, Date date) {
    	java.text.DateFormat fmt= DateFormat.getDateFormat(context);
    	return fmt.format(date);
    }    
	
    public static String formatTime(Context context, Date date){
    	java.text.DateFormat fmt = DateFormat.getTimeFormat(context);
    	return fmt.format(date);
    }
}
