/*
 * A list entry whose count text shows scanned stamps against expected stamps, built by
 * PackProcessOrder's shared formatter.
 */
package entries;

import android.content.Context;
import android.widget.TextView;

import app.order.PackProcessOrder;

import java.util.ArrayList;

/**
 * Row of an order: stamps shipped against stamps requested.
 */
public final class PalletEntry extends ListEntry {

    public final int scanned;
    public final int expected;

    public PalletEntry(int scanned, int expected, int bundles, String code, ArrayList details) {
        super(bundles, code, details);
        this.scanned = scanned;
        this.expected = expected;
    }

    @Override
    public final void setCountText(Context context, TextView textView) {
        // The context is passed on because the formatter takes one, together with both counts.
        PackProcessOrder.setStampCountText(context, textView, scanned, expected);
    }
}
