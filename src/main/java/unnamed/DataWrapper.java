/*
 * Gson response envelope that holds an `ImageListResponse` under the JSON key "data", and
 * `@Expose` includes it when Gson serializes only exposed fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataWrapper extends BaseResponse implements Serializable {
    @SerializedName(value = "data")
    @Expose
    private ImageListResponse data;

    public ImageListResponse getData() {
        return data;
    }

    public void setData(ImageListResponse data) {
        this.data = data;
    }
}
