// Stand-in for androidx.savedstate's SavedStateRegistryOwner: only the members this app calls.
package app.lifecycle;

import androidx.lifecycle.LifecycleOwner;

public interface StateOwner extends LifecycleOwner {
}
