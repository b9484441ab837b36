package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The getJsonData answer: {"code":200,"message":"...","data":{...the CardDesign JSON...}}.
 */
public class UserDesignResponse extends BaseResponse {
    @SerializedName("code")
    @Expose
    public Integer code;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("data")
    @Expose
    public CardDesign data;

    public CardDesign getData() {
        return data;
    }
}
