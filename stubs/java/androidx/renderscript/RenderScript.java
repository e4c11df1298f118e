// Stand-in for androidx.renderscript.RenderScript: only the members this app calls. No kernels run here.
package androidx.renderscript;

import android.content.Context;

public class RenderScript {
	public static RenderScript create(Context context) {
		return new RenderScript();
	}
}
