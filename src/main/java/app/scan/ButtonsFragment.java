package app.scan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.base.ClickListener;

import com.brivonix.android.taxstamp.montenegro.R;

public class ButtonsFragment extends Fragment {
    /**
     * Every id must exist in the inflated layout, or findViewById returns null and
     * setOnClickListener throws. One listener serves all five buttons.
     */
    public static final int[] BUTTON_IDS = {R.id.button_single, R.id.button_order, R.id.button_scan, R.id.button_pause, R.id.button_action};

    @Override // androidx.fragment.app.Fragment
    public final View z(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(2131427384, viewGroup, false);
        ClickListener clickListener = new ClickListener(2, this);
        for (int id : BUTTON_IDS) {
            inflate.findViewById(id).setOnClickListener(clickListener);
        }
        return inflate;
    }
}
