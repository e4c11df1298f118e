// Stand-in for androidx.loader's LoaderManagerImpl.LoaderObserver, as a top-level class: only the members this app calls.
package androidx.loader.app;

import androidx.lifecycle.z_2;

public class LoaderObserver implements z_2 {
    public final Object callbacks;
    public boolean deliveredData;

    public LoaderObserver(Object callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void B(Object data) {
        deliveredData = true;
    }
}
