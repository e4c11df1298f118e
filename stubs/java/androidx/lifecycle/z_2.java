// Stand-in for the obfuscated androidx.lifecycle.Observer: B is onChanged.
package androidx.lifecycle;

public interface z_2 {
    void B(Object value);
}
