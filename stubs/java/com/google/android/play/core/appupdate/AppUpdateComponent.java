// Stand-in for Play Core's injected component: managerProvider gives the one AppUpdateManager.
package com.google.android.play.core.appupdate;

import java.util.function.Supplier;

public class AppUpdateComponent {
    public final Supplier<Object> managerProvider;

    public AppUpdateComponent(ContextModule module) {
        AppUpdateManager manager = new AppUpdateManager(module.context);
        managerProvider = () -> manager;
    }
}
