// Stand-in for androidx.core.app.ActivityRecreator: the framework's performStopActivity methods,
// looked up once, or null where the platform has none.
package androidx.core.app;

import android.os.IBinder;

import java.lang.reflect.Method;

public final class ActivityRecreator {
    public static final Method performStopActivity3ParamsMethod = find(IBinder.class, boolean.class, String.class);
    public static final Method performStopActivity2ParamsMethod = find(IBinder.class, boolean.class);

    private static Method find(Class... parameterTypes) {
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }
}
