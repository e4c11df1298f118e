// Stand-in for androidx.fragment.app's FragmentManager.LaunchedFragmentInfo (top-level here), a queued
// permission request: a = the fragment's who, b = the
// request code.
package androidx.fragment.app;

public final class LaunchedFragmentInfo {
    public String a;
    public int b;
}
