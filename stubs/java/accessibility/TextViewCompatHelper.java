// Stand-in for androidx.core's TextViewCompat API 23 helper: gives the text the dialog title's style.
package accessibility;

import android.widget.TextView;

public final class TextViewCompatHelper {
    public static void configure(TextView textView) {
        textView.setTextAppearance(android.R.style.TextAppearance_Material_DialogWindowTitle);
    }
}
