// Stand-in for the support library's IResultReceiver: only the members this app calls.
package app.binder;

import android.os.IInterface;

public interface BinderStub extends IInterface {
}
