package app.scan;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.ui.BaseActivity;
import app.ui.DialogDismissListener;
import app.ui.DismissClickListener;
import app.tasks.DeferredAction;

import com.brivonix.android.taxstamp.montenegro.R;

import androidx.appcompat.app.AlertParams;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Camera fragment that scans codes and hands single results on.
 */
@SuppressWarnings("deprecation")
public class CameraFragment extends CameraScanFragment
{
    /**
     * Set in onCameraOpened and null until the camera has opened.
     */
    public Camera camera;

    /**
     * Shows a dialog with the given message for the stamp check.
     */
    public static void showErrorDialog(final CameraFragment fragment, final AppCompatActivity activity, final int messageId)
    {
        final String title = fragment.getString(R.string.stamp_check_title);
        final MaterialAlertDialogBuilder builder = BaseActivity.createRationaleDialog(activity, title);
        final AlertParams params = (AlertParams) builder.P;
        params.mMessage = params.mContext.getText(messageId);
        final DismissClickListener listener = new DismissClickListener(1);
        // action: ok
        builder.setPositiveButton(R.string.ok, listener);
        final DialogDismissListener listener2 = new DialogDismissListener(1, fragment);
        params.mOnDismissListener = listener2;
        builder.create().show();
    }

    /**
     * Remembers the result and drops results that contain a '/'.
     *
     * @param now Timestamp of current action
     * @param result Result string for filter processing
     */
    @Override
    public final String rememberResult(final long now, final String result)
    {
        // The base class records every result, including those dropped here.
        super.rememberResult(now, result);
        final String finalActionResult;

        // Any result containing '/' returns null. For example, "AB/12" is dropped and "AB12"
        // passes.
        if (result.contains("/"))
        {
            finalActionResult = null;
        }
        else
        {
            finalActionResult = result;
        }

        return finalActionResult;
    }

    /**
     * Attach callback about camera coming live
     *
     * @param camera Handle to the camera hardware
     */
    @Override
    public final void onCameraOpened(final Camera camera)
    {
        this.camera = camera;
    }


    /**
     * Delays the next scan and handles the result on the UI thread.
     */
    @Override
    public final boolean onScanResult(final long now, final String scanResult)
    {
        // Further scans are blocked for 1000 ms. PreviewFrameCallback compares the current time
        // against the same nextScanTime.
        nextScanTime = now + 1000L;
        updateCorners();

        // The result is handled on the UI thread through the overlay view's queue.
        this.overlayView.post(new DeferredAction(this, scanResult, 5, false));
        return true;
    }


    /**
     * Builds and displays an alert if bundle loading failed.
     */
    @Override
    public final void onPackCheckFailed(final AppCompatActivity activity)
    {
        BaseScanFragment.showErrorAndFinish(activity, R.string.msg_bundle_check_failed);
    }


    /**
     * Builds the view.
     *
     * Show camera and scan code.
     *
     * @param inflater The LayoutInflater object that can be used to inflate
     *                 any views in the fragment,
     * @param container If non-null, this is the parent view that the fragment's
     *                  UI should be attached to.  The fragment should not add the view itself,
     *                  but this can be used to generate the LayoutParams of the view.
     *
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     *
     * @return View with camera view opened
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        final View fragment = super.onCreateView(inflater, container, savedInstanceState);

        // A null view from the base class is passed through without setup.
        if (fragment == null)
        {
            return fragment;
        }

        // show instruction...
        final TextView topText = (TextView) fragment.findViewById(R.id.text_top);
        topText.setText(R.string.code_scan_instruction);
        final ImageView endImage = (ImageView) fragment.findViewById(R.id.end_image);
        endImage.setImageResource(R.drawable.ic_qr_code);
        endImage.setContentDescription(this.getString(R.string.menu_scan));
        return fragment;
    }
}
