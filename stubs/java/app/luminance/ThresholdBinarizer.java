// Stand-in for the decoder library's fixed-threshold binarizer (a ZXing Binarizer): a pixel darker than
// the threshold is black, or the other way round when inverted.
package app.luminance;

import com.google.zxing.Binarizer;
import com.google.zxing.LuminanceSource;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;

public final class ThresholdBinarizer extends Binarizer {
	public final int threshold;
	public final boolean inverted;

	public ThresholdBinarizer(LuminanceSource source, int threshold, boolean inverted) {
		super(source);
		this.threshold = threshold;
		this.inverted = inverted;
	}

	@Override
	public BitArray getBlackRow(int y, BitArray row) {
		int width = getWidth();
		if (row == null || row.getSize() < width) {
			row = new BitArray(width);
		} else {
			row.clear();
		}
		byte[] luminances = getLuminanceSource().getRow(y, null);
		for (int x = 0; x < width; x++) {
			if (((luminances[x] & 0xff) < threshold) != inverted) {
				row.set(x);
			}
		}
		return row;
	}

	@Override
	public BitMatrix getBlackMatrix() {
		int width = getWidth();
		int height = getHeight();
		byte[] luminances = getLuminanceSource().getMatrix();
		BitMatrix matrix = new BitMatrix(width, height);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (((luminances[y * width + x] & 0xff) < threshold) != inverted) {
					matrix.set(x, y);
				}
			}
		}
		return matrix;
	}

	@Override
	public Binarizer createBinarizer(LuminanceSource source) {
		return new ThresholdBinarizer(source, threshold, inverted);
	}
}
