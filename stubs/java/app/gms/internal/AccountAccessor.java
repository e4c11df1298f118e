// Stand-in for Play services' IAccountAccessor.
package app.gms.internal;

import android.os.IInterface;

public interface AccountAccessor extends IInterface {
}
