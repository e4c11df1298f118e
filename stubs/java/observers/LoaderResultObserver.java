// Stand-in for androidx.loader's LoaderObserver: only the members this app calls.
package observers;

import androidx.lifecycle.z_2;

public class LoaderResultObserver implements z_2 {
    public final Object callbacks;
    public boolean deliveredData;

    public LoaderResultObserver(Object callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void B(Object data) {
        deliveredData = true;
    }
}
