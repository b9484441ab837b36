package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The editor's dialog and layer-list listener. Code 0: a layer dragged in the layer list moves
 * the same sticker on the card. Code 1: the permission dialog's affirmative button opens the
 * app's settings. Code 2: the exit dialog's affirmative button closes the editor.
 */
public class StickerDialogListener implements ConfirmDialog.Listener {
    public final EditorFragment fragment;
    public final int code;

    public StickerDialogListener(EditorFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    /** Moves the sticker at layer position from to layer position to, and records the move (history code 14). */
    public void onLayerMoved(int from, int to) {
        if (fragment.stickerView != null) {
            fragment.stickerView.swapLayers(from, to);
            fragment.backgroundChanged = true;
            LayerPosition move = new LayerPosition();
            move.setFromPosition(from);
            move.setToPosition(to);
            fragment.layerOrderHelper.setFromPosition(from);
            fragment.layerOrderHelper.setToPosition(to);
            fragment.layerOrderHelper.setLayerPositionList(new ArrayList<>(Collections.singletonList(move)));
            fragment.executeWithCallbacks(14, null);
        }
    }

    @Override
    public void onAffirmation() {
        if (fragment.activity == null) {
            return;
        }
        if (code == 1) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", fragment.activity.getPackageName(), null));
            fragment.startActivity(intent);
        } else if (code == 2) {
            fragment.activity.finish();
        }
    }

    @Override
    public void onNegation() {
    }
}
