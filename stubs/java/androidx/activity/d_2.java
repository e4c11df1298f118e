// Stand-in for an obfuscated androidx.activity callback passed to a fully-drawn reporter.
package androidx.activity;

public class d_2 {
}
