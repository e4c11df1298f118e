/*
 * Derives Tesseract's data folder and language from one trained data path.
 */
package app.ocr;

import com.googlecode.tesseract.android.TessBaseAPI;

import java.io.File;

/**
 * Tesseract set up with one trained data file, given by its path inside a tessdata folder.
 */
public final class OcrEngine {
    public final TessBaseAPI api = new TessBaseAPI();

    public OcrEngine(String trainedDataPath) {
        File trainedData = new File(trainedDataPath);
        // Example: base/tessdata/abc.traineddata gives language abc and folder base; a path
        // without two parent levels makes getParentFile return null.
        String language = trainedData.getName().replace(".traineddata", "");
        // Tesseract takes the folder that holds tessdata, and the language name.
        api.init(trainedData.getParentFile().getParent(), language);
    }
}
