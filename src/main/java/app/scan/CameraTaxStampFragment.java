/*
 * Runs a staged tax stamp scan on top of BaseScanFragment. While idle, frames go to the base
 * decoder. Once onScanResult hands over a code, the fragment has 750 ms to locate the stamp and
 * read its printed number. In those stages processScan draws the preview into a 300 by 300 bitmap
 * and runs the TensorFlow Lite detector to find a label 1 box and a label 2 box. It then crops and
 * rotates a strip of the preview, filters it with the RenderScript threshold script and reads it
 * with Tesseract. submitFrame and processScan share scanState, stateDeadline, resultCounts,
 * bestCount and resetTime, and hasCameraAccess and onCameraOpened must finish before a frame
 * reaches detection.
 */
package app.scan;

import android.Manifest;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RSRuntimeException;
import androidx.renderscript.RenderScript;
import androidx.renderscript.Type;

import com.googlecode.tesseract.android.TessBaseAPI;
import com.brivonix.android.taxstamp.montenegro.R;
import com.brivonix.android.taxstamp.montenegro.activity.ScanActivity;

import app.geometry.GeometryUtils;
import app.renderscript.ThresholdBitCode;

import app.model.ItemStore;

import androidx.appcompat.app.AppCompatActivity;
import app.ocr.OcrEngine;
import org.tensorflow.lite.Interpreter.Options;
import app.layout.ViewSizes;
import app.util.AppLog;
import util.MessageSink;
import app.renderscript.ThresholdScript;
import app.ui.ClickListener;
import app.detection.Detection;
import app.detection.TfliteDetector;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CameraTaxStampFragment extends BaseScanFragment {
    /**
     * Idle: frames go to the base class scanner and its decoder runs.
     */
    private static final int SCAN_STATE_IDLE = 0;
    /**
     * Set by onScanResult; each frame runs the detector until both boxes are found or the 750 ms
     * deadline passes.
     */
    private static final int SCAN_STATE_FOUND_CODE = 1;
    /**
     * Entered once both boxes are found; later frames skip detection and OCR the strip from the
     * stored boxes and edge lines until the same deadline.
     */
    private static final int SCAN_STATE_LOCATING = 2;
    /**
     * Threshold values passed to the RenderScript script; the index advances on every OCR pass, so
     * consecutive passes alternate between the two.
     */
    public static final float[] thresholds = { 0.65f, 0.4f };
    public static final int thresholdCount = thresholds.length;
    /**
     * Anchored, so a candidate must be exactly 12 characters: one of D, U, R, E or X, nine digits,
     * then two digits or capitals, as in D123456789AB.
     */
    public static final Pattern TAX_STAMP_PATTERN = Pattern.compile("^[DUREX]{1}[0-9]{9}[0-9A-Z]{2}$");
    /**
     * Unanchored search over OCR text; it also accepts a leading 0, which processScan turns into D
     * before the anchored check.
     */
    public static final Pattern CODE_SEARCH_PATTERN = Pattern.compile("[DUREX0]{1}[0-9]{9}[0-9A-Z]{2}");
    /**
     * Cheap filter: OCR text is searched for codes only if it holds some run of 12 capitals or
     * digits.
     */
    public static final Pattern ALPHANUM_12_PATTERN = Pattern.compile("[0-9A-Z]{12}");

    /**
     * Set from pendingCode when a read succeeds, just before LocationTask(this, 2) is posted.
     */
    public String taxStampCode;
    public Camera camera;
    public View overlayView2;
    /**
     * The string from the last onScanResult; this, not the OCR text, becomes taxStampCode.
     */
    public String pendingCode;

    public TfliteDetector detector;
    public Canvas frameCanvas;
    /**
     * 300 by 300 RGB_565 detector input; frameCanvas draws preview frames into it through
     * frameMatrix.
     */
    public Bitmap frameBitmap;
    /**
     * Maps preview pixels into the 300 by 300 frameBitmap; built in onCameraOpened, so no frame
     * may be drawn before the camera opens.
     */
    public Matrix frameMatrix;
    public final Matrix rotateMatrix = new Matrix();
    public final Matrix mapMatrix = new Matrix();
    /**
     * Maps each code read by OCR to the number of times it was read; cleared together with
     * bestCount once resetTime passes.
     */
    public final HashMap resultCounts = new HashMap();
    public OcrEngine ocrEngine;
    public RenderScript renderScript;
    public ThresholdScript thresholdScript;

    /**
     * Pre-incremented on every OCR pass, so thresholds are picked in rotation across passes and
     * across frames.
     */
    public int thresholdIndex;
    /**
     * Highest count in resultCounts; when a frame reads no code and this has reached 12,
     * processScan drops back to idle.
     */
    public int bestCount;
    /**
     * Time after which submitFrame clears the votes; pushed 1500 ms ahead on each read and on each
     * clear.
     */
    public long resetTime;
    /**
     * When true, submitFrame drops frames after the vote reset; resumeScanning sets it and
     * pauseScanning clears it.
     */
    public boolean paused;
    public int scanState;
    /**
     * Wall-clock end of the found-code and locating stages, 750 ms after onScanResult.
     */
    public long stateDeadline;
    /**
     * View pixels per detector pixel, the view width over 300; for a 1080 pixel wide view it is
     * 3.6.
     */
    public float scaleFactor;
    /**
     * Box of the chosen label 1 detection in detector coordinates, reused as it is throughout the
     * locating stage.
     */
    public final RectF detectedTopRect = new RectF();
    /**
     * Box of the chosen label 2 detection, mapped to view corners in computeCorners.
     */
    public final RectF sourceRect = new RectF();
    public final RectF resultRect = new RectF();
    public final RectF rotatedRect = new RectF();
    /**
     * Square of the view's width, centred vertically, where the 300 by 300 detector frame lands on
     * screen.
     */
    public final Rect cropRect = new Rect();
    public final PointF center = new PointF();
    public final PointF topLeft = new PointF();
    public final PointF topRight = new PointF();
    public final PointF bottomLeft = new PointF();
    public final PointF bottomRight = new PointF();
    public final PointF midpoint = new PointF();
    public final PointF intersectA = new PointF();
    public final PointF intersectB = new PointF();
    /**
     * Top and bottom edge lines of the refined label 2 quad, saved by computeCorners and
     * intersected in processScan to centre the OCR strip.
     */
    public final PointF lineStartA = new PointF();
    public final PointF lineStartB = new PointF();
    public final PointF lineEndA = new PointF();
    public final PointF lineEndB = new PointF();
    public final PointF detectLeftTop = new PointF();
    public final PointF detectLeftBottom = new PointF();
    public final PointF detectRightTop = new PointF();
    public final PointF detectRightBottom = new PointF();
    /**
     * grantedRunnable runs from onRequestPermissionsResult; timeoutRunnable is posted from
     * onResume.
     */
    public final LocationTask grantedRunnable = new LocationTask(this, 0);
    public final LocationTask timeoutRunnable = new LocationTask(this, 1);

    @Override
    public final double getAngle() {
        // Angle of the line between the two top corners turned a quarter turn; processScan derives
        // the crop rotation and the centre shift from it.
        return GeometryUtils.angle(cornerTopRight, cornerTopLeft) + Math.PI / 2;
    }

    @Override
    public final double correctAngle(double angle) {
        // When locked the angle is turned by half a turn, so 200 degrees becomes 20.
        if (locked) {
            return angle - Math.toRadians(180.0);
        }
        return angle;
    }

    @Override
    public final int getCornerRadius(AppCompatActivity host) {
        return 0;
    }

    @Override
    public final String rememberResult(long timeMs, String result) {
        // Keeps only the first query parameter name of the scanned text, and only if that name is
        // a whole tax stamp code. A URI whose first parameter is named D123456789AB yields
        // D123456789AB; anything else, including a URI that cannot list parameters, gives null.
        Uri uri = Uri.parse(result);
        try {
            Set<String> names = uri.getQueryParameterNames();
            if (!names.isEmpty()) {
                String code = names.iterator().next();
                if (TAX_STAMP_PATTERN.matcher(code).find()) {
                    return code;
                }
            }
        } catch (UnsupportedOperationException e) {
            return null;
        }
        return null;
    }

    @Override
    public final boolean isSameResult(long timeMs, String result) {
        return false;
    }

    @Override
    public final boolean hasCameraAccess(AppCompatActivity host) {
        // An exception from a later step leaves the earlier objects set up; any caught failure is
        // logged and reported as false.
        try {
            initRenderScript(host);
            initDetector(host);
            initOcrEngine(host);
            return true;
        } catch (RSRuntimeException | NoSuchMethodError | IOException e) {
            AppLog.error("CameraTaxStampFragment.init() has failed! Details: " + e.getMessage());
            return false;
        }
    }

    @Override
    public final void onCameraOpened(Camera camera) {
        // halfCrop and bottomCrop are margins in preview pixels, computed from cameraView.a and
        // zoomLevel and subtracted from the preview size below.
        int halfCrop = Math.round(-2 * cameraView.a.left * zoomLevel);
        // For a 1080 by 1920 view, yOffset is 420, scaleFactor 3.6 and cropRect (0, 420, 1080,
        // 1500), the on-screen square holding the detector frame.
        int yOffset = (cameraView.getHeight() - cameraView.getWidth()) / 2;
        scaleFactor = cameraView.getWidth() / 300.0f;
        cropRect.set(0, yOffset, Math.round(scaleFactor * 300.0f + 0), Math.round(scaleFactor * 300.0f + yOffset));
        int bottomCrop = Math.round((cameraView.a.bottom - cameraView.getHeight()) * zoomLevel);
        int frameWidth = previewWidth - bottomCrop;
        int frameHeight = previewHeight;
        int rotation = frameRotation;
        Matrix matrix = new Matrix();
        if (rotation != 0) {
            // With a rotation the frame is centred on the origin first so it turns about its own
            // centre; the later translate moves that centre to the middle of the 300 by 300
            // bitmap.
            matrix.postTranslate(-frameWidth / 2.0f, -frameHeight / 2.0f);
            matrix.postRotate(rotation);
        }
        // True for 90 and 270 degree rotations and their negatives, where width and height trade
        // places; false for 0 and 180.
        boolean swapped = (Math.abs(rotation) + 90) % 180 == 0;
        int width = frameWidth - halfCrop;
        int height = frameHeight - halfCrop;
        int cropW = swapped ? height : width;
        int cropH = swapped ? width : height;
        if (cropW != 300 || cropH != 300) {
            // Scales the smaller side to 300 so the bitmap is fully covered: a 1080 by 1440 frame
            // scales by 300/1080 to 300 by 400, and the overflow falls outside frameBitmap.
            float scale = Math.max(300 / ((float) cropW), 300 / ((float) cropH));
            matrix.postScale(scale, scale);
        }
        if (rotation != 0) {
            matrix.postTranslate(300 / 2.0f, 300 / 2.0f);
        }
        frameMatrix = matrix;
        this.camera = camera;
        // The lock view's reduce height is 40 percent of viewRect's width.
        cornerLockView.setReduceHeight(Math.round(viewRect.width() * 0.4f));
    }

    @Override
    public final void onPreviewBitmap(Bitmap bitmap) {
        // Each preview frame is drawn into the detector bitmap with the same mapping processScan
        // uses.
        frameCanvas.drawBitmap(bitmap, frameMatrix, null);
    }

    @Override
    public final boolean onScanResult(long timeMs, String result) {
        // The base scanner's result waits in pendingCode while the fragment tries for 750 ms to
        // find and read the printed code.
        pendingCode = result;
        stateDeadline = System.currentTimeMillis() + 750L;
        scanState = SCAN_STATE_FOUND_CODE;
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Without a base view nothing is wired and null is returned.
        if (view == null) {
            return null;
        }
        overlayView2 = view.findViewById(R.id.info_message);
        overlayView2.setOnClickListener(new ClickListener(1, this));
        return view;
    }

    @Override
    public final void computeCorners(PointF leftTop, PointF rightTop, PointF rightBottom, PointF leftBottom, double angle) {
        // sourceRect holds the label 2 box; mapRect overwrites the four passed points with its
        // view corners before straightening.
        mapRect(sourceRect, leftTop, rightTop, leftBottom, rightBottom);
        try {
            double selectedAngle = angle;
            // Angles past 135 degrees are replaced by their half-turn opposite before
            // straightening, so 170 degrees becomes -10.
            if (selectedAngle > Math.toRadians(135.0)) {
                selectedAngle -= Math.toRadians(180.0);
            }
            refineQuad(leftTop, rightTop, rightBottom, leftBottom, selectedAngle);
            // The refined edges are kept for processScan; if refineQuad throws, these copies are
            // skipped and the edges from an earlier call stay.
            lineStartA.set(leftTop);
            lineStartB.set(rightTop);
            lineEndB.set(rightBottom);
            lineEndA.set(leftBottom);
        } catch (IllegalArgumentException e) {
        }
        // The side away from the lock is pushed out along the unreduced angle by 0.75 zoom: the
        // right side when unlocked, the left when locked.
        PointF edgeA = locked ? leftTop : rightTop;
        PointF edgeB = locked ? leftBottom : rightBottom;
        float extension = zoom * 0.75f;
        PointF extendedA = GeometryUtils.pointAt(edgeA, angle, extension);
        PointF extendedB = GeometryUtils.pointAt(edgeB, angle, extension);
        if (!locked) {
            rightTop.set(extendedA);
            rightBottom.set(extendedB);
        } else {
            leftTop.set(extendedA);
            leftBottom.set(extendedB);
        }
    }

    @Override
    public final void setCropSize(float minSize, ViewSizes sizes) {
        // The crop is half the smaller dimension wide and 0.8 of it high, so 1000 gives 500 by
        // 800.
        sizes.width = Math.round(0.5f * minSize);
        sizes.height = Math.round(minSize * 0.8f);
    }

    @Override
    public final void pauseScanning() {
        // Clears paused, hides the overlay and returns to idle; processScan in idle restarts the
        // base decoder and sets scanPaused.
        paused = false;
        overlayView.setVisibility(View.GONE);
        scanState = SCAN_STATE_IDLE;
        processScan();
    }

    @Override
    public final void resumeScanning() {
        paused = true;
        // The decoder is stopped and scanPaused cleared only from idle; in the other stages only
        // paused is set.
        if (scanState != SCAN_STATE_IDLE) {
            return;
        }
        decoder.stopProcessing();
        scanPaused = false;
    }

    @Override
    public final void submitFrame(long timeMs, byte[] data) {
        // The vote reset runs before the paused check, so stale counts are cleared even while
        // frames are dropped.
        if (bestCount > 0 && timeMs > resetTime) {
            bestCount = 0;
            resultCounts.clear();
            resetTime = 1500L + timeMs;
        }
        if (paused) {
            return;
        }
        switch (scanState) {
            case SCAN_STATE_IDLE:
                // Idle frames go to the base class scanner.
                super.submitFrame(timeMs, data);
                return;
            case SCAN_STATE_FOUND_CODE:
                // Past the deadline the fragment returns to idle, clears decoding and lets
                // processScan restart the decoder.
                if (timeMs > stateDeadline) {
                    scanState = SCAN_STATE_IDLE;
                    decoding = false;
                    processScan();
                    return;
                }
                // scanResult.decodeInto receives the raw frame and previewBitmap, which
                // processScan then crops from.
                scanResult.decodeInto(data, previewBitmap);
                processScan();
                return;
            case SCAN_STATE_LOCATING:
                if (timeMs > stateDeadline) {
                    scanState = SCAN_STATE_IDLE;
                    decoding = false;
                    processScan();
                    return;
                }
                scanResult.decodeInto(data, previewBitmap);
                processScan();
                return;
            default:
                // Any other state drops the frame.
                return;
        }
    }

    public final void initRenderScript(AppCompatActivity host) {
        // Creates the RenderScript context and the thresholdfilter script from fixed-length slices
        // of the 32-bit and 64-bit bitcode, then caches the elements processScan checks
        // allocations against.
        RenderScript rs = RenderScript.create(host);
        renderScript = rs;
        byte[] kernelA = new byte[1932];
        System.arraycopy(ThresholdBitCode.getBitCode32(), 0, kernelA, 0, 1932);
        byte[] kernelB = new byte[1872];
        System.arraycopy(ThresholdBitCode.getBitCode64(), 0, kernelB, 0, 1872);
        ThresholdScript script = new ThresholdScript(rs, "thresholdfilter", kernelA, kernelB);
        script.allocationElement = Element.ALLOCATION(rs);
        script.scriptElement = Element.SCRIPT(rs);
        script.f32Element = Element.F32(rs);
        script.u8x4Element = Element.U8_4(rs);
        thresholdScript = script;
    }

    public final void initDetector(AppCompatActivity host) throws IOException {
        AssetManager assets = host.getAssets();
        TfliteDetector detector = new TfliteDetector();
        detector.inputSize = 300;
        Options options = new Options();
        options.numThreads = 4;
        // The model is memory-mapped read-only from the asset's start offset and declared length.
        AssetFileDescriptor fd = assets.openFd("tsm_taxstamps_20210126_V4.tflite");
        FileDescriptor file = fd.getFileDescriptor();
        FileChannel channel = new FileInputStream(file).getChannel();
        long startOffset = fd.getStartOffset();
        long declaredLength = fd.getDeclaredLength();
        MappedByteBuffer model = channel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength);
        // The mapping stays valid after the channel and the descriptor are closed.
        channel.close();
        fd.close();
        detector.interpreter = new org.tensorflow.lite.Interpreter(model, options);
        detector.quantized = false;
        // Float input: 300 by 300 pixels, 3 channels, 4 bytes each, 1,080,000 bytes in native byte
        // order.
        detector.imageBuffer = ByteBuffer.allocateDirect(detector.inputSize * detector.inputSize * 3 * 4);
        detector.imageBuffer.order(ByteOrder.nativeOrder());
        detector.intValues = new int[detector.inputSize * detector.inputSize];
        // Output arrays for up to 10 detections: boxes, classes, scores and a count; processScan
        // replaces them on every run.
        detector.locations = new float[1][10][4];
        detector.classes = new float[1][10];
        detector.scores = new float[1][10];
        detector.numDetections = new float[1];
        this.detector = detector;
        // frameCanvas draws into this bitmap, which is the frame the detector reads.
        frameBitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.RGB_565);
        frameCanvas = new Canvas(frameBitmap);
    }

    public final void initOcrEngine(AppCompatActivity host) throws FileNotFoundException {
        // The trained data goes into a tessdata directory under the app's private assets
        // directory, the layout Tesseract loads from.
        File dataDir = host.getDir("assets", 0);
        File tessDir = new File(dataDir.getAbsolutePath() + "/tessdata");
        // stays null when the trained data could not be installed, and then setup fails
        String[] trainedPaths = null;
        if (tessDir.exists() || tessDir.mkdir()) {
            String trainedName = "ocr-b.traineddata";
            File trainedFile = new File(tessDir, trainedName);
            String candidatePath = trainedFile.getAbsolutePath();
            ArrayList importList = ItemStore.items;
            boolean installed = true;
            // ItemStore.items records installed paths; a recorded path skips the copy and counts
            // as installed without checking the file.
            if (!importList.contains(candidatePath)) {
                InputStream input;
                try {
                    input = host.getAssets().open(trainedName);
                } catch (IOException e) {
                    // A missing asset leaves input null and installed false, which ends in
                    // FileNotFoundException below.
                    input = null;
                }
                installed = false;
                if (input != null) {
                    FileOutputStream output = null;
                    try {
                        output = new FileOutputStream(trainedFile);
                        byte[] buffer = new byte[4096];
                        int read;
                        while ((read = input.read(buffer)) != -1) {
                            output.write(buffer, 0, read);
                        }
                        // Set only after the whole copy succeeds; a failed write leaves the path
                        // unrecorded, so a later call copies again.
                        installed = true;
                    } catch (IOException e) {
                    } finally {
                        if (output != null) {
                            try {
                                output.close();
                            } catch (IOException closeError) {
                            }
                        }
                        try {
                            input.close();
                        } catch (IOException e) {
                        }
                    }
                }
                if (installed) {
                    importList.add(candidatePath);
                }
            }
            if (installed) {
                trainedPaths = new String[]{candidatePath};
            }
        }
        if (trainedPaths == null) {
            throw new FileNotFoundException(tessDir.getAbsolutePath() + "/ocr-b.traineddata");
        }
        ocrEngine = new OcrEngine(trainedPaths[0]);
    }

    public final void mapRect(RectF source, PointF p1, PointF p2, PointF p3, PointF p4) {
        // Scales a detector box by scaleFactor and shifts it by cropRect's origin, filling p1
        // left-top, p2 right-top, p3 left-bottom and p4 right-bottom. With 3.6 and origin (0,
        // 420), box (10, 20, 110, 60) gives left 36, top 492, right 396, bottom 636.
        int left = Math.round(source.left * scaleFactor + cropRect.left);
        int top = Math.round(source.top * scaleFactor + cropRect.top);
        int right = Math.round(source.right * scaleFactor + cropRect.left);
        int bottom = Math.round(source.bottom * scaleFactor + cropRect.top);
        p1.set(left, top);
        p2.set(right, top);
        p3.set(left, bottom);
        p4.set(right, bottom);
    }

    public final void processScan() {
        long now = System.currentTimeMillis();
        switch (scanState) {
            case SCAN_STATE_IDLE:
                // In idle processScan only restarts the base decoder and sets scanPaused.
                decoder.startProcessing();
                scanPaused = true;
                return;
            case SCAN_STATE_FOUND_CODE:
                // previewBitmap is drawn again here through frameMatrix, replacing what
                // onPreviewBitmap drew.
                frameCanvas.drawBitmap(previewBitmap, frameMatrix, null);
                TfliteDetector detector = this.detector;
                Bitmap frame = frameBitmap;
                frame.getPixels(detector.intValues, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
                ((Buffer) detector.imageBuffer).rewind();
                for (int row = 0; row < detector.inputSize; row++) {
                    for (int col = 0; col < detector.inputSize; col++) {
                        int color = detector.intValues[row * detector.inputSize + col];
                        if (detector.quantized) {
                            detector.imageBuffer.put((byte) ((color >> 16) & 255));
                            detector.imageBuffer.put((byte) ((color >> 8) & 255));
                            detector.imageBuffer.put((byte) (255 & color));
                        } else {
                            // Float input puts red, green and blue in that order, each scaled to
                            // about -1..1: 0 becomes -1, 128 becomes 0 and 255 becomes 0.9921875.
                            detector.imageBuffer.putFloat((((color >> 16) & 255) - 128.0f) / 128.0f);
                            detector.imageBuffer.putFloat((((color >> 8) & 255) - 128.0f) / 128.0f);
                            detector.imageBuffer.putFloat(((color & 255) - 128.0f) / 128.0f);
                        }
                    }
                }
                detector.locations = new float[1][10][4];
                detector.classes = new float[1][10];
                detector.scores = new float[1][10];
                detector.numDetections = new float[1];
                HashMap outputs = new HashMap();
                Object[] inputs = new Object[]{detector.imageBuffer};
                // Output indexes 0 to 3 receive boxes, classes, scores and the count.
                outputs.put(0, detector.locations);
                outputs.put(1, detector.classes);
                outputs.put(2, detector.scores);
                outputs.put(3, detector.numDetections);
                detector.interpreter.runForMultipleInputsOutputs(inputs, outputs);
                ArrayList recognitions = new ArrayList();
                // Stops at the first score under 0.9, so later detections are never examined even
                // if they score higher. Box indexes 1, 0, 3, 2 give left, top, right, bottom,
                // scaled from 0..1 to detector pixels, and class 0 becomes label 1.
                for (int i = 0; i < 10 && !(detector.scores[0][i] * 100.0f < 90.0f); i++) {
                    RectF box = new RectF(detector.locations[0][i][1] * detector.inputSize, detector.locations[0][i][0] * detector.inputSize, detector.locations[0][i][3] * detector.inputSize, detector.locations[0][i][2] * detector.inputSize);
                    int label = (int) detector.classes[0][i] + 1;
                    recognitions.add(new Detection(label, detector.scores[0][i], box));
                }
                Detection bestTopStrip = null;
                Detection bestDataStrip = null;
                // Both chosen boxes must contain this point, 2.5 zoom from the top-left corner
                // along the perpendicular of the top edge.
                PointF probePoint = GeometryUtils.pointAt(cornerTopLeft, GeometryUtils.angle(cornerTopLeft, cornerTopRight) + Math.PI / 2, zoom * 2.5f);
                for (int i = 0; i < recognitions.size(); i++) {
                    Detection detection = (Detection) recognitions.get(i);
                    int label = detection.label;
                    if (label == 1) {
                        RectF mapped = new RectF(detection.box);
                        mapRect(mapped, topLeft, topRight, bottomLeft, bottomRight);
                        float mappedHeight = bottomRight.y - topRight.y;
                        // A label 1 box counts only if, in view coordinates, it fits inside
                        // viewRect vertically, contains the probe point and scores strictly higher
                        // than the best so far, so on a tie the earlier box stays.
                        boolean invalid = mappedHeight > viewRect.height()
                                || topRight.y < viewRect.top
                                || bottomRight.y > viewRect.bottom
                                || !new RectF(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y).contains(probePoint.x, probePoint.y)
                                || (bestTopStrip != null && !(bestTopStrip.score < detection.score));
                        if (invalid) {
                            continue;
                        }
                        bestTopStrip = detection;
                    } else if (label == 2) {
                        RectF mapped = new RectF(detection.box);
                        // Only the first and fourth points, left-top and right-bottom, feed the
                        // candidate; a label 2 box must also contain the top-left corner.
                        mapRect(mapped, detectLeftTop, detectLeftBottom, detectRightTop, detectRightBottom);
                        RectF candidate = new RectF(detectLeftTop.x, detectLeftTop.y, detectRightBottom.x, detectRightBottom.y);
                        if (!candidate.contains(cornerTopLeft.x, cornerTopLeft.y)
                                || !candidate.contains(probePoint.x, probePoint.y)
                                || candidate.height() > viewRect.height()
                                || candidate.top < viewRect.top
                                || candidate.bottom > viewRect.bottom
                                || (bestDataStrip != null && !(bestDataStrip.score < detection.score))) {
                            continue;
                        }
                        bestDataStrip = detection;
                    }
                }
                // Without both boxes the frame is dropped and later frames try again until the
                // deadline.
                if (bestTopStrip == null || bestDataStrip == null) {
                    return;
                }
                detectedTopRect.set(new RectF(bestTopStrip.box));
                sourceRect.set(new RectF(bestDataStrip.box));
                // After storing both boxes the fragment moves to locating and the break falls
                // through to OCR on this same frame.
                nextScanTime = now + 1000L;
                updateCorners();
                scanState = SCAN_STATE_LOCATING;
                break;
            case SCAN_STATE_LOCATING:
                // Locating reuses the stored boxes and edge lines without running the detector.
                break;
            default:
                return;
        }
        // In degrees after a half turn, so a getAngle of 3.2 radians gives about 3.35.
        float rotationAngle = (float) Math.toDegrees(getAngle() - Math.toRadians(180.0));
        RectF sourceBounds = resultRect;
        // The label 1 box is mapped to view corners and straightened; an IllegalArgumentException
        // keeps the unstraightened corners.
        mapRect(detectedTopRect, topLeft, topRight, bottomLeft, bottomRight);
        try {
            double selectedAngle = getAngle();
            if (selectedAngle > Math.toRadians(135.0)) {
                selectedAngle -= Math.toRadians(180.0);
            }
            refineQuad(topLeft, topRight, bottomRight, bottomLeft, selectedAngle);
        } catch (IllegalArgumentException e) {
        }
        PointF refTopLeft = new PointF();
        PointF refBottomRight = new PointF();
        // The reference edge is the label 1 box's right edge when unlocked and its left edge when
        // locked; its length, diagonal, sets the strip size.
        boolean reversed = locked;
        double alignAngle;
        if (reversed) {
            refTopLeft.set(topLeft.x, topLeft.y);
            refBottomRight.set(bottomLeft.x, bottomLeft.y);
            alignAngle = GeometryUtils.angle(cornerBottomLeft, cornerTopLeft) + Math.PI / 2;
        } else {
            refTopLeft.set(topRight.x, topRight.y);
            refBottomRight.set(bottomRight.x, bottomRight.y);
            alignAngle = GeometryUtils.angle(cornerTopLeft, cornerBottomLeft) + Math.PI / 2;
        }
        float diagonal = GeometryUtils.distance(refTopLeft, refBottomRight);
        // The OCR strip is 0.95 by 0.15 of that length, so 200 gives 190 by 30 view pixels.
        sourceBounds.set(0.0f, 0.0f, diagonal * 0.95f, diagonal * 0.15f);
        double normalAngle = alignAngle - Math.toRadians(180.0);
        float halfDiagonal = diagonal / 2.0f;
        // The control points lie half the edge length out from the edge ends in opposite
        // directions; their line is cut by the label 2 quad's top and bottom edge lines, and the
        // midpoint of the cuts is the strip's base point.
        PointF controlP1 = GeometryUtils.pointAt(refTopLeft, alignAngle, halfDiagonal);
        PointF controlP2 = GeometryUtils.pointAt(refBottomRight, normalAngle, halfDiagonal);
        Bitmap croppedBitmap = null;
        try {
            GeometryUtils.intersection(controlP1, controlP2, lineStartA, lineStartB, intersectA);
            GeometryUtils.intersection(controlP1, controlP2, lineEndB, lineEndA, intersectB);
            midpoint.set((intersectA.x + intersectB.x) / 2.0f, (intersectA.y + intersectB.y) / 2.0f);
            // The centre moves along getAngle by 0.088 of the edge length plus 1.8 per degree of
            // tilt. Unlocked, tilt is its distance from 180, so rotationAngle -175 gives tilt 5
            // and a 200 pixel edge moves 17.6 + 9 = 26.6.
            float verticalOffset = diagonal * 0.088f;
            float tilt = rotationAngle < 0.0f ? -rotationAngle : rotationAngle;
            if (!locked) {
                tilt = tilt > 180.0f ? tilt - 180.0f : 180.0f - tilt;
            }
            verticalOffset += tilt * 1.8f;
            center.set(GeometryUtils.pointAt(midpoint, getAngle(), verticalOffset));
            // zoomLevel scales sizes and the centre from view to preview pixels.
            int destWidth = Math.round(sourceBounds.width() * zoomLevel);
            int destHeight = Math.round(sourceBounds.height() * zoomLevel);
            float centerX = center.x * zoomLevel;
            float centerY = center.y * zoomLevel;
            float rotationDegrees = -(rotationAngle - 180.0f);
            RectF rotatedBounds = rotatedRect;
            rotatedBounds.set(sourceBounds);
            mapMatrix.reset();
            // rotatedBounds becomes the axis-aligned box around the turned strip, so the first
            // crop is large enough to hold it.
            mapMatrix.setRotate(rotationDegrees, sourceBounds.width() / 2.0f, sourceBounds.height() / 2.0f);
            mapMatrix.mapRect(rotatedBounds);
            int cropWidth = Math.round(rotatedBounds.width() * zoomLevel);
            int cropHeight = Math.round(rotatedBounds.height() * zoomLevel);
            // View y becomes preview x, and view x, counted back from the shorter preview side,
            // becomes preview y, less half of sensorOrientation times zoomLevel.
            int cropLeft = Math.round(centerY - cropWidth / 2.0f);
            float shiftOffset = (sensorOrientation * zoomLevel) / 2.0f;
            int cropTop = Math.min(previewWidth, previewHeight) - Math.round(cropHeight / 2.0f + centerX + shiftOffset);
            rotateMatrix.reset();
            rotateMatrix.setRotate(rotationDegrees);
            // The crop is rotated while copied and then trimmed to the centred strip size; a crop
            // off the bitmap throws IllegalArgumentException, leaving croppedBitmap null and
            // skipping OCR.
            Bitmap rotatedFrame = Bitmap.createBitmap(previewBitmap, cropLeft, cropTop, cropWidth, cropHeight, rotateMatrix, true);
            croppedBitmap = Bitmap.createBitmap(rotatedFrame, (rotatedFrame.getWidth() - destWidth) / 2, (rotatedFrame.getHeight() - destHeight) / 2, destWidth, destHeight);
        } catch (IllegalArgumentException e) {
        }
        String result = null;
        if (croppedBitmap != null) {
            for (int pass = 0; pass < thresholdCount; pass++) {
                // A mutable copy for each pass, because the kernel result is copied back into it
                // and each pass must start from the unfiltered crop.
                Bitmap sourceCopy = croppedBitmap.copy(croppedBitmap.getConfig(), true);
                Allocation input = Allocation.createFromBitmap(renderScript, sourceCopy);
                Allocation output = Allocation.createFromBitmap(renderScript, sourceCopy);
                ThresholdScript script = thresholdScript;
                // Pre-increment cycles the threshold: from index 0 the first pass uses
                // thresholds[1], 0.4, and the next thresholds[0], 0.65.
                float threshold = thresholds[++thresholdIndex % thresholdCount];
                synchronized (script) {
                    script.setVar(3, threshold);
                }
                Element inputElement = input.getType().getElement();
                Element u8x4 = thresholdScript.u8x4Element;
                // Both allocations must hold U8_4 elements with matching dimensions; a mismatch
                // throws RSRuntimeException out of processScan.
                if (!inputElement.isCompatible(u8x4)) {
                    throw new RSRuntimeException("Type mismatch with U8_4!");
                }
                if (!MessageSink.matchesElement(output, u8x4)) {
                    throw new RSRuntimeException("Type mismatch with U8_4!");
                }
                Type inputType = input.getType();
                Type outputType = output.getType();
                if (inputType.getCount() != outputType.getCount() || inputType.getX() != outputType.getX()
                        || inputType.getY() != outputType.getY() || inputType.getZ() != outputType.getZ()
                        || inputType.hasFaces() != outputType.hasFaces() || inputType.hasMipmaps() != outputType.hasMipmaps()) {
                    throw new RSRuntimeException("Dimension mismatch between parameters ain and aout!");
                }
                // Kernel slot 1 runs from input into output; the result is copied back into
                // sourceCopy and both native allocations are released.
                thresholdScript.forEach(1, input, output, null, null);
                output.copyTo(sourceCopy);
                input.destroy();
                output.destroy();
                TessBaseAPI api = ocrEngine.api;
                // Tesseract is limited to capitals and digits, and page segmentation mode 8 reads
                // the image as a single word.
                api.setVariable("textord_max_noise_size", "10");
                api.setVariable("tessedit_char_whitelist", "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789");
                api.setPageSegMode(8);
                api.setImage(sourceCopy);
                String text = api.getUTF8Text();
                if (text != null) {
                    String cleanText = text.trim();
                    if (cleanText.length() >= 12 && ALPHANUM_12_PATTERN.matcher(cleanText).find()) {
                        String searchText = cleanText;
                        String match = null;
                        // tries the text as read, then with O and 0 swapped each way
                        for (int mode = 0; mode < 3; mode++) {
                            Matcher matcher = CODE_SEARCH_PATTERN.matcher(searchText);
                            // The first mode whose text holds a candidate ends the search, even if
                            // that candidate is then rejected.
                            if (matcher.find()) {
                                match = searchText.substring(matcher.start(), matcher.end());
                                // A candidate failing the anchored pattern has a leading 0 turned
                                // into D and is checked once more; if it still fails it is
                                // dropped. So 012345678901 becomes D12345678901.
                                for (int digitMode = 0; digitMode < 2 && !TAX_STAMP_PATTERN.matcher(match).find(); digitMode++) {
                                    if (digitMode > 0) {
                                        match = null;
                                        break;
                                    }
                                    match = replaceRange(match, '0', 'D', 0, 0);
                                }
                                break;
                            }
                            if (mode == 0) {
                                // replaceAllFrom swaps O and 0 across the whole cleaned text.
                                searchText = replaceAllFrom(cleanText, 'O', '0', 0);
                            } else if (mode == 1) {
                                searchText = replaceAllFrom(cleanText, '0', 'O', 0);
                            }
                        }
                        if (match != null) {
                            // Each accepted read adds a vote and pushes resetTime 1500 ms ahead.
                            Integer count = (Integer) resultCounts.get(match);
                            resultCounts.put(match, count == null ? 1 : count + 1);
                            resetTime = now + 1500L;
                            Iterator entries = resultCounts.entrySet().iterator();
                            while (entries.hasNext()) {
                                Integer count2 = (Integer) ((Map.Entry) entries.next()).getValue();
                                // bestCount becomes the largest count held, so after one code is
                                // read three times it is at least 3.
                                if (count2.compareTo(bestCount) > 0) {
                                    bestCount = count2;
                                }
                            }
                            // The first accepted code ends the threshold passes.
                            result = match;
                            break;
                        }
                    }
                }
            }
        }
        if (result == null) {
            // Without a read the fragment stays in its stage and pushes nextScanTime 1 s on while
            // bestCount is under 12; at 12 or more it returns to idle and the base scanner takes
            // the next frame.
            if (bestCount < 12) {
                nextScanTime = 1000L + now;
                return;
            }
            scanState = SCAN_STATE_IDLE;
            return;
        }
        // A read stores pendingCode, not the OCR text, then stops the preview and calls
        // resumeScanning before posting LocationTask(this, 2) on overlayView.
        String code = pendingCode;
        camera.stopPreview();
        resumeScanning();
        taxStampCode = code;
        overlayView.post(new LocationTask(this, 2));
    }

    public static String replaceRange(String text, char fromChar, char toChar, int startIndex, int endIndex) {
        // Copies text, replacing fromChar with toChar only at indexes startIndex to endIndex
        // inclusive; an endIndex past the end is clamped, and a startIndex past endIndex returns
        // text unchanged. replaceRange("0A0", '0', 'D', 0, 0) gives "DA0".
        String result = "";
        if (startIndex > endIndex) {
            return text;
        }
        if (startIndex > 0) {
            result = result + text.substring(0, startIndex);
        }
        int length = text.length();
        int last = length - 1;
        int index = startIndex;
        while (index <= Math.min(endIndex, last)) {
            char current = text.charAt(index);
            if (current == fromChar) {
                result = result + toChar;
            } else {
                result = result + current;
            }
            index++;
        }
        if (endIndex < last) {
            result = result + text.substring(endIndex + 1, length);
        }
        return result;
    }

    public static String replaceAllFrom(String text, char fromChar, char toChar, int endIndex) {
        // Swaps fromChar and toChar from endIndex on: each fromChar becomes toChar, and each
        // existing toChar becomes fromChar. Recursion restarts after each toChar so it is not
        // turned back. replaceAllFrom("O0O", 'O', '0', 0) gives "0O0".
        int index = text.indexOf(toChar, endIndex);
        if (index < 0) {
            return replaceRange(text, fromChar, toChar, endIndex, text.length());
        }
        String partial = replaceRange(text, fromChar, toChar, endIndex, index - 1);
        return replaceAllFrom(replaceRange(partial, toChar, fromChar, index, index), fromChar, toChar, index + 1);
    }

    // straightens the quad by intersecting its edges with a copy rotated by twice the angle
    public static void refineQuad(PointF p1, PointF p2, PointF p3, PointF p4, double angle) {
        // A zero angle leaves the points as they are.
        if (angle == 0.0d) {
            return;
        }
        float width = p2.x - p1.x;
        // The centre uses p1, the p1 to p2 width and the p1 to p4 height.
        PointF center = new PointF(p1.x + (width / 2.0f), p1.y + ((p4.y - p1.y) / 2.0f));

        double doubleAngle = 2.0d * angle;
        PointF newP2 = GeometryUtils.rotate(p2, center, doubleAngle);
        PointF newP1 = GeometryUtils.rotate(p1, center, doubleAngle);
        PointF newP4 = GeometryUtils.rotate(p4, center, doubleAngle);
        PointF newP3 = GeometryUtils.rotate(p3, center, doubleAngle);

        double baseAngle = GeometryUtils.angle(center, p2) + (Math.PI / 2);
        double rotatedAngle = GeometryUtils.angle(newP3, newP1) + (Math.PI / 2);
        // If the rotated copy's edge angle exceeds the original's, the points are left unchanged.
        if (rotatedAngle > baseAngle) {
            return;
        }

        PointF refinedP1 = new PointF();
        PointF refinedP2 = new PointF();
        PointF refinedP3 = new PointF();
        PointF refinedP4 = new PointF();
        // The sign of angle decides which original edge each rotated edge is cut against.
        if (angle > 0.0d) {
            GeometryUtils.intersection(newP2, newP3, p4, p3, refinedP4);
            GeometryUtils.intersection(newP1, newP4, p1, p2, refinedP1);
            GeometryUtils.intersection(newP4, newP3, p4, p1, refinedP3);
            GeometryUtils.intersection(newP2, newP1, p2, p3, refinedP2);
        } else {
            GeometryUtils.intersection(newP2, newP3, p1, p2, refinedP2);
            GeometryUtils.intersection(newP4, newP3, p2, p3, refinedP4);
            GeometryUtils.intersection(newP2, newP1, p1, p4, refinedP1);
            GeometryUtils.intersection(newP1, newP4, p4, p3, refinedP3);
        }
        // Points are written only after all four intersections, so an exception from one leaves
        // the quad untouched; refinedP3 lands in p4 and refinedP4 in p3.
        p1.set(refinedP1);
        p2.set(refinedP2);
        p4.set(refinedP3);
        p3.set(refinedP4);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // timeoutRunnable fires 6 s after the latest resume; one still waiting from an earlier
        // resume is dropped.
        overlayView2.setVisibility(View.INVISIBLE);
        overlayView2.removeCallbacks(timeoutRunnable);
        overlayView2.postDelayed(timeoutRunnable, 6000L);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        ScanActivity activity = (ScanActivity) getActivity();
        // Only request code 2 with at least one result and an attached ScanActivity is handled
        // here; everything else goes to the base class.
        if (requestCode == 2 && results.length >= 1 && activity != null) {
            for (int i = 0; i < Math.min(permissions.length, results.length); i++) {
                String permission = permissions[i];
                // grantedRunnable runs once for each returned entry naming fine location;
                // results[i] is not read.
                if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
                    grantedRunnable.run();
                }
            }
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, results);
    }
}
