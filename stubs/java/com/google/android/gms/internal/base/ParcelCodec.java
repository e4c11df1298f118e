// Stand-in for Play services' parcel helper: only the members this app calls.
package com.google.android.gms.internal.base;

public final class ParcelCodec {
    public static int marker;
}
