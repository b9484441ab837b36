/*
 * Gson-mapped record for one image: a boxed id, three image strings at thumbnail, compressed and
 * original size, and an int free flag. Each @SerializedName gives the JSON key, and Serializable
 * lets the object travel through Java serialization.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageItem implements Serializable {

    /**
     * Boxed Integer, so an absent img_id key leaves it null, and unboxing that null where an int
     * is needed throws NullPointerException.
     */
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
     * Primitive int, so a missing isFree key leaves 0 rather than null.
     */
    @SerializedName("isFree")
    @Expose
    private int isFree;


    public Integer getImgId() {
        return imgId;
    }

    public void setImgId(Integer imgId) {
        this.imgId = imgId;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public void setThumbnailImg(String thumbnailImg) {
        this.thumbnailImg = thumbnailImg;
    }

    public String getCompressedImg() {
        return compressedImg;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public void setCompressedImg(String compressedImg) {
        this.compressedImg = compressedImg;
    }

    public String getOriginalImg() {
        return originalImg;
    }

    public void setOriginalImg(String originalImg) {
        this.originalImg = originalImg;
    }

}
