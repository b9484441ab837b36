/*
 * Keeps one process-wide set of font-module settings and downloads fonts that a design names but
 * the device lacks. Call order matters: init stores the context, rootPath must be set before
 * apply, and apply sets fontBasePath before downloadFonts uses it. If rootPath is still null, the
 * folder becomes "null/fonts". downloadFonts copies files on a worker thread and then moves to the
 * main thread. There it either reports the first failing URL or merges the fonts into the stored
 * catalog JSON and asks the callback to reload.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Settings of the font picker module (server URLs, paths, flags set by BusinessCardApplication)
 * and the download of fonts a design needs but the device lacks.
 */
public final class AppConfig {
    private static AppConfig instance;

    /** Root folder of the module's files and the folder downloaded fonts go to. */
    public static String rootPath;
    public static String fontBasePath;
    public static String fontBaseUrl;

    public Context context;
    public FontFileManager fontFileManager;
    public Gson gson;

    public String serverUrl;
    public String catalogsUrl;
    public String fontsUrl;
    public String corruptedFontsUrl;
    public String searchTagUrl;
    public String searchCatalogUrl;
    public boolean isOnlineMode;
    public int fontSubCategoryId;
    public boolean isDebugMode;
    public int toolbarColor;
    public int backIconResId;
    public int toolbarTitleResId;
    public boolean fontAccess;
    public boolean useWebp;
    public boolean isMultilingual;
    public boolean showRecommended;
    public boolean isEnglishFont;
    public String defaultFontName;
    public String defaultName = "Default";
    public boolean testBuild;
    public boolean allowDownload;
    public boolean allowServerFetch;
    public boolean isPurchased;
    public boolean isPremium;
    public boolean isAdEnabled = true;
    public String errorCause = "";

    /** The screen waiting for a font download, and the fonts still to fetch / already fetched. */
    public FontNotFoundCallback callback;
    public ArrayList<FontModel> pendingFonts = new ArrayList<>();
    public ArrayList<FontModel> downloadedFonts = new ArrayList<>();

    /**
     * Built lazily on first use. The method is synchronized so that threads calling at the same
     * moment share one instance.
     */
    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public void init(Context context) {
        // Stores the application context, so the long-lived singleton never holds an activity. A
        // repeated init keeps the existing FontFileManager.
        this.context = context.getApplicationContext();
        if (fontFileManager == null) {
            fontFileManager = new FontFileManager(this.context);
        }
    }

    /** Derives the font folder and font URL root once the settings above are in place. */
    public void apply() {
        fontBasePath = rootPath + "/fonts";
        fontBaseUrl = AppUtils.SECONDARY_PATH;
        FontFileManager.createDirectory(fontBasePath);
        isPurchased = AppPreferences.getInstance().isPurchased();
        isPremium = AppPreferences.getInstance().isPremium();
    }

    /**
     * Asks the server which fonts it removed since the last sync (ob_deleted_font_sync_time);
     * FontDeleteResponseListener deletes their local files and prunes the stored font JSON.
     */
    @SuppressWarnings("unchecked")
    public void syncDeletedFonts(java.util.Map<String, String> headers) {
        // Defaults to "0" when no sync time has been stored.
        String since = AppPreferences.getInstance().preferences.getString("ob_deleted_font_sync_time", "0");
        JsonPostRequest<FontCatalogResponse> request = new JsonPostRequest<>(corruptedFontsUrl, "{\"last_sync_time\":\"" + since + "\"}",
                FontCatalogResponse.class, headers, new FontDeleteResponseListener(this), error -> AppLogger2.logDebug("ObFontConfigManager", "font sync failed: " + error));
        // Turns off Volley's response cache, so each sync asks the server again instead of reusing
        // an earlier answer.
        request.setShouldCache(false);
        TaggedHolder.getInstance(context).addToRequestQueue(request);
    }

    public Gson getGson() {
        if (gson == null) {
            // With serializeSpecialFloatingPointValues, Gson writes NaN and Infinity instead of
            // throwing on them.
            gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
        }
        return gson;
    }

    public AssetManager getAssetManager(Activity activity) {
        // With a null activity this falls back to the stored context, so it needs init to have run
        // first.
        return activity != null ? activity.getAssets() : context.getAssets();
    }

    /**
     * Downloads each font into the font folder. When all arrive they are added to the stored
     * font catalog under one "Downloaded" family, and the screen re-resolves its fonts; the first
     * failure is reported with its URL.
     */
    public void downloadFonts(ArrayList<FontModel> fonts, FontNotFoundCallback listener) {
        callback = listener;
        pendingFonts.clear();
        pendingFonts.addAll(fonts);
        downloadedFonts.clear();
        Handler main = new Handler(Looper.getMainLooper());
        // Network and file work runs off the main thread. Only the final result is posted back to
        // it.
        new Thread(() -> {
            String failedUrl = null;
            // Iterates over a copy of the caller's list. A font whose file is already in the
            // folder is not fetched again, but it still gets a local entry.
            for (FontModel font : new ArrayList<>(fonts)) {
                // For example, with fontBasePath "/x/fonts" and file "a.ttf", the target is
                // "/x/fonts/a.ttf", and the local model's URL points at that path.
                String target = fontBasePath + "/" + font.getFontFile();
                if (!FontFileManager.fileExists(target) && !download(font.getFontUrl(), target)) {
                    failedUrl = font.getFontUrl();
                    // Stops at the first failure, so fonts after it are neither fetched nor
                    // recorded.
                    break;
                }
                FontModel local = new FontModel();
                local.setFontFile(font.getFontFile());
                local.setFontName(font.getFontName());
                local.setFontUrl(target);
                downloadedFonts.add(local);
            }
            // The loop variable is reassigned, so a final copy is taken for the lambda.
            String failed = failedUrl;
            main.post(() -> {
                // The callback is read when the result arrives on the main thread, not when the
                // download started. If it is null by then, the result is dropped.
                FontNotFoundCallback current = callback;
                if (current == null) {
                    return;
                }
                if (failed != null) {
                    current.onFontNotFound(failed);
                    return;
                }
                registerDownloadedFonts();
                current.loadFonts();
            });
        }, "font-download").start();
    }

    private void registerDownloadedFonts() {
        AppPreferences preferences = AppPreferences.getInstance();
        // When no font JSON is stored, fromJson yields null. The checks below then build each
        // missing level so the new family can be added.
        FontConfigResponse config = getGson().fromJson(preferences.getFontJson(), FontConfigResponse.class);
        if (config == null) {
            config = new FontConfigResponse();
        }
        if (config.getData() == null) {
            config.setData(new FontConfigResponse.Data());
        }
        if (config.getData().getFontFamily() == null) {
            config.getData().setFontFamily(new ArrayList<>());
        }
        FontCatalog catalog = new FontCatalog();
        // Local fonts go under the misc catalog's id, which the stored catalogs are matched by.
        catalog.setCatalogId(17122018);
        catalog.setName("Downloaded");
        catalog.setFontList(new ArrayList<>(downloadedFonts));
        config.getData().getFontFamily().add(catalog);
        // The merged catalog is saved back before loadFonts runs, so the reload sees the new
        // family.
        preferences.saveFontJson(getGson().toJson(config));
        pendingFonts.clear();
    }

    private static boolean download(String url, String targetPath) {
        // A null or empty URL counts as a failure without any network call.
        if (url == null || url.isEmpty()) {
            return false;
        }
        HttpURLConnection connection = null;
        try {
            // The stored font URL goes through AppUtils.resolveUrl before opening, and each
            // timeout is 60 seconds.
            connection = (HttpURLConnection) new URL(AppUtils.resolveUrl(url)).openConnection();
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            // Any status other than 200 is a failure, and in that case no file is created.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            File file = new File(targetPath);
            File parent = file.getParentFile();
            if (parent != null) {
                // Creates the font folder if it is missing, so the FileOutputStream can open the
                // file.
                parent.mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                // Copies 8192-byte chunks until read returns -1 at the end of the stream.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Deletes any partly written file, so a later call does not treat it as already
            // present and skip the download.
            new File(targetPath).delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
