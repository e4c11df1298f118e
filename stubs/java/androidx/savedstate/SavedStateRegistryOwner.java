// Stand-in for androidx.savedstate.SavedStateRegistryOwner: only the members this app calls.
package androidx.savedstate;

import androidx.lifecycle.LifecycleOwner;

public interface SavedStateRegistryOwner extends LifecycleOwner {
}
