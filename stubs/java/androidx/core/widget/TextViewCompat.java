// Stand-in for androidx.core.widget.TextViewCompat (its API 23 helper): gives the text the dialog title's style.
package androidx.core.widget;

import android.widget.TextView;

public final class TextViewCompat {
    public static void configure(TextView textView) {
        textView.setTextAppearance(android.R.style.TextAppearance_Material_DialogWindowTitle);
    }
}
