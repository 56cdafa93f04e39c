/*
 * Holds the signed millisecond gap from InputDate to CurDate, or zero if either date is null, and
 * reports it in whole days, hours, minutes or seconds.
 */
package com.briderio.converteranpro;

import java.util.Date;

public class TimeDiff {
    private long diffInms = 0;
    public TimeDiff(Date InputDate, Date CurDate) {
        if (InputDate != null && CurDate != null)
            diffInms = CurDate.getTime() - InputDate.getTime();
        else
            diffInms = 0;
    }

    public long getDays() {
        // Long division truncates toward zero, so a 36-hour gap gives 1 day, and a -36-hour gap
        // gives -1.
        return diffInms / (24 * 60 * 60 * 1000);
    }
    public long getHours() {
        return diffInms / (60 * 60 * 1000);
    }
    public long getMinutes() {
        return diffInms / (60 * 1000);
    }
    public long getSeconds() {
        return diffInms / 1000;
    }
}
