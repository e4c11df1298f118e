// Stand-in for androidx.savedstate.SavedStateRegistry: only the members this app calls.
package androidx.savedstate;

import android.os.Bundle;

import app.collection.IterableMap;

public class SavedStateRegistry {
    public final IterableMap components = new IterableMap();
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
