package unnamed;

import android.content.SharedPreferences;

/**
 * The app's key/value store. BusinessCardApplication picks the backing SharedPreferences (the
 * encrypted one when available) and creates the editor; the ads module has its own instance.
 */
public final class AppPreferences {
    private static final String KEY_PURCHASED = "is_purchased";
    private static final String KEY_PREMIUM = "is_premium";
    private static final String KEY_AD_FREE = "is_ad_free_purchased";
    private static final String KEY_PURCHASE_JSON = "purchase_json";
    private static final String KEY_SESSION_TOKEN = "session_token";
    private static final String KEY_FONT_JSON = "font_json";
    private static final String KEY_REMINDER_TIME = "reminder_time";
    private static final String KEY_FRESH_INSTALL = "is_fresh_app_install";
    private static final String KEY_EDITOR_ACTIONS = "editor_action_count";
    /** "h:mm a" form, as ReminderScheduler parses it. */
    private static final String DEFAULT_REMINDER_TIME = "8:00 PM";

    private static AppPreferences instance;
    private static AppPreferences adsInstance;

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public static synchronized AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    /** The ads module's store, backed by its own preferences file. */
    public static synchronized AppPreferences getAdsInstance() {
        if (adsInstance == null) {
            adsInstance = new AppPreferences();
        }
        return adsInstance;
    }

    /** The font module reads the font configuration from the app's store. */
    public static AppPreferences getDefault() {
        return getInstance();
    }

    public static AppPreferences getStore() {
        return getInstance();
    }

    public static AppPreferences fontStore() {
        return getInstance();
    }

    /** Pushes the purchase state to the modules that keep their own copy of it. */
    public static void updatePurchaseState(boolean purchased) {
        AppConfig.getInstance().isPurchased = purchased;
    }

    public static void setPremiumStatus(boolean premium) {
        AppConfig.getInstance().isPremium = premium;
    }

    // ---- purchase state ----

    public boolean isPurchased() {
        return preferences.getBoolean(KEY_PURCHASED, false);
    }

    public void setPurchased(boolean purchased) {
        editor.putBoolean(KEY_PURCHASED, purchased);
        editor.commit();
    }

    public boolean isPremium() {
        return preferences.getBoolean(KEY_PREMIUM, false);
    }

    public void setPremium(boolean premium) {
        editor.putBoolean(KEY_PREMIUM, premium);
        editor.commit();
    }

    /** A subscription or a one-time premium purchase. */
    public boolean isProUser() {
        return isPurchased() || isPremium();
    }

    public boolean isAdFreePurchased() {
        return preferences.getBoolean(KEY_AD_FREE, false);
    }

    public boolean isAdFree() {
        return isProUser() || isAdFreePurchased();
    }

    public String getPurchaseJson() {
        return preferences.getString(KEY_PURCHASE_JSON, "");
    }

    public void setPurchaseJson(String json) {
        editor.putString(KEY_PURCHASE_JSON, json);
        editor.commit();
    }

    // ---- server session ----

    public String getSessionToken() {
        return preferences.getString(KEY_SESSION_TOKEN, "");
    }

    public String getAuthToken() {
        return getSessionToken();
    }

    public void setSessionToken(String token) {
        editor.putString(KEY_SESSION_TOKEN, token);
        editor.commit();
    }

    // ---- fonts ----

    public String getFontJson() {
        return preferences.getString(KEY_FONT_JSON, "");
    }

    public void saveFontJson(String json) {
        editor.putString(KEY_FONT_JSON, json);
        editor.commit();
    }

    public void saveFontConfig(String json) {
        saveFontJson(json);
    }

    public String getFontFamilyJson() {
        return getFontJson();
    }

    public void setFontFamilyJson(String json) {
        saveFontJson(json);
    }

    /** Pro fonts are open to pro users only. */
    public boolean getFontAccess() {
        return isProUser();
    }

    // ---- misc flags ----

    public String getReminderTime() {
        return preferences.getString(KEY_REMINDER_TIME, DEFAULT_REMINDER_TIME);
    }

    public int getFreshAppInstall() {
        return preferences.getInt(KEY_FRESH_INSTALL, 0);
    }

    /** Counts saves from the editor, e.g. for the rate-us prompt. */
    public void recordEditorAction() {
        editor.putInt(KEY_EDITOR_ACTIONS, preferences.getInt(KEY_EDITOR_ACTIONS, 0) + 1);
        editor.commit();
    }

    public void save() {
        editor.commit();
    }
}
