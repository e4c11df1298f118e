// Stand-in for the obfuscated name of androidx.lifecycle.LifecycleOwner.
package androidx.lifecycle;

public interface s_2 extends LifecycleOwner {
}
