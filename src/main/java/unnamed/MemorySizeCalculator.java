/*
 * Gathers a Context's ActivityManager and display metrics and picks a screen-size multiplier based
 * on the platform level.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public final class MemorySizeCalculator {
  public static final int defaultMultiplier;
  public final Context context;
  public final ActivityManager activityManager;
  public float screenSizeMultiplier;
  public final MultiTypeWrapper screenDimensions;
  
  static {
    // Gives 4 before API 26 and 1 from API 26 on.
    defaultMultiplier = ((Build.VERSION.SDK_INT < 26) ? 4 : 1);
  }
  
  public MemorySizeCalculator(final Context context) {
    this.screenSizeMultiplier = MemorySizeCalculator.defaultMultiplier;
    this.context = context;
    // "activity" is the value of Context.ACTIVITY_SERVICE.
    this.activityManager = (ActivityManager)context.getSystemService("activity");
    this.screenDimensions = new MultiTypeWrapper(context.getResources().getDisplayMetrics(), 19);
    // isLowRamDevice is consulted only on API 26 and later, so an older low-RAM device keeps the
    // multiplier of 4.
    if (Build.VERSION.SDK_INT >= 26 && this.activityManager.isLowRamDevice()) {
      this.screenSizeMultiplier = 0.0f;
    }
  }
}
