/*
 * Gson target for one ad entry: each exposed field is filled from the snake_case key on its
 * annotation. The class has only getters, so values come from deserialization alone. Integer and
 * String fields stay null when a key is missing, and callers such as the click listener check for
 * that.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One in-house ad (another app of the maker) as the ads API sends it. */
public class InHouseAdItem implements Serializable {
    @SerializedName("adv_id")
    @Expose
    private Integer adsId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("app_description")
    @Expose
    private String appDescription;
    @SerializedName("app_logo_thumbnail_img")
    @Expose
    private String appLogoThumbnailImg;
    @SerializedName("fg_compressed_img")
    @Expose
    private String fgCompressedImg;
    @SerializedName("feature_graphic_gif")
    @Expose
    private String featureGraphicGif;
    @SerializedName("content_type")
    @Expose
    private Integer contentType;
    /**
     * The link a tap opens; the click listener ignores it when it is null or at most one character
     * long.
     */
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("cta_text")
    @Expose
    private String ctaText;
    /**
     * Colours arrive as strings and are not parsed here.
     */
    @SerializedName("cta_text_color")
    @Expose
    private String ctaTextColor;
    @SerializedName("cta_bg_color")
    @Expose
    private String ctaBgColor;

    public Integer getAdsId() {
        return adsId;
    }

    public String getName() {
        return name;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public String getAppLogoThumbnailImg() {
        return appLogoThumbnailImg;
    }

    public String getFgCompressedImg() {
        return fgCompressedImg;
    }

    public String getFeatureGraphicGif() {
        return featureGraphicGif;
    }

    public Integer getContentType() {
        return contentType;
    }

    public String getUrl() {
        return url;
    }

    public String getCtaText() {
        return ctaText;
    }

    public String getCtaTextColor() {
        return ctaTextColor;
    }

    public String getCtaBgColor() {
        return ctaBgColor;
    }
}
