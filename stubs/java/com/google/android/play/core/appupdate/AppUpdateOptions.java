// Stand-in for Play Core's AppUpdateOptions: the default (immediate) update type.
package com.google.android.play.core.appupdate;

public class AppUpdateOptions {
    public static AppUpdateOptions defaultOptions() {
        return new AppUpdateOptions();
    }
}
