/*
 * Holds one text element of a design as a Gson-mapped bean: every field carries @SerializedName
 * and @Expose, so it is read and written under the JSON keys shown. It is Serializable, which lets
 * it travel in a Bundle. Fields are boxed types, so a key absent from the JSON stays null, except
 * textStyle, which starts at 0. setAllValues and clone both produce copies that share the values
 * array with their source.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One text of a card design: content, font, size, colours, shadow, spacing, alignment and
 * placement (values holds the sticker matrix).
 */
public class TextJson implements Serializable, Cloneable {
    /**
     * Boxed, so a design without an id reads as null; a newly added text gets the editor's next
     * sticker id.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Card position of the text; toTextJson fills xPos and yPos from the sticker's current
     * position.
     */
    @SerializedName("xPos")
    @Expose
    private Float xPos;
    @SerializedName("yPos")
    @Expose
    private Float yPos;
    /**
     * Rotation, read back from the sticker matrix by toTextJson.
     */
    @SerializedName("angle")
    @Expose
    private Double angle;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("fontName")
    @Expose
    private String fontName;
    /**
     * toTextJson stores the sticker's current size, or its original size when the current one is
     * 0.
     */
    @SerializedName("size")
    @Expose
    private Float size;
    /**
     * toTextJson writes colours as # and eight uppercase hex digits, alpha first, e.g. opaque
     * black becomes #FF000000.
     */
    @SerializedName("color")
    @Expose
    private String color;
    /**
     * Percent applied to the colour's alpha by the sticker; 100 leaves it unchanged.
     */
    @SerializedName("opacity")
    @Expose
    private Integer opacity;
    @SerializedName("shadowColor")
    @Expose
    private String shadowColor;
    /**
     * Used as blur radius and as both offsets; 0 or less means no shadow.
     */
    @SerializedName("shadowDistance")
    @Expose
    private Float shadowDistance;
    /**
     * 1 left, 2 centre, 3 right, as the sticker maps it; any other value centres.
     */
    @SerializedName("textAlign")
    @Expose
    private Integer textAlign;
    /**
     * The only field with a default, so JSON without textStyle reads as 0 instead of null.
     */
    @SerializedName("textStyle")
    @Expose
    private Integer textStyle = 0;
    @SerializedName("underline")
    @Expose
    private Boolean underline;
    /**
     * The JSON key is spelled latter_spacing; changing it changes the format that is read and
     * written.
     */
    @SerializedName("latter_spacing")
    @Expose
    private Float latter_spacing;
    /**
     * toTextJson stores the layout's extra line spacing here.
     */
    @SerializedName("line_spacing")
    @Expose
    private Float line_spacing;
    /**
     * Nine floats of the sticker's 3x3 matrix, in the order Matrix.getValues writes them.
     */
    @SerializedName("values")
    @Expose
    private float[] values;
    /**
     * JSON key isReEdited; toTextJson always sets it true.
     */
    @SerializedName("isReEdited")
    @Expose
    private Boolean reEdited;
    @SerializedName("status")
    @Expose
    private Integer status;

    public TextJson() {
    }

    /** A key carrying only the id, for searching a list sorted by id. */
    public TextJson(Integer id) {
        // Every other field stays null, so the key carries only the id.
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Float getXPos() {
        return xPos;
    }

    public void setXPos(Float xPos) {
        this.xPos = xPos;
    }

    public Float getYPos() {
        return yPos;
    }

    public void setYPos(Float yPos) {
        this.yPos = yPos;
    }

    public Double getAngle() {
        return angle;
    }

    public void setAngle(Double angle) {
        this.angle = angle;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public Float getSize() {
        return size;
    }

    public void setSize(Float size) {
        this.size = size;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Integer getOpacity() {
        return opacity;
    }

    public void setOpacity(Integer opacity) {
        this.opacity = opacity;
    }

    public String getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(String shadowColor) {
        this.shadowColor = shadowColor;
    }

    public Float getShadowDistance() {
        return shadowDistance;
    }

    public void setShadowDistance(Float shadowDistance) {
        this.shadowDistance = shadowDistance;
    }

    public Integer getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(Integer textAlign) {
        this.textAlign = textAlign;
    }

    public Integer getTextStyle() {
        return textStyle;
    }

    public void setTextStyle(Integer textStyle) {
        this.textStyle = textStyle;
    }

    public Boolean getUnderline() {
        return underline;
    }

    public void setUnderline(Boolean underline) {
        this.underline = underline;
    }

    public Float getLatter_spacing() {
        return latter_spacing;
    }

    public void setLatter_spacing(Float latter_spacing) {
        this.latter_spacing = latter_spacing;
    }

    public Float getLine_spacing() {
        return line_spacing;
    }

    public void setLine_spacing(Float line_spacing) {
        this.line_spacing = line_spacing;
    }

    public float[] getValues() {
        return values;
    }

    public void setValues(float[] values) {
        this.values = values;
    }

    public Boolean getReEdited() {
        return reEdited;
    }

    public void setReEdited(Boolean reEdited) {
        this.reEdited = reEdited;
    }

    /** Undo / redo step kind: 1 add, 2 replace, 3 remove, 4 update. */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /** Copies every value of another TextJson into this one (undo / redo). */
    public void setAllValues(TextJson other) {
        // Copies every field, id and status included, so this object takes the other's identity as
        // well.
        setId(other.getId());
        setXPos(other.getXPos());
        setYPos(other.getYPos());
        setAngle(other.getAngle());
        setText(other.getText());
        setFontName(other.getFontName());
        setSize(other.getSize());
        setColor(other.getColor());
        setOpacity(other.getOpacity());
        setShadowColor(other.getShadowColor());
        setShadowDistance(other.getShadowDistance());
        setTextAlign(other.getTextAlign());
        setTextStyle(other.getTextStyle());
        setUnderline(other.getUnderline());
        setLatter_spacing(other.getLatter_spacing());
        setLine_spacing(other.getLine_spacing());
        // Assigns the same array, so later changes to its entries show in both objects.
        setValues(other.getValues());
        setReEdited(other.getReEdited());
        setStatus(other.getStatus());
    }

    @Override
    public TextJson clone() {
        try {
            // Object.clone copies fields shallowly: the values array and strings are shared with
            // the source.
            return (TextJson) super.clone();
        } catch (CloneNotSupportedException e) {
            // Not reachable, since the class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
