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
        params.positiveText = params.context.getText(textId);
        params.positiveListener = listener;
        return this;
    }

    public AlertDialog create() {
        AlertParams p = (AlertParams) P;
        AlertDialog.Builder builder = new AlertDialog.Builder(p.context, theme);
        builder.setCustomTitle(p.customTitleView != null ? p.customTitleView : p.mCustomTitleView);
        builder.setMessage(p.message != null ? p.message : p.mMessage);
        builder.setView(p.mView);
        builder.setCancelable(p.cancelable);
        if (p.positiveText != null) {
            builder.setPositiveButton(p.positiveText, p.positiveListener);
        }
        if (p.mNegativeButtonText != null) {
            builder.setNegativeButton(p.mNegativeButtonText, p.mNegativeButtonListener);
        }
        builder.setOnDismissListener(p.cancelListener != null ? p.cancelListener : p.mOnDismissListener);
        return builder.create();
    }
}
