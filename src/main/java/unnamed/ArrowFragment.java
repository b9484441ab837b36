package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Arrow tab of the text panel: four buttons that nudge the selected sticker left, up, down or
 * right through the editor's move commands.
 */
public class ArrowFragment extends BaseFragment implements View.OnClickListener {
    public StickerListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setGravity(Gravity.CENTER);
        String[] labels = {"\u2190", "\u2191", "\u2193", "\u2192"};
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
