/*
 * Gson request body for the design request; jsonId stays null until setJsonId boxes an int into
 * it.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of getJsonData: {"json_id": id}.
 */
public class UserDesignRequest {
    @SerializedName("json_id")
    @Expose
    public Integer jsonId;

    public void setJsonId(int jsonId) {
        this.jsonId = jsonId;
    }
}
