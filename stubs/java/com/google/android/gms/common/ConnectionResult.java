// Stand-in for Play services' ConnectionResult: code 0 is success.
package com.google.android.gms.common;

public class ConnectionResult {
    public final int code;

    public ConnectionResult(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        // Prints the bare number; Play services prints the code's name, resolution and message.
        return "ConnectionResult{statusCode=" + code + "}";
    }
}
