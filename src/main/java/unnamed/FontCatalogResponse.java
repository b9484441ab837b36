package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/** The font sync answer: the families the server deleted and the new sync time. */
public class FontCatalogResponse implements Serializable {
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /** The data block of the sync answer. */
    public static class Data implements Serializable {
        @SerializedName("deleted_catalog")
        @Expose
        private ArrayList<FontCatalog> deletedCatalogs = new ArrayList<>();
        @SerializedName("last_sync_time")
        @Expose
        private String syncTime;

        public ArrayList<FontCatalog> getDeletedCatalogs() {
            return deletedCatalogs;
        }

        public String getSyncTime() {
            return syncTime;
        }
    }
}
