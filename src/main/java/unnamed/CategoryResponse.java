package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The catalog list: the bundled assets/category.json carries it under "response", the synced
 * copy from the server under "data"; each holds "category_list".
 */
public class CategoryResponse implements Serializable {
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("response")
    @Expose
    private Data response;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Data getResponse() {
        return response;
    }

    public void setResponse(Data response) {
        this.response = response;
    }

    /** The list of catalogs, each with its cards in "json_list". */
    public static class Data implements Serializable {
        @SerializedName("category_list")
        @Expose
        private ArrayList<CardModel> categoryList = new ArrayList<>();

        public ArrayList<CardModel> getCategoryList() {
            return categoryList;
        }

        public void setCategoryList(ArrayList<CardModel> categoryList) {
            this.categoryList = categoryList;
        }
    }
}
