/*
 * Stand-in for the old support library's Toolbar (com.android.support:appcompat-v7), which uCrop
 * 2.2.0's crop screen layout names: the framework Toolbar under the support library's name.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The crop screen's toolbar. */
public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
