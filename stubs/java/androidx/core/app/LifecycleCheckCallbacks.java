// Stand-in for androidx.core's ActivityRecreator.LifecycleCheckCallbacks, as a top-level class:
// mActivity is the activity being recreated.
package androidx.core.app;

import android.app.Application;

public abstract class LifecycleCheckCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object mActivity;
}
