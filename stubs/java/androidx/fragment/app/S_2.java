// Stand-in for androidx.fragment's SpecialEffectsController.Operation: e = the signals of its running effects, b = complete.
package androidx.fragment.app;

import java.util.HashSet;

public class S_2 {
    public final HashSet e = new HashSet();
    public boolean completed;

    public void b() {
        completed = true;
    }
}
