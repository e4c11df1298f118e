// Stand-in for androidx.transition's view properties (kind 9 = transition alpha, 10 = clip bounds) in one class.
package androidx.transition;

import android.graphics.Rect;
import android.util.Property;
import android.view.View;

public class IndexedProperty extends Property<View, Object> {
    public final int kind;

    public IndexedProperty(Class type, String name, int kind) {
        super(type, name);
        this.kind = kind;
    }

    @Override
    public Object get(View view) {
        return kind == 9 ? (Object) view.getTransitionAlpha() : view.getClipBounds();
    }

    @Override
    public void set(View view, Object value) {
        if (kind == 9) {
            view.setTransitionAlpha((Float) value);
        } else {
            view.setClipBounds((Rect) value);
        }
    }
}
