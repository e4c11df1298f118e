// Stand-in for androidx.fragment.app.Fragment: e = who,
// r = the fragment manager, s = the host activity, f_2 = arguments, O = view lifecycle owner,
// D = the super-call flag, k = added, t = the child fragment manager, A_3 = retain instance.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.UUID;

public class Fragment {
    public String e = UUID.randomUUID().toString();
    public FragmentActivity s;
    public FragmentManager r;
    public Bundle f_2;
    public boolean D;
    public FragmentViewLifecycleOwner O;
    public View view;
    public int containerId;
    public boolean k;
    public final FragmentManager t = new FragmentManager(null);
    public boolean A_3;

    public final FragmentActivity getActivity() {
        return s;
    }

    public final boolean isAdded() {
        return s != null;
    }

    public final Context getContext() {
        return s;
    }

    public final FragmentManager getParentFragmentManager() {
        if (r == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return r;
    }

    public final Resources getResources() {
        return s.getResources();
    }

    public final void startActivity(Intent intent) {
        s.startActivity(intent);
    }

    public final String getString(int resId) {
        return s.getString(resId);
    }

    public void setArguments(Bundle args) {
        f_2 = args;
    }

    public final Bundle getArguments() {
        return f_2;
    }

    public final View requireView() {
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }

    public final View getView() {
        return view;
    }

    public void onAttach(Context context) {
        D = true;
    }

    public void onCreate(Bundle savedInstanceState) {
        D = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {
        D = true;
    }

    public void onPause() {
        D = true;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onDestroy() {
        D = true;
    }

    public void onDetach() {
        D = true;
    }
}
