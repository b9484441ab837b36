/*
 * A Gson-mapped catalog record whose annotated fields match the server's JSON keys.
 * CatalogRepository copies catalogId, name, is_offline and offline_json to and from its catalog
 * table rows. The four-argument constructor builds an item from such a row and leaves id and
 * gradient_id null.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A synced catalog row: its id, name, offline flag and, for bundled catalogs, its cards as
 * JSON.
 */
public class CatalogItem implements Serializable {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("catalog_id")
    @Expose
    private Integer catalogId;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Defaults to 0, so an item built with the no-argument constructor counts as not bundled;
     * CatalogRepository treats any value other than 1 as synced and rebuilds offline_json from
     * stored cards.
     */
    @SerializedName("is_offline")
    @Expose
    private Integer is_offline = 0;
    @SerializedName("offline_json")
    @Expose
    private String offline_json;
    @SerializedName("gradient_id")
    @Expose
    private Integer gradient_id;

    public CatalogItem() {
    }

    public CatalogItem(Integer catalogId, String name, Integer isOffline, String offlineJson) {
        this.catalogId = catalogId;
        this.name = name;
        this.is_offline = isOffline;
        this.offline_json = offlineJson;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getIs_offline() {
        return is_offline;
    }

    public void setIs_offline(Integer is_offline) {
        this.is_offline = is_offline;
    }

    public String getOffline_json() {
        return offline_json;
    }

    public void setOffline_json(String offline_json) {
        this.offline_json = offline_json;
    }

    public void setGradient_id(Integer gradient_id) {
        this.gradient_id = gradient_id;
    }

    @Override
    public String toString() {
        // Leaves out offline_json, which can hold a whole card list, and gradient_id.
        return "CatalogItem{id=" + id + ", catalogId=" + catalogId + ", name='" + name + "', is_offline=" + is_offline + "}";
    }
}
