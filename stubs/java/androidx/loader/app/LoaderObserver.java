// Stand-in for androidx.loader's LoaderManagerImpl.LoaderObserver, as a top-level class: only the members this app calls.
package androidx.loader.app;

import androidx.lifecycle.Observer;

public class LoaderObserver implements Observer {
    public final Object callbacks;
    public boolean deliveredData;

    public LoaderObserver(Object callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onChanged(Object data) {
        // Only sets the flag; the library also calls onLoadFinished on the callbacks.
        deliveredData = true;
    }
}
