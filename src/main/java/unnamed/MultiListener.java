/*
 * One class implements many unrelated callback interfaces. The type given at construction picks
 * which role an instance plays, and target holds the object that role works on. Each method casts
 * target to the type its role expects, such as a fragment, an adapter, a ContentProviderClient, an
 * Intent, an ArrayDeque pool or a ParticleConfig, so calling a method of another role throws
 * ClassCastException. onResult, onRefresh and onDialogButtonClick are shared by several roles and
 * branch on type. The particle setters never change a ParticleConfig in place; each one replaces
 * target with a new copy.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipDescription;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.businesscardmaker.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public final class MultiListener implements DialogButtonListener, FontContentQuery, DataLoaderFactory, ImagePickCallback, RefreshCallback, SettingsActionListener, InstanceFactory, ColorPickerCallback, FontItemListener, MenuPresenterCallback, ProgressListener, OnUserEarnedRewardListener, ConfirmDialogListener, ResultListener, AssetSourceFactory, AdItemClickListener, ItemListener, FeedbackListener
{
    // Selects which callback role this instance plays and how target is interpreted
    public final int type;
    /**
     * A shared instance of type 0, created lazily; volatile makes the fully built object visible
     * to other threads that read it without the lock.
     */
    public static volatile MultiListener instance;
    /**
     * This field is not final because the particle setters reassign it with a new ParticleConfig
     * copy on every call.
     */
    public Object target;

    public MultiListener(final Object target, final int type) {
        super();
        this.type = type;
        this.target = target;
    }

    /**
     * Uses double-checked locking. The check inside the class lock stops two threads that both saw
     * null from each creating an instance.
     */
    public static MultiListener getInstance() {
        if (MultiListener.instance == null) {
            synchronized (MultiListener.class) {
                if (MultiListener.instance == null) {
                    MultiListener.instance = new MultiListener(0);
                }
            }
        }
        return MultiListener.instance;
    }

    public void setStops(final ParticleShape... shapes) {
        // Each particle setter needs target to be a ParticleConfig, as set by the EmitterSettings
        // constructor. The setter passes its one new value to copy together with fixed zero, null
        // and false arguments and a per-setter int, all passed exactly as written, and stores the
        // result.
        this.target = ParticleConfig.copy((ParticleConfig)this.target, 0, 0.0f, 0.0f, null, null, ArrayUtils.toList(shapes), 0L, false, null, 16255);
    }

    public void setShapes(final ParticleSize... sizes) {
        this.target = ParticleConfig.copy((ParticleConfig)this.target, 0, 0.0f, 0.0f, ArrayUtils.toList(sizes), null, null, 0L, false, null, 16351);
    }

    public void rotateFull() {
        this.target = ParticleConfig.copy((ParticleConfig)this.target, 360, 0.0f, 0.0f, null, null, null, 0L, false, null, 16381);
    }

    public void setDuration(final long durationMillis) {
        this.target = ParticleConfig.copy((ParticleConfig)this.target, 0, 0.0f, 0.0f, null, null, null, durationMillis, false, null, 16127);
    }

    public void reset() {
        this.target = ParticleConfig.copy((ParticleConfig)this.target, 0, 0.0f, 0.0f, null, null, null, 0L, false, null, 16382);
    }

    public void setColors(final ArrayList colors) {
        // A null colour list is rejected here, before any copy is made.
        Analytics.checkNotNull(colors, "colors");
        this.target = ParticleConfig.copy((ParticleConfig)this.target, 0, 0.0f, 0.0f, null, colors, null, 0L, false, null, 16319);
    }

    public void setRunning() {
        this.target = ParticleConfig.copy((ParticleConfig)this.target, 0, 0.0f, 0.0f, null, null, null, 0L, true, null, 15871);
    }

    public void setListener(final ParticlePosition position) {
        this.target = ParticleConfig.copy((ParticleConfig)this.target, 0, 0.0f, 0.0f, null, null, null, 0L, false, position, 15359);
    }

    public void setSpin() {
        this.target = ParticleConfig.copy((ParticleConfig)this.target, 0, 1.0f, 5.0f, null, null, null, 0L, false, null, 16371);
    }

    @Override
    public Object create() {
        // Needs target to be a ControllerArgs. Every call builds a new ColorController from its
        // source and listener, so no controller is shared between callers.
        final ControllerArgs args = (ControllerArgs)this.target;
        return new ColorController((ColorSource)args.source, (ColorChangeListener)args.listener);
    }

    @Override
    public void onResult(final Object result) {
        switch (this.type) {
            // Any type other than 12 treats target as a ResultFragment and result as a Boolean.
            // The result is only logged, and the progress indicator is hidden only while the
            // fragment's activity is still valid.
            default: {
                final Boolean resultFlag = (Boolean)result;
                AppLogger2.logInfo(ResultFragment.TAG, "Result was: " + resultFlag);
                final ResultFragment resultFragment = (ResultFragment)this.target;
                if (ActivityUtils.isActivityValid(resultFragment.activity)) {
                    resultFragment.showProgress(false);
                    break;
                }
                break;
            }
            // Type 12 fades the font list in, refreshes it, and scrolls back to the category and
            // font index stored in EditorToolState.
            case 12: {
                final Boolean resultFlag = (Boolean)result;
                final FontFragment fontFragment = (FontFragment)this.target;
                final FontListAdapter fontAdapter = fontFragment.fontAdapter;
                if (fontAdapter != null) {
                    YoYo.with(Techniques.FadeIn).duration(700L).repeat(0).playOn(fontAdapter.recyclerView);
                    fontAdapter.notifyDataSetChanged();
                    fontAdapter.recyclerView.scrollToPosition(EditorToolState.selectedPosition);
                    // scrollToPosition only requests a layout, so the row may not be bound yet and
                    // this can return null; the inner scroll is then skipped.
                    final RecyclerView.ViewHolder holder = fontAdapter.recyclerView.findViewHolderForAdapterPosition(EditorToolState.selectedPosition);
                    if (holder != null && holder instanceof FontCategoryHolder) {
                        final FontCategoryHolder categoryHolder = (FontCategoryHolder)holder;
                        // A sub-position of -1 skips the inner scroll.
                        if (EditorToolState.selectedSubPosition != -1) {
                            categoryHolder.fontList.smoothScrollToPosition(EditorToolState.selectedSubPosition);
                            break;
                        }
                        break;
                    }
                    break;
                }
                break;
            }
        }
    }

    @Override
    public void onUserEarnedReward(final RewardItem rewardItem) {
        // Forwards the reward to the handler's callback. If that callback is missing, the event is
        // logged and the reward goes no further.
        final RewardCallback callback = ((RewardedAdHandler)this.target).rewardCallback;
        if (callback != null) {
            callback.onRewardEarned(rewardItem);
            return;
        }
        AppLogger.logError("bB", "onRewarded: onUserEarnedRewardCallback=NULL");
    }

    @Override
    public DataLoader build(final LoaderRegistry imageLoader) {
        // Builds a ResourceLoader over the AssetManager held in target and passes this instance as
        // its third argument; this instance also implements createAssetSource.
        return new ResourceLoader(0, (AssetManager)this.target, this);
    }

    @Override
    public void onProgress(final DownloadProgress progress) {
        AppLogger2.logDebug(BgImageFragment.TAG, " PRDownloader onProgress " + progress);
        // The bytes are multiplied before dividing to keep integer precision. For example, 250 of
        // 1000 bytes gives 250 * 100 / 1000 = 25. The long result is cast to int only after the
        // division.
        final int percent = (int)(progress.currentBytes * 100L / progress.totalBytes);
        AppLogger2.logInfo(BgImageFragment.TAG, "PRDownloader onProgress: per" + percent);
        ((BgImageFragment)this.target).updateProgress(percent);
    }

    @Override
    public void onItemClick(final int position, final Object item) {
    }

    @Override
    public void onItemClick(final View view, final int position) {
        // Only position 0 is handled; a null view and every other position are ignored.
        if (view == null || position != 0) {
            return;
        }
        final CustomFontFragment fragment = (CustomFontFragment)this.target;
        if (fragment.isClickLocked) {
            return;
        }
        // A click lock debounces taps. It is set here, and unlockRunnable is posted to run 500 ms
        // later, so a second tap inside that window returns early above.
        fragment.isClickLocked = true;
        if (fragment.clickHandler != null && fragment.unlockRunnable != null) {
            fragment.clickHandler.postDelayed(fragment.unlockRunnable, 500L);
        }
        // Non-premium users go through onAddClicked; premium users open the file chooser directly.
        if (!AppPreferences.getInstance().isPremium()) {
            CustomFontFragment.onAddClicked(fragment);
            return;
        }
        fragment.openFileChooser();
    }

    @Override
    public void onFeedback(final String feedback) {
        final String tag = SettingFragment.TAG;
        final SettingFragment settingFragment = (SettingFragment)this.target;
        // The feedback text is sent with a subject built from the app name string, in the form
        // "FeedBack (<name>)".
        AppUtils.sendFeedback(settingFragment.baseActivity, "FeedBack (" + settingFragment.getString(com.karumi.dexter.R.string.app_name) + ")", feedback);
    }

    @Override
    public boolean onOpenSubMenu(final MenuModel menu) {
        // Tells the window callback that the support action bar menu opened. The method returns
        // true on every path, including when there is no callback.
        final Window.Callback callback = ((ToolbarMenuHost)this.target).window.getCallback();
        if (callback != null) {
            callback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
        }
        return true;
    }

    @Override
    public void onDialogResult(final int which, final Object data) {
        // -1 is DialogInterface.BUTTON_POSITIVE; any other button leaves the pages as they are.
        if (which != -1) {
            return;
        }
        final PageEditorFragment editor = (PageEditorFragment)this.target;
        final int index = editor.pages.indexOf(editor.currentPage);
        // The page list and the container's child views are kept in the same order, so the index
        // must be valid for both before anything is removed.
        if (index >= editor.pages.size() || index >= editor.pageContainer.getChildCount()) {
            return;
        }
        // Deletion stops if it would leave fewer than minPageCount pages. For example, 2 pages
        // with a minimum of 2 gives 1 < 2, so nothing is removed.
        if (editor.pages.size() - 1 < editor.minPageCount) {
            return;
        }
        // The page and its view are removed at the same index so the list and the container stay
        // aligned.
        editor.pages.remove(index);
        editor.pageContainer.removeViewAt(index);
        // The page before the deleted one becomes current. Deleting index 0 gives previous = -1,
        // so index 0, the next page that has moved up, is chosen instead.
        final int previous = index - 1;
        int selectedIndex;
        if (previous < 0) {
            selectedIndex = 0;
        }
        else {
            selectedIndex = previous;
        }
        editor.currentPage = (EditorPage)editor.pages.get(selectedIndex);
        // The refresh runs after currentPage is reassigned so the views and controls reflect the
        // new selection.
        editor.refreshPageViews();
        editor.updateControls();
    }

    @Override
    public void onCloseMenu(final MenuModel menu, final boolean allMenusAreClosing) {
        ((ToolbarMenuHost)this.target).handleMenuClosed(menu);
    }

    @Override
    public void onItemChecked(final int position, final Boolean checked) {
        // Uses the same 500 ms click lock as onItemClick, then asks the user to confirm the
        // deletion.
        final CustomFontFragment fragment = (CustomFontFragment)this.target;
        if (fragment.isClickLocked) {
            return;
        }
        fragment.isClickLocked = true;
        if (fragment.clickHandler != null && fragment.unlockRunnable != null) {
            fragment.clickHandler.postDelayed(fragment.unlockRunnable, 500L);
        }
        try {
            final ConfirmDialog dialogFragment = ConfirmDialog.newInstance(fragment.getString(R.string.del_card_title), fragment.getString(R.string.del_dialog), fragment.getString(R.string.yes), fragment.getString(R.string.no));
            // The listener carries the position so the confirmed deletion knows which item to
            // remove.
            dialogFragment.listener = new SizeChangeListener(position, 3, this);
            // The dialog is shown only while the activity is usable, the fragment is attached and
            // the activity is not finishing, because showing a window on a finishing activity can
            // throw.
            if (AppUtils.isValidContext(fragment.activity) && fragment.isAdded() && !fragment.activity.isFinishing()) {
                final Dialog dialog = dialogFragment.createDialog(fragment.activity);
                if (dialog != null) {
                    dialog.show();
                }
            }
        }
        catch (Throwable t) {
            // Any failure while building or showing the dialog is printed and swallowed, so the
            // click never crashes the fragment.
            t.printStackTrace();
        }
    }

    @Override
    public void onPickerClosed() {
        final int no_ACTION = ObCShapeMainActivity.NO_ACTION;
        ((ObCShapeMainActivity)this.target).hideColorPickerFromCanvas();
    }

    @Override
    public void onDialogButtonClick(final DialogInterface dialogInterface, final int n) {
        switch (this.type) {
            default: {
                // Any button but the positive one leaves the drawing untouched.
                if (n != DialogInterface.BUTTON_POSITIVE) {
                    return;
                }
                // Returns without changes when there is no controller or no source bitmap to
                // restore from.
                final DrawingController layer = ((EraserScreen)this.target).drawingController;
                if (layer == null || layer.sourceBitmap == null) {
                    return;
                }
                try {
                    // The canvas is cleared first so the source is drawn onto an empty surface
                    // rather than over earlier strokes.
                    layer.clearCanvas();
                    layer.canvas.drawBitmap(layer.sourceBitmap, 0.0f, 0.0f, null);
                    if (layer.backupBitmap != null) {
                        // The old backup is recycled before it is replaced so its pixel memory is
                        // freed at once instead of waiting for garbage collection.
                        layer.backupBitmap.recycle();
                        layer.backupBitmap = null;
                    }
                    // The new backup is a mutable copy of the source, so later edits to the backup
                    // do not touch the source.
                    layer.backupBitmap = layer.sourceBitmap.copy(layer.sourceBitmap.getConfig(), true);
                    layer.canvasView.invalidate();
                    // hasChanges is cleared only when every step above succeeded; an exception
                    // leaves it as it was.
                    layer.hasChanges = false;
                    return;
                }
                catch (Throwable t) {
                    t.printStackTrace();
                    return;
                }
            }
            // Type 5: the positive button (-1) opens the account subscriptions page and shows a
            // toast if no app can handle it. Any button then dismisses the dialog and clears
            // isDialogShowing.
            case 5: {
                final BillingManager billingManager = (BillingManager)this.target;
                if (n == -1) {
                    try {
                        final String format = "https://play.google.com/store/account/subscriptions";
                        AppUtils.openUrl(billingManager.activity, format);
                    }
                    catch (ActivityNotFoundException ex) {
                        Toast.makeText(billingManager.activity, R.string.err_no_app_found, 1).show();
                    }
                }
                dialogInterface.dismiss();
                billingManager.isDialogShowing = false;
                return;
            }
            // Type 15: on confirm, deletes the selected template by its re-edit id. A positive row
            // count reloads the list from the DAO; a missing DAO or a count of 0 shows the failure
            // snackbar.
            case 15: {
                if (n == DialogInterface.BUTTON_POSITIVE) {
                    final DeleteTemplateAction action = (DeleteTemplateAction)this.target;
                    if (action.fragment.reEditDAO == null) {
                        MyDesignFragment.showSnackbarMessage(action.fragment, "Failed to delete this template. please try Again Later.");
                        return;
                    }
                    if (action.fragment.reEditDAO.deleteById(action.fragment.selectedJsonListObj.getReEdit_Id()) > 0) {
                        if (action.fragment.reEditDAO != null) {
                            action.fragment.updateJsonList(action.fragment.reEditDAO.getAll());
                            return;
                        }
                        return;
                    }
                    else {
                        MyDesignFragment.showSnackbarMessage(action.fragment, "Failed to delete this template. please try Again Later.");
                    }
                }
                return;
            }
        }
    }

    @Override
    public AssetSource createAssetSource(final AssetManager assetManager, final String path) {
        return new AssetFileSource(assetManager, path, 1);
    }

    @Override
    public void onAdClick(final AdvertiseItem item) {
        final AdListAdapter adListAdapter = (AdListAdapter)this.target;
        // Ads without an id, or whose URL has one character or fewer, are ignored. The ad event is
        // recorded even when opening the URL failed and a toast was shown instead.
        if (item.getAdsId() != null && item.getUrl() != null && item.getUrl().length() > 1) {
            try {
                AppLogger.openUrl(adListAdapter.context, item.getUrl());
            }
            catch (ActivityNotFoundException ex) {
                Toast.makeText(adListAdapter.context, AdsResources.err_no_app_found, Toast.LENGTH_LONG).show();
            }
            AppPromoManager.getInstance().recordAdEvent(item.getAdsId(), 7, true);
        }
    }

    /**
     * Type 28 starts target as a ParticleConfig with three particle sizes, four colour ints,
     * square and circle shapes and the given emitter. The particle setters then derive copies from
     * this config.
     */
    public MultiListener(final EmitterSettings emitter) {
        super();
        this.type = 28;
        this.target = new ParticleConfig(0, 360, 30.0f, 0.0f, 0.9f, CollectionUtils.listOf(new ParticleSize[] { ParticleSize.SMALL, ParticleSize.MEDIUM, ParticleSize.LARGE }), CollectionUtils.listOf(new Integer[] { 16572810, 16740973, 16003181, 11832815 }), CollectionUtils.listOf(new ParticleShape[] { SquareShape.INSTANCE, CircleShape.INSTANCE }), 2000L, true, new RelativePosition(), 0, new ParticleRotation(), emitter);
    }

    @Override
    public void onRefresh() {
        // Type 6 reloads a CardFragment; every other type calls refresh on target as a
        // RefreshableFragment.
        switch (this.type) {
            case 6: {
                ((CardFragment)this.target).reloadCards();
                return;
            }
            default: {
                ((RefreshableFragment)this.target).refresh();
                return;
            }
        }
    }

    @Override
    public void onItemClick(final int position, final String fontPath) {
        final CustomFontFragment fragment = (CustomFontFragment)this.target;
        // Needs an attached fragment with a valid activity and no active click lock; the lock is
        // then set for 500 ms as in the other click handlers.
        if (!AppUtils.isValidContext(fragment.activity) || !fragment.isAdded() || fragment.isClickLocked) {
            return;
        }
        fragment.isClickLocked = true;
        if (fragment.clickHandler != null && fragment.unlockRunnable != null) {
            fragment.clickHandler.postDelayed(fragment.unlockRunnable, 500L);
        }
        fragment.getDialogHelper().getClass();
        // Creates the font folder on first use so the copy below has somewhere to go.
        if (!FontFileManager.exists(fragment.storageFolder)) {
            fragment.getDialogHelper().getClass();
            FontFileManager.createDirectory(fragment.storageFolder);
        }
        final String baseDir = FileUtils.BASE_DIR;
        final String fileName = fontPath.substring(fontPath.lastIndexOf(47) + 1);
        final StringBuilder pathBuilder = new StringBuilder().append(fragment.storageFolder);
        final String separator = File.separator;
        final String targetPath = pathBuilder.append(separator).append(fileName).toString();
        fragment.getDialogHelper().getClass();
        // The file is copied only when no file of that name exists yet, so picking the same font
        // again reuses the earlier copy.
        if (!FontFileManager.fileExists(targetPath)) {
            final FontFileManager fileManager = fragment.getDialogHelper();
            final String absolutePath = ((fontPath.length() == 0) ? null : new File(fontPath.replace("file://", ""))).getAbsolutePath();
            fileManager.getClass();
            FontFileManager.copyFile(absolutePath, targetPath);
        }
        fragment.selectedFontPath = FileUtils.toFileUrl(targetPath);
        // Premium users get the font applied at once. Other users are shown an interstitial ad
        // with the fragment passed as its listener.
        if (AppPreferences.getInstance().isPremium()) {
            fragment.applyFont(fragment.selectedFontPath);
            return;
        }
        if (AppUtils.isValidContext(fragment.baseActivity)) {
            AdManager.getInstance().showInterstitialAd(fragment.baseActivity, fragment, AdEvent.INSIDE_EDITOR, false);
        }
    }

    @Override
    public void onPositiveAction() {
        final String tag = SettingFragment.TAG;
    }

    @Override
    public void onNegativeAction() {
        final String tag = SettingFragment.TAG;
    }

    public void openUri(final Context context, final Uri uri) {
        ((Intent)this.target).setData(uri);
        // Needs target to be an Intent. The same Intent is reused, so each call overwrites the
        // data URI set by the previous call.
        DrawableLoader.startActivity(context, (Intent)this.target, null);
    }

    @Override
    public void onCanceled() {
    }

    /**
     * Type 9 uses target as a small pool of PooledBuilder objects shared across threads.
     */
    public PooledBuilder obtainBuilder() {
        PooledBuilder builder;
        // ArrayDeque is not thread-safe, so each poll and offer holds the deque's own lock.
        synchronized ((ArrayDeque)this.target) {
            builder = ((ArrayDeque<PooledBuilder>)this.target).poll();
        }
        // poll returns null on an empty pool, and a new builder is made in that case.
        return builder == null ? new PooledBuilder() : builder;
    }

    public void recycleBuilder(final PooledBuilder builder) {
        synchronized ((ArrayDeque)this.target) {
            // The pool keeps at most 10 builders; a builder offered while 10 are already held is
            // dropped and left to the garbage collector.
            if (((ArrayDeque)this.target).size() < 10) {
                ((ArrayDeque<PooledBuilder>)this.target).offer(builder);
            }
        }
    }

    @Override
    public void onImagesPicked(final List list) {
        try {
            list.size();
            // An empty pick shows a failure snackbar, but only if the button and a valid activity
            // are still there to show it.
            if (list.size() == 0) {
                if (((BackgroundImagePickFragment)this.target).addToGalleryButton != null && AppUtils.isValidContext(((BackgroundImagePickFragment)this.target).activity)) {
                    AppUtils.showSnackbar(((BackgroundImagePickFragment)this.target).activity, ((BackgroundImagePickFragment)this.target).addToGalleryButton, ((BackgroundImagePickFragment)this.target).getString(R.string.err_failed_to_pick_img));
                }
                return;
            }
            // Only the first picked item is used.
            final PickedMedia media = (PickedMedia)list.get(0);
            final BackgroundImagePickFragment backgroundImagePickFragment = (BackgroundImagePickFragment)this.target;
            if (AppUtils.isValidContext(backgroundImagePickFragment.activity) && backgroundImagePickFragment.isAdded()) {
                // Processing is handed to the UI thread through a TaskRunnable that carries this
                // listener and the picked media.
                backgroundImagePickFragment.activity.runOnUiThread(new TaskRunnable(20, this, media));
            }
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String[] selectionArgs) {
        // Type 13 holds the client acquired in the constructor. When no provider matched the URI
        // the client is null, and every query returns null.
        final ContentProviderClient contentProviderClient = (ContentProviderClient)this.target;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            // The arguments in selectionArgs fill the single "?" placeholder.
            return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null);
        }
        catch (RemoteException ex) {
            // A RemoteException, for example when the provider process has died, is logged and
            // null is returned.
            Log.w("FontsProvider", "Unable to query the content provider", ex);
            return null;
        }
    }

    @Override
    public void close() {
        final ContentProviderClient contentProviderClient = (ContentProviderClient)this.target;
        if (contentProviderClient != null) {
            // Releases the client taken in the constructor; a null client needs no release.
            contentProviderClient.release();
        }
    }

    public MultiListener(final Context context, final Uri uri) {
        super();
        this.type = 13;
        // An unstable client is used so that the death of the provider's process does not also
        // kill the calling process.
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public MultiListener(final EditText text) {
        super();
        this.type = 10;
        // A null EditText fails here, before any wrapper is built.
        ActivityUtils.requireNonNull(text, "editText cannot be null");
        this.target = new EditTextWrapper(text);
    }

    public MultiListener(final Uri contentUri, final ClipDescription clipDescription, final Uri linkUri) {
        super();
        this.type = 16;
        // API 25 and above uses PlatformContentInfo. Older versions build a ColorChangeListener
        // from the same URIs and description.
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new PlatformContentInfo(contentUri, clipDescription, linkUri);
        }
        else {
            this.target = new ColorChangeListener(contentUri, 17, clipDescription, linkUri);
        }
    }

    public MultiListener(final int type) {
        super();
        this.type = type;
        // Only type 9 gets the ArrayDeque pool used by obtainBuilder and recycleBuilder; every
        // other type starts with a DefaultTarget.
        switch (type) {
            case 9: {
                this.target = new ArrayDeque();
                return;
            }
            default: {
                this.target = new DefaultTarget();
                return;
            }
        }
    }
}
