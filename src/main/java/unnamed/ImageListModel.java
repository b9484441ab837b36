package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The cards of one catalog, as stored in the catalog's offline JSON ("image_list").
 */
public class ImageListModel implements Serializable {
    @SerializedName("image_list")
    @Expose
    private ArrayList<CardModel> imageList = null;

    public ArrayList<CardModel> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<CardModel> imageList) {
        this.imageList = imageList;
    }
}
