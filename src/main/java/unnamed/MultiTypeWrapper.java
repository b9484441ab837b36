/*
 * Wraps one object of varying type in a class that implements many callback and factory
 * interfaces. Each method casts value to the type it expects, so a method only works on an
 * instance built around that kind of object. Where one interface serves several owners, the type
 * code selects the branch, as in onAdClick, createLoader and toString, and the int-only
 * constructor also uses it to pick a default value. The cache methods derive file names and manage
 * a cache directory under the app cache dir. The proto write methods forward each field to a
 * ProtoWriter, converting floats, doubles and signed varints into the forms the writer accepts.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.ump.FormError;
import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class MultiTypeWrapper implements ViewModelFactory, DialogButtonListener, ConfigBuilder, MenuHoverListener, ProviderQueryWrapper, KeyframeValue, ConsentListener, FontJsonListener, ActionListener, ProgressListener, OptionSelectedListener, ItemCheckedListener, ItemListener, ResultListener, AssetSourceFactory, AdClickListener, LoaderFactory {
    /**
     * Selects the branch in methods that switch on it. Some constructors fix it (7 for a
     * ProtoWriter, 17 for initializers, 13 for a provider client), and the others take it from the
     * caller.
     */
    public final int type;
    /**
     * The wrapped object. Its runtime class must match the cast in whichever method is called,
     * otherwise that method throws ClassCastException.
     */
    public final Object value;

    public MultiTypeWrapper(Object value, int type) {
        this.type = type;
        this.value = value;
    }

    /**
     * Removes every non-word character from the key, so "a/b.c" becomes "abc". The temp flag takes
     * the extension from tempExtension() rather than the extension field. The result is the fixed
     * prefix, then the key, then the extension.
     */
    public static String buildCacheFileName(String key, CacheFileType type, boolean isTemp) {
        String extension = isTemp ? type.tempExtension() : type.extension;
        key = key.replaceAll("\\W+", "");
        // The key limit shrinks as the extension grows. With a 5-character extension the limit is
        // 237, so a 300-character key is hashed and a 237-character key is kept as it is.
        int maxLength = 242 - extension.length();
        if (key.length() > maxLength) {
            // keys that are too long are replaced by their MD5 hex digest
            MessageDigest digest;
            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException ignored) {
                // If no MD5 provider exists, the key is cut to exactly the limit instead of being
                // hashed.
                key = key.substring(0, maxLength);
                return StringUtil.concat("lottie_cache_", key, extension);
            }
            // After the replace only ASCII letters, digits and underscore remain, so these bytes
            // do not depend on the default charset.
            byte[] hash = digest.digest(key.getBytes());
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // %02x keeps leading zeros and prints negative bytes as unsigned, so the 16 digest
                // bytes always give 32 hex characters.
                hex.append(String.format("%02x", b));
            }
            key = hex.toString();
        }
        return StringUtil.concat("lottie_cache_", key, extension);
    }

    /**
     * The platform obtain takes hierarchical before selectionMode, so the arguments are reordered
     * here. The result is wrapped as type 1.
     */
    public static MultiTypeWrapper obtainCollectionInfo(int rowCount, int columnCount, int selectionMode, boolean hierarchical) {
        return new MultiTypeWrapper(AccessibilityNodeInfo.CollectionInfo.obtain(
                rowCount, columnCount, hierarchical, selectionMode), 1);
    }

    /**
     * Always throws. Models come only from the overload that takes extras.
     */
    @Override
    public ScreenModel create(Class modelClass) {
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
    }

    /**
     * The positive button cancels the dialog and opens the system app-details settings for the
     * activity's own package, using request code 101 so the activity can recognize the result. The
     * negative button only cancels. Other buttons are ignored.
     */
    @Override
    public void onDialogButtonClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                if (dialog != null) {
                    dialog.cancel();
                }
                String tag = ObFontMainActivity.TAG;
                ObFontMainActivity activity = (ObFontMainActivity) value;
                try {
                    // Settings open only while the activity is alive. Any error during launch is
                    // printed and swallowed.
                    if (AppUtils2.isActivityAlive(activity)) {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, 101);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                if (dialog != null) {
                    dialog.cancel();
                }
                break;
        }

    }

    @Override
    public RequestConfig build() {
        // Returns the wrapped config, or a new default config when value is null.
        RequestConfig config = (RequestConfig) this.value;
        return config == null ? new RequestConfig() : config;
    }

    /**
     * Removes only the hover tasks posted with this menu as their token, which is how
     * onItemHoverEnter posts them.
     */
    @Override
    public void onItemHoverExit(MenuModel menu, MenuItem item) {
        ((SubmenuPopup) this.value).hoverHandler.removeCallbacksAndMessages(menu);
    }

    /**
     * Releases the client acquired by the Context/Uri constructor. A null client, left when no
     * provider matched, is skipped.
     */
    @Override
    public void close() {
        ContentProviderClient client = (ContentProviderClient) this.value;
        if (client != null) {
            client.release();
        }

    }

    /**
     * The choice depends on the first keyframe only: a static first entry gives KeyframeAnimation,
     * anything else gives ListKeyframeAnimation. The list must hold at least one keyframe, or
     * get(0) throws.
     */
    @Override
    public KeyframeAnimationBase createAnimation() {
        List keyframes = (List) this.value;
        return ((KeyframeEntry) keyframes.get(0)).isStatic() ? new KeyframeAnimation(keyframes, 1) : new ListKeyframeAnimation(keyframes);
    }

    /**
     * Scans every initializer and keeps the result of the last one whose class matches, so with
     * duplicates the later entry wins. A matching creator whose result is not a ScreenModel resets
     * model to null, even after an earlier match, and the method then throws.
     */
    @Override
    public ScreenModel create(Class modelClass, ModelExtras extras) {
        ModelInitializer[] initializers = (ModelInitializer[]) this.value;
        ScreenModel model = null;

        for (ModelInitializer initializer : initializers) {
            if (Analytics.areEqual(initializer.modelClass, modelClass)) {
                Object created = initializer.creator.invoke(extras);
                if (created instanceof ScreenModel) {
                    model = (ScreenModel) created;
                } else {
                    model = null;
                }
            }
        }
        if (model == null) {
            throw new IllegalArgumentException("No initializer set for given class ".concat(modelClass.getName()));
        } else {
            return model;
        }
    }

    @Override
    public List getKeyframes() {
        return (List) this.value;
    }


    /**
     * True only for a list of exactly one keyframe that is itself static. Two static keyframes
     * still count as not static.
     */
    @Override
    public boolean isStatic() {
        List keyframes = (List) this.value;
        return keyframes.size() == 1 && ((KeyframeEntry) keyframes.get(0)).isStatic();
    }

    /**
     * Logs the form error if there is one, then logs whether the consent information allows ad
     * requests. It changes no state.
     */
    @Override
    public void onConsentGatheringComplete(FormError error) {
        if (error != null) {
            AppLogger.log("NA", " ** consentGatheringComplete: Getting Error  --> ");
            AppLogger.log("NA", error.getErrorCode() + ": " + error.getMessage());
        }

        ConsentInfoHolder consentManager = ConsentManager.getInstance(((AdManager) this.value).context);
        AppLogger.log("GoogleMobileAdsConsentM", " ** canRequestAds:  --> ");

        if (consentManager.consentInformation.canRequestAds()) {
            AppLogger.log("NA", " ** consentGatheringComplete:  canRequestAds TRUE--> ");
        } else {
            AppLogger.log("NA", " ** consentGatheringComplete: canRequestAds FALSE --> ");
        }

    }

    /**
     * Runs the query with the fixed selection "query = ?", so selectionArgs should hold one value
     * to bind to it. No sort order or cancellation signal is passed. A null client or a
     * RemoteException yields null.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient client = (ContentProviderClient) this.value;
        if (client == null) {
            return null;
        } else {
            try {
                return client.query(uri, projection, "query = ?", selectionArgs, null, null);
            } catch (RemoteException e) {
                Log.w("FontsProvider", "Unable to query the content provider", e);
                return null;
            }
        }
    }


    /**
     * Cancels every pending hover task, then finds the hovered menu among the menus currently
     * showing. It posts a SubmenuHoverTask 200 ms later, carrying the next menu if one exists,
     * with the menu as token so onItemHoverExit can cancel it. If the menu is not in the list,
     * nothing is posted.
     */
    @Override
    public void onItemHoverEnter(MenuModel menu, MenuEntry item) {
        SubmenuPopup popup = (SubmenuPopup) this.value;
        Handler hoverHandler = popup.hoverHandler;
        ShownMenuInfo nextInfo = null;
        // A null token clears all pending callbacks on the handler, not only those for this menu.
        hoverHandler.removeCallbacksAndMessages(null);
        ArrayList showingMenus = popup.showingMenus;
        int size = showingMenus.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            // Menus are compared by identity. The loop leaves the matching index, or -1 when there
            // is no match.
            if (menu == ((ShownMenuInfo) showingMenus.get(index)).menu) {
                break;
            }
            index++;
        }
        if (index == -1) {
            return;
        }
        // the menu shown after the hovered one, if any
        index++;
        if (index < showingMenus.size()) {
            nextInfo = (ShownMenuInfo) showingMenus.get(index);
        }
        SubmenuHoverTask task = new SubmenuHoverTask(this, nextInfo, item, menu, 0);
        long uptime = SystemClock.uptimeMillis() + 200L;
        // Posting with the menu as token lets removeCallbacksAndMessages(menu) target exactly this
        // task.
        popup.hoverHandler.postAtTime(task, menu, uptime);
    }

    /**
     * Merges the selected font family into the stored font JSON. It refreshes the family's font
     * list, prunes moved file URLs from the misc catalog, drops that catalog once it is empty,
     * then overwrites the matching catalog or prepends the selection. The response is then passed
     * to BackgroundImageFragment._access$5700. Nothing happens unless a family and a non-empty
     * font list are selected and the parsed JSON holds at least one family.
     */
    @Override
    public void updateFontFamilyJson() {
        BackgroundImageFragment fragment = (BackgroundImageFragment) this.value;
        if (fragment.selectedFontFamily != null && fragment.selectedFontList != null && fragment.selectedFontList.size() > 0) {
            fragment.selectedFontFamily.setFontList(BackgroundImageFragment._access$5400(fragment, fragment.selectedFontFamily.getCatalogId()));
            FontConfigResponse response = BackgroundImageFragment._access$5500(fragment, AppPreferences.getStore().getFontJson());
            if (response != null && response.getData() != null && response.getData().getFontFamily() != null && FontConfigUtils.getFontFamilyCount(response) > 0) {
                try {
                    // Pruning runs only when some files were moved. Otherwise the merge below
                    // still runs on the unpruned response.
                    if (fragment.moveFiles != null && fragment.moveFiles.size() > 0) {
                        AppLogger2.logDebug(BackgroundImageFragment.access$1000(), "updateFontFamilyJson: moveFiles size :" + fragment.moveFiles.size());
                        for (FontCatalog catalog : response.getData().getFontFamily()) {
                            // 17122018 is the catalog id of the misc catalog
                            if (catalog.getCatalogId().intValue() != 17122018) {
                                continue;
                            }
                            AppLogger2.logDebug(BackgroundImageFragment.access$1000(), "updateFontFamilyJson: Is Misc Found :true");
                            if (catalog.getFontList() != null && catalog.getFontList().size() > 0) {
                                // For each moved URL, at most the first matching font is removed.
                                // The break also stops the index loop right after remove shifts
                                // the list.
                                for (String movedUrl : fragment.moveFiles) {
                                    AppLogger2.logDebug(BackgroundImageFragment.access$1000(), "updateFontFamilyJson: moved url :" + movedUrl);
                                    for (int i = 0; i < catalog.getFontList().size(); i++) {
                                        AppLogger2.logDebug(BackgroundImageFragment.access$1000(), "updateFontFamilyJson: Misc url :" + ((FontModel) catalog.getFontList().get(i)).getFontUrl());
                                        if (((FontModel) catalog.getFontList().get(i)).getFontUrl().equals(movedUrl)) {
                                            catalog.getFontList().remove(i);
                                            AppLogger2.logDebug(BackgroundImageFragment.access$1000(), "updateFontFamilyJson: REMOVED MOVED FILES FROM JSON");
                                            break;
                                        }
                                    }
                                }
                            }
                            // Only the first catalog with the misc id is pruned.
                            break;
                        }

                        // The misc catalog is removed only if its list is now null or empty.
                        // Finding a non-empty misc catalog simply ends the loop.
                        for (int i = 0; i < response.getData().getFontFamily().size(); i++) {
                            if (((FontCatalog) response.getData().getFontFamily().get(i)).getCatalogId().intValue() == 17122018) {
                                if (((FontCatalog) response.getData().getFontFamily().get(i)).getFontList() != null && ((FontCatalog) response.getData().getFontFamily().get(i)).getFontList().size() != 0) {
                                    break;
                                }

                                response.getData().getFontFamily().remove(i);
                                AppLogger2.logDebug(BackgroundImageFragment.access$1000(), "updateFontFamilyJson: MISC CATALOG REMOVED FROM JSON");
                                break;
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // Catalogs are matched by id using equals. A match is overwritten in place with
                // the selection, after the selection is marked not corrupted. With no match, the
                // selection is inserted at index 0.
                Iterator<FontCatalog> iterator = response.getData().getFontFamily().iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        response.getData().getFontFamily().add(0, fragment.selectedFontFamily);
                        break;
                    }
                    FontCatalog catalog = iterator.next();
                    if (catalog != null && catalog.getCatalogId().equals(fragment.selectedFontFamily.getCatalogId())) {
                        fragment.selectedFontFamily.setCorruptedCatalog(Boolean.FALSE);
                        catalog.setAllValues(fragment.selectedFontFamily);
                        break;
                    }
                }

                BackgroundImageFragment._access$5700(fragment, response);
                return;
            }
        }
    }

    @Override
    public void onAction() {
        ((ActionTarget) this.value).performAction();
    }

    /**
     * The percent is computed in long arithmetic before the cast to int, so the multiply by 100
     * cannot overflow int. For example, 512 of 2048 bytes gives 51200 / 2048 = 25.
     */
    @Override
    public void onProgress(DownloadProgress progress) {
        AppLogger2.logInfo(DownloadProgressHost.TAG, " PRDownloader onProgress " + progress);
        int percent = (int) (progress.currentBytes * 100L / progress.totalBytes);
        AppLogger2.logDebug(DownloadProgressHost.TAG, "PRDownloader onProgress: per" + percent);
        ((DownloadProgressHost) this.value).setProgress(percent);
    }

    /**
     * Options 0 to 7 map to which × 45 degrees. Any other option keeps the current angle but still
     * rotates and refreshes the label.
     */
    @Override
    public void onOptionSelected(int which, Object param) {
        int state = AnglePickerFragment.staticState;
        AnglePickerFragment picker = (AnglePickerFragment) this.value;
        switch (which) {
            case 0:
                picker.angle = 0;
                break;
            case 1:
                picker.angle = 45;
                break;
            case 2:
                picker.angle = 90;
                break;
            case 3:
                picker.angle = 135;
                break;
            case 4:
                picker.angle = 180;
                break;
            case 5:
                picker.angle = 225;
                break;
            case 6:
                picker.angle = 270;
                break;
            case 7:
                picker.angle = 315;
        }

        // Rotates by the old rotation minus the new one, where the new rotation is 360 − angle.
        // For example, rotation 360 with option 2 (90°) rotates by 360 − 270 = 90, and rotation
        // becomes 270.
        AnglePickerFragment.rotateBy(picker, picker.rotation - (360 - picker.angle));
        picker.rotation = 360 - picker.angle;
        TextView angleText = picker.angleText;
        if (angleText != null) {
            int angle = picker.angle;
            angleText.setText(String.valueOf(angle) + "°");
        }

    }

    /**
     * For a valid position, stores a clone of that design as the selection and remembers the
     * position. A position of -1, or a failed lookup that is caught, leaves the previous selection
     * in place, but the options are shown in every case.
     */
    @Override
    public void onItemChecked(int position, Boolean isChecked) {
        MyDesignFragment fragment = (MyDesignFragment) this.value;
        if (position != -1) {
            try {
                if (fragment.jsonListListObj != null && fragment.jsonListListObj.size() > 0 && fragment.jsonListListObj.get(position) != null) {
                    fragment.selectedJsonListObj = ((CardDesign) fragment.jsonListListObj.get(position)).clone();
                    fragment.selectedPosition = position;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        MyDesignFragment.showMyDesignOptions(fragment);
    }

    /**
     * Type 21 takes its context from an AdCardAdapter and any other type from an AdBannerAdapter;
     * apart from that, the branches match. Items without an id, or with a URL shorter than 2
     * characters, are ignored. Otherwise the URL is opened and the event is recorded with the
     * fixed arguments 7 and true.
     */
    @Override
    public void onAdClick(InHouseAdItem item) {
        switch (this.type) {
            case 21:
                AdCardAdapter cardAdapter = (AdCardAdapter) this.value;
                if (item.getAdsId() != null && item.getUrl() != null && item.getUrl().length() > 1) {
                    try {
                        AppLogger.openUrl(cardAdapter.context, item.getUrl());
                    } catch (ActivityNotFoundException e) {
                        // The ad event below is still recorded when no app can open the URL.
                        Toast.makeText(cardAdapter.context, AppStrings.err_no_app_found, Toast.LENGTH_LONG).show();
                    }

                    AppPromoManager.getInstance().recordAdEvent(item.getAdsId(), 7, true);
                }
                break;
            default:
                AdBannerAdapter bannerAdapter = (AdBannerAdapter) this.value;
                if (item.getAdsId() != null && item.getUrl() != null && item.getUrl().length() > 1) {
                    try {
                        AppLogger.openUrl(bannerAdapter.context, item.getUrl());
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(bannerAdapter.context, AppStrings.err_no_app_found, Toast.LENGTH_LONG).show();
                    }

                    AppPromoManager.getInstance().recordAdEvent(item.getAdsId(), 7, true);
                }
        }

    }

    /**
     * Type 4 builds an asset loader over the wrapped AssetManager and passes this wrapper along
     * with it. Every other type builds a cached loader around the wrapped NoActionCallbacks.
     */
    @Override
    public SourceLoader createLoader(LoaderRegistry loaderFactory) {
        switch (this.type) {
            case 4:
                return new AssetSourceLoader(0, (AssetManager) this.value, this);
            default:
                return new CachedSourceLoader((NoActionCallbacks) this.value, 1);
        }
    }

    @Override
    public AssetSource createAssetSource(AssetManager assetManager, String path) {
        return new AssetFileSource(assetManager, path, 0);
    }

    @Override
    public void onItemClick(int position, String data) {
    }

    /**
     * Blocks repeated taps the same way DelayedClickListener does: it sets isClicked and posts the
     * fragment's runnable after 500 ms. Only CardDesign data becomes the selection and triggers
     * the ad. Any other data is ignored but still sets the flag.
     */
    @Override
    public void onItemClick(int position, Object data) {
        MyDesignFragment fragment = (MyDesignFragment) this.value;
        if (!fragment.isClicked) {
            fragment.isClicked = true;
            if (fragment.handler != null && fragment.runnable != null) {
                fragment.handler.postDelayed(fragment.runnable, 500L);
            }
            try {
                if (data != null && data instanceof CardDesign) {
                    data.toString();
                    fragment.selectedJsonListObj = (CardDesign) data;
                    fragment.showAd();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        MyDesignFragment.openSignUpScreen((MyDesignFragment) this.value, 2);
    }

    /**
     * The result must be a Boolean and is only logged. The adapter and list are refreshed only
     * while the screen's activity is alive.
     */
    @Override
    public void onResult(Object res) {
        Boolean result = (Boolean) res;
        AppLogger2.logDebug(ItemListScreen.TAG, "Result was: " + result);
        ItemListScreen screen = (ItemListScreen) this.value;
        if (AppUtils2.isActivityAlive(screen.activity)) {
            androidx.recyclerview.widget.RecyclerView.Adapter adapter = screen.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            screen.refreshList();
        }

    }

    @Override
    public String toString() {
        // Type 18 reports fixed values: maxSize 16 and zero hits and misses. The zero-total check
        // keeps hitRate at 0 rather than dividing by zero.
        switch (this.type) {
            case 18:
                IconAction cache;
                synchronized (cache = (IconAction) value) {
                    int adjustedHitCount = 0;
                    int adjustedMissCount = 0;
                    int total = adjustedHitCount + adjustedMissCount;
                    int hitRate = total != 0 ? 100 * adjustedHitCount / total : 0;
                    return "LruCache[maxSize=" + 16 + ",hits=" + adjustedHitCount + ",misses=" + adjustedMissCount + ",hitRate=" + hitRate + "%]";
                }
            default:
                return super.toString();
        }
    }

    public void writeBoolField(int field, boolean value) throws IOException {
        ((ProtoWriter) this.value).writeBool(field, value);
    }

    public void writeBytes(int field, ByteData value) throws IOException {
        ((ProtoWriter) this.value).writeBytes(field, value);
    }

    public void writeDouble(int field, double value) throws IOException {
        ProtoWriter output = (ProtoWriter) this.value;
        // Writes the raw IEEE 754 bits as a fixed 64-bit field, so every double, NaN included, is
        // sent bit for bit.
        output.writeFixed64(field, Double.doubleToRawLongBits(value));
    }

    /**
     * Enums are written as int32 varints.
     */
    public void writeEnum(int field, int value) throws IOException {
        ((ProtoWriter) this.value).writeInt32(field, value);
    }

    public void writeFixed32(int field, int value) throws IOException {
        ((ProtoWriter) this.value).writeFixed32(field, value);
    }

    public void writeFixed64(int field, long value) throws IOException {
        ((ProtoWriter) this.value).writeFixed64(field, value);
    }

    public void writeFloat(int field, float value) throws IOException {
        ProtoWriter output = (ProtoWriter) this.value;
        // Writes the raw float bits as a fixed 32-bit field.
        output.writeFixed32(field, Float.floatToRawIntBits(value));
    }

    /**
     * The schema writes the message between the two tags through output.wrapper, the link that the
     * ProtoWriter constructor sets back to its wrapper.
     */
    public void writeGroup(int field, Object value, ProtoSchema schema) throws IOException {
        ProtoMessage message = (ProtoMessage) value;
        ProtoWriter output = (ProtoWriter) this.value;
        // start group and end group wire types
        output.writeTag(field, 3);
        schema.writeTo(message, output.wrapper);
        output.writeTag(field, 4);
    }

    public void writeInt32(int field, int value) throws IOException {
        ((ProtoWriter) this.value).writeInt32(field, value);
    }

    /**
     * int64 and uint64 share one varint encoding, so the unsigned writer serves both.
     */
    public void writeInt64(int field, long value) throws IOException {
        ((ProtoWriter) this.value).writeUInt64(field, value);
    }

    public void writeMessage(int field, Object value, ProtoSchema schema) throws IOException {
        ((ProtoWriter) this.value).writeMessage(field, (ProtoMessage) value, schema);
    }

    /**
     * Signed and unsigned fixed 32-bit fields have the same four-byte layout, so the unsigned
     * writer serves both.
     */
    public void writeSFixed32(int field, int value) throws IOException {
        ((ProtoWriter) this.value).writeFixed32(field, value);
    }

    public void writeSFixed64(int field, long value) throws IOException {
        ((ProtoWriter) this.value).writeFixed64(field, value);
    }

    /**
     * For example, -1 maps to 1, 1 maps to 2 and -2 maps to 3, which keeps small negative values
     * short as varints. The shift binds tighter than the xor.
     */
    public void writeSInt32(int field, int value) throws IOException {
        // zigzag encoding
        int sign = value >> 31;
        ((ProtoWriter) this.value).writeUInt32(field, sign ^ value << 1);
    }

    /**
     * The 64-bit form of the same mapping. The arithmetic shift by 63 gives all ones for negative
     * values and zero otherwise.
     */
    public void writeSInt64(int field, long value) throws IOException {
        // zigzag encoding
        long sign = value >> 63;
        ((ProtoWriter) this.value).writeUInt64(field, sign ^ value << 1);
    }

    /**
     * Copies the stream in 1024-byte chunks into a file named with the temp extension, truncating
     * any existing file of that name, and returns it. Both streams are closed even on failure, the
     * output first.
     */
    public File saveStreamToCache(String cacheKey, InputStream inputStream, CacheFileType fileType) throws IOException {
        String fileName = buildCacheFileName(cacheKey, fileType, true);
        File file = new File(this.getCacheDirectory(), fileName);
        try {
            OutputStream output = new FileOutputStream(file);

            try {
                byte[] buffer = new byte[1024];

                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        output.flush();
                        break;
                    }

                    output.write(buffer, 0, read);
                }
            } finally {
                output.close();
            }
        } finally {
            inputStream.close();
        }

        return file;
    }

    public void writeUInt32(int field, int value) throws IOException {
        ((ProtoWriter) this.value).writeUInt32(field, value);
    }

    public void writeUInt64(int field, long value) throws IOException {
        ((ProtoWriter) this.value).writeUInt64(field, value);
    }

    /**
     * A plain file that has the directory's name is deleted first, so that mkdirs can create the
     * directory in its place.
     */
    public File getCacheDirectory() {
        CacheDirSource source = (CacheDirSource) this.value;
        File dir = new File(source.context.getCacheDir(), "lottie_network_cache");
        if (dir.isFile()) {
            dir.delete();
        }

        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Looks for a file with a final (non-temp) extension in the order JSON, ZIP, GZIP, and returns
     * the first that exists, or null if none does.
     */
    public File findCachedFile(String cacheKey) {
        File file = new File(this.getCacheDirectory(), buildCacheFileName(cacheKey, CacheFileType.JSON, false));
        if (file.exists()) {
            return file;
        } else {
            file = new File(this.getCacheDirectory(), buildCacheFileName(cacheKey, CacheFileType.ZIP, false));
            if (file.exists()) {
                return file;
            } else {
                file = new File(this.getCacheDirectory(), buildCacheFileName(cacheKey, CacheFileType.GZIP, false));
                return file.exists() ? file : null;
            }
        }
    }

    /**
     * Links the writer back to this wrapper so that writeGroup can hand output.wrapper to schemas.
     * A null writer fails the check before any field is set.
     */
    public MultiTypeWrapper(ProtoWriter output) {
        this.type = 7;
        NullChecks.checkNotNull(output, "output");
        this.value = output;
        output.wrapper = this;
    }

    /**
     * Supplies the initializers scanned by create(Class, ModelExtras). A null array fails the
     * check.
     */
    public MultiTypeWrapper(ModelInitializer[] initializers) {
        this.type = 17;
        Analytics.checkNotNull(initializers, "initializers");
        this.value = initializers;
    }

    /**
     * Only types 10, 11, 12 and 18 get their own value, and every other type holds an NoActionCallbacks.
     */
    public MultiTypeWrapper(int type) {
        this.type = type;
        switch (type) {
            case 10:
                value = AppUtils.createHandler(Looper.getMainLooper());
                break;
            case 11:
                value = new ArrayList<>();
                break;
            case 12:
                SharedDefaults defaults = SharedDefaults.INSTANCE;
                value = defaults;
                break;
            case 18:
                value = new IconAction(12);
                new HashMap<>(0, 0.75F);
                new LinkedHashSet<>();
                break;
            default:
                value = new NoActionCallbacks(14);
        }
    }

    /**
     * Type 13. Acquires an unstable client for the uri's provider. If no provider matches, value
     * is null, and close and query both handle that case.
     */
    public MultiTypeWrapper(Context context, Uri uri) {
        this.type = 13;
        this.value = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }
}
