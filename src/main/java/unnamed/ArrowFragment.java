package unnamed;

import android.view.View;

/**
 * Arrow tab of the text panel: four buttons that nudge the selected sticker left, up, down or
 * right through the editor's move commands.
 */
public class ArrowFragment extends ButtonRowFragment {
    public StickerListener listener;

    @Override
    protected String[] getButtonLabels() {
        return new String[]{"\u2190", "\u2191", "\u2193", "\u2192"};
    }

    @Override
    public void onClick(View view) {
        if (!(listener instanceof EditorFragment)) {
            return;
        }
        EditorFragment editor = (EditorFragment) listener;
        switch ((int) view.getTag()) {
            case 0:
                editor.moveStickerLeft();
                break;
            case 1:
                editor.moveStickerUp();
                break;
            case 2:
                editor.moveStickerDown();
                break;
            default:
                editor.moveStickerRight();
                break;
        }
        editor.onStickerEdited();
    }
}
