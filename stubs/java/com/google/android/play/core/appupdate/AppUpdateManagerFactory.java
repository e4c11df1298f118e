// Stand-in for Play Core's AppUpdateManagerFactory: the shared component.
package com.google.android.play.core.appupdate;

public class AppUpdateManagerFactory {
    public static AppUpdateComponent component;
}
