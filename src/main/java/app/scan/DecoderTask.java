/*
 * Runs one of two steps chosen by kind. Kind 0 builds the frame decoder for QR codes only, or
 * shows an error and finishes when the fragment lacks camera access. Any other kind clears the
 * decoding flag and pauses scanning.
 */
package app.scan;

import com.google.zxing.BarcodeFormat;
import androidx.appcompat.app.AppCompatActivity;
import app.scanner.BarcodeFrameDecoder;
import app.ui.dispatch.TaggedDispatcher;

import com.brivonix.android.taxstamp.montenegro.R;

public final class DecoderTask implements Runnable {
	public final int kind;
	public final BaseScanFragment owner;

	public DecoderTask(BaseScanFragment owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void run() {
		BaseScanFragment fragment = owner;
		switch (kind) {
			case 0: {
				AppCompatActivity host = (AppCompatActivity) fragment.getActivity();
				// Nothing happens when the fragment is detached, so the decoder stays null.
				if (host != null) {
					if (!fragment.hasCameraAccess(host)) {
						BaseScanFragment.showErrorAndFinish(host, R.string.msg_reader_init_failed);
					} else {
						BarcodeFormat[] hints = {BarcodeFormat.QR_CODE};
						TaggedDispatcher hintMap = fragment.decodeHints;
						fragment.decoder = new BarcodeFrameDecoder(hintMap, hints);
					}
				}
				break;
			}
			default: {
				BaseScanFragment base = fragment;
				base.decoding = false;
				base.pauseScanning();
				break;
			}
		}
	}
}
