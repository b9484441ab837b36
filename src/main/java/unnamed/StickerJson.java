/*
 * Gson fills each @Expose field from the JSON key in its @SerializedName, which is not always the
 * field name: isStickerColor fills stickerColorChange and isReEdited fills reEdited. Every value
 * is boxed, so a key missing from the JSON stays null. StickerImageTarget then treats a null
 * visibility as visible and a null lock or colour-change as false. setAllValues and clone give the
 * editor copies for undo and redo, and both share the values array with their source.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One graphic sticker of a card design: image path, colour, lock / visibility and placement. The
 * drawable is runtime-only.
 */
public class StickerJson implements Serializable, Cloneable {
    /**
     * Null when the JSON has no id; StickerImageTarget.idFor then hands out the editor's next
     * running id.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Placement reads width, height, xPos, yPos and angle as primitive values, so an entry placed
     * on the card needs all five keys present.
     */
    @SerializedName("xPos")
    @Expose
    private Float xPos;
    @SerializedName("yPos")
    @Expose
    private Float yPos;
    @SerializedName("width")
    @Expose
    private Float width;
    @SerializedName("height")
    @Expose
    private Float height;
    @SerializedName("angle")
    @Expose
    private Double angle;
    @SerializedName("opacity")
    @Expose
    private Integer opacity;
    @SerializedName("isReEdited")
    @Expose
    private Boolean reEdited;
    /**
     * Matrix values, of which Android's Matrix.setValues reads nine. StickerImageTarget applies
     * them only when EditorFragment.isMatrixEmpty says they are not empty, then divides out the
     * matrix's current scale.
     */
    @SerializedName("values")
    @Expose
    private float[] values;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("stickerImage")
    @Expose
    private String stickerImage;
    /**
     * Hex text with or without a leading '#'. A value such as "-1" is read by Integer.parseInt as
     * the decimal int -1, so a signed ARGB int written in decimal also works.
     */
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("isStickerColor")
    @Expose
    private Boolean stickerColorChange;
    @SerializedName("isStickerLock")
    @Expose
    private Boolean stickerLock;
    @SerializedName("isStickerVisible")
    @Expose
    private Boolean stickerVisible;
    private transient Drawable drawable;

    public StickerJson() {
    }

    /** A key carrying only the id, for searching a list sorted by id. */
    public StickerJson(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    /**
     * StickerImageTarget.place overwrites this on the template's entry with the freshly assigned
     * running id.
     */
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

    public Float getWidth() {
        return width;
    }

    public void setWidth(Float width) {
        this.width = width;
    }

    public Float getHeight() {
        return height;
    }

    public void setHeight(Float height) {
        this.height = height;
    }

    public Double getAngle() {
        return angle;
    }

    public void setAngle(Double angle) {
        this.angle = angle;
    }

    public Integer getOpacity() {
        return opacity;
    }

    public void setOpacity(Integer opacity) {
        this.opacity = opacity;
    }

    public Boolean getReEdited() {
        return reEdited;
    }

    public void setReEdited(Boolean reEdited) {
        this.reEdited = reEdited;
    }

    public String getStickerImage() {
        return stickerImage;
    }

    public void setStickerImage(String stickerImage) {
        this.stickerImage = stickerImage;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Boolean getStickerColorChange() {
        return stickerColorChange;
    }

    public void setStickerColorChange(Boolean stickerColorChange) {
        this.stickerColorChange = stickerColorChange;
    }

    public Boolean getStickerLock() {
        return stickerLock;
    }

    public void setStickerLock(Boolean stickerLock) {
        this.stickerLock = stickerLock;
    }

    public Boolean getStickerVisible() {
        return stickerVisible;
    }

    public void setStickerVisible(Boolean stickerVisible) {
        this.stickerVisible = stickerVisible;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    /** Undo / redo step kind: 1 add, 2 replace, 3 remove, 4 update. */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public float[] getValues() {
        return values;
    }

    public void setValues(float[] values) {
        this.values = values;
    }

    /** Copies every value of another StickerJson into this one (undo / redo). */
    public void setAllValues(StickerJson other) {
        setId(other.getId());
        setXPos(other.getXPos());
        setYPos(other.getYPos());
        setWidth(other.getWidth());
        setHeight(other.getHeight());
        setAngle(other.getAngle());
        setOpacity(other.getOpacity());
        setReEdited(other.getReEdited());
        setStatus(other.getStatus());
        // Stores the same array reference, so a later write to the array shows in both entries.
        setValues(other.getValues());
        setStickerImage(other.getStickerImage());
        setColor(other.getColor());
        setStickerColorChange(other.getStickerColorChange());
        setStickerLock(other.getStickerLock());
        setStickerVisible(other.getStickerVisible());
    }

    @Override
    public StickerJson clone() {
        try {
            // Shallow copy: the values array and the drawable are shared with the original.
            return (StickerJson) super.clone();
        } catch (CloneNotSupportedException e) {
            // Not reached, since the class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
