// Stand-in for Play services' task listener holder: listener is read and called under lock.
package com.google.android.gms.tasks;

public class ListenerHolder {
    public final Object lock = new Object();
    public Object listener;
}
