// Stand-in for androidx.renderscript.Allocation: only the members this app calls. It holds a copy of
// the bitmap's pixels; ARGB_8888 bitmaps give U8_4 elements.
package androidx.renderscript;

import android.graphics.Bitmap;

public class Allocation {
	public final Type type;
	public final int[] pixels;

	public Allocation(Type type, int[] pixels) {
		this.type = type;
		this.pixels = pixels;
	}

	public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		Element element = new Element(bitmap.getConfig() == Bitmap.Config.ARGB_8888 ? "U8_4" : bitmap.getConfig().name());
		return new Allocation(new Type(element, width, height), pixels);
	}

	public Type getType() {
		return type;
	}

	/**
	 * Checks neither the bitmap's size nor its config, unlike RenderScript, which throws on a
	 * mismatch.
	 */
	public void copyTo(Bitmap bitmap) {
		bitmap.setPixels(pixels, 0, type.getX(), 0, 0, type.getX(), type.getY());
	}

	// The pixels are Java memory here, which the collector frees; there is nothing native to release.
	public void destroy() {
	}
}
