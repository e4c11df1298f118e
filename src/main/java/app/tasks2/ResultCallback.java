package app.tasks2;

import app.network.CheckResult;

/**
 * Receives the result of a background check.
 */
public interface ResultCallback
{
    /**
     * Called from onPostExecute, so on the main thread.
     */
    void onResult(CheckResult result);
}
