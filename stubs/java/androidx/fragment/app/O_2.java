// Stand-in for the obfuscated androidx.fragment.app.FragmentViewLifecycleOwner.
package androidx.fragment.app;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.s_2;

public class O_2 implements s_2 {
    public final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    @Override
    public LifecycleRegistry getLifecycle() {
        return lifecycle;
    }
}
