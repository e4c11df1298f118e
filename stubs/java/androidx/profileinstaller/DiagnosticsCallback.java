// Stand-in for androidx.profileinstaller's ProfileInstaller.DiagnosticsCallback, as a top-level interface:
// only the members this app calls.
package androidx.profileinstaller;

import java.io.Serializable;

public interface DiagnosticsCallback {
    void onEvent(int code, Serializable data);
    void reset();
}
