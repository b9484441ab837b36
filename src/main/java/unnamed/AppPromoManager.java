package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The in-house ads: the maker's other apps, fetched from the ads API (getLinkWithLastSyncTime)
 * for this app's ad category. Ads with a feature graphic fill the home pager; all of them make up
 * the "more apps" list. Clicks are counted per ad and event.
 */
public final class AppPromoManager {
    private static AppPromoManager instance;

    public Context context;
    public int advCategoryId;
    public CatalogRepository catalogRepository;
    public PromoAppRepository promoAppRepository;
    public int fontResId;
    public String adsName;
    public boolean featureFlag;

    private final ArrayList<InHouseAdItem> appList = new ArrayList<>();
    private final HashMap<String, Integer> eventCounts = new HashMap<>();
    private String lastSyncTime = "0";

    public static synchronized AppPromoManager getInstance() {
        if (instance == null) {
            instance = new AppPromoManager();
        }
        return instance;
    }

    /** Ads that have a feature graphic, for the home screen's pager. */
    public synchronized ArrayList<InHouseAdItem> getAdvertiseList() {
        ArrayList<InHouseAdItem> list = new ArrayList<>();
        for (InHouseAdItem item : appList) {
            String graphic = item.getContentType() != null && item.getContentType() == 2 ? item.getFeatureGraphicGif() : item.getFgCompressedImg();
            if (graphic != null && graphic.length() > 0) {
                list.add(item);
            }
        }
        return list;
    }

    /** Every in-house ad, for the "more apps" lists. */
    public synchronized ArrayList<InHouseAdItem> getAppList() {
        return new ArrayList<>(appList);
    }

    /** Asks the ads API for the ads changed since the last answer; new ones replace old by id. */
    public void refresh() {
        if (context == null || AppConstants.LINK_WITH_SYNC_TIME == null) {
            return;
        }
        String body = "{\"app_id\":" + advCategoryId + ",\"last_sync_time\":\"" + lastSyncTime + "\"}";
        JsonPostRequest<LinkResponse> request = new JsonPostRequest<>(AppConstants.LINK_WITH_SYNC_TIME, body,
                LinkResponse.class, null, this::onLinks,
                error -> Log.e("AppPromoManager", "ads refresh failed: " + error));
        if (AppUtils.isNetworkAvailable(context)) {
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.TIMEOUT_MS, 1, 1.0f));
            TaggedHolder.getInstance(context).addToRequestQueue(request);
        }
    }

    private synchronized void onLinks(LinkResponse response) {
        if (response == null || response.data == null || response.data.linkList == null) {
            return;
        }
        for (InHouseAdItem item : response.data.linkList) {
            appList.removeIf(old -> old.getAdsId() != null && old.getAdsId().equals(item.getAdsId()));
            appList.add(item);
        }
        if (response.data.lastSyncTime != null) {
            lastSyncTime = response.data.lastSyncTime;
        }
    }

    /** Counts an event (7 = click) of an ad; the count is what later reports are built from. */
    public synchronized void recordClick(Integer adsId, int eventType, boolean isClick) {
        String key = adsId + ":" + eventType;
        Integer count = eventCounts.get(key);
        eventCounts.put(key, count == null ? 1 : count + 1);
        Log.i("AppPromoManager", "ad " + adsId + " event " + eventType + (isClick ? " (click)" : ""));
    }

    public void recordAdEvent(Integer adsId, int eventType, boolean isClick) {
        recordClick(adsId, eventType, isClick);
    }

    public void logAdEvent(Integer adsId, int eventType, boolean isClick) {
        recordClick(adsId, eventType, isClick);
    }

    /** Opens the store's list of the maker's apps (a market: link, handled by the store app). */
    public void openMoreApps(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + Uri.encode(adsName != null ? adsName : ""))));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void showMoreApps(Activity activity) {
        openMoreApps(activity);
    }

    public void launch(Activity activity) {
        openMoreApps(activity);
    }

    /** The ads API's answer: {"code":200,"data":{"link_list":[...],"last_sync_time":"..."}}. */
    public static class LinkResponse {
        @SerializedName("code")
        @Expose
        public Integer code;
        @SerializedName("data")
        @Expose
        public Data data;

        /** The payload of the answer. */
        public static class Data {
            @SerializedName("link_list")
            @Expose
            public ArrayList<InHouseAdItem> linkList;
            @SerializedName("last_sync_time")
            @Expose
            public String lastSyncTime;
        }
    }
}
