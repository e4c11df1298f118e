/*
 * Carries what one alert dialog needs: title, message, a numeric style, optional button labels and
 * click listeners, and an optional dismiss listener.
 */
package ui.packages;

import android.content.DialogInterface;

import app.ui.PackDismissListener;

public final class AlertDialogConfig {

    public final int style;
    public final String title;
    public final String message;
    /**
     * Stays 0 until a caller assigns a string resource id, as submitUrl does.
     */
    public int positiveLabel = 0;
    public int negativeLabel = 0;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;
    public DialogInterface.OnDismissListener dismissListener;

    public AlertDialogConfig(String title, int style, String message) {
        this.style = style;
        this.title = title;
        this.message = message;
    }

    /**
     * Uses style 0 and stores the listener, which may be null.
     */
    public AlertDialogConfig(String title, String message, PackDismissListener listener) {
        this(title, 0, message);
        dismissListener = listener;
    }

}
