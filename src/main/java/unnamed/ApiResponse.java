package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The envelope of the app server's answers, {"code":200,"message":"...","data":...}; D is the
 * model of the payload.
 */
public class ApiResponse<D> extends BaseResponse {
    @SerializedName("code")
    @Expose
    public Integer code;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("data")
    @Expose
    public D data;
}
