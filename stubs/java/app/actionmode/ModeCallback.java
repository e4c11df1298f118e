// Stand-in for appcompat's ActionMode.Callback, in the forms this app implements.
package app.actionmode;

import android.view.Menu;
import android.view.MenuItem;

import androidx.core.internal.view.SupportMenu;

public interface ModeCallback {
    boolean onCreateActionMode(CompatActionMode mode, SupportMenu menu);

    boolean onPrepareActionMode(CompatActionMode mode, Menu menu);

    boolean onActionItemClicked(CompatActionMode mode, MenuItem item);

    void onDestroyActionMode(CompatActionMode mode);
}
