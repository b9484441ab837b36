/*
 * Plain Gson-mapped data holder: each field maps to the JSON key in its @SerializedName, and the
 * getters and setters read and write the fields directly. clone and toString both go through a
 * plain Gson, so a copy holds exactly what the JSON form holds.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A card design as stored and sent around (intent extra "json_obj"): size, preview image,
 * background, frame, texts, stickers and photos, plus the single changed item the editor's
 * undo / redo steps carry.
 */
public class CardDesign implements Serializable, Cloneable {
    /**
     * Null until it is set or read from JSON; the one-argument constructor fills it for
     * placeholder tiles.
     */
    @SerializedName("json_id")
    @Expose
    private Integer jsonId;
    /**
     * Width and height are primitives, so a design read from JSON without them has 0 for each.
     */
    @SerializedName("width")
    @Expose
    private float width;
    @SerializedName("height")
    @Expose
    private float height;
    @SerializedName("sample_image")
    @Expose
    private String sampleImg;
    /**
     * An explicit null in the JSON replaces these defaults with null, so the boxed getters can
     * return null.
     */
    @SerializedName("is_offline")
    @Expose
    private Integer isOffline = 0;
    @SerializedName("is_free")
    @Expose
    private Integer isFree = 1;
    @SerializedName("is_featured")
    @Expose
    private Integer isFeatured = 0;
    /**
     * Boxed, so it can be null when the JSON says null, unlike the primitive showLastEditDialog.
     */
    @SerializedName("is_preview_original")
    @Expose
    private Boolean previewOriginal = Boolean.FALSE;
    @SerializedName("re_edit_id")
    @Expose
    private Integer reEdit_Id;
    @SerializedName("show_last_edit_dialog")
    @Expose
    private boolean showLastEditDialog;
    @SerializedName("background_json")
    @Expose
    private BackgroundPicker backgroundJson;
    @SerializedName("frame_json")
    @Expose
    private FrameJson frameJson;
    /**
     * The three lists start empty for a new design, but JSON with an explicit null for a key
     * leaves that list null, so code reading them after parsing may find null.
     */
    @SerializedName("text_json")
    @Expose
    private ArrayList<TextJson> textJson = new ArrayList<>();
    @SerializedName("sticker_json")
    @Expose
    private ArrayList<StickerJson> stickerJson = new ArrayList<>();
    @SerializedName("image_sticker_json")
    @Expose
    private ArrayList<ImageStickerJson> imageStickerJson = new ArrayList<>();
    /**
     * These five are independent: the class sets none of them itself and does not clear the others
     * when one is set.
     */
    @SerializedName("changed_text_json")
    @Expose
    private TextJson changedTextJson;
    @SerializedName("changed_sticker_json")
    @Expose
    private StickerJson changedStickerJson;
    @SerializedName("changed_image_sticker_json")
    @Expose
    private ImageStickerJson changedImageStickerJson;
    @SerializedName("changed_background_json")
    @Expose
    private BackgroundPicker changedBackgroundJson;
    @SerializedName("changed_layer_json")
    @Expose
    private LayerPositionJson changedLayerJson;

    /**
     * Used by Gson and by clone's round trip; with it, every field initialiser runs before the
     * JSON values are applied.
     */
    public CardDesign() {
    }

    /** A list placeholder that only carries a json id (-1 / -2 for the extra tiles, as CardAdapter reads them). */
    public CardDesign(Integer jsonId) {
        this.jsonId = jsonId;
    }

    public Integer getJsonId() {
        return jsonId;
    }

    public void setJsonId(Integer jsonId) {
        this.jsonId = jsonId;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public String getSampleImg() {
        return sampleImg;
    }

    public void setSampleImg(String sampleImg) {
        this.sampleImg = sampleImg;
    }

    public Integer getIsOffline() {
        return isOffline;
    }

    public void setIsOffline(Integer isOffline) {
        this.isOffline = isOffline;
    }

    /**
     * is_free is written through this setter and read back only from the JSON, because the class
     * has no getter for it.
     */
    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public Integer getIsFeatured() {
        return isFeatured;
    }

    public void setIsFeatured(Integer isFeatured) {
        this.isFeatured = isFeatured;
    }

    public Boolean getPreviewOriginal() {
        return previewOriginal;
    }

    public void setPreviewOriginall(Boolean previewOriginal) {
        this.previewOriginal = previewOriginal;
    }

    public Integer getReEdit_Id() {
        return reEdit_Id;
    }

    public void setReEdit_Id(Integer reEdit_Id) {
        this.reEdit_Id = reEdit_Id;
    }

    public boolean getShowLastEditDialog() {
        return showLastEditDialog;
    }

    public void setShowLastEditDialog(boolean showLastEditDialog) {
        this.showLastEditDialog = showLastEditDialog;
    }

    public BackgroundPicker getBackgroundJson() {
        return backgroundJson;
    }

    public void setBackgroundJson(BackgroundPicker backgroundJson) {
        this.backgroundJson = backgroundJson;
    }

    public FrameJson getFrameJson() {
        return frameJson;
    }

    public void setFrameJson(FrameJson frameJson) {
        this.frameJson = frameJson;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this design; use clone for an
     * independent copy.
     */
    public ArrayList<TextJson> getTextJson() {
        return textJson;
    }

    /**
     * Stores the given list itself, so later changes the caller makes show up here.
     */
    public void setTextJson(ArrayList<TextJson> textJson) {
        this.textJson = textJson;
    }

    public ArrayList<StickerJson> getStickerJson() {
        return stickerJson;
    }

    public void setStickerJson(ArrayList<StickerJson> stickerJson) {
        this.stickerJson = stickerJson;
    }

    public ArrayList<ImageStickerJson> getImageStickerJson() {
        return imageStickerJson;
    }

    public void setImageStickerJson(ArrayList<ImageStickerJson> imageStickerJson) {
        this.imageStickerJson = imageStickerJson;
    }

    public TextJson getChangedTextJson() {
        return changedTextJson;
    }

    public void setChangedTextJson(TextJson changedTextJson) {
        this.changedTextJson = changedTextJson;
    }

    public StickerJson getChangedStickerJson() {
        return changedStickerJson;
    }

    public void setChangedStickerJson(StickerJson changedStickerJson) {
        this.changedStickerJson = changedStickerJson;
    }

    public ImageStickerJson getChangedImageStickerJson() {
        return changedImageStickerJson;
    }

    public void setChangedImageStickerJson(ImageStickerJson changedImageStickerJson) {
        this.changedImageStickerJson = changedImageStickerJson;
    }

    public BackgroundPicker getChangedBackgroundJson() {
        return changedBackgroundJson;
    }

    public void setChangedBackgroundJson(BackgroundPicker changedBackgroundJson) {
        this.changedBackgroundJson = changedBackgroundJson;
    }

    public LayerPositionJson getChangedLayerJson() {
        return changedLayerJson;
    }

    public void setChangedLayerJson(LayerPositionJson changedLayerJson) {
        this.changedLayerJson = changedLayerJson;
    }

    /** A deep copy: every list and part is copied, so editing the copy leaves this one as it is. */
    @Override
    public CardDesign clone() {
        // Each call builds a Gson, writes the whole design to text and parses it back, so the cost
        // grows with the number of texts, stickers and photos.
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(this), CardDesign.class);
    }

    /** The design as JSON, the form it is stored in. */
    @Override
    public String toString() {
        // Gives the same Gson form that clone parses, so parsing this text as CardDesign yields a
        // copy with the same values.
        return new Gson().toJson(this);
    }
}
