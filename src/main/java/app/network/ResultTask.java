/*
 * Serves as the base for the network tasks: subclasses return an HttpResponse from doInBackground,
 * and onPostExecute, which AsyncTask runs on the main thread, passes it to the listener.
 */
package app.network;

import http.HttpResponse;

import android.os.AsyncTask;

public abstract class ResultTask extends AsyncTask {
    public final ResultListener listener;

    public ResultTask(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onPostExecute(Object o) {
        HttpResponse result = (HttpResponse)o;
        ResultListener listener = this.listener;

        if (listener != null) {
            listener.onResult(result);
        }

    }
}
