// Stand-in for androidx.core's SupportMenu: only the type this app names.
package androidx.core.internal.view;

import android.view.Menu;

public interface SupportMenu extends Menu {
}
