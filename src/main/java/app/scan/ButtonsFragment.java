/*
 * Inflates the info layout and connects every button listed in BUTTON_IDS to a single
 * ClickListener built with kind 2 and this fragment, so a click on any of them goes through the
 * same listener.
 */
package app.scan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ui.ClickListener;

import com.brivonix.android.taxstamp.montenegro.R;

public class ButtonsFragment extends Fragment {
    /**
     * Each id must exist in fragment_info, because onCreateView calls findViewById on it and sets
     * the listener on the result directly.
     */
    public static final int[] BUTTON_IDS = {R.id.settings_privacy, R.id.settings_credits, R.id.settings_terms, R.id.settings_altindex, R.id.settings_cookies};

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_info, viewGroup, false);
        ClickListener clickListener = new ClickListener(2, this);
        for (int id : BUTTON_IDS) {
            inflate.findViewById(id).setOnClickListener(clickListener);
        }
        return inflate;
    }
}
