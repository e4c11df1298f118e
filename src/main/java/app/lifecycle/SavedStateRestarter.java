/*
 * Supplies a Bundle to a SavedStateRegistry at save time, in one of two modes fixed by the
 * constructor. Built from a registry, it starts an empty insertion-ordered set and registers
 * itself under a fixed key at once, so saving writes that set as a string list of class names.
 * Built from an activity, it keeps the activity and saves an empty Bundle.
 */
package app.lifecycle;

import android.os.Bundle;

import androidx.savedstate.SavedStateProvider;
import androidx.savedstate.SavedStateRegistry;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import app.ui.BaseActivity;

public final class SavedStateRestarter implements SavedStateProvider {

    // 0: records the classes to restore; otherwise: saves the activity's delegate state
    public final int kind;
    public final Object holder;

    public SavedStateRestarter(SavedStateRegistry registry) {
        this.kind = 0;
        holder = new LinkedHashSet();
        registry.registerProvider("androidx.savedstate.Restarter", this);
    }

    public SavedStateRestarter(BaseActivity baseActivity) {
        this.kind = 1;
        this.holder = baseActivity;
    }
    @Override
    public final Bundle saveState() {
        switch (kind) {
            case 0: {
                Bundle outState = new Bundle();
                // putStringArrayList takes an ArrayList, so the set is copied into one; the copy
                // keeps the set's insertion order.
                outState.putStringArrayList("classes_to_restore", new ArrayList((LinkedHashSet) holder));
                return outState;
            }
            default: {
                Bundle outState = new Bundle();
                ((AppCompatActivity) holder).getDelegate();
                return outState;
            }
        }
    }
}
