/*
 * Contract with one method that supplies an Intent for parent-activity navigation.
 */
package unnamed;

import android.content.Intent;

public interface ParentIntentProvider {
   Intent getSupportParentActivityIntent();
}
