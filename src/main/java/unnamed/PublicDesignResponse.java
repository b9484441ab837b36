package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The guest login answer: {"code":200,"message":"...","data":{"session_token":"..."}}.
 */
public class PublicDesignResponse extends BaseResponse {
    @SerializedName("code")
    @Expose
    public Integer code;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("data")
    @Expose
    public Data data;

    public static class Data implements java.io.Serializable {
        @SerializedName("session_token")
        @Expose
        public String sessionToken;
    }

    public String getSessionToken() {
        return data != null ? data.sessionToken : null;
    }
}
