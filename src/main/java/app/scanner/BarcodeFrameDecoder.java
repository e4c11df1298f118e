/*
 * Decodes barcodes from camera frames on a background `YuvProcessingThread`. The frame fields and
 * `dataPending` are shared with that thread and guarded by `lock`. `decode` tries each ZXing
 * reader in turn and passes the first result, with its frame bytes, to the callback.
 * `startProcessing` and `stopProcessing` create and tear down the worker, and stopping also clears
 * the pending frame.
 */
package app.scanner;

import app.barcode.FormatReader;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import app.luminance.LuminanceFrame;
import app.ui.dispatch.TaggedDispatcher;

import java.util.Arrays;
import java.util.EnumMap;

public final class BarcodeFrameDecoder
{
    public final TaggedDispatcher callback;
    public final FormatReader reader;
    /**
     * Monitor taken by `stopProcessing` and by the worker thread while they read or clear the
     * frame fields.
     */
    public final Object lock = new Object();
    /**
     * Binarizer threshold; the worker steps it on every pass so that one frame is tried at several
     * thresholds.
     */
    public int hueShift = 45;
    /**
     * -1 marks a geometry value that is not set.
     */
    public int left = -1;
    public int top = -1;
    public int roiWidth = -1;
    public int roiHeight = -1;
    public int width = -1;
    public int height = -1;
    public int rotation = -1;
    public byte[] yuvData;
    public byte[] outputBuffer;
    /**
     * True while a frame has arrived but has not yet become a luminance source.
     */
    public boolean dataPending;
    public LuminanceFrame luminanceSource;
    public YuvProcessingThread processingThread;

    public BarcodeFrameDecoder(TaggedDispatcher taggeddispatcher, BarcodeFormat... abarcodeformat)
    {
        callback = taggeddispatcher;
        // Limits decoding to the formats given; if none are passed, the list is empty.
        EnumMap enummap = new EnumMap(DecodeHintType.class);
        enummap.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(abarcodeformat));
        reader = new FormatReader();
        reader.setHints(enummap);
    }

    public final void decode(BinaryBitmap binarizer, byte abyte0[])
    {
        FormatReader formatreader = reader;
        try
        {
            // If `readers` is still null after `setHints(null)`, the loop is skipped and no-match
            // handling follows.
            if (formatreader.readers == null)
            {
                formatreader.setHints(null);
            }
            Reader areaders[] = formatreader.readers;
            if (areaders != null)
            {
                int j = areaders.length;
                int i = 0;
                while (i < j)
                {
                    Reader candidate = areaders[i];
                    Result result;
                    try
                    {
                        result = candidate.decode(binarizer, formatreader.hints);
                    }
                    catch (ReaderException readerexception)
                    {
                        // A reader that fails only moves decoding on to the next reader.
                        i++;
                        continue;
                    }
                    // The first reader that succeeds ends the search.
                    callback.onFrameData(result, abyte0);
                    return;
                }
            }
            // Sends the no-match case through the same catch as the reader failures, so the
            // callback is not invoked.
            throw NotFoundException.getNotFoundInstance();
        }
        catch (ReaderException readerexception)
        {
            // No reader recognised this frame
        }
        finally
        {
            // Runs whether or not a result was found.
            formatreader.reset();
        }
    }

    public final synchronized void startProcessing()
    {
        // Does nothing if a worker already exists, so repeated calls start one thread.
        if (processingThread == null)
        {
            processingThread = new YuvProcessingThread(this);
            processingThread.start();
        }
    }

    public final synchronized void stopProcessing()
    {
        if (processingThread != null && processingThread.isAlive())
        {
            // The pending frame and origin are cleared under the lock. The next start then begins
            // from an empty state.
            processingThread.interrupt();
            synchronized (lock)
            {
                dataPending = false;
                yuvData = null;
                top = -1;
                left = -1;
                luminanceSource = null;
            }
            processingThread = null;
        }
    }
}
