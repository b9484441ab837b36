/*
 * Acts as one adapter class for many unrelated callback interfaces, a small bitmap pool, a lazily
 * built network request queue, a byte-stream reader and a sorted request list. The final kind
 * field selects the branch in methods that switch on it. Methods that do not switch cast target to
 * one fixed type, so each instance must only be registered for callbacks that match the object it
 * was built with. Two static holders are created on first use: getInstance builds the
 * request-queue holder, and getPool builds the bitmap-pool holder that getBitmap and putBitmap
 * share and lock.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ContentInfo;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.businesscardmaker.R;
import com.google.android.ump.FormError;
import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;
import com.talrono.obshapecrop.ui.activity.ObCShapeListActivity;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.ui.activity.BaseFragmentTutorialVideoActivity;
import com.ui.activity.EditActivity;
import com.ui.activity.NEWBusinessCardMainActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * Each interface method reads target under one assumed type, so calling a method on an instance
 * built around a different target fails with a ClassCastException.
 */
public class TaggedHolder implements PageAppendListener, DialogClickListener, ContentInfoWrapper, ItemsReadyListener, PageChangeListener, AdClickListener, LoadingListener, ThumbnailQuery, FontUpdateListener, ConsentManager, androidx.core.view.OnApplyWindowInsetsListener, ItemListener, ResultListener, RefreshCallback, StreamReader {
    /**
     * Holder set up by getInstance, whose target is the shared RequestQueue.
     */
    public static TaggedHolder instance;
    /**
     * Context saved by the first getInstance call; getRequestQueue reads it, so it must be set
     * before the queue is built.
     */
    public static Context appContext;
    /**
     * Holder whose target is the ImageCacheTrimmer used by the static bitmap methods; getPool
     * creates it on first use.
     */
    public static TaggedHolder poolInstance;
    /**
     * Single column asked for by queryVideoThumbnail, so the cursor holds only each thumbnail's
     * _data value.
     */
    public static final String[] thumbnailProjection = {"_data"};
    // Selects which behaviour the shared callbacks use
    public final int kind;
    // Object the callbacks act on, depending on kind
    public Object target;

    /**
     * Work is posted to the activity's content view with code 4, so it runs later on that view's
     * message queue rather than inside this callback; when contentView is null the click is only
     * logged.
     */
    @Override
    public void onPageAppendClick(int position) {
        Log.println(Log.INFO, "com.talrono.obshapecrop.ui.activity.ObCShapeListActivity", "onPageAppendClick : " + position);
        if (((ObCShapeListActivity) target).contentView != null) {
            ((ObCShapeListActivity) target).contentView.post(new PageAppendRunnable(position, 4, this));
            return;
        }
    }

    /**
     * Kinds 5 and 11 open the system settings page for this app. Kind 13 ends a picker screen,
     * kind 19 deletes a saved design, and any other kind records a font confirmation. Branches
     * that check for it also cancel the dialog on BUTTON_NEGATIVE.
     */
    @Override
    public void onDialogButtonClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 5: {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    if (dialog != null) {
                        dialog.cancel();
                    }

                    BaseFragmentTutorialVideoActivity activity = (BaseFragmentTutorialVideoActivity) target;
                    // The data URI names this package. For example, Uri.fromParts("package",
                    // "a.b", null) becomes "package:a.b", so settings opens this app's detail
                    // page; request code 1 lets the activity spot the return in onActivityResult.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivityForResult(intent, 1);
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    if (dialog != null) {
                        dialog.cancel();
                    }
                }
                break;
            }
            case 11: {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    if (dialog != null) {
                        dialog.cancel();
                    }

                    EditActivity activity = (EditActivity) target;
                    // Unlike case 5, the launch is skipped when the activity is not valid, and any
                    // error from building or starting the intent is printed instead of thrown;
                    // this path uses request code 123.
                    try {
                        if (ColorUtils.isActivityValid(activity)) {
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                            activity.startActivityForResult(intent, 123);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    if (dialog != null) {
                        dialog.cancel();
                    }
                }
                break;
            }
            case 13: {
                // Only a positive click on an added fragment with a valid activity counts. The
                // activity then finishes with RESULT_OK and an empty img_path extra, so the caller
                // gets a result without a picked image.
                if (which == DialogInterface.BUTTON_POSITIVE && ColorUtils.isActivityValid(((PickerFragment) target).activity) && ((PickerFragment) target).isAdded()) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("img_path", "");
                    intent.putExtras(bundle);
                    ((PickerFragment) target).activity.setResult(Activity.RESULT_OK, intent);
                    ((PickerFragment) target).activity.finish();
                }

                break;
            }
            case 19: {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    NEWBusinessCardMainActivity activity = ((TemplateDeleteHolder) target).activity;
                    if (activity.cardRepository != null) {
                        // A design can only be deleted when it has a stored id; a null id or -1
                        // falls through to the same failure message as a missing repository.
                        if (activity.currentDesign.getReEdit_Id() != null && activity.currentDesign.getReEdit_Id().intValue() != -1) {
                            // deleteById returns how many rows went; only a count above zero
                            // reloads the list shown, and zero shows the failure message.
                            if (activity.cardRepository.deleteById(activity.currentDesign.getReEdit_Id()) > 0) {
                                if (activity.cardRepository != null) {
                                    activity.setMyDesigns(activity.cardRepository.getAllDesigns());
                                }
                            } else {
                                NEWBusinessCardMainActivity.showSampleImage(activity, "Failed to delete this template. please try Again Later.");
                            }
                        } else {
                            NEWBusinessCardMainActivity.showSampleImage(activity, "Failed to delete this template. please try Again Later.");
                        }
                    } else {
                        NEWBusinessCardMainActivity.showSampleImage(activity, "Failed to delete this template. please try Again Later.");
                    }
                }

                break;
            }
            default: {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // The flag is written before the chooser opens, so later calls can read
                    // ob_font_is_confirmation as true; the Boolean local is only used in the log
                    // text.
                    AppPreferences preferences = AppPreferences.getInstance();
                    Boolean confirmed = Boolean.TRUE;
                    AppLogger2.logDebug("ObFontSessionManager", "KeyIsShowConfirmation changed to: " + confirmed);
                    preferences.editor.putBoolean("ob_font_is_confirmation", true);
                    preferences.editor.commit();
                    ((CustomFontFragment) target).openFileChooser();
                }

                break;
            }
        }
    }

    /**
     * The getClip, getSource, getFlags and getContentInfo methods pass straight through to the
     * ContentInfo given to the kind 9 constructor.
     */
    @Override
    public ClipData getClip() {
        return ((ContentInfo) target).getClip();
    }

    /**
     * Returns a bitmap of the given size, reusing one from the shared pool when the size strategy
     * has a match and creating a fresh one otherwise. The bookkeeping runs while holding the
     * pool's monitor, so it does not race with putBitmap.
     */
    public static Bitmap getBitmap(int width, int height, Bitmap.Config config) {
        ImageCacheTrimmer pool = (ImageCacheTrimmer) getPool().target;
        Bitmap bitmap;
        synchronized (pool) {
            // A null config is treated as ImageCacheTrimmer.DEFAULT_CONFIG both for the lookup
            // here and for the fresh bitmap made on a miss.
            bitmap = ((SizeStrategy) pool.strategy).get(width, height, config != null ? config : ImageCacheTrimmer.DEFAULT_CONFIG);
            if (bitmap == null) {
                if (Log.isLoggable("ow", Log.DEBUG)) {
                    Log.d("ow", "Missing bitmap=" + SizeStrategy.getBitmapString(DeviceCheck.getBitmapSize(width, height, config), config));
                }

                // A miss only counts; the new bitmap is made after the lock is released.
                pool.missCount = pool.missCount + 1;
            } else {
                pool.hitCount = pool.hitCount + 1;
                // A hit leaves the pool, so its size is taken off currentSize. The alpha and
                // premultiplied flags are reset because the previous user may have changed them.
                pool.currentSize = pool.currentSize - DeviceCheck.getBitmapSize(bitmap);
                bitmap.setHasAlpha(true);
                bitmap.setPremultiplied(true);
            }

            if (Log.isLoggable("ow", Log.VERBOSE)) {
                Log.v("ow", "Get bitmap=" + SizeStrategy.getBitmapString(DeviceCheck.getBitmapSize(width, height, config), config));
            }

            if (Log.isLoggable("ow", Log.VERBOSE)) {
                pool.dump();
            }
        }

        if (bitmap != null) {
            // Pixels left by the previous user are cleared to transparent. This is done outside
            // the lock because the bitmap is no longer in the pool.
            bitmap.eraseColor(Color.TRANSPARENT);
        } else {
            // Pool miss: a new bitmap is allocated at the asked size. It is not counted in
            // currentSize until it is handed back through putBitmap.
            bitmap = Bitmap.createBitmap(width, height, config != null ? config : ImageCacheTrimmer.DEFAULT_CONFIG);
        }

        return bitmap;
    }

    @Override
    public void onItemsReady(List items) {
        try {
            items.size();
            // The result is posted to the UI thread as an ItemsRunnable with code 15, and only
            // while the fragment is added and its activity is valid; otherwise the items are
            // dropped. Any error is printed rather than thrown.
            if (ColorUtils.isActivityValid(((ResultFragment) target).activity) && ((ResultFragment) target).isAdded()) {
                ((ResultFragment) target).activity.runOnUiThread(new ItemsRunnable(15, this, items));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazily creates the pool holder with a cap of 6291456 (6 × 1024 × 1024), in the units
     * DeviceCheck.getBitmapSize returns; putBitmap rejects any single bitmap larger than this.
     */
    public static TaggedHolder getPool() {
        if (TaggedHolder.poolInstance == null) {
            TaggedHolder.poolInstance = new TaggedHolder(6291456);
        }

        return TaggedHolder.poolInstance;
    }

    @Override
    public void onPositionSelected(int position) {
    }

    @Override
    public Cursor queryVideoThumbnail(Uri uri) {
        // Asks for mini thumbnails (MediaStore kind 1) of the video whose id is the URI's last
        // path segment; for ".../media/42" the argument is "42". The caller owns the returned
        // cursor and must close it.
        return ((ContentResolver) target).query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, TaggedHolder.thumbnailProjection, "kind = 1 AND video_id = ?", new String[]{uri.getLastPathSegment()}, null);
    }

    @Override
    public void onCleared() {
    }

    @Override
    public int getSource() {
        return ((ContentInfo) target).getSource();
    }

    /**
     * Hands a bitmap to the pool, which then owns it. The bitmap is either stored for reuse or
     * recycled, so the caller must not draw it afterwards. Null and recycled bitmaps throw before
     * anything changes.
     */
    public static void putBitmap(Bitmap bitmap) {
        ImageCacheTrimmer pool = (ImageCacheTrimmer) getPool().target;
        synchronized (pool) {
            if (bitmap == null) {
                throw new NullPointerException("Bitmap must not be null");
            }
            if (bitmap.isRecycled()) {
                throw new IllegalStateException("Cannot pool recycled bitmap");
            }
            if (bitmap.isMutable()) {
                // Only a mutable bitmap that fits within maxSize and uses an allowed config is
                // kept. For example, an immutable bitmap skips this block and is recycled below.
                if (DeviceCheck.getBitmapSize(bitmap) <= pool.maxSize && pool.allowedConfigs.contains(bitmap.getConfig())) {
                    int size = DeviceCheck.getBitmapSize(bitmap);
                    ((SizeStrategy) pool.strategy).put(bitmap);
                    pool.putCount = pool.putCount + 1;
                    pool.currentSize = pool.currentSize + size;
                    if (Log.isLoggable("ow", Log.VERBOSE)) {
                        Log.v("ow", "Put bitmap in pool=" + SizeStrategy.getBitmapString(DeviceCheck.getBitmapSize(bitmap), bitmap.getConfig()));
                    }

                    if (Log.isLoggable("ow", Log.VERBOSE)) {
                        pool.dump();
                    }

                    // Adding may push currentSize past maxSize, so the pool trims back down to the
                    // cap right after each put.
                    pool.trimToSize(pool.maxSize);
                    return;
                }
            }

            if (Log.isLoggable("ow", Log.VERBOSE)) {
                Log.v("ow", "Reject bitmap from pool, bitmap: " + SizeStrategy.getBitmapString(DeviceCheck.getBitmapSize(bitmap), bitmap.getConfig()) + ", is mutable: " + bitmap.isMutable() + ", is allowed config: " + pool.allowedConfigs.contains(bitmap.getConfig()));
            }

            // Rejected bitmaps are recycled at once, which frees their pixels even though they
            // never entered the pool.
            bitmap.recycle();
        }
    }

    @Override
    public void onTabSelected(int position) {
    }

    /**
     * Rebuilds the fragment's catalog from fonts that have a URL, then merges that catalog into
     * the font-family JSON saved in preferences and writes it back. Nothing happens without a
     * catalog and a non-empty font list. When no saved JSON with at least one family exists, only
     * the in-memory catalog changes.
     */
    @Override
    public void updateFontFamily() {
        if (((BgImageFragment) target).fontCatalog != null && ((BgImageFragment) target).fontList != null && ((BgImageFragment) target).fontList.size() > 0) {
            FontCatalog catalog = ((BgImageFragment) target).fontCatalog;
            int catalogId = catalog.getCatalogId();
            ArrayList onlineFonts = new ArrayList();
            Iterator fontIterator = ((BgImageFragment) target).fontList.iterator();
            while (fontIterator.hasNext()) {
                Object font = fontIterator.next();
                // Fonts with a null or empty URL are dropped. Each kept font's URL is rebuilt as
                // base/catalogId/fontFile, so catalog 5 with "a.ttf" becomes fontBaseUrl +
                // "/5/a.ttf" before resolveUrl.
                if (((FontModel) font).getFontUrl() != null && !((FontModel) font).getFontUrl().equals("")) {
                    String fontFile = ((FontModel) font).getFontFile();
                    StringBuilder urlBuilder = new StringBuilder();
                    urlBuilder.append(AppConfig.fontBaseUrl);
                    urlBuilder.append("/");
                    urlBuilder.append(catalogId);
                    urlBuilder.append("/");
                    urlBuilder.append(fontFile);
                    ((FontModel) font).setFontUrl(AppUtils2.resolveUrl(urlBuilder.toString()));
                    onlineFonts.add(font);
                }
            }

            // The catalog's list is replaced by the filtered list, so the copy saved below holds
            // only online fonts.
            catalog.setFontList(onlineFonts);
            String json = AppPreferences.getInstance().getFontFamilyJson();
            FontConfigResponse response = AppConfig.getInstance().getGson().fromJson(json, FontConfigResponse.class);
            // The merge runs only when the saved JSON parses and has at least one family.
            if (response != null && response.getData() != null && response.getData().getFontFamily() != null && FontConfigUtils.getFontFamilyCount(response) > 0) {
                try {
                    // Errors while pruning moved files are caught and printed, so the merge and
                    // save below still run.
                    if (((BgImageFragment) target).movedFiles != null && ((BgImageFragment) target).movedFiles.size() > 0) {
                        StringBuilder sizeMessage = new StringBuilder();
                        sizeMessage.append("updateFontFamilyJson: moveFiles size :");
                        sizeMessage.append(((BgImageFragment) target).movedFiles.size());
                        AppLogger2.logDebug(BgImageFragment.TAG, sizeMessage.toString());
                        Iterator familyIterator = response.getData().getFontFamily().iterator();
                        FontCatalog miscCatalog = null;
                        while (familyIterator.hasNext()) {
                            Object family = familyIterator.next();
                            // Only the catalog with id 17122018 (logged as Misc) is searched; the
                            // loop stops at the first one found.
                            if (((FontCatalog) family).getCatalogId().intValue() != 17122018) {
                                continue;
                            }

                            AppLogger2.logDebug(BgImageFragment.TAG, "updateFontFamilyJson: Is Misc Found :true");
                            miscCatalog = ((FontCatalog) family);
                            break;
                        }

                        if (miscCatalog != null && miscCatalog.getFontList() != null && miscCatalog.getFontList().size() > 0) {
                            Iterator movedIterator = ((BgImageFragment) target).movedFiles.iterator();
                            while (movedIterator.hasNext()) {
                                Object movedUrl = movedIterator.next();
                                StringBuilder movedMessage = new StringBuilder();
                                movedMessage.append("updateFontFamilyJson: moved url :");
                                movedMessage.append(((String) movedUrl));
                                AppLogger2.logDebug(BgImageFragment.TAG, movedMessage.toString());
                                // For each moved URL, at most one Misc entry is removed, the first
                                // whose URL matches. Breaking right after remove(index) keeps the
                                // index from skipping the entry that shifts down.
                                for (int index = 0; index < miscCatalog.getFontList().size(); ++index) {
                                    StringBuilder miscMessage = new StringBuilder();
                                    miscMessage.append("updateFontFamilyJson: Misc url :");
                                    miscMessage.append(((FontModel) miscCatalog.getFontList().get(index)).getFontUrl());
                                    AppLogger2.logDebug(BgImageFragment.TAG, miscMessage.toString());
                                    if (((FontModel) miscCatalog.getFontList().get(index)).getFontUrl().equals(movedUrl)) {
                                        miscCatalog.getFontList().remove(index);
                                        AppLogger2.logDebug(BgImageFragment.TAG, "updateFontFamilyJson: REMOVED MOVED FILES FROM JSON");
                                        break;
                                    }
                                }
                            }
                        }

                        int familyIndex;
                        // After pruning, the first catalog with id 17122018 is dropped if its font
                        // list is null or empty; a non-empty one is kept and the loop ends either
                        // way.
                        for (familyIndex = 0; familyIndex < response.getData().getFontFamily().size(); ++familyIndex) {
                            if (((FontCatalog) response.getData().getFontFamily().get(familyIndex)).getCatalogId().intValue() != 17122018) {
                                continue;
                            }

                            if (((FontCatalog) response.getData().getFontFamily().get(familyIndex)).getFontList() != null && ((FontCatalog) response.getData().getFontFamily().get(familyIndex)).getFontList().size() != 0) {
                                break;
                            }

                            response.getData().getFontFamily().remove(familyIndex);
                            AppLogger2.logDebug(BgImageFragment.TAG, "updateFontFamilyJson: MISC CATALOG REMOVED FROM JSON");
                            break;
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // Merge step: a catalog with the same id takes this catalog's values and is marked
                // not corrupted. The loop ends at the first match.
                Iterator catalogIterator = response.getData().getFontFamily().iterator();
                while (true) {
                    if (!catalogIterator.hasNext()) {
                        // No saved catalog shares the id, so this catalog is inserted at index 0,
                        // ahead of the saved ones.
                        response.getData().getFontFamily().add(0, ((BgImageFragment) target).fontCatalog);
                        break;
                    }

                    Object existing = catalogIterator.next();
                    if (existing != null && ((FontCatalog) existing).getCatalogId().equals(((BgImageFragment) target).fontCatalog.getCatalogId())) {
                        ((BgImageFragment) target).fontCatalog.setCorruptedCatalog(Boolean.FALSE);
                        ((FontCatalog) existing).setAllValues(((BgImageFragment) target).fontCatalog);
                        break;
                    }
                }

                // The whole response is serialised with the shared Gson and stored, replacing the
                // saved font-family JSON.
                AppPreferences.getInstance().setFontFamilyJson(AppConfig.getInstance().getGson().toJson(response));
            }

            return;
        }
    }

    /**
     * Synchronized so concurrent first calls build just one holder. Later calls ignore their
     * context argument and return the first holder.
     */
    public static synchronized TaggedHolder getInstance(Context context) {
        if (TaggedHolder.instance == null) {
            TaggedHolder holder = new TaggedHolder(((byte) 0), 0);
            // The context must be stored before getRequestQueue runs, because that method reads
            // appContext to build the Volley queue; the queue uses its application context.
            TaggedHolder.appContext = context;
            holder.target = holder.getRequestQueue();
            TaggedHolder.instance = holder;
        }

        return TaggedHolder.instance;
    }

    @Override
    public void onRefresh() {
        ((RefreshableScreen) target).refresh();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) target).getFlags();
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) target;
    }

    /**
     * The consent form's error, if any, is only logged with its code and message. Whether ads may
     * be requested is then read from the shared consent holder and logged; no ad request starts
     * here.
     */
    @Override
    public void onConsentComplete(FormError error) {
        if (error != null) {
            AppLogger.log("NA", " ** consentGatheringComplete: Getting Error  --> ");
            String tag = "NA";
            StringBuilder message = new StringBuilder();
            message.append(error.getErrorCode());
            message.append(": ");
            message.append(error.getMessage());
            AppLogger.log(tag, message.toString());
        }

        ConsentInfoHolder consentManager = ConsentInfoHolder.getInstance(((AdManager) target).context);
        AppLogger.log("GoogleMobileAdsConsentM", " ** canRequestAds:  --> ");
        if (consentManager.consentInformation.canRequestAds()) {
            AppLogger.log("NA", " ** consentGatheringComplete:  canRequestAds TRUE--> ");
        } else {
            AppLogger.log("NA", " ** consentGatheringComplete: canRequestAds FALSE --> ");
        }
    }

    /**
     * Fits the target view's margins to the system window insets and keeps a status guard view
     * sized to the top inset. It may zero the top inset passed on to the view's own handling.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        boolean needsLayout = true;
        int originalTop = insets.getSystemWindowInsetTop();
        InsetsHolder holder = (InsetsHolder) target;
        int newTop = insets.getSystemWindowInsetTop();
        boolean showGuard = false;
        // Everything below needs a target whose layout params carry margins; otherwise only the
        // guard visibility and top inset steps at the end run.
        if (holder.target != null && (holder.target.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.target.getLayoutParams();
            // A hidden target gets no inset margins: a non-zero top margin is reset to 0 and a
            // layout pass is asked for, and a zero top margin needs no layout.
            if (holder.target.isShown()) {
                if (holder.insetsRect == null) {
                    holder.insetsRect = new Rect();
                    holder.tempRect = new Rect();
                }

                Rect insetsRect = holder.insetsRect;
                Rect localRect = holder.tempRect;
                insetsRect.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                ViewGroup container = holder.container;
                // From API 29 the support helper computes the fitted insets. Older versions call
                // the hidden View method by reflection, looked up once and cached in static
                // fields.
                if (Build.VERSION.SDK_INT >= 29) {
                    androidx.appcompat.widget.ViewUtils.computeFitSystemWindows(container, insetsRect, localRect);
                } else {
                    // The initialized flag is set before the lookup, so a missing method is looked
                    // for only once and later calls skip the reflective call.
                    if (!ViewCompatHelper.initialized) {
                        ViewCompatHelper.initialized = true;
                        try {
                            ViewCompatHelper.computeFitMethod = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                            if (!ViewCompatHelper.computeFitMethod.isAccessible()) {
                                ViewCompatHelper.computeFitMethod.setAccessible(true);
                            }
                        } catch (NoSuchMethodException e) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                        }
                    }

                    if (ViewCompatHelper.computeFitMethod != null) {
                        try {
                            ViewCompatHelper.computeFitMethod.invoke(container, insetsRect, localRect);
                        } catch (Exception e) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                        }
                    }
                }

                // insetsRect now holds what the container left over after fitting. Only top, left
                // and right become margins; the bottom inset is not applied here.
                int top = insetsRect.top;
                int left = insetsRect.left;
                int right = insetsRect.right;
                WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(holder.container);
                int guardLeft = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetLeft();
                int guardRight = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetRight();
                boolean marginsChanged = true;
                // needsLayout later follows this flag, so unchanged margins cause no new layout
                // pass.
                if (params.topMargin == top && params.leftMargin == left && params.rightMargin == right) {
                    marginsChanged = false;
                } else {
                    params.topMargin = top;
                    params.leftMargin = left;
                    params.rightMargin = right;
                }

                Context context = holder.context;
                // The guard is created only once the top inset is positive. It starts GONE and is
                // given visibility at the end of this method. Its size is full width by the top
                // margin, at the top left, and it is added last, over the other children.
                if (top > 0 && holder.statusGuardView == null) {
                    holder.statusGuardView = new View(context);
                    holder.statusGuardView.setVisibility(View.GONE);
                    FrameLayout.LayoutParams guardParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, params.topMargin, Gravity.TOP | Gravity.LEFT);
                    guardParams.leftMargin = guardLeft;
                    guardParams.rightMargin = guardRight;
                    holder.container.addView(holder.statusGuardView, -1, guardParams);
                } else {
                    View guardView = holder.statusGuardView;
                    if (guardView != null) {
                        ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams) guardView.getLayoutParams();
                        if (guardParams.height != params.topMargin || guardParams.leftMargin != guardLeft || guardParams.rightMargin != guardRight) {
                            guardParams.height = params.topMargin;
                            guardParams.leftMargin = guardLeft;
                            guardParams.rightMargin = guardRight;
                            holder.statusGuardView.setLayoutParams(guardParams);
                        }
                    }
                }

                boolean hasGuard = holder.statusGuardView != null;
                if (hasGuard && holder.statusGuardView.getVisibility() != View.VISIBLE) {
                    View guardView = holder.statusGuardView;
                    // When the light status bar flag is set, the light guard colour is used so the
                    // status bar icons stay readable.
                    guardView.setBackgroundColor((guardView.getWindowSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0 ? ContextCompat.getColor(context, R.color.abc_decor_view_status_guard_light) : ContextCompat.getColor(context, R.color.abc_decor_view_status_guard));
                }

                // The guard view takes over the top inset unless the action mode overlays the content
                if (!holder.forceFlag && hasGuard) {
                    newTop = 0;
                }

                showGuard = hasGuard;
                needsLayout = marginsChanged;
            } else if (params.topMargin != 0) {
                params.topMargin = 0;
            } else {
                needsLayout = false;
            }

            if (needsLayout) {
                holder.target.setLayoutParams(params);
            }
        }

        // Runs on every call, so the guard is hidden again whenever the target is missing, hidden
        // or lacks margin params.
        if (holder.statusGuardView != null) {
            holder.statusGuardView.setVisibility(showGuard ? View.VISIBLE : View.GONE);
        }

        // The insets are copied only when the top value changed. For example, top 63 with a guard
        // and no forceFlag is passed on as 0, with left, right and bottom kept.
        if (originalTop != newTop) {
            insets = insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), newTop, insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        }

        return ViewCompat.onApplyWindowInsets(view, insets);
    }

    /**
     * Asks for confirmation before deleting a card. The dialog's listener gets the checked
     * position with code 4, and the dialog is shown only while the base activity is valid. Errors
     * are printed, not thrown.
     */
    @Override
    public void onItemChecked(int position, Boolean checked) {
        try {
            ConfirmDialog confirmDialog = ConfirmDialog.newInstance(((CardListFragment) target).getString(R.string.alert), ((CardListFragment) target).getString(R.string.del_card_dialog), ((CardListFragment) target).getString(R.string.yes), ((CardListFragment) target).getString(R.string.no));
            confirmDialog.listener = new SizeChangeListener(position, 4, this);
            if (ColorUtils.isActivityValid(((CardListFragment) target).baseActivity)) {
                Dialog dialog = confirmDialog.buildDialog(((CardListFragment) target).baseActivity);
                if (dialog != null) {
                    dialog.show();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    /**
     * Kind 14 refreshes a font list's adapter and state. Other kinds expect result to be a Boolean
     * or null, since the cast runs while building the log text, and refresh only while the
     * activity is available.
     */
    @Override
    public void onResult(Object result) {
        switch (kind) {
            case 14: {
                if (((FontFragment) target).adapter != null) {
                    ((FontFragment) target).adapter.notifyDataSetChanged();
                }

                ((FontFragment) target).refreshState(true);
                break;
            }
            default: {
                AppLogger2.logDebug(BackgroundImageFragment.access$1000(), "Result was: " + (((Boolean) result)));
                if (AppUtils2.isActivityAvailable(((BackgroundImageFragment) target).activity)) {
                    ((BackgroundImageFragment) target).refreshState(false);
                }

                break;
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float offset) {
    }

    /**
     * Kind 21 reads its context from an InHouseAdHost and other kinds from a PromoAdHost; both
     * branches then do the same thing.
     */
    @Override
    public void onAdClick(InHouseAdItem item) {
        switch (kind) {
            case 21: {
                // A click needs an ad id and a URL longer than one character. The click is
                // recorded even when no app can open the URL; that case shows a long toast.
                if (item.getAdsId() != null && item.getUrl() != null && item.getUrl().length() > 1) {
                    try {
                        AppLogger.openUrl(((InHouseAdHost) target).context, item.getUrl());
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(((InHouseAdHost) target).context, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    }

                    AppPromoManager.getInstance().recordClick(item.getAdsId(), 7, true);
                }

                break;
            }
            default: {
                if (item.getAdsId() != null && item.getUrl() != null && item.getUrl().length() > 1) {
                    try {
                        AppLogger.openUrl(((PromoAdHost) target).context, item.getUrl());
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(((PromoAdHost) target).context, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    }

                    AppPromoManager.getInstance().recordClick(item.getAdsId(), 7, true);
                }

                break;
            }
        }
    }

    /**
     * General constructor; the caller must pair kind and target so the methods that switch on kind
     * get the type they cast to.
     */
    public TaggedHolder(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    /**
     * The byte argument only selects this overload. Kind 7 starts with no list, which insertSorted
     * creates on demand. Kind 17 holds a TimeThrottle built with 500L. Other kinds leave target
     * null, as getInstance relies on.
     */
    public TaggedHolder(byte marker, int kind) {
        super();
        this.kind = kind;
        switch (kind) {
            case 7:
                this.target = null;
                return;
            case 17:
                this.target = new TimeThrottle(500L);
                return;
            default:
                return;
        }
    }

    public TaggedHolder(ContentInfo info) {
        super();
        this.kind = 9;
        // getClass() throws a NullPointerException for a null argument, so a null ContentInfo
        // fails here rather than in a later delegate call.
        info.getClass();
        this.target = info;
    }

    /**
     * Pool holder of kind 16; getPool builds its one shared instance this way.
     */
    public TaggedHolder(int maxSize) {
        super();
        this.kind = 16;
        this.target = new ImageCacheTrimmer(maxSize);
    }

    /**
     * A null view is rejected before the TextTarget is built around it.
     */
    public TaggedHolder(TextView view) {
        super();
        this.kind = 12;
        AppUtils2.checkNotNull(view, "textView cannot be null");
        this.target = new TextTarget(view);
    }

    /**
     * Kind 8 drives a CardFragment's progress view; any other kind drives an
     * ObCShapeListActivity's.
     */
    @Override
    public void setLoadingVisible(boolean visible) {
        switch (kind) {
            case 8: {
                if (visible) {
                    // Visibility is set only when it differs. Case 8 expects
                    // progressView to be non-null; the default case skips a null one.
                    if (((CardFragment) target).progressView.getVisibility() != View.VISIBLE) {
                        ((CardFragment) target).progressView.setVisibility(View.VISIBLE);
                    }
                } else if (((CardFragment) target).progressView.getVisibility() != View.GONE) {
                    ((CardFragment) target).progressView.setVisibility(View.GONE);
                }

                break;
            }
            default: {
                // A null progress view makes this branch do nothing.
                if (((ObCShapeListActivity) target).progressView != null) {
                    if (visible) {
                        if (((ObCShapeListActivity) target).progressView.getVisibility() != View.VISIBLE) {
                            ((ObCShapeListActivity) target).progressView.setVisibility(View.VISIBLE);
                        }
                    } else if (((ObCShapeListActivity) target).progressView.getVisibility() != View.GONE) {
                        ((ObCShapeListActivity) target).progressView.setVisibility(View.GONE);
                    }
                }

                break;
            }
        }
    }

    /**
     * Big-endian: the first byte read is the high byte, since Java evaluates the left operand
     * first. Bytes 0x12 then 0x34 give 0x1234, which is 4660.
     */
    @Override
    public int getUInt16() throws IOException {
        return ((getUInt8() << 8) | getUInt8());
    }

    /**
     * Returns the next byte as 0 to 255 and throws EndOfStreamException instead of returning -1 at
     * the end.
     */
    @Override
    public short getUInt8() throws IOException {
        int value = ((InputStream) target).read();
        if (value != -1) {
            return ((short) value);
        }

        throw new EndOfStreamException();
    }

    /**
     * Keeps reading until byteCount bytes are in buffer or the stream ends, since one read may
     * return fewer. For example, asking 10 when reads give 6, then -1 returns 6. It throws only
     * when the stream ends with nothing read; a byteCount of 0 returns 0 without reading.
     */
    @Override
    public int read(byte[] buffer, int byteCount) throws IOException {
        int total = 0;
        int lastRead = 0;
        while (total < byteCount) {
            lastRead = ((InputStream) target).read(buffer, total, byteCount - total);
            if (lastRead == -1) {
                break;
            }

            total += lastRead;
        }

        if (total == 0 && lastRead == -1) {
            throw new EndOfStreamException();
        }

        return total;
    }

    /**
     * Keeps the list in ascending sortKey order. The request goes before the first element with a
     * strictly larger key, so equal keys keep arrival order. For keys [1, 3, 3], a new 3 lands
     * after both threes and a new 2 at index 1.
     */
    public void insertSorted(SortedRequest request) {
        if (((LinkedList) target) == null) {
            target = new LinkedList();
        }

        ListIterator iterator = ((LinkedList) target).listIterator();
        while (iterator.hasNext()) {
            int index = iterator.nextIndex();
            // nextIndex is taken before next() advances, so index is the position of the element
            // just compared.
            if (((SortedRequest) iterator.next()).key.sortKey > request.key.sortKey) {
                ((LinkedList) target).add(index, request);
                return;
            }

            continue;
        }

        ((LinkedList) target).add(request);
    }

    /**
     * Merges the other holder's requests into this list one at a time through insertSorted, so
     * order is kept. The other list is left unchanged, and a null other list adds nothing.
     */
    public void addAll(TaggedHolder other) {
        if (((LinkedList) other.target) == null) {
            return;
        }

        if (((LinkedList) target) == null) {
            target = new LinkedList();
        }

        Iterator iterator = ((LinkedList) other.target).iterator();
        while (iterator.hasNext()) {
            this.insertSorted((SortedRequest) iterator.next());
        }
    }

    /**
     * Negative counts skip nothing. When the stream's skip makes no progress, one byte is read
     * instead, so the loop still moves forward. It returns how many bytes were passed, which is
     * less than asked only when the stream ended. For 10 bytes with skips of 4 then 0 and a read
     * byte, 5 remain.
     */
    @Override
    public long skip(long byteCount) throws IOException {
        if (byteCount < 0) {
            return 0;
        }

        long remaining = byteCount;
        while (remaining > 0) {
            long skipped = ((InputStream) target).skip(remaining);
            if (skipped > 0) {
                remaining -= skipped;
                continue;
            }

            if (((InputStream) target).read() == -1) {
                break;
            }

            --remaining;
        }

        return byteCount - remaining;
    }

    /**
     * Builds the queue first if needed, which needs appContext set by getInstance.
     */
    public void addToRequestQueue(PendingRequest request) {
        this.getRequestQueue().add(request);
    }

    /**
     * Records the chosen font, then applies it. When ads are on, not purchased and the fragment is
     * attached with an available activity, the font is not applied here; the editor is marked with
     * adScreenType 1 and an interstitial is asked for instead.
     */
    public void onFontSelected(Object font) {
        FontSelectFragment.clearSelection(((FontSelectFragment) target));
        ((FontSelectFragment) target).selectedFont = ((FontModel) font);
        if (((FontSelectFragment) target).selectedFont != null) {
            if (!AppConfig.getInstance().isPurchased && AppConfig.getInstance().isAdEnabled && AppUtils2.isActivityAvailable(((FontSelectFragment) target).activity) && ((FontSelectFragment) target).isAdded()) {
                AppLogger2.logDebug(FontSelectFragment.TAG, "onClick: isInterstitialAdShow");
                ObFontMainActivity activity = (ObFontMainActivity) ((FontSelectFragment) target).activity;
                AppLogger2.logDebug(ObFontMainActivity.TAG, "showAd: showAdScreen: 1");
                activity.adScreenType = 1;
                if (!AppConfig.getInstance().isPurchased && AppConfig.getInstance().isAdEnabled) {
                    if (AppUtils2.isActivityAvailable(activity)) {
                        AdManager.getInstance().showInterstitialAd(activity, activity, AdEvent.INSIDE_EDITOR, false);
                    }
                } else {
                    activity.continueAfterAd();
                }
            } else {
                AppLogger2.logDebug(FontSelectFragment.TAG, "onClick: ");
                ((FontSelectFragment) target).applyFont(((FontSelectFragment) target).selectedFont);
            }
        } else {
            AppLogger2.logError(FontSelectFragment.TAG, "onClick: something wrong");
        }
    }

    @Override
    public void onItemClick(int position, String value) {
    }

    /**
     * Kind 7 prints each queued request on its own line, or an empty string when no list exists.
     * Kind 9 wraps the ContentInfo text, and other kinds use Object's form.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 7: {
                String empty = "";
                if (((LinkedList) target) == null) {
                    return empty;
                }

                StringBuilder builder = new StringBuilder();
                Iterator iterator = ((LinkedList) target).iterator();
                while (iterator.hasNext()) {
                    builder.append(((SortedRequest) iterator.next()).toString());
                    builder.append('\n');
                }

                return builder.toString();
            }
            case 9: {
                StringBuilder builder = new StringBuilder();
                builder.append("ContentInfoCompat{");
                builder.append(((ContentInfo) target));
                builder.append("}");
                return builder.toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    /**
     * The isClicked flag drops further clicks until it is cleared. If the fragment has both a
     * handler and a runnable, the runnable is posted to run 500 ms later. Only a CardDesign item
     * is stored and passed on to showAd; errors are printed.
     */
    @Override
    public void onItemClick(int position, Object item) {
        if (!((CardListFragment) target).isClicked) {
            ((CardListFragment) target).isClicked = true;
            if (((CardListFragment) target).handler != null && ((CardListFragment) target).runnable != null) {
                ((CardListFragment) target).handler.postDelayed(((CardListFragment) target).runnable, 500L);
            }

            try {
                if (item != null && (item instanceof CardDesign)) {
                    item.toString();
                    ((CardListFragment) target).selectedJsonListObj = ((CardDesign) item);
                    ((CardListFragment) target).showAd();
                    return;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the Volley queue on first use from the application context of appContext; it assumes
     * target is either null or already this queue.
     */
    public RequestQueue getRequestQueue() {
        if (((RequestQueue) target) == null) {
            target = Volley.newRequestQueue(TaggedHolder.appContext.getApplicationContext());
        }

        return ((RequestQueue) target);
    }

    /**
     * The gradient is stored in the static selectedGradient before the activity is told of it with
     * -11 and its background fragment is refreshed. An analytics event is logged last.
     */
    public void applyGradientColor(GradientColor gradient) {
        ColorUtils.selectedGradient = gradient;
        ((ObCShapeMainActivity) target).OnBackgroundGradientChange(null, -11, gradient);
        ObCShapeMainActivity.refreshBackgroundFragment(((ObCShapeMainActivity) target));
        ShapeState.getInstance();
        Analytics.logEvent("gradient_color_click", "cropshape_menu_background_gradient");
    }
}
