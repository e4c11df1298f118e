/*
 * Exposes a chip to touch exploration as up to two virtual nodes: id 0 for the chip body and id 1
 * for its close icon. getVisibleVirtualViewIds always reports id 0. It adds id 1 only when
 * chip.c() is true, the chip drawable shows its close icon, and chip.h is non-null.
 * onPopulateNodeForVirtualView then fills node 1 with a description, the bounds from Chip.a, a
 * click action and the chip's enabled state, and gives every other id an empty description and the
 * Chip.w rect.
 */
package app.chip;

import androidx.core.view.accessibility.AccessibilityActionCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

import androidx.customview.widget.ExploreByTouchHelper;

import java.util.ArrayList;

import com.brivonix.android.taxstamp.montenegro.R;

public final class ChipAccessibilityHelper extends ExploreByTouchHelper {
   public final Chip chip;

   /**
    * chip2 becomes the host view that ExploreByTouchHelper attaches to, while chip is the one
    * whose state and drawable are read for the virtual nodes.
    */
   public ChipAccessibilityHelper(Chip chip, Chip chip2) {
      super(chip2);
      this.chip = chip;
   }

   @Override
   public final void getVisibleVirtualViewIds(ArrayList arrayList) {
      arrayList.add(0);
      Rect rect = Chip.w;
      Chip chip = this.chip;
      boolean isCloseIconVisible;
      if (chip.c()) {
         ChipDrawable chipDrawable = chip.chipDrawable;
         if (chipDrawable != null && chipDrawable.closeIconVisible) {
            isCloseIconVisible = true;
         } else {
            isCloseIconVisible = false;
         }

         // Id 1 is listed only when both conditions hold, so node 1 is never populated for a chip
         // without a visible close icon and a set chip.h.
         if (isCloseIconVisible && chip.h != null) {
            arrayList.add(1);
         }
      }

   }

   @Override
   public final void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat nodeInfoCompat) {
      AccessibilityNodeInfo info = nodeInfoCompat.info;
      Chip chip;
      if (virtualViewId == 1) {
         chip = this.chip;
         CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
         if (closeIconContentDescription != null) {
            info.setContentDescription(closeIconContentDescription);
         } else {
            CharSequence text = chip.getText();
            // With no explicit close-icon description, the chip_close_description string is
            // formatted with the chip text, or with an empty string when the text is null or
            // empty, and trimmed.
            info.setContentDescription(chip.getContext().getString(R.string.chip_close_description, !TextUtils.isEmpty(text) ? text : "").trim());
         }

         info.setBoundsInParent(Chip.a(chip));
         nodeInfoCompat.addAction(AccessibilityActionCompat.ACTION_CLICK);
         info.setEnabled(chip.isEnabled());
      } else {
         // ExploreByTouchHelper requires bounds to be set on every populated virtual node and
         // throws otherwise, so the body node still gets the Chip.w rect.
         info.setContentDescription("");
         info.setBoundsInParent(Chip.w);
      }

   }
}
