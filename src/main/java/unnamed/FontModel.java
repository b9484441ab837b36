/*
 * Carries one font's catalogue data as a Gson-mapped, Serializable bean in which each exposed
 * field maps to a snake_case JSON key such as font_id or font_url. The loaded Typeface is kept
 * only in memory, getters and setters pass values straight through, and toString prints every
 * field, including the typeface, for logging.
 */
package unnamed;

import android.graphics.Typeface;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FontModel implements Serializable {
    /**
     * The ids are boxed Integers, so they stay null when the JSON key is absent and callers must
     * check before unboxing.
     */
    @SerializedName("font_id")
    @Expose
    private Integer fontId;
    @SerializedName("catalog_id")
    @Expose
    private Integer catalogId;
    @SerializedName("font_name")
    @Expose
    private String fontName;
    @SerializedName("font_file")
    @Expose
    private String fontFile;
    @SerializedName("font_url")
    @Expose
    private String fontUrl;
    @SerializedName("ios_font_name")
    @Expose
    private String iosFontName;

    private Typeface typeface;

    @SerializedName("temp_id")
    @Expose
    private Integer tempId;

    public Integer getCatalogId() {
        return catalogId;
    }

    public String getFontFile() {
        return fontFile;
    }

    public Integer getFontId() {
        return fontId;
    }

    public String getFontName() {
        return fontName;
    }

    public String getFontUrl() {
        return fontUrl;
    }

    public String getIosFontName() {
        return iosFontName;
    }

    public Integer getTempId() {
        return tempId;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public void setFontFile(String fontFile) {
        this.fontFile = fontFile;
    }

    public void setFontId(Integer fontId) {
        this.fontId = fontId;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setFontUrl(String fontUrl) {
        this.fontUrl = fontUrl;
    }

    public void setIosFontName(String iosFontName) {
        this.iosFontName = iosFontName;
    }

    public void setTempId(Integer tempId) {
        this.tempId = tempId;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    /**
     * The printed label is ObFont rather than the class name, which matters when searching logs.
     */
    @Override
    public String toString() {
        return "ObFont{" +
                "fontId=" + fontId +
                ", catalogId=" + catalogId +
                ", fontName='" + fontName + '\'' +
                ", fontFile='" + fontFile + '\'' +
                ", fontUrl='" + fontUrl + '\'' +
                ", iosFontName='" + iosFontName + '\'' +
                ", typeface=" + typeface +
                ", tempId=" + tempId +
                '}';
    }
}
