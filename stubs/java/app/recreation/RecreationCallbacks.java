// Stand-in for androidx.core's ActivityRecreator lifecycle callbacks: currentActivity is the
// activity being recreated.
package app.recreation;

import android.app.Application;

public abstract class RecreationCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object currentActivity;
}
