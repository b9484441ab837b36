/*
 * Handles the server's deleted-font response. It saves the new sync time, deletes local font files
 * the response lists, then removes those fonts from the stored font JSON. For each deleted catalog
 * whose id matches a stored catalog, fonts are matched by font id. When no stored catalog has that
 * id, fonts are matched by file name within the stored catalog whose id is 17122018. Only fonts
 * whose file existed on disk are collected. Every stored catalog is then pruned of them by id or
 * file name, and the JSON is saved again. The sync time is committed first, so it advances even
 * when nothing is deleted.
 */
package unnamed;

import com.android.volley.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class FontDeleteResponseListener implements Response.Listener {
    public final AppConfig owner;

    public FontDeleteResponseListener(AppConfig owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        FontCatalogResponse fontResponse = (FontCatalogResponse) response;
        AppConfig appConfig = owner;

        // An inactive context, or a response without a non-empty sync time, returns before
        // anything is saved, so the old sync time stays in place.
        if (!ActivityUtils.isActive(appConfig.context) || fontResponse == null || 
            fontResponse.getData() == null || fontResponse.getData().getSyncTime() == null || 
            fontResponse.getData().getSyncTime().isEmpty()) 
            return;

        AppPreferences prefs = AppPreferences.getInstance();
        String syncTime = fontResponse.getData().getSyncTime();
        prefs.getClass();
        AppLogger2.info("ObFontSessionManager", "FontListJson changed to: " + syncTime);
        // commit() writes synchronously. Its boolean result is not checked.
        prefs.editor.putString("ob_deleted_font_sync_time", syncTime);
        prefs.editor.commit();

        // The sync time is already saved at this point, so a response with no deleted catalogs
        // ends with only that update.
        if (fontResponse.getData() == null || fontResponse.getData().getDeletedCatalogs() == null || 
            fontResponse.getData().getDeletedCatalogs().size() <= 0) 
            return;

        ArrayList<FontCatalog> deletedCatalogs = fontResponse.getData().getDeletedCatalogs();
        AppLogger2.info("ObFontConfigManager", "deleteFont: CALLED");
        ArrayList<FontModel> deletedFonts = new ArrayList<>();
        
        AppPreferences appPrefs = AppPreferences.getInstance();
        String fontJson = appPrefs.getFontJson();
        // The stored font JSON is parsed with Gson. If the result is null or has no font family,
        // the else branch only logs, and no file is touched.
        FontConfigResponse configResponse = appConfig.getGson().fromJson(fontJson, FontConfigResponse.class);

        // The manager is created lazily, and here it is used only for the null check before
        // deleting. The existence test itself is the static FontFileManager.exists.
        if (appConfig.fontFileManager == null) {
            appConfig.fontFileManager = new FontFileManager(appConfig.context);
        }

        if (deletedCatalogs != null && deletedCatalogs.size() > 0 && configResponse != null && 
            configResponse.getData() != null && configResponse.getData().getFontFamily() != null && 
            FontConfigUtils.getCatalogCount(configResponse) > 0) {

            AppLogger2.info("ObFontConfigManager", "deleteFont: total deleted Font : " + deletedCatalogs.size());

            for (int i = 0; i < deletedCatalogs.size(); i++) {
                int deletedCatalogId = deletedCatalogs.get(i).getCatalogId();
                // A deleted catalog with no fonts is skipped without being looked up, so it can
                // match neither by id nor by file name.
                if (deletedCatalogs.get(i).getFontList() == null || deletedCatalogs.get(i).getFontList().size() <= 0) {
                    AppLogger2.debug("ObFontConfigManager", "deleteFont: DELETED CATALOG IS EMPTY OR NULL");
                    continue;
                }

                boolean catFound = false;
                int miscFontCatalogPos = -1;
                // This loop never breaks. It scans every stored catalog, which lets it record the
                // position of catalog 17122018 even after an id match was found earlier.
                for (int j = 0; j < FontConfigUtils.getCatalogCount(configResponse); j++) {
                    int catId = FontConfigUtils.getCatalog(configResponse, j).getCatalogId();
                    if (catId == 17122018) {
                        miscFontCatalogPos = j;
                    }
                    if (deletedCatalogId == catId) {
                        catFound = true;
                        for (int k = 0; k < deletedCatalogs.get(i).getFontList().size(); k++) {
                            if (deletedCatalogs.get(i).getFontList().get(k) == null || 
                                deletedCatalogs.get(i).getFontList().get(k).getFontId() == null) {
                                AppLogger2.debug("ObFontConfigManager", "deleteFont: SKIP FONT BECAUSE FONT OR ID IS EMPTY OR NULL");
                                continue;
                            }
                            int deletedFontId = deletedCatalogs.get(i).getFontList().get(k).getFontId();
                            
                            // Stored entries without an id or URL cannot be mapped to a file, so
                            // they are skipped.
                            for (int m = 0; m < FontConfigUtils.getCatalog(configResponse, j).getFontList().size(); m++) {
                                if (FontConfigUtils.getCatalog(configResponse, j).getFontList().get(m) == null || 
                                    FontConfigUtils.getCatalog(configResponse, j).getFontList().get(m).getFontId() == null || 
                                    FontConfigUtils.getCatalog(configResponse, j).getFontList().get(m).getFontUrl() == null || 
                                    FontConfigUtils.getCatalog(configResponse, j).getFontList().get(m).getFontUrl().isEmpty()) {
                                    AppLogger2.debug("ObFontConfigManager", "deleteFont: WE FOND SOME FONT WITHOUT ID OR NULL IN STORED CATALOG FONTS WHILE CHECK DELETED FONT ID : " + deletedFontId);
                                    continue;
                                }
                                
                                int configFontId = FontConfigUtils.getCatalog(configResponse, j).getFontList().get(m).getFontId();
                                String configFontUrl = FontConfigUtils.getCatalog(configResponse, j).getFontList().get(m).getFontUrl();
                                if (deletedFontId == configFontId) {
                                    AppLogger2.debug("ObFontConfigManager", "deleteFont ID & storedFont ID is MATCH ! ");
                                    if (appConfig.fontFileManager != null && FontFileManager.exists(configFontUrl.replace("file://", ""))) {
                                        // The result of delete() is only logged. The font is
                                        // queued for removal whenever the file existed, even if
                                        // deletion returned false.
                                        boolean deleted = new File(configFontUrl.replace("file://", "")).delete();
                                        AppLogger2.debug("ObFontConfigManager", "deleteFont: FONT DELETED SUCCESSFULLY : " + deleted);
                                        deletedFonts.add(deletedCatalogs.get(i).getFontList().get(k));
                                    } else {
                                        AppLogger2.info("ObFontConfigManager", "deleteFont: FONT NOT EXIST URL : " + configFontUrl);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
                // This fallback compares file names, because catalog ids cannot be matched here.
                // It depends on miscFontCatalogPos, which was found in the scan above.
                if (!catFound) {
                    AppLogger2.info("ObFontConfigManager", "deleteFont: DELETED CATALOG ID IS NOT EXIST IN STORE JSON");
                    AppLogger2.info("ObFontConfigManager", "deleteFont: START FINDING FONTS IN TEMP FOLDER");
                    for (int k = 0; k < deletedCatalogs.get(i).getFontList().size(); k++) {
                        if (deletedCatalogs.get(i).getFontList().get(k) == null || 
                            deletedCatalogs.get(i).getFontList().get(k).getFontId() == null) {
                            AppLogger2.debug("ObFontConfigManager", "deleteFont: SKIP FONT BECAUSE FONT OR ID IS EMPTY OR NULL");
                            continue;
                        }
                        String deletedFontName = deletedCatalogs.get(i).getFontList().get(k).getFontFile();
                        // Without catalog 17122018 in the stored JSON, no font of this deleted
                        // catalog is deleted.
                        if (miscFontCatalogPos != -1) {
                            for (int m = 0; m < FontConfigUtils.getCatalog(configResponse, miscFontCatalogPos).getFontList().size(); m++) {
                                if (FontConfigUtils.getCatalog(configResponse, miscFontCatalogPos).getFontList().get(m) == null || 
                                    FontConfigUtils.getCatalog(configResponse, miscFontCatalogPos).getFontList().get(m).getFontFile() == null || 
                                    FontConfigUtils.getCatalog(configResponse, miscFontCatalogPos).getFontList().get(m).getFontFile().isEmpty() || 
                                    FontConfigUtils.getCatalog(configResponse, miscFontCatalogPos).getFontList().get(m).getFontUrl() == null || 
                                    FontConfigUtils.getCatalog(configResponse, miscFontCatalogPos).getFontList().get(m).getFontUrl().isEmpty()) {
                                    AppLogger2.debug("ObFontConfigManager", "deleteFont: WE FOUND SOME FONT WITHOUT ID OR NULL IN STORED MISC CATALOG FONTS WHILE CHECK DELETED FONT ID : " + deletedFontName);
                                    continue;
                                }
                                String storedFontName = FontConfigUtils.getCatalog(configResponse, miscFontCatalogPos).getFontList().get(m).getFontFile();
                                String configFontUrl = FontConfigUtils.getCatalog(configResponse, miscFontCatalogPos).getFontList().get(m).getFontUrl();
                                if (storedFontName.equals(deletedFontName)) {
                                    AppLogger2.debug("ObFontConfigManager", "deleteFontFileName & storedFontFileName is MATCH ! ");
                                    if (appConfig.fontFileManager != null && FontFileManager.exists(configFontUrl.replace("file://", ""))) {
                                        boolean deleted = new File(configFontUrl.replace("file://", "")).delete();
                                        AppLogger2.debug("ObFontConfigManager", "deleteFont: FONT DELETED SUCCESSFULLY : " + deleted);
                                        deletedFonts.add(deletedCatalogs.get(i).getFontList().get(k));
                                    } else {
                                        AppLogger2.info("ObFontConfigManager", "deleteFont: FONT NOT EXIST URL : " + configFontUrl);
                                    }
                                    break;
                                }
                            }
                        } else {
                            AppLogger2.debug("ObFontConfigManager", "deleteFont: MISC FONT NOT EXIST IN STORED JSON");
                        }
                    }
                }
            }

            // The JSON is rewritten only when at least one file existed. Fonts whose file was
            // already missing stay listed.
            if (deletedFonts.size() > 0) {
                for (FontModel deletedFont : deletedFonts) {
                    if (deletedFont == null) continue;
                    // Every stored catalog is searched, not just the matched one. A stored font is
                    // removed when its id equals the deleted font's id, or else when its file name
                    // matches. So deleted font id 7 with file "x.ttf" removes id 7 anywhere and
                    // any entry named "x.ttf".
                    Iterator<FontCatalog> it = configResponse.getData().getFontFamily().iterator();
                    while (it.hasNext()) {
                        FontCatalog catalog = it.next();
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // while the list is being walked.
                        Iterator<FontModel> fontsIt = catalog.getFontList().iterator();
                        while (fontsIt.hasNext()) {
                            FontModel storedFont = fontsIt.next();
                            if (storedFont != null && storedFont.getFontId() != null && 
                                deletedFont.getFontId() != null && deletedFont.getFontId().equals(storedFont.getFontId())) {
                                AppLogger2.info("ObFontConfigManager", "deleteFont: FONT REMOVE FROM JSON " + deletedFont.toString());
                                fontsIt.remove();
                                catalog.setCorruptedCatalog(Boolean.TRUE);
                            } else if (storedFont != null && storedFont.getFontFile() != null && 
                                       deletedFont.getFontFile() != null && deletedFont.getFontFile().equals(storedFont.getFontFile())) {
                                AppLogger2.info("ObFontConfigManager", "deleteFont: FONT REMOVE FROM JSON " + deletedFont.toString());
                                fontsIt.remove();
                                catalog.setCorruptedCatalog(Boolean.TRUE);
                            }
                        }
                        // A catalog left with no fonts is dropped from the family list as well.
                        if (catalog.getFontList().size() == 0) {
                            AppLogger2.info("ObFontConfigManager", "deleteFont: FONT FAMILY REMOVE FROM JSON " + catalog.toString());
                            it.remove();
                        }
                    }
                }
                AppPreferences.getInstance().saveFontJson(appConfig.getGson().toJson(configResponse));
            }
        } else {
            AppLogger2.info("ObFontConfigManager", " obFontCategoryResponse OR obFontFamilies may be null or empty.");
        }
    }
}
