package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The catalogs of the app's sub-category:
 * {"code":200,"data":{"result":[{"catalog_id":1,"name":"...","is_featured":1}...]}}.
 */
public class FeaturedCatalogResponse extends ApiResponse<FeaturedCatalogResponse.Data> {
    /** The payload of the answer. */
    public static class Data {
        @SerializedName("result")
        @Expose
        public ArrayList<Catalog> result;
    }

    /** One catalog as the server sends it. */
    public static class Catalog {
        @SerializedName("catalog_id")
        @Expose
        public Integer catalogId;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("is_featured")
        @Expose
        public Integer isFeatured;
    }

    public ArrayList<Catalog> getCatalogs() {
        return data != null && data.result != null ? data.result : new ArrayList<>();
    }
}
