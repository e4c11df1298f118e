// Stand-in for androidx.fragment's SpecialEffectsController.Operation (top-level here): mSpecialEffectsSignals = the signals of its running effects.
package androidx.fragment.app;

import java.util.HashSet;

public class Operation {
    public final HashSet mSpecialEffectsSignals = new HashSet();
    public boolean completed;

    public void complete() {
        completed = true;
    }
}
