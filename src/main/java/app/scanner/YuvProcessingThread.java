/*
 * Runs a loop that turns the latest pending camera frame into a luminance source and tries to
 * decode it. Each pass also moves the binarizer threshold. The loop polls the owner's fields and
 * sleeps 20 ms while no frame is present. It ends once the thread is interrupted.
 */
package app.scanner;

import com.google.zxing.BinaryBitmap;
import app.luminance.LuminanceFrame;
import app.luminance.ThresholdBinarizer;

import com.brivonix.android.library.YuvProcessor;

public final class YuvProcessingThread extends Thread
{
    public final BarcodeFrameDecoder owner;

    public YuvProcessingThread(BarcodeFrameDecoder barcodeframedecoder)
    {
        super();
        owner = barcodeframedecoder;
    }

    @Override
    public final void run()
    {
        // Clears the owner's state outside the lock, so any frame queued before the thread starts
        // is discarded.
        owner.dataPending = false;
        owner.yuvData = null;
        owner.top = -1;
        owner.left = -1;
        owner.luminanceSource = null;
        // The frame that luminanceSource was made from, taken under the lock with it.
        byte[] sourceData = null;
        while (!Thread.currentThread().isInterrupted())
        {
            if (owner.yuvData != null)
            {
                synchronized (owner.lock)
                {
                    if (owner.dataPending)
                    {
                        // Rotation 0 crops the region directly. Other rotations first write an
                        // upright copy into `outputBuffer`.
                        if (owner.rotation == 0)
                        {
                            owner.luminanceSource = new LuminanceFrame(owner.yuvData, owner.left, owner.top, owner.outputBuffer, owner.roiWidth, owner.roiHeight, owner.width, owner.height);
                        } else
                        {
                            YuvProcessor.extractRoiErected(owner.yuvData, owner.left, owner.top, owner.rotation, owner.roiWidth, owner.roiHeight, owner.width, owner.height, false, owner.outputBuffer);
                            if (owner.rotation == 90 || owner.rotation == 270)
                            {
                                // At 90 or 270 degrees the upright image has width and height
                                // swapped.
                                owner.luminanceSource = new LuminanceFrame(owner.height, owner.width, owner.outputBuffer);
                            } else
                            {
                                owner.luminanceSource = new LuminanceFrame(owner.width, owner.height, owner.outputBuffer);
                            }
                        }
                        sourceData = owner.yuvData;
                        owner.dataPending = false;
                    }
                }
                // Step the shift by 8 and bounce back once it passes 201
                int j = owner.hueShift + 8;
                owner.hueShift = j;
                if (j > 201)
                {
                    // From 197, 197 + 8 = 205 > 201 gives 246 − 205 = 41. The value then climbs
                    // from 41 through 201 and bounces to 37.
                    owner.hueShift = 246 - j;
                }
                // Read after the lock is released, so the last source is decoded again at each new
                // threshold until a new frame replaces it.
                LuminanceFrame luminanceframe = owner.luminanceSource;
                if (luminanceframe != null)
                {
                    ThresholdBinarizer binarizer = new ThresholdBinarizer(luminanceframe, owner.hueShift, false);
                    // `sourceData` is the frame that this source was built from, which is passed
                    // through to the result callback.
                    owner.decode(new BinaryBitmap(binarizer), sourceData);
                }
                continue;
            }
            try
            {
                sleep(20L);
            }
            catch (InterruptedException interruptedexception)
            {
                // Restores the interrupt flag cleared by `sleep`, so the loop condition ends the
                // thread.
                Thread.currentThread().interrupt();
            }
        }
    }
}
