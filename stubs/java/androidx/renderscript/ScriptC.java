// Stand-in for androidx.renderscript.ScriptC: only the members this app calls. The bitcode cannot run
// here: a set variable is kept, and forEach hands the input pixels to the output unchanged.
package androidx.renderscript;

import java.util.HashMap;

public class ScriptC {
	public final HashMap<Integer, Float> vars = new HashMap<>();

	public ScriptC(RenderScript rs, String resourceName, byte[] bitcode32, byte[] bitcode64) {
	}

	public void setVar(int index, float value) {
		vars.put(index, value);
	}

	public void forEach(int slot, Allocation input, Allocation output, Object fieldPacker, Object launchOptions) {
		System.arraycopy(input.pixels, 0, output.pixels, 0, output.pixels.length);
	}
}
