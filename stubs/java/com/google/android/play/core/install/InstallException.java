// Stand-in for Play Core's InstallException: errorCode as the Play store reports it.
package com.google.android.play.core.install;

public class InstallException extends Exception {
    public final int errorCode;

    public InstallException(int errorCode) {
        super("Install Error(" + errorCode + ")");
        this.errorCode = errorCode;
    }
}
