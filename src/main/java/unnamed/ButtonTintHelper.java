/*
 * Static helpers that read and set a CompoundButton's button tint list and tint mode by passing
 * straight through to the button's own getters and setters. Each returns or applies exactly the
 * value it is given.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.CompoundButton;

public abstract class ButtonTintHelper {
   public static ColorStateList getButtonTintList(CompoundButton button) {
      return button.getButtonTintList();
   }

   public static PorterDuff.Mode getButtonTintMode(CompoundButton button) {
      return button.getButtonTintMode();
   }

   public static void setButtonTintList(CompoundButton button, ColorStateList tintList) {
      button.setButtonTintList(tintList);
   }

   public static void setButtonTintMode(CompoundButton button, PorterDuff.Mode tintMode) {
      button.setButtonTintMode(tintMode);
   }
}
