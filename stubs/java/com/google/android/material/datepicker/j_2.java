// Stand-in for Material's MaterialCalendar under its obfuscated names: Z = the selector mode
// (1 day, 2 year), U = set the selector mode.
package com.google.android.material.datepicker;

public class j_2 {
    public int Z = 1;
    /** c0 = the calendar's month list. */
    public androidx.recyclerview.widget.RecyclerView c0;

    public void U(int mode) {
        Z = mode;
    }
}
