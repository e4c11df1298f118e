// Stand-in for the decoder library's luminance source over a camera frame's Y plane (ZXing
// LuminanceSource): either a width x height area at left, top of a frame (its rows copied once into the
// given buffer), or a whole upright luminance image.
package app.luminance;

import com.google.zxing.LuminanceSource;

public final class LuminanceFrame extends LuminanceSource {
	public final byte[] buffer;

	public LuminanceFrame(byte[] yuv, int frameWidth, int frameHeight, byte[] buffer, int left, int top, int width, int height) {
		super(width, height);
		for (int y = 0; y < height; y++) {
			System.arraycopy(yuv, (top + y) * frameWidth + left, buffer, y * width, width);
		}
		this.buffer = buffer;
	}

	public LuminanceFrame(int width, int height, byte[] luminance) {
		super(width, height);
		this.buffer = luminance;
	}

	@Override
	public byte[] getRow(int y, byte[] row) {
		int width = getWidth();
		if (row == null || row.length < width) {
			row = new byte[width];
		}
		System.arraycopy(buffer, y * width, row, 0, width);
		return row;
	}

	@Override
	public byte[] getMatrix() {
		return buffer;
	}
}
