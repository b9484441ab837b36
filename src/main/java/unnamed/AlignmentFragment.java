/*
 * Shows one row of four buttons. A click edits the text sticker currently selected in the editor's
 * textStickerView, then redraws it and notifies the editor. The underline choice is kept in the
 * shared EditorToolState and seeded there from the "underline" argument.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.ui.view.sticker.StickerView;

/**
 * Alignment tab of the text panel: aligns the selected text left, centre or right, and turns its
 * underline on or off. Argument "underline".
 */
public class AlignmentFragment extends ButtonRowFragment {
    public StickerListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key reads as false.
            EditorToolState.underline = getArguments().getBoolean("underline");
        }
    }

    @Override
    protected String[] getButtonLabels() {
        return new String[]{"Left", "Center", "Right", "U"};
    }

    @Override
    public void onClick(View view) {
        // Does nothing unless the listener is an EditorFragment and a text sticker is selected.
        if (!(listener instanceof EditorFragment)) {
            return;
        }
        EditorFragment editor = (EditorFragment) listener;
        StickerView stickerView = editor.textStickerView;
        if (stickerView == null || !(stickerView.getCurrentSticker() instanceof TextSticker)) {
            return;
        }
        TextSticker sticker = (TextSticker) stickerView.getCurrentSticker();
        int tag = (int) view.getTag();
        // Tag 3 flips the underline; any other tag n becomes alignment n + 1, so tag 0 gives 1.
        if (tag == 3) {
            EditorToolState.underline = !sticker.underline;
            sticker.underline = EditorToolState.underline;
            sticker.textPaint.setUnderlineText(sticker.underline);
        } else {
            sticker.setTextAlign(tag + 1);
        }
        // Metrics are recomputed before invalidate, so the redraw uses the new alignment or
        // underline.
        sticker.updateMetrics();
        stickerView.invalidate();
        editor.onStickerEdited();
    }
}
