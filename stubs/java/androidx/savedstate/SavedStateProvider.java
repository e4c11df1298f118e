// Stand-in for androidx.savedstate.SavedStateRegistry.SavedStateProvider (top-level here): only the members this app calls.
package androidx.savedstate;

import android.os.Bundle;

public interface SavedStateProvider {
    Bundle saveState();
}
