// Stand-in for androidx.fragment.app.DialogFragment: c0 = showsDialog,
// g0 = the dialog.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;

public class DialogFragment extends Fragment implements DialogInterface.OnDismissListener {
    public boolean c0 = true;
    public Dialog g0;

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mFragmentManager != null) {
            // Removes directly, where the library commits a removal transaction or pops the back
            // stack.
            mFragmentManager.remove(this);
        }
    }
}
