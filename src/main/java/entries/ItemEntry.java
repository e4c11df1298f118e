/*
 * A list entry whose count text is the single stamp count, formatted with the app's shared number
 * format.
 */
package entries;

import android.content.Context;
import android.widget.TextView;

import com.brivonix.android.taxstamp.montenegro.app.TrustConceptApp;

import java.util.ArrayList;

/**
 * Row of a refund: the number of stamps reported.
 */
public final class ItemEntry extends ListEntry {

    public final int count;

    public ItemEntry(int count, int bundles, String code, ArrayList details) {
        super(bundles, code, details);
        this.count = count;
    }

    @Override
    public final void setCountText(Context context, TextView textView) {
        // The context is not needed here, because the text is only the formatted count.
        textView.setText(TrustConceptApp.numberFormat.format(count));
    }
}
