/*
 * Holds the result of ApiClient.checkStamp: the status code it chose, plus the parsed Stamp, which
 * only the two-argument constructor sets.
 */
package app.network;

public final class CheckResult {
    public final int status;
    public Stamp stamp;

    public CheckResult(int status) {
        this.status = status;
    }

    public CheckResult(int status, Stamp stampData) {
        this(status);
        this.stamp = stampData;
    }
}
