// Stand-in for the support library's ResultReceiver.MyResultReceiver (an IResultReceiver.Stub), as a
// top-level class: a transaction with code 1 carries the event type and an optional bundle to the
// owning BinderParcelable.
package android.support.v4.os;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import app.binder.BinderParcelable;

public class MyResultReceiver extends Binder implements IResultReceiver {
    public final BinderParcelable owner;

    public MyResultReceiver(BinderParcelable owner) {
        this.owner = owner;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        // Unlike the AIDL-generated stub, no interface token is checked, and other codes skip
        // Binder.onTransact.
        if (code != 1) {
            return false;
        }
        int eventType = data.readInt();
        owner.onEvent(eventType, data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
        return true;
    }
}
