// Stand-in for androidx.renderscript.Element: only the members this app calls. An element is its kind name.
package androidx.renderscript;

public class Element {
	public final String kind;

	public Element(String kind) {
		this.kind = kind;
	}

	public static Element ALLOCATION(RenderScript rs) {
		return new Element("ALLOCATION");
	}

	public static Element SCRIPT(RenderScript rs) {
		return new Element("SCRIPT");
	}

	public static Element F32(RenderScript rs) {
		return new Element("F32");
	}

	public static Element U8_4(RenderScript rs) {
		return new Element("U8_4");
	}

	public boolean isCompatible(Element other) {
		return kind.equals(other.kind);
	}
}
