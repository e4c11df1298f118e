/*
 * Result callback for background tasks, carrying the object that started the task and the related
 * view. onResult casts owner to FileLoadClickListener, so it serves kind 10 only, and the fourth
 * constructor argument is not stored.
 */
package app.callback;

import android.view.View;
import android.widget.Toast;

import app.network.CheckResult;
import app.scan.CameraTaxStampFragment;
import app.scan.FileLoadClickListener;
import app.support.EnumSupport;
import app.tasks2.ResultCallback;

import com.brivonix.android.taxstamp.montenegro.R;

/**
 * Holds the listener that started a background task and the view or dialog it came from, for the
 * task's result. kind tells the starters apart (11: login, 10: image upload).
 */
public final class ViewHolder implements ResultCallback {
    public final Object owner;
    public final Object view;
    public final int kind;

    public ViewHolder(Object owner, Object view, int kind, boolean unused) {
        this.owner = owner;
        this.view = view;
        this.kind = kind;
    }

    /**
     * Kind 10, the server's answer to an uploaded stamp picture: the progress overlay goes and a
     * toast tells whether the picture arrived (a parse or network error as for a stamp check).
     * Scanning itself resumes when the upload dialog is dismissed.
     */
    @Override
    public final void onResult(CheckResult result) {
        CameraTaxStampFragment fragment = ((FileLoadClickListener) owner).fragment;
        fragment.overlayView.setVisibility(View.GONE);
        int message;
        // Statuses are numbered from one, so status 4 lands on case 3 and status 5 on case 4; any
        // other status reports the image as sent.
        switch (EnumSupport.ordinal(result.status)) {
            case 3:
                message = R.string.msg_invalid_response;
                break;
            case 4:
                message = R.string.msg_stamp_check_error;
                break;
            default:
                message = R.string.image_sent;
                break;
        }
        Toast.makeText(fragment.overlayView.getContext(), message, Toast.LENGTH_LONG).show();
    }
}
