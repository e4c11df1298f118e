// Stand-in for androidx.savedstate's SavedStateProvider: only the members this app calls.
package app.lifecycle;

import android.os.Bundle;

public interface SavedStateProvider {
    Bundle saveState();
}
