/*
 * Plain mutable holder with no logic; the buffer and arrays must be allocated to the model's input
 * and output sizes before the interpreter runs and are read after it.
 */
package app.detection;

import java.nio.ByteBuffer;

/**
 * The stamp detector: the model interpreter with its input buffer and output arrays, filled and read
 * by CameraTaxStampFragment.
 */
public final class TfliteDetector {
    public int inputSize;
    public boolean quantized;
    public org.tensorflow.lite.Interpreter interpreter;
    public ByteBuffer imageBuffer;
    public int[] intValues;
    public float[][][] locations;
    public float[][] classes;
    public float[][] scores;
    public float[] numDetections;
}
