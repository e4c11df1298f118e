// Stand-in for androidx.fragment.app.Fragment: its members stand under the obfuscated names in o_2.
package androidx.fragment.app;

public class Fragment extends o_2 {
}
