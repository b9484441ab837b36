package unnamed;

import android.app.Activity;
import android.view.MotionEvent;

import com.ui.view.sticker.StickerView;

/**
 * Small actions chosen by code: 7 closes the app from the rooted-device dialog; as a sticker
 * corner icon 26 zooms and rotates, 2 rotates the current sticker, and the lift ends the zoom;
 * other codes only serve as plain markers or locks.
 */
public class IconAction implements ConfirmDialog.Listener, StickerIconEvent {
    public final int type;
    /** The activity whose dialog this listener answers; set by ConfirmDialog. */
    public Activity activity;

    public IconAction(int type) {
        this.type = type;
    }

    @Override
    public void onAffirmation() {
        if (type == 7 && activity != null) {
            activity.finishAffinity();
        }
    }

    @Override
    public void onNegation() {
    }

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        if (type == 26) {
            view.zoomAndRotateCurrentSticker(event);
        } else if (type == 2) {
            view.rotateCurrentSticker(event);
        }
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        if ((type == 26 || type == 2) && view.handlingSticker != null && view.onStickerOperationListener != null) {
            view.onStickerOperationListener.onStickerZoomFinished(view.handlingSticker);
        }
    }
}
