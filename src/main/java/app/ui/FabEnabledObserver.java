/*
 * Disables the floating action button while the observed value is true and enables it when false;
 * a null or non-Boolean value throws on the cast or unboxing.
 */
package app.ui;

import androidx.lifecycle.Observer;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabEnabledObserver implements Observer {

    public final FloatingActionButton button;

    public FabEnabledObserver(FloatingActionButton button) {
        this.button = button;
    }

    @Override
    public void onChanged(Object value) {
        button.setEnabled(!(boolean) value);
    }
}
