// Stand-in for androidx.emoji2's EmojiTextViewHelper: only the members this app calls.
package S;

import android.widget.TextView;

public final class g_2 {
    public final TextView textView;

    public g_2(TextView textView) {
        this.textView = textView;
    }
}
