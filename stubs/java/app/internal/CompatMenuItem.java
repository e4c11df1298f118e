// Stand-in for androidx.core's SupportMenuItem: only the type this app names.
package app.internal;

import android.view.MenuItem;

public interface CompatMenuItem extends MenuItem {
}
