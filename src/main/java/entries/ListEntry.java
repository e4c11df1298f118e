/*
 * Base of the list rows: it holds the bundle count, the code and the details, and leaves the count
 * text to each subclass.
 */
package entries;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One packaging row of the item list: its packaging unit id, its bundle count and the recent
 * bundle ids.
 */
public abstract class ListEntry {

    public final int bundles;
    public final String code;
    public final ArrayList details;

    public ListEntry(int bundles, String code, ArrayList details) {
        this.bundles = bundles;
        this.code = code;
        this.details = details;
    }

    /**
     * Each subclass decides what the count column shows, from one number or from a pair of
     * numbers.
     */
    public abstract void setCountText(Context context, TextView textView);
}
