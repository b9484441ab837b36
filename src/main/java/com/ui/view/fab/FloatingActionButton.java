/*
 * Builds a round button: the constructor gives it an oval GradientDrawable background filled with
 * accentColor's result and centres its icon unscaled.
 */
package com.ui.view.fab;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * A round image button used inside FloatingActionMenu (and on its own): the accent colour as a
 * filled circle behind its icon.
 */
public class FloatingActionButton extends AppCompatImageButton {

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(accentColor(context));
        setBackground(circle);
        setScaleType(ScaleType.CENTER);
    }

    public static int accentColor(Context context) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, theme references are followed, and the type range check rejects
        // any result that is not a plain colour int, such as a colour state list.
        if (context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        // A fixed colour, used when the theme gives no usable accent colour.
        return 0xFF2196F3;
    }
}
