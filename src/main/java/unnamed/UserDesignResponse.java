package unnamed;

/**
 * The getJsonData answer: {"code":200,"message":"...","data":{...the CardDesign JSON...}}.
 */
public class UserDesignResponse extends ApiResponse<CardDesign> {
    public CardDesign getData() {
        return data;
    }
}
