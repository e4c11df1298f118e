// Stand-in for Material's MaterialAlertDialogBuilder under its obfuscated names: b (field) = the
// params, b(int, listener) = setPositiveButton, a() = create. Builds a framework AlertDialog.
package com.google.android.material.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertParams;

public class MaterialAlertDialogBuilder {
    public final Object b;
    private final int theme;

    public MaterialAlertDialogBuilder(Context context, int theme) {
        this.b = new AlertParams(context);
        this.theme = theme;
    }

    public MaterialAlertDialogBuilder b(int textId, DialogInterface.OnClickListener listener) {
        AlertParams params = (AlertParams) b;
        params.positiveText = params.context.getText(textId);
        params.positiveListener = listener;
        return this;
    }

    public AlertDialog a() {
        AlertParams p = (AlertParams) b;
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
