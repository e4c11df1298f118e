/*
 * Runs one of two jobs, fixed by the constructor. Mode 0 logs in and on success stores and saves a
 * credential, then restarts into MainActivity; on some failures it shows a toast. Mode 1 writes a
 * camera frame to a file. It then either restarts the preview after a failed save or shows a
 * dialog that previews the image and offers upload or cancel. The fields are untyped and reused by
 * both modes, so each constructor decides how doInBackground and onPostExecute cast them.
 */
package app.tasks2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.BaseActivity;
import app.ui.DialogDismissListener;
import app.ui.DismissClickListener;
import app.util.DelayedRunnable;
import http.ActivationStatus;
import app.callback.ViewHolder;
import app.scan.CameraTaxStampFragment;
import app.scan.FileLoadClickListener;
import app.scan.SendClickListener;
import app.scan.UserPreferences;
import app.util.AppLog;
import androidx.appcompat.app.AlertParams;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.StatusListener;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.ResultConverter;
import com.google.android.gms.tasks.TaskCompletionHolder;
import com.brivonix.android.taxstamp.montenegro.R;
import com.brivonix.android.taxstamp.montenegro.activity.MainActivity;
import com.brivonix.android.taxstamp.montenegro.app.TrustConceptApp;

import java.io.File;
import java.io.Serializable;

/**
 * Runs the login (mode 0) or saves a rejected stamp image (mode 1) in the background and updates the UI.
 */
public final class ActionTask extends AsyncTask<Void, Void, Object>
{
    /**
     * For mode 0, input, extra and host hold a String, a String and a ViewHolder. For mode 1 they
     * hold a Context, a byte array and a CameraTaxStampFragment.
     */
    public final int mode;
    public final Serializable extra;
    public final Object input;
    public final Object host;

    public ActionTask(final String username, final String password, final ViewHolder view)
    {
        this.mode = 0;
        this.input = username;
        this.extra = password;
        this.host = view;
    }

    public ActionTask(final CameraTaxStampFragment scan, final Context context, final byte[] frame)
    {
        this.mode = 1;
        this.host = scan;
        this.input = context;
        this.extra = frame;
    }

    /**
     * Logs in with the given user data or saves the frame as an image file.
     */
    @Override
    public final Object doInBackground(final Void... params)
    {
        switch(mode)
        {
            case 0:
                // Returns an ActivationStatus, which onPostExecute reads by its ordinal.
                return TrustConceptApp.config.login((String)input, (String)extra);
            default:
                // A null file from saveFile becomes a null path, which selects the failure branch
                // in onPostExecute. Every frame is saved under the same file name.
                final File savedPicture = AppLog.saveFile((Context)input, (byte[])extra, "invalidStamp.jpg");
                return savedPicture == null ? null : savedPicture.getAbsolutePath();
        }
    }

    /**
     * Parse result and change view.
     *
     * @param result Login result or path of the saved image.
     */
    @Override
    public final void onPostExecute(final Object result)
    {
        switch(mode)
        {
            case 0:
            {
                final ActivationStatus status = (ActivationStatus)result;
                final ViewHolder holder = (ViewHolder)host;

                if (holder != null)
                {
                    // The status is matched by enum ordinal, so reordering the ActivationStatus
                    // constants changes the behaviour here. Ordinal 0 is success, and 1, 2 and 4
                    // show the login error toast. Any other nonzero value, such as 3, shows
                    // nothing, but the view below is still hidden.
                    final int ordinal = status.ordinal();
                    final SendClickListener listener = (SendClickListener) holder.owner;

                    if (ordinal != 0)
                    {
                        if (ordinal == 1 || ordinal == 2 || ordinal == 4)
                        {
                            Toast.makeText(((View)holder.view).getContext(), listener.fragment.getString(R.string.login_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                    else
                    {
                        final TrustConceptApp app = (TrustConceptApp) listener.sendTask.getApplication();
                        final UserPreferences scanner = listener.fragment;
                        // The credential takes its values from the fragment's email and code
                        // fields, with the email used for both of the first two constructor
                        // arguments.
                        final String username = scanner.email;
                        final String password = scanner.code;
                        // Also stored in the static TrustConceptApp.credential, which HomeFragment
                        // checks together with isAuthenticated to choose its button labels.
                        final Credential credential = TrustConceptApp.credential = new Credential(username, username, null, null, password,
                                null, null, null);

                        // save the credential and move to the main activity
                        final GoogleApi services = app.requestManager;
                        final GoogleApiClient client = services.h;
                        Preconditions.checkNotNull(client, "client must not be null");
                        // The save request is queued and its status is passed on to a completion
                        // task whose listener is bound to the activity. The activity switch below
                        // does not wait for that task.
                        final PendingResult saveCall = new PendingResult(client, credential, 1);
                        client.b.b(1, saveCall);
                        final ResultConverter converter = new ResultConverter();
                        final TaskCompletionHolder completion = new TaskCompletionHolder();
                        saveCall.addStatusListener(new StatusListener(saveCall, completion, converter));
                        final BaseActivity activity = listener.sendTask;
                        final t0.i_2 onComplete = new t0.i_2(14, activity);
                        completion.task.addOnCompleteListener(onComplete);
                        final Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
                        // These flags clear the existing task, so MainActivity starts in a fresh
                        // task, and finish() also closes the current activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                        activity.finish();
                    }

                    // Runs for every status whenever the holder is present, success or failure.
                    listener.view.setVisibility(View.GONE);
                }
                break;
            }
            default:
            {
                String absolutePath = (String)result;
                CameraTaxStampFragment view = (CameraTaxStampFragment)host;
                // The overlay is hidden before either branch, so it also disappears when saving
                // failed.
                view.overlayView.setVisibility(View.GONE);
                final Context context = (Context) input;

                if (absolutePath == null)
                {
                    // saving the picture failed
                    final String msg = context.getString(R.string.msg_failed_saving_image);
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                    AppLog.d(msg);
                    // After a failed save, the preview restarts and a runnable is posted on the
                    // overlay to run 100 ms later.
                    view.camera.startPreview();
                    view.overlayView.postDelayed(new DelayedRunnable(5, this), 100L);
                }
                else
                {
                    // wait for user input...
                    // add dialog button actions
                    final DialogDismissListener listener = new DialogDismissListener(2, this);
                    final float[] thresholds = CameraTaxStampFragment.thresholds;

                    // build image upload string
                    final String msg = view.getString(R.string.upload_image_to_admin);
                    // build material dialog settings
                    final float cornerRadius = BaseActivity.DENSITY;
                    // The dialog is built by hand: the title is a custom text view, and the
                    // content is an inflated layout that previews the saved image file.
                    final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style.DialogStyle);
                    final TextView tView = BaseActivity.createRationaleTextView(context, msg);

                    final AlertParams params = (AlertParams) builder.P;
                    params.mCustomTitleView=tView;

                    // create image preview of scan
                    final View imageLayout = View.inflate(context, R.layout.image_preview, null);
                    final ImageView imageView = (ImageView)imageLayout.findViewById(R.id.preview);
                    imageView.setImageURI(Uri.fromFile(new File(absolutePath)));

                    // set image in dialog
                    params.mView =imageLayout;

                    // create and bind material dialog buttons
                    builder.setPositiveButton(R.string.upload, new FileLoadClickListener(view, absolutePath));
                    final DismissClickListener dismissClickListener = new DismissClickListener(2);
                    // The negative button is set directly on the params, with the same dismiss
                    // listener type 2 used elsewhere for this dialog flow.
                    params.mNegativeButtonText=params.mContext.getText(R.string.cancel);
                    params.mNegativeButtonListener=dismissClickListener;

                    // The dismiss listener runs however the dialog closes, whether by upload,
                    // cancel or back.
                    params.mOnDismissListener=listener;

                    builder.create().show();
                }
                break;
            }
        }
    }
}
