/*
 * Callback that ResultTask invokes with each task's HttpResponse once the background work ends.
 */
package app.network;

import http.HttpResponse;

public interface ResultListener {
    void onResult(HttpResponse response);
}
