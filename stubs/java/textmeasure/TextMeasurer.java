// Stand-in for Material's TextDrawableHelper: only the members this app calls.
package textmeasure;

import java.lang.ref.WeakReference;

public class TextMeasurer {
    public boolean widthDirty = true;
    public WeakReference delegateRef;

    public TextMeasurer(TextMeasureDelegate delegate) {
        delegateRef = new WeakReference(delegate);
    }
}
