// Stand-in for appcompat's CascadingMenuPopup: its hover handler, the open menus in order, and its
// nested CascadingMenuInfo.
package androidx.appcompat.view.menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class CascadingMenuPopup {
    /** Stand-in for CascadingMenuPopup.CascadingMenuInfo: menu = its menu. */
    public static class CascadingMenuInfo {
        public final MenuBuilder menu;

        public CascadingMenuInfo(MenuBuilder menu) {
            this.menu = menu;
        }
    }

    public final Handler mSubMenuHoverHandler = new Handler(Looper.getMainLooper());
    public final ArrayList<CascadingMenuInfo> mShowingMenus = new ArrayList<>();
}
