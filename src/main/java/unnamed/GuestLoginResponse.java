/*
 * Gson model of the guest login answer, with the token nested inside the inherited data payload.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The guest login answer: {"code":200,"message":"...","data":{"session_token":"..."}}. */
public class GuestLoginResponse extends ApiResponse<GuestLoginResponse.Data> {
    /** The payload of the answer. */
    public static class Data implements java.io.Serializable {
        @SerializedName("session_token")
        @Expose
        public String sessionToken;
    }

    public String getSessionToken() {
        // Returns null when the answer carries no data object.
        return data != null ? data.sessionToken : null;
    }
}
