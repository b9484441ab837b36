package unnamed;

import android.view.MotionEvent;

import com.ui.view.sticker.StickerView;

/**
 * The delete icon's action (code 18): releasing the icon removes the view's current sticker.
 */
public class DeleteIconAction implements StickerIconEvent {
    public final int code;

    public DeleteIconAction(int code) {
        this.code = code;
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.removeCurrentSticker();
    }
}
