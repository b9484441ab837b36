/*
 * Builds the entry layout in code: a multi-line field filled from the arguments, then Cancel and
 * OK buttons aligned to the end. OK reads the field, and if a callback is set and the text is not
 * blank, either rewrites the selected text sticker or has the editor create a new one. The dialog
 * closes in every case, and Cancel only closes it.
 */
package unnamed;

import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.ui.view.sticker.StickerView;

/**
 * Full-screen text entry of the editor. Arguments: "ip_text" (the text to start with) and
 * "is_update". Done with some text either changes the selected text sticker (is_update) or adds
 * a new text sticker to the card; both are recorded in the editor's history.
 */
public class TextInputDialog extends DialogFragment {
    public EditorFragment callback;
    private EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Missing arguments or a missing key leave the field empty.
        String text = args != null ? args.getString("ip_text", "") : "";
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp turned into pixels with the screen density, e.g. density 2.0 gives 32 px on each
        // side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        input = new EditText(requireContext());
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        input.setGravity(Gravity.TOP | Gravity.START);
        input.setMinLines(3);
        input.setText(text);
        // Puts the cursor after the last character so typing continues the existing text.
        input.setSelection(input.getText().length());
        root.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(requireContext());
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(requireContext());
        cancel.setText(android.R.string.cancel);
        // dismissAllowingStateLoss does not throw when the host has already saved its state.
        cancel.setOnClickListener(v -> dismissAllowingStateLoss());
        Button done = new Button(requireContext());
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> onDone());
        buttons.addView(cancel);
        buttons.addView(done);
        root.addView(buttons);
        return root;
    }

    private void onDone() {
        String text = input.getText().toString();
        Bundle args = getArguments();
        boolean isUpdate = args != null && args.getBoolean("is_update", false);
        // Whitespace-only text counts as empty: nothing changes, yet the dialog still closes.
        if (callback != null && text.trim().length() > 0) {
            if (isUpdate) {
                updateText(text);
            } else {
                addText(text);
            }
        }
        dismissAllowingStateLoss();
    }

    private void updateText(String text) {
        StickerView view = callback.textStickerView;
        // Does nothing when no text sticker is selected at that moment.
        if (view != null && view.getCurrentSticker() instanceof TextSticker) {
            TextSticker sticker = (TextSticker) view.getCurrentSticker();
            sticker.text = text;
            // Rebuilds the layout, since the sticker's width and height come from its text.
            sticker.updateMetrics();
            view.invalidate();
            callback.onStickerEdited();
        }
    }

    private void addText(String text) {
        StickerView view = callback.textStickerView;
        // Without a sticker view or a loaded template the text is dropped without notice.
        if (view == null || callback.template == null) {
            return;
        }
        TextJson textJson = callback.createTextItem(text);
        TextSticker sticker = callback.createTextSticker(textJson);
        // Incremented before use, so the new text gets an id one above the last one handed out,
        // shared by the TextJson and the sticker view.
        callback.stickerId++;
        textJson.setId(callback.stickerId);
        callback.backgroundChanged = true;
        // Places the sticker at the TextJson's position, passing the template's width and height.
        view.addTextSticker(sticker, callback.stickerId, textJson.getXPos(), textJson.getYPos(), callback.template.getWidth(), callback.template.getHeight(), 0);
    }
}
