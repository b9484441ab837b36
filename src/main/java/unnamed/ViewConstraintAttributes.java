/*
 * Holds alpha, visibility, visibility mode and motion progress read from a view's PropertySet XML
 * attributes. applyAttributes overwrites only the attributes present in the set and keeps the
 * current field values as defaults.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.R;

public final class ViewConstraintAttributes {
   public float alpha;
   public float motionProgress;
   public int visibility;
   public int visibilityMode;

   public final void applyAttributes(Context context, AttributeSet attrs) {
      TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PropertySet);
      int indexCount = array.getIndexCount();

      // getIndexCount counts only attributes actually given, so any attribute left out leaves its
      // field unchanged.
      for(int i = 0; i < indexCount; ++i) {
         int index = array.getIndex(i);
         if (index == R.styleable.PropertySet_android_alpha) {
            this.alpha = array.getFloat(index, this.alpha);
         } else if (index == R.styleable.PropertySet_android_visibility) {
            this.visibility = array.getInt(index, this.visibility);
            // The raw enum value is used as an index into VisibilityTable.visibilityValues, so it
            // must lie within that array's bounds.
            this.visibility = VisibilityTable.visibilityValues[this.visibility];
         } else if (index == R.styleable.PropertySet_visibilityMode) {
            this.visibilityMode = array.getInt(index, this.visibilityMode);
         } else if (index == R.styleable.PropertySet_motionProgress) {
            this.motionProgress = array.getFloat(index, this.motionProgress);
         }
      }

      // Returns the TypedArray for reuse; it must not be read after this call.
      array.recycle();
   }
}
