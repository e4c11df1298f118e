// Stand-in for androidx.core's ActivityRecreator: the framework's performStopActivity methods,
// looked up once, or null where the platform has none.
package app.recreation;

import android.os.IBinder;

import java.lang.reflect.Method;

public final class RecreationHelper {
    public static final Method stopActivityWithReason = find(IBinder.class, boolean.class, String.class);
    public static final Method stopActivity = find(IBinder.class, boolean.class);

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
