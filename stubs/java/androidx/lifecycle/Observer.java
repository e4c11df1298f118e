// Stand-in for the obfuscated androidx.lifecycle.Observer: B is onChanged.
package androidx.lifecycle;

public interface Observer {
    void B(Object value);
}
