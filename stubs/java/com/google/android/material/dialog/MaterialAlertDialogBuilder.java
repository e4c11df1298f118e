// Stand-in for Material's MaterialAlertDialogBuilder: P holds the dialog's AlertParams. Builds a
// framework AlertDialog.
package com.google.android.material.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertParams;

public class MaterialAlertDialogBuilder {
    public final Object P;
    private final int theme;

    public MaterialAlertDialogBuilder(Context context, int theme) {
        this.P = new AlertParams(context);
        this.theme = theme;
    }

    public MaterialAlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        AlertParams params = (AlertParams) P;
        params.mPositiveButtonText = params.mContext.getText(textId);
        params.mPositiveButtonListener = listener;
        return this;
    }

    /**
     * Carries over only the custom title, message, view, cancelable flag, the two buttons and the
     * dismiss listener; the library keeps every other param too.
     */
    public AlertDialog create() {
        AlertParams p = (AlertParams) P;
        AlertDialog.Builder builder = new AlertDialog.Builder(p.mContext, theme);
        builder.setCustomTitle(p.mCustomTitleView);
        builder.setMessage(p.mMessage);
        builder.setView(p.mView);
        builder.setCancelable(p.mCancelable);
        if (p.mPositiveButtonText != null) {
            builder.setPositiveButton(p.mPositiveButtonText, p.mPositiveButtonListener);
        }
        if (p.mNegativeButtonText != null) {
            builder.setNegativeButton(p.mNegativeButtonText, p.mNegativeButtonListener);
        }
        builder.setOnDismissListener(p.mOnDismissListener);
        return builder.create();
    }
}
