// Stand-in for androidx.emoji2.text.EmojiSpan.
package androidx.emoji2.text;

import android.text.style.ReplacementSpan;

public abstract class EmojiSpan extends ReplacementSpan {
}
