// Stand-in for androidx.fragment.app's queued permission request: a = the fragment's who, b = the
// request code.
package androidx.fragment.app;

public final class D {
    public String a;
    public int b;
}
