// Stand-in for androidx.profileinstaller's diagnostics callback: only the members this app calls.
package app.callback;

import java.io.Serializable;

public interface ScanCallback {
    void onEvent(int code, Serializable data);
    void reset();
}
