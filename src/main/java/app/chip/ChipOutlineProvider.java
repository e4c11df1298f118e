/*
 * Supplies the chip view's outline from its ChipDrawable, and when no drawable is set gives an
 * outline with alpha 0, so the view casts no visible shadow.
 */
package app.chip;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

public final class ChipOutlineProvider extends ViewOutlineProvider {
   public final Chip chip;

   public ChipOutlineProvider(Chip chip) {
      this.chip = chip;
   }

   @Override
   public final void getOutline(View view, Outline outline) {
      ChipDrawable chipDrawable = chip.chipDrawable;
      if (chipDrawable != null) {
         chipDrawable.getOutline(outline);
      } else {
         outline.setAlpha(0.0F);
      }

   }
}
