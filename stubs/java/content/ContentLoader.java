// Stand-in for androidx.loader's AsyncTaskLoader: only the members this app calls.
package content;

import android.os.AsyncTask;

import app.loader.LoaderInfo;

import java.util.concurrent.Semaphore;

import androidx.loader.content.LoadTask;

public abstract class ContentLoader {
    public LoaderInfo listener;
    public int id;
    public boolean started;
    public boolean reset = true;
    public boolean abandoned;
    public boolean contentChanged;
    public final Semaphore semaphore = new Semaphore(0);
    public LoadTask task;

    public abstract Object loadInBackground();

    /**
     * Unlike AsyncTaskLoader's cancel, this returns nothing and never calls
     * cancelLoadInBackground.
     */
    public void cancelLoad() {
        if (task != null) {
            task.cancelled = true;
            task = null;
        }
    }

    public void executeTask() {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
    }
}
