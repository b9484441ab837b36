package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * A page of the logo panel, one row of the editor's commands for the selected logo or image
 * sticker: page 0 flips it, page 1 centres or zooms it, page 2 records it as done, crops it
 * (the crop replaces it), replaces its image from the sticker picker, or deletes it.
 */
public class LogoToolsFragment extends ButtonRowFragment {
    public EditorFragment editor;
    public int page;

    @Override
    protected String[] getButtonLabels() {
        if (page == 0) {
            return new String[]{"Flip H", "Flip V"};
        }
        return page == 1 ? new String[]{"Center", "Zoom +", "Zoom -"} : new String[]{"Done", "Crop", "Replace", "Delete"};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HorizontalScrollView scroll = new HorizontalScrollView(inflater.getContext());
        scroll.addView(super.onCreateView(inflater, container, savedInstanceState));
        return scroll;
    }

    @Override
    public void onClick(View view) {
        switch (page * 4 + (int) view.getTag()) {
            case 0:
            case 1:
                editor.setStickerFlipped((int) view.getTag() == 0);
                break;
            case 4:
                editor.alignSelectedSticker();
                break;
            case 5:
                editor.zoomStickerIn();
                break;
            case 6:
                editor.zoomStickerOut();
                break;
            case 8:
                editor.editSelectedSticker();
                break;
            case 9:
                editor.loadTextFromSticker();
                break;
            case 10:
                editor.editMode = 3;
                editor.navigateToTool(4, null);
                break;
            default:
                editor.deleteSelectedSticker();
                break;
        }
    }
}
