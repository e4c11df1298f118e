// Stand-in for ZXing's MultiFormatReader with its hints and readers open to callers, as this app reads
// them: setHints picks the ZXing core readers for the possible formats (all of them when none are
// given), reset resets each.
package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Reader;
import com.google.zxing.aztec.AztecReader;
import com.google.zxing.datamatrix.DataMatrixReader;
import com.google.zxing.maxicode.MaxiCodeReader;
import com.google.zxing.oned.MultiFormatOneDReader;
import com.google.zxing.pdf417.PDF417Reader;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Map;

public final class FormatReader {
	public Map<DecodeHintType, ?> hints;
	public Reader[] readers;

	public void setHints(Map<DecodeHintType, ?> hints) {
		this.hints = hints;
		Collection<?> formats = hints == null ? null : (Collection<?>) hints.get(DecodeHintType.POSSIBLE_FORMATS);
		if (formats == null || formats.isEmpty()) {
			formats = EnumSet.allOf(BarcodeFormat.class);
		}
		ArrayList<Reader> list = new ArrayList<>();
		boolean oneD = false;
		for (Object format : formats) {
			switch ((BarcodeFormat) format) {
				case QR_CODE:
					list.add(new QRCodeReader());
					break;
				case DATA_MATRIX:
					list.add(new DataMatrixReader());
					break;
				case AZTEC:
					list.add(new AztecReader());
					break;
				case PDF_417:
					list.add(new PDF417Reader());
					break;
				case MAXICODE:
					list.add(new MaxiCodeReader());
					break;
				default:
					oneD = true;
					break;
			}
		}
		// Puts the 1D reader last and the others in the order of the formats, unlike ZXing, which
		// uses a fixed order and puts 1D first without TRY_HARDER.
		if (oneD) {
			list.add(new MultiFormatOneDReader(hints));
		}
		readers = list.toArray(new Reader[0]);
	}

	public void reset() {
		if (readers != null) {
			for (Reader reader : readers) {
				reader.reset();
			}
		}
	}
}
