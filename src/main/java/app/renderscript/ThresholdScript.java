/*
 * Wraps a compiled RenderScript kernel by handing the resource name and its 32-bit and 64-bit
 * bitcode to ScriptC; its four Element fields stay null unless set from outside.
 */
package app.renderscript;

import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptC;

public final class ThresholdScript extends ScriptC {
   public Element allocationElement;
   public Element scriptElement;
   public Element f32Element;
   public Element u8x4Element;

   public ThresholdScript(RenderScript renderScript, String resourceName, byte[] bitcode32, byte[] bitcode64) {
      super(renderScript, resourceName, bitcode32, bitcode64);
   }
}
