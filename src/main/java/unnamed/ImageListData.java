package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of a catalog's images, as the server answers getImagesByCatalogId:
 * {"total_record":n,"is_next_page":bool,"result":[{"img_id":..,"thumbnail_img":..,...}]}.
 */
public class ImageListData implements Serializable {
    @SerializedName("total_record")
    @Expose
    private Integer totalRecord;
    @SerializedName("is_next_page")
    @Expose
    private Boolean isNextPage;
    @SerializedName("result")
    @Expose
    private ArrayList<ImageItem> result;

    public boolean getIsNextPage() {
        return Boolean.TRUE.equals(isNextPage);
    }

    public ArrayList<ImageItem> getResult() {
        return result;
    }

    /** The first commit's ImageItem, under the name StockImageResponseListener gives it. */
    public static class ImageItem extends unnamed.ImageItem {
    }
}
