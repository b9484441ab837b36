package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The deleted-id answer: the ids among those sent that the server no longer has,
 * {"code":200,"data":{"catalog_id_list":[...]}} or {"code":200,"data":{"json_id_list":[...]}}.
 */
public class IdListResponse extends ApiResponse<IdListResponse.Data> {
    /** The payload of the answer. */
    public static class Data {
        @SerializedName("catalog_id_list")
        @Expose
        public ArrayList<Integer> catalogIdList;
        @SerializedName("json_id_list")
        @Expose
        public ArrayList<Integer> jsonIdList;
    }

    public ArrayList<Integer> getCatalogIdList() {
        return data != null && data.catalogIdList != null ? data.catalogIdList : new ArrayList<>();
    }

    public ArrayList<Integer> getJsonIdList() {
        return data != null && data.jsonIdList != null ? data.jsonIdList : new ArrayList<>();
    }
}
