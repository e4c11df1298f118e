// Stand-in for androidx.loader's AsyncTaskLoader.LoadTask, as a top-level class: loads in the
// background and hands the result to the loader's listener on the main thread unless the load was
// cancelled or abandoned meanwhile.
package androidx.loader.content;

import android.os.Handler;
import android.os.Looper;

import content.ContentLoader;

public class LoadTask implements Runnable {
    public final ContentLoader loader;
    public volatile boolean cancelled;

    public LoadTask(ContentLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        Object data = loader.loadInBackground();
        loader.semaphore.release();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!cancelled && loader.task == this && !loader.abandoned && loader.listener != null) {
                loader.task = null;
                loader.listener.setValue(data);
            }
        });
    }
}
