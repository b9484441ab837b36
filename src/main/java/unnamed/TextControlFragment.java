package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.businesscardmaker.R;
import com.ui.view.sticker.StickerView;

/**
 * Base of the text panel's slider tabs (rotation, zoom, shadow, letter and line spacing): one
 * slider (layout text_control_fragment) whose value is applied to the selected text sticker as it
 * moves; letting go records the edit in the editor's history.
 */
public abstract class TextControlFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener {
    public StickerListener listener;
    public SeekBar seekBar;
    public TextView valueText;

    /** Largest slider value. */
    protected abstract int getMax();

    /** Slider value to show now. */
    protected abstract int currentValue();

    /** Applies a slider value to the text sticker. */
    protected abstract void apply(TextSticker sticker, int value);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.text_control_fragment, container, false);
        valueText = root.findViewById(R.id.txtValue);
        seekBar = root.findViewById(R.id.sbControl);
        seekBar.setMax(getMax());
        refreshValue();
        seekBar.setOnSeekBarChangeListener(this);
        return root;
    }

    /** Re-reads the value into the slider and its label. */
    public void refreshValue() {
        if (seekBar != null) {
            seekBar.setProgress(currentValue());
        }
        if (valueText != null) {
            valueText.setText(String.valueOf(currentValue()));
        }
    }

    protected TextSticker currentTextSticker() {
        if (!(listener instanceof EditorFragment)) {
            return null;
        }
        StickerView view = ((EditorFragment) listener).textStickerView;
        if (view != null && view.getCurrentSticker() instanceof TextSticker) {
            return (TextSticker) view.getCurrentSticker();
        }
        return null;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (valueText != null) {
            valueText.setText(String.valueOf(progress));
        }
        if (!fromUser) {
            return;
        }
        TextSticker sticker = currentTextSticker();
        if (sticker != null) {
            apply(sticker, progress);
            ((EditorFragment) listener).textStickerView.invalidate();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        if (listener instanceof EditorFragment) {
            ((EditorFragment) listener).onStickerEdited();
        }
    }
}
