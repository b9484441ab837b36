/*
 * Builds a TextView with the message on a rounded, semi-transparent dark background. It wraps that
 * view in a PopupWindow dropped below the anchor with its end edge aligned, and when autoShow is
 * set it posts a dismiss to the main thread after SHOW_MILLIS.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A hint bubble shown under an anchor view with a message (imagePath holds the text): rounded
 * dark background, closes by itself after a few seconds (autoShow) or on a touch outside when
 * cancelOnTouch is set.
 */
public class ImageLoadRequest {
    private static final long SHOW_MILLIS = 3000L;

    public final View anchor;
    public boolean autoShow;
    public boolean cancelOnTouch;
    public float cornerRadius;
    public int padding;
    public PopupWindow.OnDismissListener listener;
    public String imagePath;

    public ImageLoadRequest(View anchor) {
        this.anchor = anchor;
    }

    public void start() {
        // A popup needs the anchor's window token; before the anchor is attached, nothing is shown
        // and no error is raised.
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        TextView text = new TextView(anchor.getContext());
        text.setText(imagePath);
        text.setTextColor(Color.WHITE);
        // Horizontal padding is half of padding and vertical a quarter, e.g. 40 gives 20 px at the
        // sides and 10 at top and bottom.
        text.setPadding(padding / 2, padding / 4, padding / 2, padding / 4);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(cornerRadius);
        text.setBackground(background);
        PopupWindow popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(cancelOnTouch);
        // The listener hears every dismissal, whether timed or by an outside touch.
        popup.setOnDismissListener(listener);
        popup.showAsDropDown(anchor, 0, 0, Gravity.END);
        if (autoShow) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // Checked because an outside touch may already have closed the bubble.
                if (popup.isShowing()) {
                    popup.dismiss();
                }
            }, SHOW_MILLIS);
        }
    }
}
