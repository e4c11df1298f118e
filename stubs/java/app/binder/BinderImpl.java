// Stand-in for the support library's result receiver binder: a transaction with code 1 carries
// the event type and an optional bundle to the owning BinderParcelable.
package app.binder;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public class BinderImpl extends Binder implements BinderStub {
    public final BinderParcelable owner;

    public BinderImpl(BinderParcelable owner) {
        this.owner = owner;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        int eventType = data.readInt();
        owner.onEvent(eventType, data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
        return true;
    }
}
