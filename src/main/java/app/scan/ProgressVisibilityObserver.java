/*
 * Shows or hides a progress bar from a LiveData Boolean: visible when the value is TRUE, gone for
 * false or null. The mode field selects a branch, and both branches compute this same result.
 */
package app.scan;

import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

public final class ProgressVisibilityObserver implements Observer {
    public final int mode;
    public final ProgressBar progressBar;

    public ProgressVisibilityObserver(ProgressBar progressBar, int mode) {
        this.mode = mode;
        this.progressBar = progressBar;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.mode) {
            case 0:
                Boolean bool = (Boolean) value;
                boolean visible = true;
                if (bool == null || !bool.booleanValue()) {
                    visible = false;
                }
                // 0 and 8 are the values of View.VISIBLE and View.GONE.
                this.progressBar.setVisibility(visible ? 0 : 8);
                return;
            default:
                Boolean bool2 = (Boolean) value;
                int visibility = bool2 != null && bool2.booleanValue() ? 0 : 8;
                this.progressBar.setVisibility(visibility);
                return;
        }
    }
}
