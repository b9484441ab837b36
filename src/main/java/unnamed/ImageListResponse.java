/*
 * Gson model of an image-list reply: the image_list array maps to ImageItem entries and data maps
 * to ImageListData. Each field carries @Expose, so it is also read when Gson is set to honour only
 * exposed fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageListResponse implements Serializable {

    @SerializedName("image_list")
    @Expose
    private ArrayList<ImageItem> imageList = null;
    @SerializedName("data")
    @Expose
    private ImageListData data;

    public ImageListData getData() {
        return data;
    }


    public ArrayList<ImageItem> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<ImageItem> imageList) {
        this.imageList = imageList;
    }

    public class ImageItem implements Serializable {
        @SerializedName("img_id")
        @Expose
        private Integer imgId;

        @SerializedName("thumbnail_img")
        @Expose
        private String thumbnailImg;

        @SerializedName("compressed_img")
        @Expose
        private String compressedImg;

        @SerializedName("original_img")
        @Expose
        private String originalImg;

        /**
         * May be null when img_id is missing from the JSON.
         */
        public final Integer getImgId() {
            return imgId;
        }

        public final String getOriginalImg() {
            return originalImg;
        }

        public final String getCompressedImg() {
            return compressedImg;

        }
    }

}
