/*
 * A request body serialised by Gson: each setter fills one field under the key in its
 * SerializedName. Fields that are never set stay null, and Gson leaves null fields out of the JSON
 * by default. The setters take int, so a field can only be null if its setter is not called.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Body of the catalog and sample-card requests: which catalog, which page, changes since when. */
public class CatalogRequest {
    @SerializedName("sub_category_id")
    @Expose
    private Integer subCategoryId;
    @SerializedName("catalog_id")
    @Expose
    private Integer catalogId;
    @SerializedName("page")
    @Expose
    private Integer page;
    @SerializedName("item_count")
    @Expose
    private Integer itemCount;
    @SerializedName("last_sync_time")
    @Expose
    private String lastSyncTime;

    public void setSubCategoryId(int subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setLastSyncTime(String lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }
}
