// Stand-in for appcompat's ActionMode: the framework ActionMode's members.
package app.actionmode;

import android.view.ActionMode;

public abstract class CompatActionMode extends ActionMode {
}
