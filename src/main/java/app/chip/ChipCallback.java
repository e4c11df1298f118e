/*
 * Reacts to asynchronous font loading for chip text, with mode choosing the behaviour. In mode 0,
 * a retrieved font makes the Chip set its text again, using the drawable's text when drawText is
 * set and otherwise its own current text, then request layout and redraw. A failure does nothing
 * in mode 0. In other modes the TextDrawableHelper's width is marked dirty and the ChipDrawable
 * delegate, if still present, recomputes text size and invalidates. That happens on every failure,
 * but on success only when the font did not resolve synchronously.
 */
package app.chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.resources.TextAppearanceFontCallback;

import com.google.android.material.internal.TextDrawableHelper;

/**
 * Mode picks the target type. With 0 the target is a Chip, and with any other value it is a
 * TextDrawableHelper. A mismatch throws ClassCastException.
 */
public final class ChipCallback extends TextAppearanceFontCallback {
   public final int mode;
   public final Object target;

   public ChipCallback(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }

   private final void updateFocus(int state) {
   }

   @Override
   public final void onFontRetrievalFailed(int state) {
      switch (mode) {
         case 0:
            break;
         default:
            TextDrawableHelper chipTextResource = (TextDrawableHelper)this.target;
            // Marking the width dirty makes the helper measure the text again with the new font
            // before it is next used.
            chipTextResource.widthDirty = true;
            // The delegate reference can yield null, for example after the delegate is gone, and
            // then only the dirty flag is updated.
            TextDrawableHelper.TextDrawableDelegate textDrawableHelperState = (TextDrawableHelper.TextDrawableDelegate)chipTextResource.delegateRef.get();
            if (textDrawableHelperState != null) {
               // Assumes the delegate is a ChipDrawable. Any other TextDrawableDelegate throws
               // ClassCastException here.
               ChipDrawable drawable = (ChipDrawable)textDrawableHelperState;
               drawable.onTextSizeChange();
               drawable.invalidateSelf();
            }
      }

   }

   @Override
   public final void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
      switch (mode) {
         case 0:
            Chip chip = (Chip)this.target;
            ChipDrawable chipDrawable = chip.chipDrawable;
            // Setting the text again re-applies it with the new typeface. The drawable's text
            // takes precedence only when drawText is true.
            chip.setText(chipDrawable.drawText ? chipDrawable.text : chip.getText());
            chip.requestLayout();
            chip.invalidate();
            break;
         default:
            // A font resolved synchronously gets no width reset or invalidation here; only
            // asynchronous arrivals trigger it.
            if (!fontResolvedSynchronously) {
               TextDrawableHelper chipTextResource = (TextDrawableHelper)this.target;
               chipTextResource.widthDirty = true;
               TextDrawableHelper.TextDrawableDelegate textDrawableHelperState = (TextDrawableHelper.TextDrawableDelegate)chipTextResource.delegateRef.get();
               if (textDrawableHelperState != null) {
                  ChipDrawable drawable = (ChipDrawable)textDrawableHelperState;
                  drawable.onTextSizeChange();
                  drawable.invalidateSelf();
               }
            }
      }

   }
}
