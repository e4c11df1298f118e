// Stand-in for androidx.fragment's SpecialEffectsController.Operation (top-level here): e = the signals of its running effects, b = complete.
package androidx.fragment.app;

import java.util.HashSet;

public class Operation {
    public final HashSet e = new HashSet();
    public boolean completed;

    public void b() {
        completed = true;
    }
}
