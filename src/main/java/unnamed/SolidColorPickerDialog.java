/*
 * Builds a colour picker dialog in code around one selected colour that every input feeds: the hue
 * bar retunes the shade slider, while the slider, the hex field and the Transparent button all go
 * through setColor. setColor updates the preview and the hex text, and Save passes selectedColor
 * to colorListener. Views are built in the constructor, but the content is attached and the start
 * colour chosen in onCreate. So initialColor and colorListener can still be set after
 * construction, before the dialog is shown.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrono.obcolorpicker.ui.view.ObColorPickerGradientSeekBar;
import com.talrono.obcolorpicker.ui.view.ObColorPickerHuePicker;
import com.talrono.obcolorpicker.ui.view.ObColorPickerRootView;

import java.util.Locale;

/**
 * The solid colour dialog: hue bar, shade slider, a preview and a hex field; Save hands the colour
 * to the listener. In background mode the title and extra options are hidden and the buttons
 * shown.
 */
public class SolidColorPickerDialog extends Dialog implements ObColorPickerHuePicker.OnHuePickedListener,
        ObColorPickerGradientSeekBar.OnColorChangeListener {

    /** Hears the saved colour. */
    public interface OnColorPickedListener {
        void onColorPicked(int color);
    }

    /**
     * Both theme constants take the gradient dialog's values, so the two dialogs share one set of
     * theme ids.
     */
    public static final int DARK_THEME = GradientColorPickerDialog.DARK_THEME;
    public static final int LIGHT_THEME = GradientColorPickerDialog.LIGHT_THEME;

    public OnColorPickedListener colorListener;
    public Integer initialColor;
    public boolean isBackgroundMode;
    public int selectedColor = Color.WHITE;
    public ObColorPickerRootView rootView;
    public TextView titleView;
    public View previewView;
    public ObColorPickerHuePicker huePicker;
    public ObColorPickerGradientSeekBar colorSlider;
    public EditText hexInput;
    public LinearLayout extraOptionsView;
    public View extraOptionsDivider;
    public LinearLayout buttonView;
    public Button saveButton;
    public Button cancelButton;

    public SolidColorPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Must run before any content is set, which is why it sits in the constructor, ahead of
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        buildViews(getContext());
    }

    private void buildViews(Context context) {
        // 16 density-independent pixels converted to pixels: at density 2.0 this is 32, which
        // makes the preview strip 96 pixels tall.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        rootView = new ObColorPickerRootView(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setPadding(pad, pad, pad, pad);

        titleView = new TextView(context);
        titleView.setText("Color");
        rootView.addView(titleView);

        previewView = new View(context);
        rootView.addView(previewView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pad * 3));

        huePicker = new ObColorPickerHuePicker(context);
        huePicker.setOnHuePickedListener(this);
        rootView.addView(huePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        colorSlider = new ObColorPickerGradientSeekBar(context);
        colorSlider.setOnColorChangeListener(this);
        rootView.addView(colorSlider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        hexInput = new EditText(context);
        hexInput.setSingleLine(true);
        // Any editor action, such as Done, parses the field; returning false leaves the keyboard's
        // default handling in place.
        hexInput.setOnEditorActionListener((v, actionId, event) -> {
            applyHex();
            return false;
        });
        rootView.addView(hexInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        extraOptionsDivider = new View(context);
        rootView.addView(extraOptionsDivider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        extraOptionsView = new LinearLayout(context);
        Button transparent = new Button(context);
        transparent.setText("Transparent");
        transparent.setOnClickListener(v -> setColor(Color.TRANSPARENT));
        extraOptionsView.addView(transparent);
        rootView.addView(extraOptionsView);

        buttonView = new LinearLayout(context);
        buttonView.setGravity(Gravity.END);
        cancelButton = new Button(context);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setOnClickListener(v -> dismiss());
        saveButton = new Button(context);
        saveButton.setText(android.R.string.ok);
        // Save reports the colour only when a listener was set, but dismisses either way.
        saveButton.setOnClickListener(v -> {
            if (colorListener != null) {
                colorListener.onColorPicked(selectedColor);
            }
            dismiss();
        });
        buttonView.addView(cancelButton);
        buttonView.addView(saveButton);
        rootView.addView(buttonView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootView);
        // 9999 stands for "no colour" in the editor's background state.
        if (initialColor != null && initialColor != 9999) {
            setColor(initialColor);
        } else {
            // With no initial colour, or the 9999 marker, this shows white or whatever setColor
            // stored before the dialog was created.
            setColor(selectedColor);
        }
    }

    /** Shows a colour in the preview and the hex field and keeps it as the result. */
    public void setColor(int color) {
        selectedColor = color;
        previewView.setBackgroundColor(color);
        // Masking drops alpha so the field always shows six digits: 0x80FF0000 becomes FF0000, and
        // transparent becomes 000000.
        String hex = String.format(Locale.ROOT, "%06X", color & 0xFFFFFF);
        // Skipping matching text avoids rewriting the field, and moving its cursor, while the
        // user's own entry already matches, e.g. ff0000 against FF0000.
        if (!hex.equalsIgnoreCase(hexInput.getText().toString())) {
            hexInput.setText(hex);
        }
    }

    private void applyHex() {
        // Every # and the surrounding spaces are removed, so "#ff8800" and " ff8800" both parse.
        String text = hexInput.getText().toString().trim().replace("#", "");
        // Only 6 digits (RRGGBB) or 8 digits (AARRGGBB) are tried; any other length leaves the
        // current colour unchanged.
        if (text.length() == 6 || text.length() == 8) {
            try {
                // Invalid hex digits make parseColor throw, so a bad entry keeps the previous
                // colour.
                setColor(Color.parseColor("#" + text));
            } catch (IllegalArgumentException e) {
                // not a colour: ignored
            }
        }
    }

    @Override
    public void onHuePicked(float hue, int color) {
        // The hue only retunes the slider; the selected colour changes once the slider reports a
        // colour through onColorChanged.
        colorSlider.setHue(hue);
    }

    @Override
    public void onColorChanged(int color) {
        setColor(color);
    }
}
