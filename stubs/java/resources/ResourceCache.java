// Stand-in for androidx.core's ResourcesCompat: the per-thread TypedValue it reuses.
package resources;

import android.util.TypedValue;

public final class ResourceCache {
    public static final ThreadLocal<TypedValue> typedValueHolder = ThreadLocal.withInitial(TypedValue::new);
}
