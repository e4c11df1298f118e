// Stand-in for androidx.renderscript.ScriptC: only the members this app calls. The bitcode cannot run
// here: a set variable is ignored, and forEach hands the input pixels to the output unchanged.
package androidx.renderscript;

public class ScriptC {
	public ScriptC(RenderScript rs, String resourceName, byte[] bitcode32, byte[] bitcode64) {
	}

	public void setVar(int index, float value) {
	}

	/**
	 * Ignores the slot, field packer and launch options.
	 */
	public void forEach(int slot, Allocation input, Allocation output, Object fieldPacker, Object launchOptions) {
		System.arraycopy(input.pixels, 0, output.pixels, 0, output.pixels.length);
	}
}
