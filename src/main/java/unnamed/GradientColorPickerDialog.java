/*
 * An editor for a gradient made of colour stops. colorStops is the single model: each change to
 * it, to the style, to the angle or to the reverse box goes through refreshViews, which rebuilds
 * the stop chips and fills the colour fields, and refreshPreview, which redraws the preview from
 * buildGradient. ensureStops runs before either of these uses the stops, so a list with fewer than
 * two stops, or an out-of-range selection, is replaced by defaults. The dialog numbers its styles
 * 1 to 3, and buildGradient shifts them to the 0 to 2 types of GradientColor. Save passes that
 * result to the listener and closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrono.obcolorpicker.ui.view.ObColorPickerCompatHorizontalScrollView;
import com.talrono.obcolorpicker.ui.view.ObColorPickerCompatScrollView;
import com.talrono.obcolorpicker.ui.view.ObColorPickerGradientSeekBar;
import com.talrono.obcolorpicker.ui.view.ObColorPickerHuePicker;
import com.talrono.obcolorpicker.ui.view.ObColorPickerRootView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * The gradient background dialog: 2 to 5 colour stops (picked with the hue bar, the shade slider or
 * typed as hex / RGB), the style (1 linear with an angle, 2 radial with a radius, 3 sweep), a
 * reverse switch, presets and a live preview. Save hands a GradientColor to the listener. The
 * caller (ObCShapeMainActivity) inflates the layout and wires the views into these fields.
 */
public class GradientColorPickerDialog extends Dialog implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, TextView.OnEditorActionListener, ObColorPickerHuePicker.OnHuePickedListener {

    /** Hears the saved gradient. */
    public interface OnGradientPickedListener {
        /**
         * Called only from the save button, with the stops already reversed if the reverse box is
         * ticked.
         */
        void onGradientPicked(GradientColor gradientColor);
    }

    /**
     * Theme ids the caller can pass to the constructor.
     */
    public static final int DARK_THEME = com.businesscardmaker.R.style.Theme_AppCompat_Dialog;
    public static final int LIGHT_THEME = com.businesscardmaker.R.style.Theme_AppCompat_Light_Dialog;

    public Context context;
    public OnGradientPickedListener gradientListener;
    public ColorChangeCallbackHolder colorChangeCallback;
    /**
     * The gradient's colours in order, kept between minColorCount and maxColorCount by
     * setColorStops, ensureStops and the add and remove buttons.
     */
    public ArrayList<Integer> colorStops = new ArrayList<>();
    /**
     * The chips drawn for colorStops, one per stop in the same order; they are rebuilt on each
     * refreshViews.
     */
    public ArrayList<View> colorViews = new ArrayList<>();
    public int[] previewColors;
    public GradientInfo gradientInfo = new GradientInfo();
    public int lastSelectedIndex = -1;
    /**
     * Index into colorStops of the stop the colour fields and the shade slider edit; -1 only
     * before the first stops are set.
     */
    public int currentSelectedIndex = -1;
    public int selectedColorPosition = -1;
    public int colorViewCount;
    public int colorViewWidth;
    public int colorViewHeight;
    public int colorViewMargin;
    public int maxColorCount = 5;
    public int minColorCount = 2;
    public int orientation = -1;
    /**
     * The selected stop as lower-case "#aarrggbb", written by showSelectedColor.
     */
    public String hexColor = "#ffffffff";
    public Bitmap rotationBitmap;
    public Matrix rotationMatrix;
    public int rotationAngle;
    /**
     * Radius as a percentage of the preview's smaller side, not in pixels.
     */
    public float radialRadius = 19f;
    public int radialProgress = 19;
    /**
     * 1 linear, 2 radial, 3 sweep; buildGradient subtracts 1 for GradientColor.
     */
    public int gradientType = 1;
    public int presetPosition = -1;
    public int lastPresetPosition = -1;
    public boolean useDefaultStops = true;
    /**
     * Number of preset chips, and the step count that spreads their hues around the colour wheel.
     */
    public int defaultStopCount = 10;
    public boolean isRotating;
    /**
     * True only while showSelectedColor writes the hex and RGB fields.
     */
    public boolean isUpdatingFields;
    public int initialWidth = -1;
    public int initialHeight = -1;
    public int styleRadiusWidth;
    public int commonRadius;
    public int rotationButtonWidth;
    public int rotationButtonHeight;
    public Drawable selectedTabDrawable;
    public Drawable addGradientDefaultDrawable;
    public Drawable addGradientSelectedDrawable;
    public PorterDuffColorFilter addGradientDefaultFilter;
    public PorterDuffColorFilter addGradientSelectedFilter;
    public Handler previewHandler;
    public GradientDialogRunnable previewRunnable;
    public Handler hexHandler;
    public GradientDialogRunnable hexRunnable;
    public RecyclerView.Adapter colorAdapter;

    public ObColorPickerRootView rootView;
    public ObColorPickerHuePicker huePicker;
    public ObColorPickerGradientSeekBar colorSlider;
    public ObColorPickerCompatScrollView scrollView;
    public ObColorPickerCompatScrollView colorScrollView;
    public ObColorPickerCompatHorizontalScrollView horizontalScrollView;
    public ObColorPickerCompatHorizontalScrollView colorHorizontalScrollView;
    public TextView saveButton;
    public ImageView closeButton;
    public TextView dialogTitleText;
    public TextView styleText;
    public TextView previewText;
    public TextView colorPickerText;
    public TextView gradientPresetText;
    public TextView linearText;
    public TextView radialText;
    public TextView sweepText;
    public TextView hexLabel;
    public TextView redLabel;
    public TextView greenLabel;
    public TextView blueLabel;
    public TextView xLabel;
    public TextView yLabel;
    public View toolbarShadowView;
    public View styleShadowView;
    public View previewShadowView;
    public View colorPickerShadowView;
    public TextView linearDegreeText;
    public TextView radialDegreeText;
    public TextView xTransactionText;
    public TextView yTransactionText;
    public AppCompatSeekBar xTransactionSeekBar;
    public AppCompatSeekBar yTransactionSeekBar;
    public AppCompatSeekBar radialSeekBar;
    public LinearLayout linearDegreeLayout;
    public LinearLayout xTransactionLayout;
    public LinearLayout yTransactionLayout;
    public LinearLayout radialRadiusLayout;
    public LinearLayout rotationDegreeLayout;
    public LinearLayout gradientColorLayout;
    public RecyclerView gradientPresetList;
    public EditText redInput;
    public EditText greenInput;
    public EditText blueInput;
    public EditText hexInput;
    public RelativeLayout linearGradientButton;
    public RelativeLayout radialGradientButton;
    public RelativeLayout sweepGradientButton;
    public ImageView linearSelectedImage;
    public ImageView radialSelectedImage;
    public ImageView sweepSelectedImage;
    public ImageView previewImage;
    public CheckBox reverseCheckBox;
    public ImageView rotationButton;
    public ImageView addColorButton;
    public ImageView removeColorButton;

    public GradientColorPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /** Replaces the colour stops (an int[]), selecting the first when asked. */
    public void setColorStops(Object colors, boolean selectFirst) {
        // Only the first maxColorCount colours are kept (7 given, 5 kept); a non-int[] argument
        // leaves the list empty, and ensureStops then puts in the two default stops.
        colorStops.clear();
        if (colors instanceof int[]) {
            for (int color : (int[]) colors) {
                if (colorStops.size() < maxColorCount) {
                    colorStops.add(color);
                }
            }
        }
        // The selection moves back to the first stop when asked, or when the old index no longer
        // fits the new list.
        if (selectFirst || currentSelectedIndex >= colorStops.size()) {
            currentSelectedIndex = colorStops.isEmpty() ? -1 : 0;
        }
        refreshViews();
        refreshPreview();
    }

    private void ensureStops() {
        // Fewer than two stops, including a single one, are replaced by two fixed default colours
        // rather than padded.
        if (colorStops.size() < minColorCount) {
            colorStops.clear();
            colorStops.add(0xFFFF5F6D);
            colorStops.add(0xFFFFC371);
        }
        if (currentSelectedIndex < 0 || currentSelectedIndex >= colorStops.size()) {
            currentSelectedIndex = 0;
        }
    }

    /** Rebuilds the colour stop chips and the colour fields of the selected stop. */
    public void refreshViews() {
        // Run first, so the chips, the button states and the selected index all refer to a valid
        // list of at least two stops.
        ensureStops();
        if (gradientColorLayout != null) {
            gradientColorLayout.removeAllViews();
            colorViews.clear();
            for (int i = 0; i < colorStops.size(); i++) {
                View chip = new View(getContext());
                GradientDrawable shape = new GradientDrawable();
                shape.setColor(colorStops.get(i));
                shape.setCornerRadius(commonRadius);
                // The grey border, at least 2 px wide, marks the selected chip.
                if (i == currentSelectedIndex) {
                    shape.setStroke(Math.max(2, styleRadiusWidth), Color.GRAY);
                }
                chip.setBackground(shape);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        colorViewWidth > 0 ? colorViewWidth : ViewGroup.LayoutParams.WRAP_CONTENT,
                        colorViewHeight > 0 ? colorViewHeight : ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(colorViewMargin, colorViewMargin, colorViewMargin, colorViewMargin);
                // A fixed copy of i for the click lambda, so each chip selects its own stop.
                final int index = i;
                chip.setOnClickListener(v -> selectStop(index));
                gradientColorLayout.addView(chip, params);
                colorViews.add(chip);
            }
        }
        colorViewCount = colorStops.size();
        if (addColorButton != null) {
            // Add is enabled only below the maximum and remove only above the minimum; the filter
            // dims whichever one is disabled.
            addColorButton.setEnabled(colorStops.size() < maxColorCount);
            addColorButton.setColorFilter(colorStops.size() < maxColorCount ? addGradientSelectedFilter : addGradientDefaultFilter);
        }
        if (removeColorButton != null) {
            removeColorButton.setEnabled(colorStops.size() > minColorCount);
            removeColorButton.setColorFilter(colorStops.size() > minColorCount ? addGradientSelectedFilter : addGradientDefaultFilter);
        }
        showSelectedColor();
    }

    private void selectStop(int index) {
        // The previous index is remembered before the switch; the chips are rebuilt to move the
        // border to the new stop.
        lastSelectedIndex = currentSelectedIndex;
        currentSelectedIndex = index;
        selectedColorPosition = index;
        refreshViews();
    }

    private void showSelectedColor() {
        if (currentSelectedIndex < 0 || currentSelectedIndex >= colorStops.size()) {
            return;
        }
        int color = colorStops.get(currentSelectedIndex);
        // For 0xFF3366CC this gives "#ff3366cc"; the hex field gets "3366CC" without alpha, and
        // the RGB fields get 51, 102 and 204.
        hexColor = String.format(Locale.ROOT, "#%08x", color);
        isUpdatingFields = true;
        if (hexInput != null) {
            hexInput.setText(String.format(Locale.ROOT, "%06X", color & 0xFFFFFF));
        }
        if (redInput != null) {
            redInput.setText(String.valueOf(Color.red(color)));
        }
        if (greenInput != null) {
            greenInput.setText(String.valueOf(Color.green(color)));
        }
        if (blueInput != null) {
            blueInput.setText(String.valueOf(Color.blue(color)));
        }
        isUpdatingFields = false;
    }

    /** The built-in presets: pairs of hues around the colour wheel. */
    public int[] presetColors(int position) {
        // Hues are spread evenly around the wheel: with 10 presets, position 3 gives 108° and its
        // partner 168°, and position 9 gives 324° and (384 % 360) = 24°. Math.max keeps a count of
        // 0 from dividing by zero.
        float hue = position * 360f / Math.max(1, defaultStopCount);
        return new int[]{Color.HSVToColor(new float[]{hue, 0.8f, 1f}), Color.HSVToColor(new float[]{(hue + 60f) % 360f, 0.9f, 0.8f})};
    }

    /** Shows the presets in the preset list. */
    public void refreshAdapter() {
        if (gradientPresetList == null) {
            return;
        }
        // The adapter and layout manager are set up once; later calls only rebind the chips.
        if (colorAdapter == null) {
            colorAdapter = new PresetAdapter();
            gradientPresetList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            gradientPresetList.setAdapter(colorAdapter);
        } else {
            colorAdapter.notifyDataSetChanged();
        }
    }

    /** A preset was tapped: its colours replace the stops. */
    public void applyPreset(int position) {
        // Picking a preset replaces all the stops with its two colours and selects the first one;
        // the preset list is redrawn so the border moves to the tapped chip.
        lastPresetPosition = presetPosition;
        presetPosition = position;
        setColorStops(presetColors(position), true);
        if (colorAdapter != null) {
            colorAdapter.notifyDataSetChanged();
        }
    }

    /** Shows the controls of the chosen style and marks its button. */
    public void refreshGradientType() {
        if (linearSelectedImage != null) {
            linearSelectedImage.setVisibility(gradientType == 1 ? View.VISIBLE : View.INVISIBLE);
        }
        if (radialSelectedImage != null) {
            radialSelectedImage.setVisibility(gradientType == 2 ? View.VISIBLE : View.INVISIBLE);
        }
        if (sweepSelectedImage != null) {
            sweepSelectedImage.setVisibility(gradientType == 3 ? View.VISIBLE : View.INVISIBLE);
        }
        if (linearDegreeLayout != null) {
            linearDegreeLayout.setVisibility(gradientType == 1 ? View.VISIBLE : View.GONE);
        }
        if (radialRadiusLayout != null) {
            radialRadiusLayout.setVisibility(gradientType == 2 ? View.VISIBLE : View.GONE);
        }
        // The seek bar is only set when its progress differs from radialProgress.
        if (radialSeekBar != null && radialSeekBar.getProgress() != radialProgress) {
            radialSeekBar.setProgress(radialProgress);
        }
        if (linearDegreeText != null) {
            linearDegreeText.setText(rotationAngle + "°");
        }
        refreshPreview();
    }

    /** The gradient as it stands, in the form the editor keeps (types 0, 1, 2). */
    public GradientColor buildGradient() {
        int[] colors = new int[colorStops.size()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = colorStops.get(i);
        }
        // Reversal swaps ends toward the middle of a copy: [A, B, C] becomes [C, B, A], with the
        // middle stop staying put. colorStops itself stays in its original order.
        if (reverseCheckBox != null && reverseCheckBox.isChecked()) {
            for (int i = 0; i < colors.length / 2; i++) {
                int swap = colors[i];
                colors[i] = colors[colors.length - 1 - i];
                colors[colors.length - 1 - i] = swap;
            }
        }
        // Style 1, 2 or 3 becomes type 0, 1 or 2; the reverse choice is stored only as the colour
        // order.
        return new GradientColor(colors, gradientType - 1, rotationAngle, radialRadius);
    }

    /** Redraws the preview with the current stops, style, angle and radius. */
    public void refreshPreview() {
        // Without a preview view nothing is drawn, and the stops are not normalised here.
        if (previewImage == null) {
            return;
        }
        ensureStops();
        GradientColor gradient = buildGradient();
        previewColors = gradient.getColorArray();
        gradientInfo.colors = previewColors;
        gradientInfo.type = gradientType;
        gradientInfo.angle = rotationAngle;
        gradientInfo.radius = radialRadius;
        GradientStyle style = gradientType == 2 ? GradientStyle.RADIAL : gradientType == 3 ? GradientStyle.SWEEP : GradientStyle.LINEAR;
        // The percentage becomes pixels from the preview's current size: a 300x200 preview with
        // radius 19 gives 38 px. Before layout the size is 0, so the radius is 0.
        float size = Math.min(previewImage.getWidth(), previewImage.getHeight());
        GradientDrawableBuilder builder = new GradientDrawableBuilder(style, radialRadius * size / 100f);
        builder.setColors(previewColors);
        builder.setAngle(rotationAngle);
        builder.applyTo(previewImage);
    }

    public void setRotationAngle(int degrees) {
        // Any whole number becomes 0 to 359: -45 gives 315 and 405 gives 45.
        rotationAngle = ((degrees % 360) + 360) % 360;
        if (rotationButton != null) {
            rotationButton.setRotation(rotationAngle);
        }
        if (linearDegreeText != null) {
            linearDegreeText.setText(rotationAngle + "°");
        }
        refreshPreview();
    }

    /** The selected stop takes this colour. */
    public void setSelectedStopColor(int color) {
        // ensureStops guarantees a valid currentSelectedIndex before set is called on it.
        ensureStops();
        colorStops.set(currentSelectedIndex, color);
        refreshViews();
        refreshPreview();
    }

    /** Applies the R, G and B fields to the selected stop. */
    public void applyRgbFields() {
        try {
            int red = Integer.parseInt(redInput.getText().toString());
            int green = Integer.parseInt(greenInput.getText().toString());
            int blue = Integer.parseInt(blueInput.getText().toString());
            // Values outside 0 to 255 are ignored without changing the stop.
            if (red < 0 || red > 255 || green < 0 || green > 255 || blue < 0 || blue > 255) {
                return;
            }
            setSelectedStopColor(Color.rgb(red, green, blue));
        } catch (Throwable e) {
            // an empty field waits for more input
        }
    }

    /** Applies the hex field (RRGGBB or AARRGGBB) to the selected stop. */
    public void applyHexField() {
        if (hexInput == null) {
            return;
        }
        // A leading or embedded "#" is removed; only 6 digits (opaque, so "3366CC" becomes
        // 0xFF3366CC) or 8 digits with alpha are tried.
        String text = hexInput.getText().toString().trim().replace("#", "");
        if (text.length() != 6 && text.length() != 8) {
            return;
        }
        try {
            setSelectedStopColor(Color.parseColor("#" + text));
        } catch (IllegalArgumentException e) {
            // not a colour: ignored
        }
    }

    @Override
    public void onHuePicked(float hue, int color) {
        // With a shade slider, the hue only retunes the slider; without one, the picked colour
        // goes straight to the selected stop.
        if (colorSlider != null) {
            colorSlider.setHue(hue);
        } else {
            setSelectedStopColor(color);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == saveButton) {
            if (gradientListener != null) {
                // The gradient is built before dismiss, from the stops and the reverse box as they
                // stand.
                gradientListener.onGradientPicked(buildGradient());
            }
            dismiss();
        } else if (view == closeButton) {
            dismiss();
        } else if (view == linearGradientButton) {
            gradientType = 1;
            refreshGradientType();
        } else if (view == radialGradientButton) {
            gradientType = 2;
            refreshGradientType();
        } else if (view == sweepGradientButton) {
            gradientType = 3;
            refreshGradientType();
        } else if (view == rotationDegreeLayout) {
            // Each tap turns the angle 45° further, wrapping from 315 back to 0.
            setRotationAngle(rotationAngle + 45);
        } else if (view == addColorButton) {
            if (colorStops.size() < maxColorCount) {
                // The new stop copies the last colour and becomes the selected stop, so the look
                // does not change until it is edited.
                colorStops.add(colorStops.get(colorStops.size() - 1));
                currentSelectedIndex = colorStops.size() - 1;
                refreshViews();
                refreshPreview();
            }
        } else if (view == removeColorButton) {
            if (colorStops.size() > minColorCount && currentSelectedIndex >= 0) {
                colorStops.remove(currentSelectedIndex);
                // Keeps the selection in range after removal: removing index 3 of 4 stops selects
                // index 2.
                currentSelectedIndex = Math.min(currentSelectedIndex, colorStops.size() - 1);
                refreshViews();
                refreshPreview();
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The reverse box only affects the preview until save reads it.
        refreshPreview();
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, android.view.KeyEvent event) {
        // Done or Next applies the field: the hex field as hex, any other field through the three
        // RGB fields.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
            if (view == hexInput) {
                applyHexField();
            } else {
                applyRgbFields();
            }
        }
        // Returning false leaves the event unconsumed, so the keyboard's default action for Done
        // or Next still runs.
        return false;
    }

    /** The preset chips. */
    private class PresetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            // When presets are off, the list shows no chips.
            return useDefaultStops ? defaultStopCount : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            // Chips fall back to 100 px squares when no stop width was set.
            int size = colorViewWidth > 0 ? colorViewWidth : 100;
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
            params.setMargins(colorViewMargin, colorViewMargin, colorViewMargin, colorViewMargin);
            view.setLayoutParams(params);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, presetColors(position));
            drawable.setCornerRadius(commonRadius);
            if (position == presetPosition) {
                drawable.setStroke(Math.max(2, styleRadiusWidth), Color.GRAY);
            }
            holder.itemView.setBackground(drawable);
            holder.itemView.setOnClickListener(v -> {
                // The position is read at click time, because it can shift after binding;
                // NO_POSITION means the chip is no longer in the list.
                int adapterPosition = holder.getBindingAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // When a callback holder is set, it receives the tap in place of applyPreset.
                if (colorChangeCallback != null) {
                    colorChangeCallback.onPresetClicked(adapterPosition);
                } else {
                    applyPreset(adapterPosition);
                }
            });
        }
    }
}
