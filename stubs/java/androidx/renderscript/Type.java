// Stand-in for androidx.renderscript.Type: only the members this app calls (2D, no faces or mipmaps).
package androidx.renderscript;

public class Type {
	public final Element element;
	public final int x;
	public final int y;

	public Type(Element element, int x, int y) {
		this.element = element;
		this.x = x;
		this.y = y;
	}

	public Element getElement() {
		return element;
	}

	public int getCount() {
		return x * y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return 0;
	}

	public boolean hasFaces() {
		return false;
	}

	public boolean hasMipmaps() {
		return false;
	}
}
