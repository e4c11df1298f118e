// Stand-in for a library parcelable payload: only the members this app calls.
package app.common;

import android.os.Parcel;

public interface ParcelPayload {
    void writeToParcel(Parcel parcel, int flags);
}
