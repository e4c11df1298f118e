// Stand-in for androidx.emoji2.viewsintegration.EmojiTextViewHelper: only the members this app calls.
package androidx.emoji2.viewsintegration;

import android.widget.TextView;

public final class EmojiTextViewHelper {
    public final TextView textView;

    /**
     * Accepts a null view, unlike the library, which throws.
     */
    public EmojiTextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
