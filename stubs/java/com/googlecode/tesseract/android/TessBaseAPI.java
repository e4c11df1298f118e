// Stand-in for Tesseract's TessBaseAPI (tess-two): only the members this app calls. No OCR runs here:
// getUTF8Text returns what the static recognizer a test may set reads from the image, and "" by default.
package com.googlecode.tesseract.android;

import android.graphics.Bitmap;

import java.io.File;

public class TessBaseAPI {
	public interface Recognizer {
		String recognize(Bitmap image, TessBaseAPI api);
	}

	public static Recognizer recognizer;

	public Bitmap image;

	/**
	 * Missing data gives false here; tess-two throws IllegalArgumentException for a missing
	 * traineddata file.
	 */
	public boolean init(String dataPath, String language) {
		return new File(dataPath, "tessdata/" + language + ".traineddata").exists();
	}

	public boolean setVariable(String name, String value) {
		return true;
	}

	public void setPageSegMode(int mode) {
	}

	public void setImage(Bitmap bitmap) {
		image = bitmap;
	}

	public String getUTF8Text() {
		return recognizer == null ? "" : recognizer.recognize(image, this);
	}
}
