// Stand-in for the obfuscated androidx.emoji2.text.EmojiSpan.
package androidx.emoji2.text;

import android.text.style.ReplacementSpan;

public abstract class x_2 extends ReplacementSpan {
}
