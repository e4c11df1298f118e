/*
 * Click handler that mails the saved image, choosing where the code comes from by kind.
 */
package app.scan;

import android.view.View;

import app.network.Stamp;

import com.brivonix.android.taxstamp.montenegro.app.TrustConceptApp;

/**
 * The result screens' button: sends the saved picture by e-mail. Kind 2 carries the checked Stamp
 * (a successful check), kind 1 the code of a stamp that was not valid.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Object payload;
    public final int kind;
    public final String imagePath;

    public ButtonClickListener(Object payload, int kind, String imagePath) {
        this.payload = payload;
        this.kind = kind;
        this.imagePath = imagePath;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 2 unwraps a Stamp for its code. Every other kind treats payload as the code
        // string itself, and the flag passed tells sendFileByEmail which case applies.
        if (kind == 2) {
            TrustConceptApp.sendFileByEmail(view.getContext(), ((Stamp) payload).code, true, imagePath);
        } else {
            TrustConceptApp.sendFileByEmail(view.getContext(), (String) payload, false, imagePath);
        }
    }
}
