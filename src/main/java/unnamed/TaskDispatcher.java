/*
 * Bundles many unrelated callbacks into one object: each constructor sets kind and fills the
 * untyped payload and target fields, and each callback method casts those fields to the types its
 * caller must have stored. Besides the kind-only constructor, only refreshStickers, equals,
 * hashCode, toString and onPurchaseDialogClick branch on kind; every other method assumes the
 * dispatcher was built for it. Some methods keep shared state in the fields between calls:
 * applyLineSpan builds the spannable that getResult returns, and getOrCreateList fills the buckets
 * that findRegisteredTypes reads. Static helpers turn card models into content values and decode
 * animated images.
 */
package unnamed;

import android.animation.Animator;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.animation.Animation;
import android.webkit.WebMessagePort;
import android.widget.Toast;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.work.impl.model.Preference;

import com.android.billingclient.api.Purchase;
import com.businesscardmaker.R;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ModelLoader;
import com.core.database.providers.BusinessCardContentProvider;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ui.activity.EditActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

/**
 * Shared holder for several callbacks; {@link #kind} selects which behaviour the shared methods run.
 */
public final class TaskDispatcher implements PurchasesListener, DialogClickCallback, CancelListener, SpanProcessCallback, FetchCallback, DecodeListener, ProjectDeleteCallback, OnFailureListener, BackgroundTask, EditFinishedCallback {
    public static final StartedState startedState = new StartedState();
    /**
     * Idle state given to each dispatcher built by the kind-only constructor with a kind other
     * than 13, 14 or 24.
     */
    public static final IdleState idleState = new IdleState();
    public final int kind;
    /**
     * Untyped state whose meaning depends on kind: for example a RoomDatabase for kind 23, a card
     * design in the default branch of refreshStickers, or the bucket-name list for kind 24.
     */
    public Object payload;
    /**
     * Second untyped slot, usually the object a callback acts on, such as the EditorFragment for
     * kind 18 or the bucket map for kind 24.
     */
    public Object target;

    /**
     * Stores the given kind and both objects as they are; nothing checks that they match the casts
     * of the methods that will be called.
     */
    public TaskDispatcher(int kind, Object payload, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /* 18 */
    public TaskDispatcher(EditorFragment editorFragment) {
        // An empty payload makes refreshStickers keep the template's own sample image.
        this.kind = 18;
        target = editorFragment;
        payload = "";
    }


    public TaskDispatcher(int kind) {
        this.kind = kind;
        // Kind 13 builds the head entry that toString walks, and kind 24 the bucket-name list and
        // bucket map used by getOrCreateList and findRegisteredTypes.
        switch (kind) {
            case 13:
                payload = new GroupEntry(null);
                target = new HashMap<>();
                return;
            case 14:
                payload = new HashMap<>();
                target = new HashMap<>();
                return;
            case 24:
                payload = new ArrayList<>();
                target = new HashMap<>();
                return;
            // Any other kind becomes a lifecycle tracker: a state holder and a future, with the
            // idle state posted at once.
            default:
                payload = new StateHolder();
                target = new ResultFuture();
                setLifecycleState(idleState);
                return;
        }
    }


    public TaskDispatcher(int kind, boolean z) {
        this.kind = kind;
    }

    /* 23 */
    public TaskDispatcher(RoomDatabase room) {
        this.kind = 23;
        payload = room;
        // Target is the inserter that insertItem calls, payload the database that both Preference
        // methods query and lock.
        target = new PreferenceInserter(room, 1);
    }

    /**
     * Same assignments as the three-argument constructor, with target given first.
     */
    public TaskDispatcher(Object target, int kind, Object payload, boolean z) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /* 15 */
    public TaskDispatcher(EntrySource source) {
        this.kind = 15;
        payload = new HashMap();
        this.target = source;
    }

    /* 28 */
    public TaskDispatcher(WebMessagePort webMessagePort) {
        this.kind = 28;
        payload = webMessagePort;
    }

    /**
     * Kind 11 keeps an Animator in target; the Animation constructor below keeps its value in
     * payload instead.
     */
    public TaskDispatcher(Animator animator) {
        this.kind = 11;
        this.payload = null;
        this.target = animator;
    }

    public TaskDispatcher(Animation animation) {
        this.kind = 11;
        this.payload = animation;
        this.target = null;
    }

    /**
     * Kind 16 pairs a LoaderRegistry that has no entries and the default factory with an empty
     * LoaderCache.
     */
    public TaskDispatcher(ColorChangeListener listPool) {
        this.kind = 16;
        LoaderFactory defaultFactory = LoaderRegistry.DEFAULT_FACTORY;
        LoaderRegistry imageLoader = new LoaderRegistry();
        imageLoader.entries = new ArrayList<>();
        imageLoader.alreadyUsedEntries = new HashSet<>();
        imageLoader.listPool = listPool;
        imageLoader.factory = defaultFactory;
        LoaderCache loaderCache = new LoaderCache();
        loaderCache.cache = new HashMap<>();
        // Target is the loader cache and payload the registry that findByType queries.
        this.target = loaderCache;
        this.payload = imageLoader;
    }

    /**
     * Maps card fields to column names for a content-provider row; a null JSON body is stored as
     * an empty string, and created_time is taken from FontManager.currentTime at the call, while
     * updated_time comes from the model.
     */
    public static ContentValues toContentValues(CardModel cardModel) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("catalog_id", cardModel.getCatalogId());
        contentValues.put("catalog_name", cardModel.getName());
        contentValues.put("sample_image", cardModel.getSampleImage());
        contentValues.put("is_cache", cardModel.getIs_cache());
        contentValues.put("is_featured", cardModel.getIsFeatured());
        contentValues.put("is_free", cardModel.getIsFree());
        contentValues.put("json_id", cardModel.getJsonId());
        contentValues.put("json_data", cardModel.getJsonData() == null ? "" : cardModel.getJsonData().toString());
        contentValues.put("updated_time", cardModel.getUpdatedAt());
        contentValues.put("created_time", FontManager.currentTime());
        return contentValues;
    }

    /**
     * Target is the BillingManager and payload the query callback. The manager's purchase list is
     * cleared and refilled only from a successful, non-empty response, then delivered together
     * with the stored result, query type and tag, so an error response delivers an empty list.
     */
    @Override
    public void onPurchasesResponse(BillingResponse billingResponse, List list) {
        int responseCode = billingResponse.responseCode;
        BillingManager billingManager = (BillingManager) this.target;
        billingManager.billingResult = billingResponse;
        // Created on demand so there is a list to clear.
        if (billingManager.purchaseList == null) {
            billingManager.purchaseList = CollectionHelper.newList();
        }
        List purchases = ((BillingManager) this.target).purchaseList;
        if (purchases != null) {
            synchronized (purchases) {
                ((BillingManager) this.target).purchaseList.clear();
            }
        }
        // Only response code 0 with at least one purchase refills; for example code 7 or an empty
        // list leaves the cleared list empty.
        if (billingResponse.responseCode == 0 && list != null && list.size() > 0) {
            list.size();
            BillingManager manager = (BillingManager) this.target;
            if (manager.purchaseList == null) {
                manager.purchaseList = CollectionHelper.newList();
            }
            List updated = ((BillingManager) this.target).purchaseList;
            if (updated != null) {
                synchronized (updated) {
                    ((BillingManager) this.target).purchaseList.addAll(list);
                }
            }
        }
        BillingManager manager = (BillingManager) this.target;
        manager.deliverPurchases(manager.queryType, manager.queryTag, manager.billingResult, manager.purchaseList, (PurchaseQueryCallback) this.payload);
    }

    /**
     * Under the stream's lock, sets its mark limit to the full buffer length.
     */
    @Override
    public void resetCounter() {
        MarkableStream stream = (MarkableStream) payload;
        synchronized (stream) {
            stream.markLimit = stream.buffer.length;
        }
    }

    /**
     * Kind 18 saves a copy of the editor's template; any other kind treats payload as a card
     * design whose layer lists get sorted.
     */
    @Override
    public void refreshStickers() {
        switch (this.kind) {
            case 18: {
                EditorFragment editorFragment = (EditorFragment) this.target;
                CardDesign cardTemplate = editorFragment.cardTemplate;
                if (cardTemplate != null) {
                    CardDesign cloneCardItem;
                    try {
                        // Saving a clone keeps the free flag and sample image changes off the
                        // template the editor is showing; if cloning throws, nothing is saved.
                        cloneCardItem = cardTemplate.clone();
                    } catch (Throwable th) {
                        th.toString();
                        cloneCardItem = null;
                    }
                    if (cloneCardItem != null) {
                        cloneCardItem.setIsFree(1);
                        String sampleUrl = (String) this.payload;
                        // Empty payload keeps the template's sample image, prefixed with the API
                        // host when it is relative and the design is not offline, so img/a.jpg
                        // becomes the host followed by img/a.jpg, and the preview flag is set
                        // false; otherwise payload replaces the image and the flag is true.
                        if (sampleUrl.isEmpty()) {
                            if (cloneCardItem.getSampleImg() != null && !cloneCardItem.getSampleImg().equals("")) {
                                String sampleImg = cloneCardItem.getSampleImg();
                                if (!sampleImg.startsWith("http://") && !sampleImg.startsWith("https://") && !sampleImg.startsWith("file://") && cloneCardItem.getIsOffline().intValue() == 0) {
                                    sampleImg = ApiEndpoints.BASE_HOST + sampleImg;
                                }
                                cloneCardItem.setSampleImg(sampleImg);
                            }
                            cloneCardItem.setPreviewOriginall(Boolean.FALSE);
                        } else {
                            cloneCardItem.setSampleImg(sampleUrl);
                            cloneCardItem.setPreviewOriginall(Boolean.TRUE);
                        }
                        FontManager assetStore = editorFragment.assetStore;
                        if (assetStore != null) {
                            CardRepository bitmapHelper = editorFragment.bitmapHelper;
                            if (bitmapHelper != null) {
                                int selectedIndex = editorFragment.selectedIndex;
                                // -1 means no design row is tied to this editor yet, so a new row
                                // is inserted and its id kept.
                                if (selectedIndex != -1) {
                                    // If the remembered row is gone from the designs table, a new
                                    // row is inserted and its id replaces selectedIndex; otherwise
                                    // that row is updated in place with the JSON.
                                    if (assetStore.exists(BusinessCardContentProvider.MY_DESIGN_URI, "id", (long) selectedIndex)) {
                                        CardRepository repository = editorFragment.bitmapHelper;
                                        String json = editorFragment.getGson().toJson(cloneCardItem);
                                        repository.update(editorFragment.selectedIndex, json);
                                    } else {
                                        editorFragment.selectedIndex = Integer.valueOf(editorFragment.bitmapHelper.insert(editorFragment.getGson().toJson(cloneCardItem)));
                                    }
                                } else {
                                    editorFragment.selectedIndex = Integer.valueOf(bitmapHelper.insert(editorFragment.getGson().toJson(cloneCardItem)));
                                }
                            }
                        }
                    }
                }
                return;
            }
            default: {
                EditorFragment fragment = (EditorFragment) this.target;
                // The runnable is posted to the UI thread only while the activity is valid and the
                // fragment attached; the sorting below runs either way.
                if (AppUtils.isValidActivity(fragment.activity) && fragment.isAdded()) {
                    fragment.activity.runOnUiThread(new DelayedRunnable(fragment, 1));
                }
                CardDesign cardDesign = (CardDesign) this.payload;
                // Each list is sorted in place with its own comparator mode (9, 10, 11) and its
                // own catch, so a failing sort still lets the other lists be sorted; null or empty
                // lists are skipped.
                if (cardDesign.getStickerJson() != null && cardDesign.getStickerJson().size() != 0) {
                    try {
                        Collections.sort(cardDesign.getStickerJson(), new IdComparator(9));
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                if (cardDesign.getImageStickerJson() != null && cardDesign.getImageStickerJson().size() != 0) {
                    try {
                        Collections.sort(cardDesign.getImageStickerJson(), new IdComparator(10));
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                if (cardDesign.getTextJson() != null && cardDesign.getTextJson().size() != 0) {
                    try {
                        Collections.sort(cardDesign.getTextJson(), new IdComparator(11));
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                return;
            }
        }
    }


    /**
     * Runs when the in-app review flow fails. Target is the DialogPresenter and payload its bottom
     * sheet. A failure arriving sooner than minReviewDelay after the review started is taken as
     * the review not having shown, so a fallback dialog appears; a later one only dismisses the
     * sheet.
     */
    @Override
    public void onFailure(Exception exc) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        DialogPresenter dialogPresenter = (DialogPresenter) this.target;
        // elapsedRealtime is monotonic, so wall-clock changes do not skew the gap; for example a
        // start at 10000 ms, failure at 10500 ms and a delay of 1000 ms gives 500, which shows the
        // fallback.
        long elapsed = elapsedRealtime - dialogPresenter.reviewStartTime;
        int launchCount = DialogPresenter.launchCount;
        Log.i("PF", ">>> onFailure : diff <<< " + elapsed);
        Log.i("PF", ">>>>>>>>>>>>  onFailure: Error Review Dialog :- " + exc.getMessage());
        long minReviewDelay = dialogPresenter.config.minReviewDelay;
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.payload;
        if (elapsed < minReviewDelay) {
            Log.i("PF", ">>> onFailure : SHOW OUR OTHER RATING DIALOG AS GOOGLE RATING NOT SHOWN 0 <<< ");
            // The hope-rating style notifies the rating listener, if any, before showing; other
            // styles show the plain rating dialog.
            if (dialogPresenter.dialogAnimation == DialogAnimation.HOPE_RATING) {
                RatingListener ratingListener = dialogPresenter.config.ratingListener;
                if (ratingListener != null) {
                    ratingListener.onFallbackShown();
                }
                dialogPresenter.showHopeRating(bottomSheetDialog);
            } else {
                dialogPresenter.showRatingDialog();
            }
        } else {
            Log.i("PF", ">>> onFailure : DO NOTHING AS GOOGLE RATING SHOWN <<< ");
            RatingListener ratingListener = dialogPresenter.config.ratingListener;
            DialogPresenter.dismiss(dialogPresenter, bottomSheetDialog);
        }
        dialogPresenter.isReviewRunning = false;
    }

    /**
     * Target is the EditActivity and payload a file name inside its image directory; nothing
     * happens unless BaseActivity.isConnected is true for the activity.
     */
    @Override
    public void deleteCurrentProject() {
        EditActivity editActivity = (EditActivity) this.target;
        if (BaseActivity.isConnected(editActivity)) {
            // The file path is imageDirectory, "/" and the name in payload, for example "dir" and
            // "a.png" give "dir/a.png". The downloaded file stays there (as for an image already
            // on disk) before the editor is told the image is ready.
            FilePathResolver.resolve(editActivity.imageDirectory + "/" + ((String) this.payload));
            FontFileManager fileManager = editActivity.fileHelper;
            String imagePath = editActivity.imageDirectory + "/" + ((String) this.payload);
            fileManager.getClass();
            FontFileManager.fileExists(imagePath);
            // Reports success to the editor; onEditFinished reports false for the same activity.
            editActivity.onImageReady(true);
        }
    }

    /**
     * Reads the long value stored for a key in the Preference table of the database in payload;
     * returns null when no row matches or the column is null.
     */
    public Long getLongPreference(String key) {
        Long value = null;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1);
        query.bindString(1, key);
        RoomDatabase room = (RoomDatabase) this.payload;
        room.assertNotSuspendingTransaction();
        Cursor cursor = room.query(query);
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                value = Long.valueOf(cursor.getLong(0));
            }
            return value;
        } finally {
            // Runs even when reading throws, so the cursor is closed and the query returned to
            // Room's pool.
            cursor.close();
            query.release();
        }
    }


    /**
     * Inserts through the target inserter inside a transaction on the payload database.
     */
    public void insertItem(Preference entry) {
        RoomDatabase room = (RoomDatabase) this.payload;
        room.assertNotSuspendingTransaction();
        room.beginTransaction();
        try {
            ((PreferenceInserter) this.target).insert(entry);
            room.setTransactionSuccessful();
        } finally {
            // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // insert back.
            room.endTransaction();
        }
    }


    /**
     * Ends the animator held in payload, or in target when payload is not an Animator; end jumps
     * the animation to its final values.
     */
    @Override
    public void cancelAnimator() {
        ((Animator) (this.payload instanceof Animator ? this.payload : this.target)).end();
        // The message is built only when verbose logging is enabled for the tag.
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "Animator from operation " + this.target + " has been canceled.");
        }
    }

    /**
     * Target is the EditActivity; when it is connected, the editor is told the image is not ready.
     */
    @Override
    public void onEditFinished(TaskFailure failure) {
        EditActivity editActivity = (EditActivity) this.target;
        if (BaseActivity.isConnected(editActivity)) {
            editActivity.onImageReady(false);
            boolean cancelled = failure.isCancelled;
        }
    }

    /**
     * The lookup runs on the registry in payload while holding this dispatcher's lock.
     */
    public synchronized ArrayList findByType(Class cls) {
        return ((LoaderRegistry) this.payload).getDataClasses(cls);
    }


    /**
     * Target is the SourceLoader and payload the load data that failed. The failure is reported
     * only if that load data is still the loader's current entry, so failures from a replaced load
     * are dropped.
     */
    @Override
    public void onFailure2(Exception exc) {
        SourceLoader loader = (SourceLoader) this.target;
        ModelLoader.LoadData entry = (ModelLoader.LoadData) this.payload;
        if (loader.loadingEntry != null && loader.loadingEntry == entry) {
            ((SourceLoader) this.target).callback.onFetchFailed(((SourceLoader) this.target).originalKey, exc, ((ModelLoader.LoadData) this.payload).fetcher, ((ModelLoader.LoadData) this.payload).fetcher.getDataSource());
        }
    }

    /**
     * Payload stays null until applyLineSpan first adds a span.
     */
    @Override
    public Object getResult() {
        return (EmojiSpannable) this.payload;
    }

    /**
     * Glyphs with the 4 bit set in their flags are skipped. The first span needed wraps the text:
     * a Spannable is used as is, anything else is copied into a SpannableString. Both paths return
     * true.
     */
    @Override
    public boolean applyLineSpan(CharSequence charSequence, int start, int end, EmojiGlyph glyph) {
        if ((glyph.flags & 4) > 0) {
            return true;
        }
        if ((EmojiSpannable) this.payload == null) {
            Spannable spannable;
            if (charSequence instanceof Spannable) {
                spannable = (Spannable) charSequence;
            } else {
                spannable = new SpannableString(charSequence);
            }
            this.payload = new EmojiSpannable(spannable);
        }
        // The span is set over [start, end), exclusive at both ends.
        NoActionCallbacks spanHelper = (NoActionCallbacks) this.target;
        spanHelper.getClass();
        ((EmojiSpannable) this.payload).setSpan(new EmojiSpanItem(glyph), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    /**
     * Same current-entry check as onFailure2. Data that is null or from a source the cache
     * strategy will not cache goes straight to the callback with the source and original keys;
     * otherwise it is kept in dataToCache and the loader is rescheduled.
     */
    @Override
    public void onSuccess(Object data) {
        SourceLoader loader = (SourceLoader) this.target;
        ModelLoader.LoadData entry = (ModelLoader.LoadData) this.payload;
        if (loader.loadingEntry != null) {
            if (loader.loadingEntry == entry) {
                DiskCacheStrategy cacheStrategy = ((SourceLoader) this.target).helper.cacheStrategy;
                if (data == null || !cacheStrategy.isDataCacheable(((ModelLoader.LoadData) this.payload).fetcher.getDataSource())) {
                    ((SourceLoader) this.target).callback.onFetchReady(((ModelLoader.LoadData) this.payload).sourceKey, data, ((ModelLoader.LoadData) this.payload).fetcher, ((ModelLoader.LoadData) this.payload).fetcher.getDataSource(), ((SourceLoader) this.target).originalKey);
                    return;
                }
                ((SourceLoader) this.target).dataToCache = data;
                ((SourceLoader) this.target).callback.reschedule();
            }
        }
    }

    /**
     * Kind 17 compares as a pair against a ValuePair: first with payload and second with target,
     * each by identity or equals, so two null sides match. Every other kind keeps identity
     * equality.
     */
    @Override
    public boolean equals(Object obj) {
        switch (this.kind) {
            case 17:
                if (obj instanceof ValuePair) {
                    ValuePair pair = (ValuePair) obj;
                    Object first = pair.first;
                    if (first == this.payload || (first != null && first.equals(this.payload))) {
                        Object second = pair.second;
                        return second == this.target || (second != null && second.equals(this.target));
                    }
                }
                return false;
            default:
                return super.equals(obj);
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 13: {
                StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
                GroupEntry head = (GroupEntry) this.payload;
                GroupEntry entry = head.next;
                boolean hasEntries = false;
                // The walk starts after the head and stops on getting back to it. Two entries a
                // with 3 values and b with none give GroupedLinkedMap( {a:3}, {b:0} ); no entries
                // give only the prefix followed by a space and a closing parenthesis.
                while (!entry.equals(head)) {
                    builder.append('{');
                    builder.append(entry.key);
                    builder.append(':');
                    ArrayList values = entry.values;
                    builder.append(values != null ? values.size() : 0);
                    builder.append("}, ");
                    entry = entry.next;
                    hasEntries = true;
                }
                if (hasEntries) {
                    builder.delete(builder.length() - 2, builder.length());
                }
                return builder.append(" )").toString();
            }
            case 17:
                return "Pair{" + this.payload + " " + target + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Decodes through ImageDecoder with a header listener built from the size limits and options,
     * and fails with an IOException when the result is not an animated drawable.
     */
    public static AnimatedDrawableResource decodeAnimatedDrawable(final ImageDecoder.Source source, final int reqWidth, final int maxSize, final DecodeOptions options) throws IOException {
        Drawable drawable = ImageDecoder.decodeDrawable(source, new HeaderDecodedListener(reqWidth, maxSize, options));
        if (drawable instanceof AnimatedImageDrawable) {
            return new AnimatedDrawableResource((AnimatedImageDrawable) drawable, 0);
        }
        throw new IOException("Received unexpected drawable type for animated image, failing: " + drawable);
    }

    /**
     * Target is a stream that records the IOException it hit. When one was recorded, the decoded
     * bitmap, if any, goes back to the recycler before the exception is rethrown unchanged.
     */
    @Override
    public void onDecodeComplete(BitmapRecycler recycler, Bitmap bitmap) {
        try {
            IOException exception = ((ExceptionCatchingStream) target).exception;
            if (exception != null) {
                if (bitmap != null) {
                    recycler.put(bitmap);
                }
                throw exception;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Result code 0 posts the typeface to the callback in payload through the target handler; any
     * other code posts an error task carrying that code.
     */
    public void dispatchEvent(TypefaceLoadResult result) {
        int resultCode = result.resultCode;
        Handler handler = (Handler) this.target;
        ColorClickCallback colorClickCallback = (ColorClickCallback) this.payload;
        if (resultCode == 0) {
            handler.post(new ResultDispatchTask(colorClickCallback, 4, result.typeface, false));
        } else {
            handler.post(new ErrorDispatchTask(resultCode, 0, colorClickCallback));
        }
    }

    /**
     * Posts the state to the holder, then completes the future: a started state becomes its value
     * and a failed state its exception, while other states, such as idle, are only posted.
     */
    public void setLifecycleState(AppUtils2 state) {
        StateHolder holder = (StateHolder) this.payload;
        // LiveData.postValue keeps the latest state and posts one update to the main thread.
        holder.postValue(state);
        if (state instanceof StartedState) {
            ((ResultFuture) this.target).set((StartedState) state);
        } else if (state instanceof FailedState) {
            ((ResultFuture) this.target).setException(((FailedState) state).cause);
        }
    }

    /**
     * Returns each resource class at most once, in bucket order. A class is included when its
     * entry accepts dataClass as data and the class is assignable to resourceType. Bucket names
     * with no list are skipped.
     */
    public synchronized ArrayList findRegisteredTypes(Class dataClass, Class resourceType) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        // Buckets are visited in the order getOrCreateList first recorded them.
        Iterator it = ((ArrayList) this.payload).iterator();
        while (it.hasNext()) {
            List<DecoderEntry> list = (List) ((HashMap) this.target).get((String) it.next());
            if (list != null) {
                for (DecoderEntry entry : list) {
                    boolean acceptsData = entry.dataClass.isAssignableFrom(dataClass);
                    boolean isResourceType = resourceType.isAssignableFrom(entry.resourceClass);
                    // The contains check keeps a class that several entries produce from appearing
                    // twice.
                    if (isResourceType && acceptsData && !arrayList.contains(entry.resourceClass)) {
                        arrayList.add(entry.resourceClass);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Records a bucket name once, then returns its list from the map, creating and storing an
     * empty one on first use. The returned list is the stored one, so entries added to it are seen
     * by findRegisteredTypes.
     */
    public synchronized List getOrCreateList(String bucket) {
        if (!((ArrayList) payload).contains(bucket)) {
            ((ArrayList) payload).add(bucket);
        }
        List list = (List) ((HashMap) target).get(bucket);
        if (list != null) {
            return list;
        }
        ArrayList arrayList = new ArrayList();
        ((HashMap) target).put(bucket, arrayList);
        return arrayList;
    }

    /**
     * Collects the json_id of every row behind the JSON content URI, oldest updated_time first;
     * returns an empty list when payload holds no resolver or the query yields no cursor or no
     * rows.
     */
    public ArrayList getJsonIds() {
        ArrayList arrayList = new ArrayList();
        Uri uri = BusinessCardContentProvider.JSON_CONTENT_URI;
        ContentResolver contentResolver = (ContentResolver) this.payload;
        if (contentResolver != null) {
            if (uri != null) {
                Cursor cursor = contentResolver.query(uri, null, null, null, "updated_time ASC");
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            arrayList.add(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("json_id"))));
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
                String.valueOf(arrayList.size());
            }
        }
        return arrayList;
    }

    /**
     * Kind 17 hashes as payload hash XOR target hash, null counting as 0; for example 6 and 3 give
     * 5, and swapping the two sides gives the same value.
     */
    @Override
    public int hashCode() {
        switch (kind) {
            case 17:
                int payloadHash;
                if (this.payload == null) {
                    payloadHash = 0;
                } else {
                    payloadHash = this.payload.hashCode();
                }
                if (!(this.target == null)) {
                    return payloadHash ^ this.target.hashCode();
                }
                return 0 ^ payloadHash;
            default:
                return super.hashCode();
        }
    }

    /**
     * Kind 5 handles the purchase dialog: the positive button (-1) opens a store page for the
     * purchase in payload and any other button dismisses the dialog, then the manager's dialog
     * flag is cleared. Other kinds apply the image path in payload to the BackgroundImageFragment
     * on the positive button only.
     */
    @Override
    public void onPurchaseDialogClick(DialogInterface dialogInterface, final int i) {
        switch (kind) {
            case 5: {
                BillingManager billingManager = (BillingManager) target;
                if (i == -1) {
                    Purchase purchase = (Purchase) payload;
                    // First non-empty product id of the purchase, or "" if there is none
                    String productId = "";
                    if (purchase != null) {
                        purchase.a();
                        if (purchase.a().size() > 0) {
                            Iterator iterator = purchase.a().iterator();
                            while (iterator.hasNext()) {
                                String id = (String) iterator.next();
                                if (id != null && !id.isEmpty()) {
                                    productId = id;
                                    break;
                                }
                            }
                        }
                    }
                    // Nothing opens without a purchase, a non-empty product id and an active
                    // activity, though the flag below is still cleared.
                    if (purchase != null && !productId.isEmpty() && BillingManager.isActivityActive(billingManager.activity)) {
                        // An auto-renewing purchase opens the subscription page for that product
                        // and the app's package; any other opens the order history page. If no app
                        // can open it, a long toast reports the error.
                        if (purchase.c.optBoolean("autoRenewing")) {
                            try {
                                AppUtils.openUrl(billingManager.activity,
                                        "https://play.google.com/store/account/subscriptions?sku=" + productId + "&package="
                                        + billingManager.activity.getPackageName());
                            } catch (Throwable e) {
                                Toast.makeText(billingManager.activity, R.string.err_no_app_found, 1).show();
                            }
                        } else {
                            try {
                                AppUtils.openUrl(billingManager.activity, "https://play.google.com/store/account/orderhistory");
                            } catch (Throwable e) {
                                Toast.makeText(billingManager.activity, R.string.err_no_app_found, 1).show();
                            }
                        }
                    }
                } else {
                    dialogInterface.dismiss();
                }
                billingManager.isDialogShowing = false;
                return;
            }
            default:
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    ((BackgroundImageFragment) target).applyImage((String) payload, true);
                }
                return;
        }
    }

    /**
     * Picks a format from the content type or the URL path before any question mark: zip types or
     * .lottie read a zip, gzip types or .tgs read gzipped JSON, anything else plain JSON, and a
     * missing content type counts as JSON. For example a/b.tgs?v=1 is read as gzip.
     */
    public AnimationResult parseAnimation(Context context, String url, InputStream inputStream, String contentType, String cacheKey) throws IOException {
        if (contentType == null) {
            contentType = "application/json";
        }
        MultiTypeWrapper cache = (MultiTypeWrapper) this.payload;
        CacheFileType fileType;
        AnimationResult result;
        if (contentType.contains("application/zip") || contentType.contains("application/x-zip") || contentType.contains("application/x-zip-compressed") || url.split("\\?")[0].endsWith(".lottie")) {
            AnimLog.debug();
            fileType = CacheFileType.ZIP;
            // With both a cache key and a cache, the stream is saved to a cache file and parsed
            // from it under the URL as key; otherwise it is parsed straight from the stream with
            // no key.
            if (cacheKey != null && cache != null) {
                File cacheFile = cache.saveStreamToCache(url, inputStream, fileType);
                result = CompositionFactory.fromZipStream(context, new ZipInputStream(new FileInputStream(cacheFile)), url);
            } else {
                result = CompositionFactory.fromZipStream(context, new ZipInputStream(inputStream), null);
            }
        } else if (contentType.contains("application/gzip") || contentType.contains("application/x-gzip") || url.split("\\?")[0].endsWith(".tgs")) {
            AnimLog.debug();
            fileType = CacheFileType.GZIP;
            if (cacheKey != null && cache != null) {
                File cacheFile = cache.saveStreamToCache(url, inputStream, fileType);
                result = CompositionFactory.fromJsonStream(new GZIPInputStream(new FileInputStream(cacheFile)), url);
            } else {
                result = CompositionFactory.fromJsonStream(new GZIPInputStream(inputStream), null);
            }
        } else {
            AnimLog.debug();
            fileType = CacheFileType.JSON;
            if (cacheKey != null && cache != null) {
                File cacheFile = cache.saveStreamToCache(url, inputStream, fileType);
                result = CompositionFactory.fromJsonStream(new FileInputStream(cacheFile.getAbsolutePath()), url);
            } else {
                result = CompositionFactory.fromJsonStream(inputStream, null);
            }
        }
        // Move the temporary cache file to its final name once parsing succeeded
        if (cacheKey != null && result.value != null && cache != null) {
            // Runs only when caching was used and parsing gave a value; the temporary file is
            // renamed by removing .temp from its path, and a failed rename is only logged, the
            // result still returned.
            String tempName = MultiTypeWrapper.buildCacheFileName(url, fileType, true);
            File tempFile = new File(cache.getCacheDirectory(), tempName);
            File finalFile = new File(tempFile.getAbsolutePath().replace(".temp", ""));
            boolean renamed = tempFile.renameTo(finalFile);
            finalFile.toString();
            AnimLog.debug();
            if (!renamed) {
                AnimLog.warning("Unable to rename cache file " + tempFile.getAbsolutePath() + " to " + finalFile.getAbsolutePath() + ".");
            }
        }
        return result;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so any
        // Throwable, checked or not, propagates unchanged; the return type lets callers write
        // throw before the call.
        throw (T) thrown;
    }
}
