package app.chip;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {
   public final Chip chip;

   public ChipOutlineProvider(Chip chip) {
      this.chip = chip;
   }

   @Override
   public final void getOutline(View view, Outline outline) {
      ChipContentDrawable chipDrawable = chip.e;
      // Without a content drawable the outline is made fully transparent, so the chip casts no
      // shadow.
      if (chipDrawable != null) {
         chipDrawable.getOutline(outline);
      } else {
         outline.setAlpha(0.0F);
      }

   }
}
