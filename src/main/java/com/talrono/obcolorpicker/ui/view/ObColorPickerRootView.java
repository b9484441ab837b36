/*
 * Decides once, in each constructor, whether the dialog's context is themed with
 * GradientColorPickerDialog.DARK_THEME, and keeps the answer in a public field. The decision comes
 * from walking the context's wrapper chain.
 */
package com.talrono.obcolorpicker.ui.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.GradientColorPickerDialog;
import unnamed.ThemedContext;

/** Root of a colour dialog; knows whether the dialog runs in the dark theme. */
public class ObColorPickerRootView extends LinearLayout {
    /**
     * This is set only during construction; a later theme change does not update it.
     */
    public boolean isDarkTheme;

    public ObColorPickerRootView(Context context) {
        super(context);
        isDarkTheme = isDark(context);
    }

    public ObColorPickerRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        isDarkTheme = isDark(context);
    }

    public ObColorPickerRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isDarkTheme = isDark(context);
    }

    /**
     * The search unwraps ContextWrapper layers until it finds a ThemedContext, so the answer holds
     * even when other wrappers sit on top. It returns false when the chain ends without one.
     */
    private static boolean isDark(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof ThemedContext) {
                return ((ThemedContext) current).themeResId == GradientColorPickerDialog.DARK_THEME;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return false;
    }
}
