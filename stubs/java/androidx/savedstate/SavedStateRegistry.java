// Stand-in for androidx.savedstate.SavedStateRegistry: only the members this app calls.
package androidx.savedstate;

import android.os.Bundle;

import androidx.arch.core.internal.SafeIterableMap;

public class SavedStateRegistry {
    public final SafeIterableMap components = new SafeIterableMap();
    public Bundle restoredState;
    public boolean attached;
    public boolean restored;
    public boolean savingAllowed = true;

    public void registerProvider(String key, SavedStateProvider provider) {
        if (components.putIfAbsent(key, provider) != null) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
        }
    }
}
