// Stand-in for the merged callback class t0.i_2: kind selects the role, target what it works on.
// Kind 0: a built ContentInfo (ContentInfoCompat); kind 14: the completion listener of the credential save started by the login.
package t0;

import android.util.Log;

public final class i_2 implements com.google.android.gms.tasks.OnCompleteListener {
    public final int kind;
    public final Object target;

    public i_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 0: ContentInfoCompat's API 31 holder of a built ContentInfo. */
    public i_2(android.view.ContentInfo contentInfo) {
        this(0, contentInfo);
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        if (!task.isSuccessful()) {
            Log.w("TrustConceptApp", "saving the credential failed in " + target);
        }
    }
}
