// Stand-in for the threshold kernel's 32- and 64-bit RenderScript bitcode. The bitcode cannot be had;
// these are placeholders of its length, which the RenderScript stand-in does not run.
package app.renderscript;

public final class ThresholdBitCode {
    public static byte[] getBitCode32() {
        return new byte[1932];
    }

    public static byte[] getBitCode64() {
        return new byte[1872];
    }
}
