// Stand-in for androidx.fragment.app.Fragment: mHost is the host activity itself.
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
    public String mWho = UUID.randomUUID().toString();
    public FragmentActivity mHost;
    public FragmentManager mFragmentManager;
    public Bundle mArguments;
    public boolean mCalled;
    public FragmentViewLifecycleOwner mViewLifecycleOwner;
    public View view;
    public int containerId;
    public boolean mAdded;
    public final FragmentManager mChildFragmentManager = new FragmentManager(null);
    public boolean mRetainInstance;

    public final FragmentActivity getActivity() {
        return mHost;
    }

    public final boolean isAdded() {
        // Ignores mAdded, unlike the library, whose isAdded also needs the fragment to be added.
        return mHost != null;
    }

    public final Context getContext() {
        return mHost;
    }

    public final FragmentManager getParentFragmentManager() {
        if (mFragmentManager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return mFragmentManager;
    }

    public final Resources getResources() {
        // Throws NullPointerException when detached, where the library's requireContext throws
        // IllegalStateException.
        return mHost.getResources();
    }

    public final void startActivity(Intent intent) {
        mHost.startActivity(intent);
    }

    public final String getString(int resId) {
        return mHost.getString(resId);
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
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
        mCalled = true;
    }

    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    /**
     * Always null, where the library inflates the layout id given to the constructor, if any.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {
        mCalled = true;
    }

    public void onPause() {
        mCalled = true;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onDestroy() {
        mCalled = true;
    }

    public void onDetach() {
        mCalled = true;
    }
}
