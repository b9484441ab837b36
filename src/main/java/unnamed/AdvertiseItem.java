package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One advertised app of the in-house ad list (from the server's JSON).
 */
public class AdvertiseItem {
    @SerializedName("adds_id")
    @Expose
    private Integer adsId;
    @SerializedName("url")
    @Expose
    private String url;

    public Integer getAdsId() {
        return adsId;
    }

    public String getUrl() {
        return url;
    }
}
