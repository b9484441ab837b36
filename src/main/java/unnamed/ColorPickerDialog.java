/*
 * Builds a colour dialog in code. onCreate lays out a preview strip, a hex field, a five-column
 * preset grid and Cancel and OK buttons, then shows selectedColor. setColor is the one place that
 * stores the colour and refreshes the preview and hex text; selectColor and the hex watcher both
 * go through it. OK passes selectedColor to deliver and then dismisses.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Colour dialog: a preview, a hex field and a grid of preset colours (colorList, a swatch list
 * whose taps come back through setColor); OK hands the chosen colour to clickCallback (or to a
 * listener that is a ColorClickCallback).
 */
public class ColorPickerDialog extends Dialog {
    /** Hears the colour chosen with OK. */
    public interface ColorClickCallback {
        void onColorClicked(int color);
    }

    public static int themeResId = android.R.style.Theme_DeviceDefault_Light_Dialog;
    public static int defaultStyle = 0;
    /**
     * Twenty presets fill four rows of the five-column grid.
     */
    private static final int[] PRESETS = {
            Color.BLACK, Color.DKGRAY, Color.GRAY, Color.LTGRAY, Color.WHITE, Color.RED,
            0xFFE91E63, 0xFF9C27B0, 0xFF3F51B5, Color.BLUE, 0xFF03A9F4, Color.CYAN,
            0xFF009688, Color.GREEN, 0xFF8BC34A, Color.YELLOW, 0xFFFFC107, 0xFFFF9800,
            0xFFFF5722, 0xFF795548};

    public final Context context;
    public ColorClickCallback clickCallback;
    public Object listener;
    public RecyclerView colorList;
    public int selectedColor = Color.WHITE;
    /**
     * Hex of selectedColor without a leading '#', as eight digits including alpha.
     */
    public String selectedHex = "";
    public int selectedIndex = -1;
    private View preview;
    private EditText hexInput;
    /**
     * Set while setColor writes the hex field, so the watcher ignores that edit made in code and
     * does not parse it again.
     */
    private boolean updatingHex;

    public ColorPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Converts dp to pixels. At density 2.0, padding is 16 × 2 = 32 px and each swatch is 36 ×
        // 2 = 72 px, which makes the preset grid 72 × 4 = 288 px tall.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        int swatch = (int) (36 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        preview = new View(context);
        root.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, swatch));
        hexInput = new EditText(context);
        hexInput.setSingleLine(true);
        hexInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (updatingHex) {
                    return;
                }
                try {
                    // Any '#' the user typed is stripped and one is added in front, so 'FF0000'
                    // and '#FF0000' both parse to opaque red. Color.parseColor accepts six or
                    // eight hex digits and throws IllegalArgumentException for anything else.
                    setColor(Color.parseColor("#" + s.toString().replace("#", "")), false, true);
                } catch (IllegalArgumentException ignored) {
                    // Not a complete colour yet.
                }
            }
        });
        root.addView(hexInput);
        ArrayList<String> presets = new ArrayList<>();
        for (int color : PRESETS) {
            // %08X prints the full 32-bit value as unsigned hex, so Color.BLACK becomes #FF000000.
            presets.add(String.format("#%08X", color));
        }
        colorList = new RecyclerView(context);
        colorList.setLayoutManager(new GridLayoutManager(context, 5));
        colorList.setAdapter(new MixedCardAdapter(new unnamed.ColorClickCallback(this, 0), presets));
        root.addView(colorList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, swatch * 4));
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> dismiss());
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            deliver(selectedColor);
            dismiss();
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        root.addView(buttons);
        setContentView(root);
        // Runs after setContentView so the preview and hex field exist. notify is false, so
        // opening the dialog delivers nothing.
        selectColor(selectedColor, false);
    }

    /** Shows the colour as chosen; with notify set it is also delivered at once. */
    public void selectColor(int color, boolean notify) {
        // updateHex is true, so the field is rewritten, and the updatingHex guard keeps that
        // rewrite from coming back through the watcher.
        setColor(color, true, false);
        if (notify) {
            deliver(color);
        }
    }

    /** Takes a colour into the dialog, optionally rewriting the hex field. */
    public void setColor(int color, boolean updateHex, boolean fromUser) {
        selectedColor = color;
        // For example, 0xFF3F51B5 becomes "FF3F51B5".
        selectedHex = String.format("%08X", color);
        if (preview != null) {
            preview.setBackgroundColor(color);
        }
        // The hex watcher passes false here, so the field the user is typing in is not overwritten
        // mid-edit.
        if (updateHex && hexInput != null) {
            updatingHex = true;
            hexInput.setText(selectedHex);
            updatingHex = false;
        }
    }

    /**
     * clickCallback wins when set. Otherwise listener is used only if it implements this dialog's
     * ColorClickCallback, and with neither the colour goes nowhere.
     */
    private void deliver(int color) {
        if (clickCallback != null) {
            clickCallback.onColorClicked(color);
        } else if (listener instanceof ColorClickCallback) {
            ((ColorClickCallback) listener).onColorClicked(color);
        }
    }
}
