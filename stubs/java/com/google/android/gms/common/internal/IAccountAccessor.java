// Stand-in for Play services' IAccountAccessor and its Stub (only the members this app calls).
package com.google.android.gms.common.internal;

import android.os.IInterface;

public interface IAccountAccessor extends IInterface {
    final class Stub {
        public static int marker;
    }
}
