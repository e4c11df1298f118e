// Stand-in for androidx.appcompat.app.ActionBar: only the members this app calls (setHomeButtonEnabled
// takes no argument here and stands for setHomeButtonEnabled(true)).
package androidx.appcompat.app;

public abstract class ActionBar {
    /**
     * Does nothing here, whereas in appcompat this method is abstract.
     */
    public void setDisplayHomeAsUpEnabled(boolean enabled) {
    }

    public void setHomeButtonEnabled() {
    }

    public void onDestroy() {
    }

    public void setSubtitle(int resId) {
    }

    public void setSubtitle(CharSequence subtitle) {
    }
}
