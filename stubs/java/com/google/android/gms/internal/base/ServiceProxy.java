// Stand-in for a Play services binder proxy: only the members this app calls.
package com.google.android.gms.internal.base;

import android.os.IBinder;

import app.binder.BinderProxy;

public class ServiceProxy extends BinderProxy {
    public ServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
