package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/** The stored and downloaded font list JSON: {"data": {"font_family": [...]}}. */
public class FontConfigResponse implements Serializable {
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** The data block: the font families. */
    public static class Data implements Serializable {
        @SerializedName("font_family")
        @Expose
        private ArrayList<FontCatalog> fontFamily = new ArrayList<>();

        public ArrayList<FontCatalog> getFontFamily() {
            return fontFamily;
        }

        public void setFontFamily(ArrayList<FontCatalog> fontFamily) {
            this.fontFamily = fontFamily;
        }
    }
}
