package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The background of a card design: an image path or, when there is none, a colour.
 */
public class BackgroundPicker implements Serializable, Cloneable {
    @SerializedName("backgroundImage")
    @Expose
    private String backgroundImage;
    @SerializedName("backgroundColor")
    @Expose
    private String backgroundColor;

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /** Copies every value of another BackgroundPicker into this one (undo / redo). */
    public void setAllValues(BackgroundPicker other) {
        setBackgroundImage(other.getBackgroundImage());
        setBackgroundColor(other.getBackgroundColor());
    }

    @Override
    public BackgroundPicker clone() {
        try {
            return (BackgroundPicker) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
