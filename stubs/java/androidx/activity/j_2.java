// Stand-in for an obfuscated androidx.activity executor type passed to a fully-drawn reporter.
package androidx.activity;

public class j_2 {
}
