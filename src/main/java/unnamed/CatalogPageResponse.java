/*
 * A Gson model of one sample-card page: the fields of Data and SampleCard follow the server's
 * keys. The three accessors read the inherited data field with null guards, so a missing payload
 * looks like an empty last page. CatalogPageListener stores each card from getCards, keeps asking
 * for pages while hasNextPage is true, and saves getLastSyncTime once paging ends.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of sample cards of a catalog, changed since the last sync time that was sent:
 * {"code":200,"data":{"total_record":n,"is_next_page":bool,"last_sync_time":"...","result":[card...]}}.
 */
public class CatalogPageResponse extends ApiResponse<CatalogPageResponse.Data> {
    /** The payload of the answer. */
    public static class Data {
        @SerializedName("total_record")
        @Expose
        public Integer totalRecord;
        @SerializedName("is_next_page")
        @Expose
        public Boolean isNextPage;
        @SerializedName("last_sync_time")
        @Expose
        public String lastSyncTime;
        @SerializedName("result")
        @Expose
        public ArrayList<SampleCard> result;
    }

    /** One sample card as the server sends it. */
    public static class SampleCard {
        @SerializedName("json_id")
        @Expose
        public Integer jsonId;
        @SerializedName("catalog_id")
        @Expose
        public Integer catalogId;
        @SerializedName("catalog_name")
        @Expose
        public String catalogName;
        @SerializedName("sample_image")
        @Expose
        public String sampleImage;
        @SerializedName("is_featured")
        @Expose
        public Integer isFeatured;
        @SerializedName("is_free")
        @Expose
        public Integer isFree;
        @SerializedName("updated_time")
        @Expose
        public String updatedTime;
        /**
         * Parsed straight into a CardDesign object rather than kept as a string.
         */
        @SerializedName("json_data")
        @Expose
        public CardDesign jsonData;

        /** The row the app stores for this card; its sample image is not cached yet. */
        public CardModel toCardModel() {
            CardModel card = new CardModel();
            // Missing numbers become 0 rather than null; for example, a card sent without is_free
            // is stored with isFree 0.
            card.setJsonId(jsonId != null ? jsonId : 0);
            card.setCatalogId(catalogId != null ? catalogId : 0);
            card.setName(catalogName);
            card.setSampleImage(sampleImage);
            card.setIsFeatured(isFeatured != null ? isFeatured : 0);
            card.setIsFree(isFree != null ? isFree : 0);
            card.setUpdatedAt(updatedTime);
            card.setJsonData(jsonData);
            card.setIs_cache(0);
            return card;
        }
    }

    public ArrayList<SampleCard> getCards() {
        // Returns a fresh empty list when data or result is absent, so callers can iterate and
        // call size without null checks.
        return data != null && data.result != null ? data.result : new ArrayList<>();
    }

    public boolean hasNextPage() {
        // Boolean.TRUE.equals treats a missing or null is_next_page as false, which ends paging.
        return data != null && Boolean.TRUE.equals(data.isNextPage);
    }

    public String getLastSyncTime() {
        return data != null ? data.lastSyncTime : null;
    }
}
