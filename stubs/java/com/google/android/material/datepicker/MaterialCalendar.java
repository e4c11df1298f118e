// Stand-in for Material's MaterialCalendar: calendarSelector = the selector mode (1 day, 2 year; an
// int here, where the library has its CalendarSelector enum), setSelector = set the selector mode.
package com.google.android.material.datepicker;

public class MaterialCalendar {
    public int calendarSelector = 1;
    /** The calendar's month list. */
    public androidx.recyclerview.widget.RecyclerView recyclerView;

    public void setSelector(int mode) {
        // Unlike the library, this switches no views.
        calendarSelector = mode;
    }
}
