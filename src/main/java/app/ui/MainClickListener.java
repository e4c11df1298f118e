/*
 * Handles dialog buttons for MainActivity. Mode 0 opens a store listing through an ACTION_VIEW
 * intent. Any other mode runs checkForUpdate again. Both dismiss the dialog afterwards.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.brivonix.android.taxstamp.montenegro.activity.MainActivity;

public final class MainClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final int mode;

    public MainClickListener(MainActivity inputActivity, int n) {
        mode = n;
        this.activity = inputActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final MainActivity activity = this.activity;

        switch (mode) {
            case 0: {
                int n2;
                n2 = MainActivity.DEFAULT_FLAG;
                activity.getClass();
                // startActivity throws ActivityNotFoundException when no app can handle the view
                // intent, and the dialog is then not dismissed.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.taxstamp"));
                activity.startActivity(intent);
                dialog.dismiss();
                break;
            }
            default: {
                activity.checkForUpdate();
                dialog.dismiss();
                break;
            }
        }
    }
}
