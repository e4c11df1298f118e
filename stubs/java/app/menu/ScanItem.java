// Stand-in for androidx.core's SupportMenu: only the type this app names.
package app.menu;

import android.view.Menu;

public interface ScanItem extends Menu {
}
