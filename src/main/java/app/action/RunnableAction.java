/*
 * One class plays several listener roles chosen by kind: kind 12 observes the pack process for
 * PackProcessActivity, kind 16 observes the enabled flag for PackScanFragment, and kind 15 is the
 * scan fragment's camera listener. As camera listener it turns the preview geometry into a
 * view-space scan area and the matching frame-space rectangle the decoder crops, then starts
 * decoding; the stopping callback detaches frames first. target is cast to the type the kind
 * needs, so a mismatched pair fails with a ClassCastException on first use. Kinds not handled in
 * onChanged are ignored.
 */
package app.action;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.camera.CameraListener;
import app.scan.BaseScanFragment;
import app.scan.DecoderTask;
import app.scan.PackScanFragment;
import app.scan.ProcessingFragment;
import app.result.ScanResult;
import app.tasks.UiTask;

import com.brivonix.android.taxstamp.montenegro.activity.PackProcessActivity;

import de.markusfisch.android.cameraview.widget.CameraView;

import fragments.GroupListFragment;

import com.brivonix.android.taxstamp.montenegro.R;

/**
 * Kind selects the role an instance plays and the type target must have.
 */
public final class RunnableAction implements Observer, CameraListener {

    /**
     * Fixed per instance; it decides which branch runs and how target is cast.
     */
    public final int kind;
    public final Object target;
    /** The callback a font request reports to (DeferredAction kind 0, UiTask kind 0). */
    public Object fontCallback;

    public RunnableAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 12: {
                // A process shows its item list in place of the processing fragment; no process
                // brings the processing fragment back. The menu follows the process.
                PackProcessActivity activity = (PackProcessActivity) target;
                // Invalidated on every change, even one that leaves the fragment in place, so the
                // menu always matches whether a process is present.
                activity.invalidateOptionsMenu();
                // Checking the current fragment keeps a repeated value from replacing a fragment
                // that is already right.
                boolean listShown = activity.getSupportFragmentManager().findFragmentById(R.id.process_fragment) instanceof GroupListFragment;
                if (value != null && !listShown) {
                    activity.replaceFragment(R.id.process_fragment, new GroupListFragment());
                } else if (value == null && listShown) {
                    Fragment processingFragment = new ProcessingFragment();
                    // The processing fragment needs the activity's process type as the argument
                    // process_type, set before the fragment is attached.
                    Bundle processArgs = new Bundle();
                    processArgs.putInt("process_type", activity.processType);
                    processingFragment.setArguments(processArgs);
                    activity.replaceFragment(R.id.process_fragment, processingFragment);
                }
                return;
            }
            case 16: {
                // Decoding stops while actions are disabled and starts again when they are enabled.
                PackScanFragment fragment = (PackScanFragment) target;
                // Without a decoder there is nothing to start or stop.
                if (fragment.decoder == null) {
                    return;
                }
                // value must be a non-null Boolean, since it is unboxed here.
                if ((Boolean) value) {
                    new DecoderTask(fragment, 1).run();
                } else {
                    fragment.resumeScanning();
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Kind 15, the scan fragment's camera listener: the preview runs. The frame size, its
     * orientation and scale, the scan area (the fragment's crop size, centred in the view) and the
     * same area in frame pixels for the decoder are set, then frames are handed to the fragment and
     * decoding starts.
     */
    @Override
    public final void onCameraReady(Camera camera) {
        BaseScanFragment fragment = (BaseScanFragment) target;
        CameraView cameraView = fragment.cameraView;
        Rect preview = cameraView.a;
        int rotation = cameraView.frameOrientation;
        // At 90 or 270 degrees the frame's width runs along the view's height, so width and height
        // swap in every mapping below.
        boolean turned = rotation == 90 || rotation == 270;
        fragment.previewWidth = cameraView.frameWidth;
        fragment.previewHeight = cameraView.frameHeight;
        fragment.frameRotation = rotation;
        // frame pixels per view pixel; sensorOrientation is the preview's overhang past the view
        fragment.zoomLevel = (turned ? cameraView.frameHeight : cameraView.frameWidth) / (float) preview.width();
        fragment.sensorOrientation = preview.width() - cameraView.getWidth();
        // The bitmap has the whole frame's size, which ScanResult.decodeInto takes as the frame
        // dimensions.
        fragment.previewBitmap = Bitmap.createBitmap(cameraView.frameWidth, cameraView.frameHeight, Bitmap.Config.ARGB_8888);
        fragment.scanResult = new ScanResult();
        int viewWidth = cameraView.getWidth();
        int viewHeight = cameraView.getHeight();
        // The crop size is derived from the view's shorter side; setCropSize fills cropSize, which
        // is read right after.
        fragment.setCropSize(Math.min(viewWidth, viewHeight), fragment.cropSize);
        Rect area = fragment.viewRect;
        // Centres the crop in the view; e.g. a 1080×1920 view and an 800×400 crop give the area
        // 140,760 to 940,1160.
        area.set((viewWidth - fragment.cropSize.width) / 2, (viewHeight - fragment.cropSize.height) / 2,
                (viewWidth + fragment.cropSize.width) / 2, (viewHeight + fragment.cropSize.height) / 2);
        // The decoder's result points are mapped back to the view by TaggedDispatcher.onFrameData.
        float zoom = fragment.zoomLevel;
        Rect frame = fragment.frameRect;
        // Each rotation maps the area's edge that lands at the frame origin into frame pixels;
        // only left and top are set here. Continuing the example at 90 degrees with frame
        // 1920×1080, preview rect 0,0,1080,1920 and zoom 1: left = 760, top = 1080 − 940 = 140.
        switch (rotation) {
            case 0:
                frame.set(Math.round((area.left - preview.left) * zoom), Math.round((area.top - preview.top) * zoom), 0, 0);
                break;
            case 180:
                frame.set(Math.round((preview.right - area.right) * zoom), Math.round((preview.bottom - area.bottom) * zoom), 0, 0);
                break;
            case 270:
                frame.set(Math.round((preview.bottom - area.bottom) * zoom), Math.round((area.left - preview.left) * zoom), 0, 0);
                break;
            default:
                frame.set(Math.round((area.top - preview.top) * zoom), Math.round((preview.right - area.right) * zoom), 0, 0);
                break;
        }
        // Size is the area's size scaled, swapped when turned: 400 by 800 in the example, so the
        // rectangle runs from 760,140 to 1160,940.
        frame.right = frame.left + Math.round((turned ? area.height() : area.width()) * zoom);
        frame.bottom = frame.top + Math.round((turned ? area.width() : area.height()) * zoom);
        // Trims any part that lies outside the frame; the example fits inside 1920×1080 and is
        // unchanged.
        frame.intersect(0, 0, cameraView.frameWidth, cameraView.frameHeight);
        // All five fields change under the decoder's lock, so code holding the same lock sees one
        // consistent region: roiWidth and roiHeight take the offset, width and height the size,
        // and the output buffer holds one byte per region pixel.
        synchronized (fragment.decoder.lock) {
            fragment.decoder.roiWidth = frame.left;
            fragment.decoder.roiHeight = frame.top;
            fragment.decoder.width = frame.width();
            fragment.decoder.height = frame.height();
            fragment.decoder.outputBuffer = new byte[frame.width() * frame.height()];
        }
        // Frames are delivered only once the region is in place; then the fragment is told, and
        // decoding starts.
        camera.setPreviewCallback(fragment.zoomListener);
        fragment.onCameraOpened(camera);
        new DecoderTask(fragment, 1).run();
    }

    /**
     * Kind 15: frames stop and decoding ends before the camera closes.
     */
    @Override
    public final void onCameraStopping(Camera camera) {
        // The callback is detached first, so no frame arrives while scanning winds down.
        camera.setPreviewCallback(null);
        ((BaseScanFragment) target).resumeScanning();
    }

    /**
     * Kind 15: the camera could not be opened; a toast tells so.
     */
    @Override
    public final void onCameraUnavailable() {
        new UiTask((BaseScanFragment) target).run();
    }
}
