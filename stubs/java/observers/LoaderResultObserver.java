// Stand-in for androidx.loader's LoaderObserver: only the members this app calls.
package observers;

import androidx.lifecycle.Observer;

public class LoaderResultObserver implements Observer {
    public final Object callbacks;
    public boolean deliveredData;

    public LoaderResultObserver(Object callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onChanged(Object data) {
        deliveredData = true;
    }
}
