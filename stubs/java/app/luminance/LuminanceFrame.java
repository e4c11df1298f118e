// Stand-in for the decoder library's luminance source over a camera frame's Y plane (ZXing
// LuminanceSource): either a width x height area at left, top of a frame (its rows copied into the given
// buffer for getMatrix), or a whole upright luminance image.
package app.luminance;

import com.google.zxing.LuminanceSource;

public final class LuminanceFrame extends LuminanceSource {
	public final byte[] data;
	public final int dataWidth;
	public final int left;
	public final int top;
	public final byte[] buffer;

	public LuminanceFrame(byte[] yuv, int frameWidth, int frameHeight, byte[] buffer, int left, int top, int width, int height) {
		super(width, height);
		this.data = yuv;
		this.dataWidth = frameWidth;
		this.left = left;
		this.top = top;
		this.buffer = buffer;
	}

	public LuminanceFrame(int width, int height, byte[] luminance) {
		this(luminance, width, height, luminance, 0, 0, width, height);
	}

	@Override
	public byte[] getRow(int y, byte[] row) {
		int width = getWidth();
		if (row == null || row.length < width) {
			row = new byte[width];
		}
		System.arraycopy(data, (top + y) * dataWidth + left, row, 0, width);
		return row;
	}

	@Override
	public byte[] getMatrix() {
		int width = getWidth();
		int height = getHeight();
		if (left == 0 && top == 0 && width == dataWidth && buffer == data) {
			return data;
		}
		for (int y = 0; y < height; y++) {
			System.arraycopy(data, (top + y) * dataWidth + left, buffer, y * width, width);
		}
		return buffer;
	}
}
