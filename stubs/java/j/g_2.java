// Stand-in for appcompat's CascadingMenuPopup: g = its handler, i = the open menus in order.
package j;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class g_2 {
    public final Handler g = new Handler(Looper.getMainLooper());
    public final ArrayList<f> i = new ArrayList<>();
}
