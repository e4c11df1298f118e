// Stand-in for the CREATOR of the support library's ResultReceiver (here BinderParcelable), a creator
// shared by several kinds; kind 6 reads a BinderParcelable.
package android.support.v4.os;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.binder.BinderParcelable;
import android.support.v4.os.IResultReceiver;

public final class ResultReceiverCreator implements Parcelable.Creator<BinderParcelable> {
    public final int kind;

    public ResultReceiverCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public BinderParcelable createFromParcel(Parcel parcel) {
        BinderParcelable parcelable = new BinderParcelable();
        IBinder binder = parcel.readStrongBinder();
        // Other binders are dropped here, whereas the support library wraps any binder through
        // Stub.asInterface.
        if (binder instanceof IResultReceiver) {
            parcelable.binder = (IResultReceiver) binder;
        }
        return parcelable;
    }

    @Override
    public BinderParcelable[] newArray(int size) {
        return new BinderParcelable[size];
    }
}
