package unnamed;

import android.graphics.Typeface;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One font family of the font catalog JSON: its id, name, free/offline flags and the fonts in it.
 * The typeface and the expand state are kept for the lists only and are not serialised.
 */
public class FontCatalog implements Serializable {
    @SerializedName("catalog_id")
    @Expose
    private Integer catalogId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("is_free")
    @Expose
    private Integer isFree = 1;
    @SerializedName("is_offline")
    @Expose
    private Integer isOffline = 0;
    @SerializedName("font_list")
    @Expose
    private ArrayList<FontModel> fontList = new ArrayList<>();
    @SerializedName("is_corrupted_catalog")
    @Expose
    private Boolean corruptedCatalog = Boolean.FALSE;

    private transient Typeface typeface;
    private transient boolean expand;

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

    public Integer getIsFree() {
        return isFree;
    }

    public Integer getIsOffline() {
        return isOffline;
    }

    public void setIsOffline(Integer isOffline) {
        this.isOffline = isOffline;
    }

    public ArrayList<FontModel> getFontList() {
        return fontList;
    }

    public void setFontList(ArrayList<FontModel> fontList) {
        this.fontList = fontList;
    }

    public void setCorruptedCatalog(Boolean corruptedCatalog) {
        this.corruptedCatalog = corruptedCatalog;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /** Copies every serialised value of another family into this one. */
    public void setAllValues(FontCatalog other) {
        if (other == null) {
            return;
        }
        this.catalogId = other.catalogId;
        this.name = other.name;
        this.isFree = other.isFree;
        this.isOffline = other.isOffline;
        this.fontList = other.fontList;
        this.corruptedCatalog = other.corruptedCatalog;
    }

    @Override
    public String toString() {
        return "ObFontFamily{catalogId=" + catalogId + ", name='" + name + "', isFree=" + isFree
                + ", isOffline=" + isOffline + ", fontList=" + fontList + "}";
    }
}
