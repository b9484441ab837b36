/*
 * Draws text by measuring each line with its TextPaint, building a StaticLayout as wide as the
 * widest line, and painting an optional background sized to that layout before the text. Colour,
 * opacity and shadow setters update the paint at once; text or other paint changes show only after
 * updateMetrics, or one of its aliases, rebuilds the layout. Size queries and drawing build the
 * layout on demand when none exists yet. toTextJson turns the current state back into a design
 * record.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * A sticker that shows text with its paint (font, size, colour, shadow, letter spacing), line
 * spacing, alignment and underline, and converts back to a TextJson.
 */
public class TextSticker extends Sticker {
    /**
     * Anti-aliased so glyph edges are smoothed.
     */
    public final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    /** The same paint as textPaint. */
    public final TextPaint paint = textPaint;
    /**
     * Public and mutable: after assigning it, call updateMetrics so the layout and bounds follow.
     */
    public String text = "";
    /**
     * updateMetrics sets bounds and textBounds to (0, 0, width, height); the background is drawn
     * into bounds.
     */
    public final Rect bounds = new Rect();
    public final Rect textBounds = new Rect();
    /** The same rectangle as textBounds. */
    public final Rect contentBounds = textBounds;
    /** Background drawn behind the text, sized to it. */
    public Drawable drawable;
    public Drawable background;
    /**
     * toTextJson falls back to this size when textSize is 0.
     */
    public float originalTextSize;
    public float textSize;
    public float letterSpacing;
    /**
     * Handed to the StaticLayout along with lineSpacingExtra; 1.0 keeps normal line height.
     */
    public float lineSpacingMultiplier = 1.0f;
    public float lineHeight = 1.0f;
    public float lineSpacingExtra;
    public boolean underline;
    public int styleType;
    public String fontName;
    /** 1 left, 2 centre, 3 right. */
    public int textAlign = 2;
    public float shadowDistance;
    public int shadowColor = Color.BLACK;
    /**
     * Null until the first updateMetrics; sizes and drawing build it on demand.
     */
    public StaticLayout layout;
    private int textWidth;
    private int textHeight;

    public TextSticker(Context context) {
        // color is an inherited field; setting it and the paint together keeps them in step.
        this.color = Color.BLACK;
        textPaint.setColor(Color.BLACK);
    }

    public void setTextColor(int color) {
        setColor(color);
    }

    @Override
    public void setColor(int color) {
        this.color = color;
        textPaint.setColor(color);
        // Paint alpha is the colour's alpha scaled by opacity percent, e.g. alpha 255 at opacity
        // 50 gives 127 after integer division.
        textPaint.setAlpha(Color.alpha(color) * opacity / 100);
    }

    @Override
    public void setOpacity(int opacity) {
        this.opacity = opacity;
        // Recomputed from the stored colour, not the paint, so repeated calls do not compound.
        textPaint.setAlpha(Color.alpha(color) * opacity / 100);
    }

    public void setShadow(float distance, int shadowColor) {
        this.shadowDistance = distance;
        this.shadowColor = shadowColor;
        if (distance > 0) {
            // One value is both blur radius and offset, e.g. distance 4 shifts the shadow 4 px
            // right and down with radius 4.
            textPaint.setShadowLayer(distance, distance, distance, shadowColor);
        } else {
            // Zero or negative distance removes any earlier shadow.
            textPaint.clearShadowLayer();
        }
    }

    public void setTextAlign(int align) {
        this.textAlign = align;
    }

    public String getText() {
        return text;
    }

    /**
     * ALIGN_NORMAL and ALIGN_OPPOSITE follow text direction, so in left-to-right text 1 is left
     * and 3 is right.
     */
    private Layout.Alignment getAlignment() {
        if (textAlign == 1) {
            return Layout.Alignment.ALIGN_NORMAL;
        }
        if (textAlign == 3) {
            return Layout.Alignment.ALIGN_OPPOSITE;
        }
        return Layout.Alignment.ALIGN_CENTER;
    }

    /** Measures the text and rebuilds its layout; width is the widest line. */
    public void updateMetrics() {
        String value = text != null ? text : "";
        // Starts at 1 so empty text still gets a non-zero layout width.
        int width = 1;
        // Splits only on newlines; the layout is as wide as the widest line, so no line wraps,
        // e.g. lines of 40.2 px and 70.5 px give width 71.
        for (String line : value.split("\n", -1)) {
            width = Math.max(width, (int) Math.ceil(textPaint.measureText(line)));
        }
        // Include-pad adds room for glyphs that reach past the font's ascent and descent.
        layout = StaticLayout.Builder.obtain(value, 0, value.length(), textPaint, width)
                .setAlignment(getAlignment())
                .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                .setIncludePad(true)
                .build();
        textWidth = width;
        // At least 1 so the bounds never collapse to zero height.
        textHeight = Math.max(1, layout.getHeight());
        bounds.set(0, 0, textWidth, textHeight);
        textBounds.set(0, 0, textWidth, textHeight);
    }

    public void updateTextLayout() {
        updateMetrics();
    }

    public void resizeText() {
        updateMetrics();
    }

    public void refresh() {
        updateMetrics();
    }

    public int getTextWidth() {
        // Reading a size before any layout exists measures the text first.
        if (layout == null) {
            updateMetrics();
        }
        return textWidth;
    }

    public int getTextHeight() {
        if (layout == null) {
            updateMetrics();
        }
        return textHeight;
    }

    @Override
    public int getWidth() {
        return getTextWidth();
    }

    @Override
    public int getHeight() {
        return getTextHeight();
    }

    @Override
    public Drawable getDrawable() {
        // background is used over drawable when both are set.
        return background != null ? background : drawable;
    }

    @Override
    public void drawContent(Canvas canvas) {
        if (layout == null) {
            updateMetrics();
        }
        Drawable back = getDrawable();
        if (back != null) {
            // Stretched to the text box and drawn first, so the text lands on top.
            back.setBounds(bounds);
            back.draw(canvas);
        }
        layout.draw(canvas);
    }

    /**
     * The text's current state as a TextJson: its position, angle and matrix values, marked
     * re-edited so a reload restores the full transform (zoom included).
     */
    public TextJson toTextJson() {
        TextJson json = new TextJson();
        float[] position = getPosition();
        // Matrix.getValues needs an array of at least nine floats.
        float[] values = new float[9];
        matrix.getValues(values);
        json.setId(id);
        json.setText(text);
        json.setXPos(position[0]);
        json.setYPos(position[1]);
        json.setAngle(calculateRotation(matrix));
        json.setValues(values);
        json.setReEdited(true);
        json.setSize(textSize != 0 ? textSize : originalTextSize);
        // e.g. Color.BLACK is written as #FF000000.
        json.setColor(String.format("#%08X", color));
        json.setOpacity(opacity);
        json.setFontName(fontName);
        json.setShadowColor(String.format("#%08X", shadowColor));
        json.setShadowDistance(shadowDistance);
        json.setTextAlign(textAlign);
        json.setUnderline(underline);
        json.setTextStyle(styleType);
        json.setLatter_spacing(letterSpacing);
        json.setLine_spacing(lineSpacingExtra);
        return json;
    }

    public TextJson getTextJson() {
        // Builds a fresh TextJson on every call.
        return toTextJson();
    }
}
