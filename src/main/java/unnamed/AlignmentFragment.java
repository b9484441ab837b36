package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ui.view.sticker.StickerView;

/**
 * Alignment tab of the text panel: aligns the selected text left, centre or right, and turns its
 * underline on or off. Argument "underline".
 */
public class AlignmentFragment extends BaseFragment implements View.OnClickListener {
    public StickerListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            AppConfig2.underline = getArguments().getBoolean("underline");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setGravity(Gravity.CENTER);
        String[] labels = {"Left", "Center", "Right", "U"};
        for (int i = 0; i < labels.length; i++) {
            Button button = new Button(inflater.getContext());
            button.setText(labels[i]);
            button.setTag(i);
            button.setOnClickListener(this);
            root.addView(button);
        }
        return root;
    }

    @Override
    public void onClick(View view) {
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
        if (tag == 3) {
            AppConfig2.underline = !sticker.underline;
            sticker.underline = AppConfig2.underline;
            sticker.textPaint.setUnderlineText(sticker.underline);
        } else {
            sticker.setTextAlign(tag + 1);
        }
        sticker.updateMetrics();
        stickerView.invalidate();
        editor.onStickerEdited();
    }
}
