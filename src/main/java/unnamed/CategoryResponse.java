package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The catalog list: the bundled assets/category.json carries it under "response"; the home
 * screen's copy (pref category_with_sample_sync, written by CatalogRepository) under "data", each
 * catalog with its sample cards in "offline_json". Each holds "category_list".
 */
public class CategoryResponse implements Serializable {
    @SerializedName("data")
    @Expose
    private SyncData data;
    @SerializedName("response")
    @Expose
    private Data response;

    public SyncData getData() {
        return data;
    }

    public void setData(SyncData data) {
        this.data = data;
    }

    public Data getResponse() {
        return response;
    }

    /** The list of catalogs, each with its cards in "json_list". */
    public static class Data implements Serializable {
        @SerializedName("category_list")
        @Expose
        private ArrayList<CardModel> categoryList = new ArrayList<>();

        public ArrayList<CardModel> getCategoryList() {
            return categoryList;
        }
    }

    /** The home screen's copy: the stored catalogs, each with its sample cards. */
    public static class SyncData implements Serializable {
        @SerializedName("category_list")
        @Expose
        private ArrayList<CatalogItem> categoryList = new ArrayList<>();

        public ArrayList<CatalogItem> getCategoryList() {
            return categoryList;
        }
    }
}
