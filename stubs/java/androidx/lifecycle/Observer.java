// Stand-in for androidx.lifecycle.Observer, under its obfuscated member names.
package androidx.lifecycle;

public interface Observer extends z_2 {
}
