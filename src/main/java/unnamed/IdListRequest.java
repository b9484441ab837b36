/*
 * A plain holder filled through setters that Gson turns into JSON under the serialized names; a
 * field never set stays null.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** Body of the deleted-id requests: the catalog or json ids this device holds. */
public class IdListRequest {
    @SerializedName("sub_category_id")
    @Expose
    private Integer subCategoryId;
    @SerializedName("catalog_id_list")
    @Expose
    private ArrayList<Integer> catalogIdList;
    @SerializedName("json_id_list")
    @Expose
    private ArrayList<Integer> jsonIdList;

    /**
     * Takes an int, boxed into the Integer field, so once set the id can no longer be null.
     */
    public void setSubCategoryId(int subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setCatalogIdList(ArrayList<Integer> catalogIdList) {
        this.catalogIdList = catalogIdList;
    }

    public void setJsonIdList(ArrayList<Integer> jsonIdList) {
        this.jsonIdList = jsonIdList;
    }
}
