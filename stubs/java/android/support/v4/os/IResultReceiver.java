// Stand-in for the support library's android.support.v4.os.IResultReceiver: only the members this app calls.
package android.support.v4.os;

import android.os.IInterface;

/**
 * Declares no send method, unlike the support library's interface.
 */
public interface IResultReceiver extends IInterface {
}
