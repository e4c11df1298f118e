/*
 * Drives an external barcode scanner service by broadcast intents: each settings method builds one
 * intent with a fixed action and fixed or passed-in extras, sends it, and returns silently when
 * the context is null. The same class is a ViewModelProvider.Factory whose product depends on
 * type, and getInstance lazily keeps one shared instance with type 0. A static helper,
 * deleteEmojiAround, removes whole EmojiSpan ranges around a collapsed cursor, using two
 * surrogate-aware walkers to turn code-point counts into char offsets. The ScanFeature and
 * DiagnosticsCallback methods are empty or return fixed values.
 */
package app.scanner2;

import androidx.profileinstaller.DiagnosticsCallback;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.view.inputmethod.InputConnection;

import androidx.fragment.app.FragmentManagerViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import feature.ScanFeature;
import feature.ScanItem;

import app.scannerapi.ScannerSettings;

import androidx.lifecycle.viewmodel.CreationExtras;

import java.io.Serializable;

/**
 * Configures the barcode scanner service through broadcast intents
 * and creates view models depending on its type.
 */
public final class BarcodeScannerController implements ScannerSettings, ViewModelProvider.Factory, DiagnosticsCallback, ScanFeature {

    /**
     * Written only by getInstance, so once set it always holds a controller with type 0.
     */
    public static BarcodeScannerController instance;

    /**
     * Read only by create: 4 yields ViewModelImpl, every other value a FragmentManagerViewModel.
     */
    public final int type;

    public BarcodeScannerController(int type) {
        this.type = type;
    }

    /**
     * Both arguments are ignored; type is fixed at 9, so create from this instance gives a
     * FragmentManagerViewModel.
     */
    public BarcodeScannerController(int[] values, ValueAnimator animator) {
        type = 9;
    }

    /**
     * The outer null check skips the lock once the instance exists; the inner check under the
     * class lock stops two threads that both saw null from creating two controllers.
     */
    public static BarcodeScannerController getInstance() {
        if (instance == null) {
            synchronized (BarcodeScannerController.class) {
                if (instance == null) {
                    instance = new BarcodeScannerController(0);
                }
            }
        }
        return instance;
    }

    /**
     * Deletes whole emoji spans touching the range around the cursor.
     * Returns true if something was deleted.
     */
    public static boolean deleteEmojiAround(InputConnection inputConnection, Editable editable,
                                            int beforeLength, int afterLength, boolean inCodePoints) {
        // Turns the before and after lengths into a range [selectionStart, codepointsAfter],
        // widens it to cover every EmojiSpan it touches, and deletes that range inside one batch
        // edit.
        boolean deleted;
        if (editable == null || inputConnection == null || beforeLength < 0 || afterLength < 0) {
            return false;
        }

        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        // Only a collapsed cursor is handled; -1 means the text has no selection, and a non-empty
        // selection returns false without deleting.
        if (selectionStart == -1 || selectionEnd == -1
                || selectionStart != selectionEnd) {
            return false;
        }

        int codepointsAfter;
        // In code-point mode the surrogate-aware walkers give char offsets or -1; in char mode the
        // offsets are clamped to [0, length], e.g. cursor 5, before 2, after 3, length 6 gives the
        // range 3 to 6.
        if (inCodePoints) {
            int safeCodepointsBefore = safeCodepointsBefore(editable, selectionStart, Math.max(beforeLength, 0));
            codepointsAfter = safeCodepointsAfter(editable, selectionEnd, Math.max(afterLength, 0));
            selectionStart = safeCodepointsBefore;
        } else {
            selectionStart = Math.max(selectionStart - beforeLength, 0);
            codepointsAfter = Math.min(selectionEnd + afterLength, editable.length());
        }

        // -1 can come only from the walkers, meaning a broken surrogate pair or an out-of-range
        // start.
        if (selectionStart == -1 || codepointsAfter == -1) {
            return false;
        }

        // getSpans returns spans that overlap the range, so an emoji only partly inside it is
        // still found.
        androidx.emoji2.text.EmojiSpan[] spans = editable.getSpans(selectionStart, codepointsAfter, androidx.emoji2.text.EmojiSpan.class);
        if (spans == null || spans.length <= 0) {
            deleted = false;
        } else {
            // From here codepointsAfter holds the delete start and deleteEnd the delete end: the
            // start drops to the lowest span start and the end grows to the highest span end, e.g.
            // range 3 to 6 with a span at 2 to 4 deletes 2 to 6.
            int end = codepointsAfter;
            codepointsAfter = selectionStart;
            int deleteEnd = end;
            for (androidx.emoji2.text.EmojiSpan span : spans) {
                int spanStart = editable.getSpanStart(span);
                int spanEnd = editable.getSpanEnd(span);
                codepointsAfter = Math.min(spanStart, codepointsAfter);
                deleteEnd = Math.max(spanEnd, deleteEnd);
            }

            // Clamping keeps the delete within 0 and the current length, so delete gets valid
            // bounds.
            codepointsAfter = Math.max(codepointsAfter, 0);
            selectionStart = Math.min(deleteEnd, editable.length());
            // The batch wraps the deletion so the input method sees it as one edit.
            inputConnection.beginBatchEdit();
            editable.delete(codepointsAfter, selectionStart);
            inputConnection.endBatchEdit();
            deleted = true;
        }

        return deleted;
    }

    /**
     * Moves forward from start by count code points; returns -1 on a broken surrogate pair.
     */
    private static int safeCodepointsAfter(Editable editable, int start, int count) {
        // A high surrogate moves start but leaves count until its low surrogate follows, so a pair
        // costs one step; e.g. "a" plus one pair from start 0 with count 2 returns 3. A low
        // surrogate with no high one, or a high one followed by anything else, gives -1, and count
        // 0 returns start at once.
        int length = editable.length();
        if (start < 0 || length < start || count < 0) {
            return -1;
        }
        boolean pendingSurrogate = false;
        while (count != 0) {
            if (start >= length) {
                // Reaching the end of text stops early at length, unless a high surrogate is still
                // waiting for its low half.
                return pendingSurrogate ? -1 : length;
            }
            char charAt = editable.charAt(start);
            if (pendingSurrogate) {
                if (!Character.isLowSurrogate(charAt)) {
                    return -1;
                }
                start++;
                count--;
                pendingSurrogate = false;
            } else if (Character.isSurrogate(charAt)) {
                if (Character.isLowSurrogate(charAt)) {
                    return -1;
                } else {
                    start++;
                    pendingSurrogate = true;
                }
            } else {
                start++;
                count--;
            }
        }

        return start;
    }

    /**
     * Moves back from start by count code points; returns -1 on a broken surrogate pair.
     */
    private static int safeCodepointsBefore(Editable editable, int start, int count) {
        // Mirror of safeCodepointsAfter walking backwards: a low surrogate must be followed, going
        // left, by a high one, and only the completed pair lowers count; reaching the start of
        // text returns 0 unless half a pair is pending.
        if (start < 0 || editable.length() < start || count < 0) {
            return -1;
        }
        boolean pendingSurrogate = false;
        while (count != 0) {
            start--;
            if (start < 0) {
                return pendingSurrogate ? -1 : 0;
            }
            char charAt = editable.charAt(start);
            if (pendingSurrogate) {
                if (!Character.isHighSurrogate(charAt)) {
                    return -1;
                }
                count--;
                pendingSurrogate = false;
            } else if (Character.isSurrogate(charAt)) {
                // Going backwards a high surrogate must come second, so meeting one first means an
                // unpaired char and gives -1.
                if (Character.isHighSurrogate(charAt)) {
                    return -1;
                }
                pendingSurrogate = true;
            } else {
                count--;
            }
        }

        return start;
    }

    /**
     * Every broadcast method from here follows one pattern: no context means nothing is sent, and
     * no result or failure is reported to the caller.
     */
    @Override
    public void setOutputMode(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.rscja.scanner.action.OUTPUT_BARCODE_RFID");
        intent.putExtra("mode", 2);
        context.sendBroadcast(intent);
    }

    @Override
    public void setFormat(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.rscja.scanner.action.FORMAT_BARCODE");
        intent.putExtra("format", 0);
        context.sendBroadcast(intent);
    }

    @Override
    public void startScan(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.rscja.scanner.action.START_BARCODE_RFID");
        intent.putExtra("function", 2);
        context.sendBroadcast(intent);
    }

    @Override
    public void stopScan(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.rscja.scanner.action.STOP_BARCODE_RFID");
        intent.putExtra("function", 2);
        context.sendBroadcast(intent);
    }

    @Override
    public void disableSuccessSound(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.rscja.scanner.action.SUCCESS_SOUND_BARCODE_RFID");
        intent.putExtra("successSound", false);
        context.sendBroadcast(intent);
    }

    @Override
    public void disableFailureSound(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.rscja.scanner.action.FAIL_SOUND_BARCODE_RFID");
        intent.putExtra("failureSound", false);
        context.sendBroadcast(intent);
    }

    @Override
    public void disableVibrate(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.rscja.scanner.action.VIBRATE_BARCODE_RFID");
        intent.putExtra("vibrate", false);
        context.sendBroadcast(intent);
    }

    @Override
    public void disableEnterKey(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.rscja.scanner.action.ENABLE_ENTER_BARCODE_RFID");
        intent.putExtra("enter", false);
        context.sendBroadcast(intent);
    }

    @Override
    public void disableTab(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.rscja.scanner.action.ENABLE_TAB_BARCODE_RFID");
        intent.putExtra("tab", false);
        context.sendBroadcast(intent);
    }

    @Override
    public void disableContinuousScan(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.rscja.scanner.action.CONTINUOUS_SCAN_BARCODE_RFID");
        intent.putExtra("isContinuous", false);
        context.sendBroadcast(intent);
    }

    @Override
    public void clearPrefix(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.rscja.scanner.action.PREFIX_CHARACTER_BARCODE_RFID");
        // The prefix, suffix and filter methods send an empty string, and the two trim methods
        // send 0, as their value extras.
        intent.putExtra("prefix", "");
        context.sendBroadcast(intent);
    }

    @Override
    public void clearSuffix(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.rscja.scanner.action.SUFFIX_CHARACTER_BARCODE_RFID");
        intent.putExtra("suffix", "");
        context.sendBroadcast(intent);
    }

    @Override
    public void clearFilter(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.rscja.scanner.action.FILTER_CHARACTER_BARCODE_RFID");
        intent.putExtra("chars", "");
        context.sendBroadcast(intent);
    }

    @Override
    public void trimLeft(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.rscja.scanner.action.TRIM_LEFT_CHARACTER_BARCODE_RFID");
        intent.putExtra("num", 0);
        context.sendBroadcast(intent);
    }

    @Override
    public void trimRight(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.rscja.scanner.action.TRIM_RIGHT_CHARACTER_BARCODE_RFID");
        intent.putExtra("num", 0);
        context.sendBroadcast(intent);
    }

    /**
     * The timeout value is passed through unchecked as the time extra.
     */
    @Override
    public void setTimeout(Context context, int i) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.rscja.scanner.action.TIMEOUT_BARCODE_RFID");
        intent.putExtra("time", i);
        context.sendBroadcast(intent);
    }

    /**
     * Both ids are passed through unchecked as int extras in one broadcast.
     */
    @Override
    public void setZebraParam(Context context, int paramId, int paramValue) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.rscja.scanner.action.SCAN_ZEBRA_PARAM_SET");
        intent.putExtra("paramId", paramId);
        intent.putExtra("paramValue", paramValue);
        context.sendBroadcast(intent);
    }

    @Override
    public void requestScanResult(Context context) {
        if (context == null) {
            return;
        }
        // The reply action and data key are fixed strings here, so any receiver for results must
        // use these same values.
        Intent intent = new Intent("com.rscja.scanner.action.SCAN_RESULT_BROADCAST");
        intent.putExtra("resultAction", "com.scanner.broadcast");
        intent.putExtra("data", "data");
        context.sendBroadcast(intent);
    }

    @Override
    public void enableFailureBroadcast(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.rscja.scanner.action.SCAN_FAILURE_BROADCAST");
        intent.putExtra("enable", true);
        context.sendBroadcast(intent);
    }

    @Override
    public void disableReleaseScan(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.rscja.scanner.action.SCAN_RELEASESCAN");
        intent.putExtra("enable", false);
        context.sendBroadcast(intent);
    }

    @Override
    public void disableFunction(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.rscja.scanner.action.DISABLE_FUNCTION_BARCODE_RFID");
        intent.putExtra("function", 2);
        context.sendBroadcast(intent);
        // After sending, the calling thread pauses for 100 ms; an interrupt is only printed, and
        // the method still returns normally.
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void enableFunction(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("com.rscja.scanner.action.ENABLE_FUNCTION_BARCODE_RFID");
        intent.putExtra("function", 2);
        context.sendBroadcast(intent);
        // Same 100 ms pause as disableFunction, so calling either from the main thread blocks it
        // for that time.
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * No ScanItem is ever accepted, and onStateChanged, reset and onEvent have no effect.
     */
    @Override
    public boolean canHandle(ScanItem item) {
        return false;
    }

    @Override
    public void onStateChanged(ScanItem item, boolean canHandle) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void onEvent(int event, Serializable data) {

    }

    @Override
    public ViewModel create(Class klass) {
        // Only type 4 gives ViewModelImpl; any other type gives a FragmentManagerViewModel built with true. klass is
        // not consulted.
        ViewModel viewModel;
        switch (type) {
            case 4:
                viewModel = new app.loader.ViewModelImpl();
                break;
            default:
                viewModel = new FragmentManagerViewModel(true);
                break;
        }
        return viewModel;
    }

    @Override
    public ViewModel create(Class klass, CreationExtras extras) {
        // Both branches delegate to create(Class), and extras is not used.
        switch (type) {
            case 4:
                return this.create(klass);
            default:
                return this.create(klass);
        }
    }
}
