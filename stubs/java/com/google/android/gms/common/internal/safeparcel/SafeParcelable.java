// Stand-in for Play services' SafeParcelable (a parcelable payload): only the members this app calls.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

public interface SafeParcelable {
    void writeToParcel(Parcel parcel, int flags);
}
