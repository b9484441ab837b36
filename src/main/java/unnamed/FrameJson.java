/*
 * Gson maps the "frameImage" key of a design's JSON to the image shown as the frame over a card,
 * and clone gives an editable copy.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The frame image laid over a card design.
 */
public class FrameJson implements Serializable, Cloneable {
    @SerializedName("frameImage")
    @Expose
    private String frameImage;

    public String getFrameImage() {
        return frameImage;
    }

    public void setFrameImage(String frameImage) {
        this.frameImage = frameImage;
    }

    @Override
    public FrameJson clone() {
        try {
            // Only the field is copied, but since it is a String the copy and the original can
            // still be changed separately.
            return (FrameJson) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
