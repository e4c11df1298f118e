// Stand-in for Play services' BaseGmsClient (a connected client): only the members this app calls.
package com.google.android.gms.common.internal;

public interface BaseGmsClient {
    Object getService();
}
