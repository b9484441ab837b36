/*
 * Gson-mapped card record in which each field reads and writes the JSON key in its
 * @SerializedName. CardFragment.rowToJson builds JSON with these same keys from stored rows, so
 * database cards and server cards parse the same way.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A catalog card (or, in the category list, a catalog with its cards in "json_list"): ids,
 * name, preview image, size, flags and the design itself (a server card's in "json_data", a
 * bundled card's in its own design fields).
 */
public class CardModel implements Serializable {
    /**
     * Boxed ids stay null when the JSON lacks them, so unboxing getJsonId or getCatalogId without
     * a check can throw.
     */
    @SerializedName("json_id")
    @Expose
    private Integer jsonId;
    @SerializedName("catalog_id")
    @Expose
    private Integer catalogId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("sample_image")
    @Expose
    private String sampleImage;
    /**
     * Width and height have no setters; they are filled only from JSON and stay 0 when the key is
     * missing.
     */
    @SerializedName("width")
    @Expose
    private float width;
    @SerializedName("height")
    @Expose
    private float height;
    /**
     * These flag defaults apply to a new object and to JSON lacking the key, since Gson builds
     * through the implicit no-argument constructor; rowToJson always writes is_free, is_featured
     * and is_cache from the row.
     */
    @SerializedName("is_free")
    @Expose
    private Integer isFree = 1;
    @SerializedName("is_featured")
    @Expose
    private Integer isFeatured = 0;
    /**
     * Has no setter, so is_offline comes only from JSON.
     */
    @SerializedName("is_offline")
    @Expose
    private Integer isOffline = 0;
    @SerializedName("is_cache")
    @Expose
    private Integer is_cache = 0;
    /**
     * Kept as the raw string from the JSON; nothing here parses it.
     */
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * A nested design object; it is null for cards whose JSON has no json_data, such as the rows
     * built by rowToJson.
     */
    @SerializedName("json_data")
    @Expose
    private CardDesign jsonData;
    // A bundled card carries its design beside its fields, so that its JSON reads as a CardDesign.
    @SerializedName("background_json")
    @Expose
    private BackgroundPicker backgroundJson;
    @SerializedName("frame_json")
    @Expose
    private FrameJson frameJson;
    @SerializedName("text_json")
    @Expose
    private ArrayList<TextJson> textJson;
    @SerializedName("sticker_json")
    @Expose
    private ArrayList<StickerJson> stickerJson;
    @SerializedName("image_sticker_json")
    @Expose
    private ArrayList<ImageStickerJson> imageStickerJson;
    /**
     * Nested cards, each parsed as a CardModel; getJsonListObj returns the list itself, which is
     * null when the key is absent.
     */
    @SerializedName("json_list")
    @Expose
    private ArrayList<CardModel> jsonListObj;

    public Integer getJsonId() {
        return jsonId;
    }

    public void setJsonId(Integer jsonId) {
        this.jsonId = jsonId;
    }

    public Integer getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSampleImage() {
        return sampleImage;
    }

    public void setSampleImage(String sampleImage) {
        this.sampleImage = sampleImage;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public Integer getIsFeatured() {
        return isFeatured;
    }

    public void setIsFeatured(Integer isFeatured) {
        this.isFeatured = isFeatured;
    }

    public Integer getIsOffline() {
        return isOffline;
    }

    public Integer getIs_cache() {
        return is_cache;
    }

    public void setIs_cache(Integer is_cache) {
        this.is_cache = is_cache;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public CardDesign getJsonData() {
        return jsonData;
    }

    public void setJsonData(CardDesign jsonData) {
        this.jsonData = jsonData;
    }

    public ArrayList<CardModel> getJsonListObj() {
        return jsonListObj;
    }
}
