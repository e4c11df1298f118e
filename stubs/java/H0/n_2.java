// Stand-in for an obfuscated multi-kind Parcelable.Creator; kind 6 reads a BinderParcelable.
package H0;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.binder.BinderParcelable;
import android.support.v4.os.IResultReceiver;

public final class n_2 implements Parcelable.Creator<BinderParcelable> {
    public final int kind;

    public n_2(int kind) {
        this.kind = kind;
    }

    @Override
    public BinderParcelable createFromParcel(Parcel parcel) {
        BinderParcelable parcelable = new BinderParcelable();
        IBinder binder = parcel.readStrongBinder();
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
