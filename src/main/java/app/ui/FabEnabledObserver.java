package app.ui;

import androidx.lifecycle.z_2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabEnabledObserver implements z_2 {

    public final FloatingActionButton button;

    public FabEnabledObserver(FloatingActionButton button) {
        this.button = button;
    }

    /**
     * The button is enabled when the value is false. A null value fails on unboxing, and a
     * non-Boolean value throws ClassCastException.
     */
    @Override
    public void B(Object value) {
        button.setEnabled(!(boolean) value);
    }
}
