package com.ui.view.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A column of FloatingActionButtons that opens and closes from its menu button, which sits at
 * the bottom. The buttons declared inside it in a layout show only while the menu is open.
 */
public class FloatingActionMenu extends LinearLayout {
    public final View menuButton;
    public boolean menuOpened = false;

    public FloatingActionMenu(Context context) {
        this(context, null);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END | Gravity.BOTTOM);
        FloatingActionButton button = new FloatingActionButton(context);
        button.setImageResource(android.R.drawable.ic_menu_share);
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        button.setLayoutParams(new LayoutParams(size, size));
        button.setOnClickListener(v -> toggle(true));
        menuButton = button;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(menuButton);
        applyState();
    }

    /** Opens a closed menu and closes an open one. */
    public void toggle(boolean animate) {
        menuOpened = !menuOpened;
        applyState();
    }

    public void applyState() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != menuButton) {
                child.setVisibility(menuOpened ? VISIBLE : GONE);
            }
        }
    }
}
