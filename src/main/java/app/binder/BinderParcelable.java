/*
 * Wraps a result-receiver binder so this object can be written into a Parcel. The binder is
 * created on the first write and reused by later writes. Reading back goes through the shared
 * CREATOR.
 */
package app.binder;

import android.support.v4.os.ResultReceiverCreator;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.IResultReceiver;
import android.support.v4.os.MyResultReceiver;

/**
 * Binder Parcelable for communication
 */
public class BinderParcelable implements Parcelable
{
    public IResultReceiver binder;

    public void onEvent(int eventType, Bundle args)
    {
    }

    /**
     * Writes the binder, created on first use.
     */
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags)
    {
        // The lock makes the null check and the creation one step, so concurrent writes share a
        // single binder.
        synchronized(this)
        {
            if (this.binder == null) {
                this.binder = new MyResultReceiver(this);
            }

            parcel.writeStrongBinder(this.binder.asBinder());
        }
    }

    @Override
    public final int describeContents()
    {
        return 0;
    }

    public static final Creator<BinderParcelable> CREATOR = new ResultReceiverCreator(6);
}
