/*
 * Shows a preview of one business-card design and gets it ready for editing or sharing. The design
 * comes from one of three places. It is parsed from intent JSON when the offline flag is 1 or a
 * re-edit id is given; otherwise it is fetched over the network by jsonId. loadFonts maps each
 * text item's font against the font catalog stored in preferences and hands unknown fonts to
 * AppConfig for download. If nothing is missing, it saves a re-edited design and calls
 * preloadImages. preloadImages downloads missing images into imageDirectory, and onImageReady then
 * points the design at the local files and preloads them. The shared counters decide between
 * showContent and showPreviewFailed, after which the edit button opens the portrait or landscape
 * editor, sometimes going through an image picker first.
 */
package com.ui.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.businesscardmaker.R;
import com.core.database.providers.BusinessCardContentProvider;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.karumi.dexter.Dexter;
import com.ui.BusinessCardApplication;
import com.ui.view.MyCardView;
import com.ui.view.fab.FloatingActionButton;
import com.ui.view.fab.FloatingActionMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import unnamed.PublicDesignErrorListener;
import unnamed.PublicDesignSuccessListener;
import unnamed.ImageLoader;
import unnamed.UserDesignSuccessListener;
import unnamed.UserDesignErrorListener;
import unnamed.FontNotFoundCallback;
import unnamed.EditorLauncher;
import unnamed.ImageRequestBuilder;
import unnamed.ImageLoadCallback;
import unnamed.ErrorCallback;
import unnamed.JsonRequest;
import unnamed.UserDesignResponse;
import unnamed.UserDesignRequest;
import unnamed.DrawableLoader;
import unnamed.StickerJson;
import unnamed.AppPreferences;
import unnamed.NoActionCallbacks;
import unnamed.PermissionListener;
import unnamed.FontModel;
import unnamed.DelayedAdTask;
import unnamed.CardDesign;
import unnamed.TaskDispatcher;
import unnamed.AnalyticsLogger;
import unnamed.FontFileManager;
import unnamed.FontConfigResponse;
import unnamed.CardRepository;
import unnamed.BaseActivity;
import unnamed.AppConfig;
import unnamed.LoadPriority;
import unnamed.TrieNode;
import unnamed.FilePathResolver;
import unnamed.TextJson;
import unnamed.FontManager;
import unnamed.AppUtils;
import unnamed.ConfirmDialog;
import unnamed.FontCatalog;
import unnamed.ImageStickerJson;
import unnamed.ApiEndpoints;
import unnamed.FontConfigUtils;
import unnamed.PublicDesignResponse;
import unnamed.RequestQueueManager;

/**
 * Registers itself as the click listener for every button, and as the FontNotFoundCallback so font
 * handling can report a missing font back to onFontNotFound.
 */
public class EditActivity extends BaseActivity implements View.OnClickListener, FontNotFoundCallback {
    public static final int DEFAULT_STATE;
    /**
     * The card's row id in BusinessCardContentProvider. -1 means no stored card. It is read from
     * the "re_edit_id" extra, defaults to -1, and can be replaced by the id returned from
     * insertCard when the edit button is pressed.
     */
    public int reEditId;
    /**
     * Raw design JSON from the intent. It is parsed only when offlineFlag is 1 or reEditId is not
     * -1.
     */
    public String jsonObject;
    public String sampleImage;
    /**
     * sampleWidth and sampleHeight come from the intent and default to 0. Only their ratio and raw
     * values go to the card view. If both are missing, the float division 0/0 gives NaN rather
     * than throwing.
     */
    public float sampleWidth;
    public float sampleHeight;
    /**
     * Built lazily by getGson. It is set to null in onDestroy, and getGson would rebuild it if
     * called after that.
     */
    public Gson mPrettyGson;
    /**
     * Holds the activity's content resolver. Here it is used only for isRecordExists checks
     * against the card table.
     */
    public FontManager mJsonBatchBuilder;
    public CardRepository cardDbHelper;
    public ImageView previewFailedTriangle;
    public RelativeLayout relPreviewNotGenerate;
    public RelativeLayout relPreviewFailed;
    public TextView previewFailedText;
    public FontFileManager fileHelper;
    public AnalyticsLogger mTracker;
    public boolean isFromMyDesign;
    public ImageLoader mImageLoader;
    public ImageView sampleImgView;
    public ImageView btnClose;
    public MyCardView cardView;
    public LinearLayout layRetry;
    public TextView shareView;
    public LinearLayout layEdit;
    public View disableView;
    public ProgressBar viewProgress;
    public FloatingActionMenu shareMenu;
    public FloatingActionButton fbBtn;
    public FloatingActionButton btnWP;
    public FloatingActionButton btnInsta;
    public FloatingActionButton btnShare;
    /**
     * The design being shown. It is changed in place: loadFonts and onFontNotFound rewrite font
     * names, and onImageReady rewrites image paths to local files.
     */
    public CardDesign designJson;
    public int jsonId;
    /**
     * 1 means the design arrived in the intent and is shown without downloading its images.
     */
    public int offlineFlag;
    /**
     * An empty string makes every share button show the share-unavailable dialog instead of
     * sharing.
     */
    public String shareImageUrl = "";
    /**
     * pendingImageTotal is the number of images in the current pass. downloadedCount and
     * cachedCount count successes and all reports in the download pass. preloadedCount and
     * checkedCount do the same for the preload pass. Each pass resets all five before it starts.
     */
    public int pendingImageTotal = 0;
    public int preloadedCount = 0;
    public int downloadedCount = 0;
    public int cachedCount = 0;
    public int checkedCount = 0;
    public String imageDirectory = "";
    /**
     * Image names or paths for the current pass. It is rebuilt from designJson at the start of
     * each pass.
     */
    public ArrayList imageUrls = new ArrayList<>();
    /**
     * Set to true only when loadDesign fetches the design from the network, and passed to the
     * editor in openEditor's bundle.
     */
    public boolean isFreshCard = false;

    static {
        // Assigned once when the class loads.
        DEFAULT_STATE = 0;
    }

    public static boolean isAlive(EditActivity activity) {
        return AppUtils.isActivityActive(activity);
    }

    /**
     * Preload-pass counterpart of the counting at the end of onImageReady. A success that brings
     * preloadedCount up to pendingImageTotal shows the content. Every report, success or not,
     * advances checkedCount. When checkedCount reaches the total but some failed, the preview is
     * marked failed. With 3 images of which 1 fails, preloadedCount stops at 2 while checkedCount
     * reaches 3, so showPreviewFailed runs. When all 3 succeed, the two counts are equal and only
     * showContent runs.
     */
    public static void onImageLoadStep(EditActivity editActivity, boolean success) {
        if (success) {
            editActivity.preloadedCount++;
            if (editActivity.pendingImageTotal == editActivity.preloadedCount) {
                editActivity.showContent();
            }
        }
        editActivity.checkedCount++;
        if (editActivity.checkedCount == editActivity.pendingImageTotal && editActivity.pendingImageTotal != editActivity.preloadedCount) {
            editActivity.showPreviewFailed();
        }
    }

    /**
     * Keeps the first FontModel for each font file name, comparing each entry against everything
     * kept so far, which takes quadratic time in the list size. For example, [a.ttf, b.ttf, a.ttf]
     * becomes [a.ttf, b.ttf]. An entry whose file name is null never equals a kept entry, so every
     * such entry is kept.
     */
    public static ArrayList removeDuplicateFonts(ArrayList fonts) {
        ArrayList uniqueFonts = new ArrayList<>();
        Iterator it = fonts.iterator();
        while (it.hasNext()) {
            FontModel fontModel = (FontModel) it.next();
            String fontFile = fontModel.getFontFile();
            boolean alreadyAdded = false;
            Iterator uniqueIterator = uniqueFonts.iterator();
            while (true) {
                if (!uniqueIterator.hasNext()) {
                    break;
                }
                FontModel uniqueFont = (FontModel) uniqueIterator.next();
                if (uniqueFont != null && uniqueFont.getFontFile() != null && uniqueFont.getFontFile().equals(fontFile)) {
                    alreadyAdded = true;
                    break;
                }
            }
            if (!alreadyAdded) {
                uniqueFonts.add(fontModel);
            }
        }
        return uniqueFonts;
    }

    /**
     * Does nothing for a null design. Both branches build the same bundle under the key "bundle";
     * only the target activity differs. finish() removes this preview from the back stack once the
     * editor starts.
     */
    public final void openEditor(CardDesign cardDesign) {
        Intent intent;
        if (cardDesign != null) {
            // Portrait when the card is not wider than it is tall
            int orientation;
            // For example, a 1050 by 600 card gives a difference of 450, so orientation becomes 0.
            // A 600 by 1050 card, or a square one, gives 1.
            if (cardDesign.getWidth() - cardDesign.getHeight() <= 0.0F) {
                orientation = 1;
            } else {
                orientation = 0;
            }
            // The editor is chosen by comparing orientation with
            // ApiEndpoints.ORIENTATION_PORTRAIT, not by the literal 1 or 0 set above.
            if (orientation == ApiEndpoints.ORIENTATION_PORTRAIT) {
                intent = new Intent(this, EditorActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("orientation", orientation);
                bundle.putInt("re_edit_id", this.reEditId);
                bundle.putBoolean("is_fresh_card", this.isFreshCard);
                bundle.putSerializable("json_obj", cardDesign);
                bundle.putBoolean("is_come_from_my_design", this.isFromMyDesign);
                intent.putExtra("bundle", bundle);
            } else {
                intent = new Intent(this, LandScapEditorActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("orientation", orientation);
                bundle.putInt("re_edit_id", this.reEditId);
                bundle.putBoolean("is_fresh_card", this.isFreshCard);
                bundle.putSerializable("json_obj", cardDesign);
                bundle.putBoolean("is_come_from_my_design", this.isFromMyDesign);
                intent.putExtra("bundle", bundle);
            }
            startActivity(intent);
            finish();
        }
    }

    /**
     * Posts an empty JSON object to the LOGIN_GUEST endpoint. The success listener is given this
     * activity and designId, and the error listener is given this activity.
     */
    public final void fetchPublicDesign(int designId) {
        try {
            String url = ApiEndpoints.LOGIN_GUEST;
            JsonRequest request = new JsonRequest(url, "{}", PublicDesignResponse.class, null, new PublicDesignSuccessListener(this, designId), new PublicDesignErrorListener(this));
            // The request is queued only while the activity is active, and it skips the response
            // cache. Volley's DefaultRetryPolicy here allows one retry with REQUEST_TIMEOUT as the
            // timeout and a backoff multiplier of 1.0, so the retry keeps the same timeout. Any
            // exception is printed and swallowed, which leaves the loading state that loadDesign
            // set.
            if (AppUtils.isActivityActive(this)) {
                request.setShouldCache(false);
                request.setRetryPolicy(new DefaultRetryPolicy(ApiEndpoints.REQUEST_TIMEOUT.intValue(), 1, 1.0F));
                RequestQueueManager.getInstance(getApplicationContext()).addToRequestQueue(request);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Offline and re-edited designs skip downloading and show the content at once. Otherwise the
     * method resets all counters and collects every image name in the design, namely background,
     * image stickers, stickers, frame and sample. It then checks each name against imageDirectory.
     */
    public final void preloadImages() {
        if (this.offlineFlag == 1 || this.reEditId != -1) {
            showContent();
        } else {
            CardDesign cardDesign = this.designJson;
            this.imageUrls.clear();
            this.pendingImageTotal = 0;
            this.cachedCount = 0;
            this.checkedCount = 0;
            this.preloadedCount = 0;
            this.downloadedCount = 0;
            if (cardDesign != null) {
                if (cardDesign.getBackgroundJson() != null && cardDesign.getBackgroundJson().getBackgroundImage() != null
                        && !cardDesign.getBackgroundJson().getBackgroundImage().equals("")) {
                    this.imageUrls.add(cardDesign.getBackgroundJson().getBackgroundImage());
                }
                if (cardDesign.getImageStickerJson() != null) {
                    for (ImageStickerJson imageSticker : cardDesign.getImageStickerJson()) {
                        // Image-sticker names are added without the empty-string check that
                        // stickers, background and frame go through.
                        this.imageUrls.add(imageSticker.getImageStickerImage());
                    }
                }
                if (cardDesign.getStickerJson() != null) {
                    for (StickerJson sticker : cardDesign.getStickerJson()) {
                        if (!sticker.getStickerImage().equals("")) {
                            this.imageUrls.add(sticker.getStickerImage());
                        }
                    }
                }
                if (cardDesign.getFrameJson() != null && cardDesign.getFrameJson().getFrameImage() != null
                        && !cardDesign.getFrameJson().getFrameImage().equals("")) {
                    this.imageUrls.add(cardDesign.getFrameJson().getFrameImage());
                }
                if (cardDesign.getSampleImg() != null && cardDesign.getSampleImg() != null && !cardDesign.getSampleImg().equals("")) {
                    this.imageUrls.add(cardDesign.getSampleImg());
                }
            }
            // The total is fixed before any report comes in. With zero images the content is shown
            // at once and the loop below does nothing.
            this.pendingImageTotal = this.imageUrls.size();
            if (this.pendingImageTotal == 0) {
                showContent();
            }
            for (String imageName : (ArrayList<String>) this.imageUrls) {
                // When fileHelper is null, as it is after onDestroy, no name is reported, so
                // neither counter moves for that image.
                if (this.fileHelper != null) {
                    // Only spaces are percent-encoded. For example, "bg/my card.png" becomes
                    // BASE_HOST followed by "bg/my%20card.png".
                    String imageUrl = (ApiEndpoints.BASE_HOST + imageName).replace(" ", "%20");
                    FontFileManager.createDirectory(this.imageDirectory);
                    // A file already in imageDirectory counts as an immediate success through
                    // onImageReady(true). The resolved path is thrown away here because
                    // onImageReady rewrites the paths itself once every image is present.
                    boolean exists = FontFileManager.fileExists(this.imageDirectory + "/" + imageName);
                    String directory = this.imageDirectory;
                    if (!exists) {
                        // A missing file is downloaded into imageDirectory under its own name. The
                        // TaskDispatcher is given this activity and the image name. The continue
                        // skips the immediate success report made for cached files.
                        ImageRequestBuilder downloadRequest = AppUtils.download(imageUrl, directory, imageName).build();
                        downloadRequest.onProgressListener = new NoActionCallbacks(22);
                        downloadRequest.start(new TaskDispatcher(this, 9, imageName, false));
                        continue;
                    }
                    FilePathResolver.resolve(this.imageDirectory + "/" + imageName);
                    onImageReady(true);
                }
            }
        }
    }

    public final Gson getGson() {
        if (this.mPrettyGson == null) {
            this.mPrettyGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().serializeSpecialFloatingPointValues().create();
        }
        return this.mPrettyGson;
    }

    /**
     * Without a stored session token, the request falls back to fetchPublicDesign for the same id.
     * With a token, it posts a UserDesignRequest carrying designId to JSON_DATA with a Bearer
     * Authorization header. The error listener also receives designId. Queue, cache and retry
     * settings match fetchPublicDesign.
     */
    public final void fetchUserDesign(int designId) {
        String token = AppPreferences.getInstance().getSessionToken();
        if (token == null || token.length() == 0) {
            fetchPublicDesign(designId);
            return;
        }
        UserDesignRequest userDesignRequest = new UserDesignRequest();
        userDesignRequest.setJsonId(designId);
        String body = getGson().toJson(userDesignRequest, UserDesignRequest.class);
        HashMap hashMap = new HashMap<>();
        hashMap.put("Authorization", "Bearer " + token);
        JsonRequest request = new JsonRequest(ApiEndpoints.JSON_DATA, body, UserDesignResponse.class, hashMap, new UserDesignSuccessListener(this), new UserDesignErrorListener(this, designId));
        if (AppUtils.isActivityActive(this)) {
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(ApiEndpoints.REQUEST_TIMEOUT.intValue(), 1, 1.0F));
            RequestQueueManager.getInstance(getApplicationContext()).addToRequestQueue(request);
        }
    }

    /**
     * Configures the static EditorLauncher theme with the white color and the back icon, then
     * launches it with this activity, the design and reEditId. Stickers are counted on designJson
     * while cardDesign is passed to the launcher; onClick passes designJson itself, so the two
     * match. Any exception is printed and swallowed, so nothing opens.
     */
    public final void showImagePicker(CardDesign cardDesign) {
        try {
            new ImageLoader(this);
            int color = DrawableLoader.getColor(this, R.color.white);
            TrieNode theme = new TrieNode(0);
            theme.context = this;
            theme.count = color;
            theme.position = R.drawable.ic_editor_back_white;
            EditorLauncher.setTheme(theme);
            // Counts only the non-null image stickers. The count is passed to the launcher as
            // imageCount.
            Iterator<ImageStickerJson> iterator = this.designJson.getImageStickerJson().iterator();
            int stickerCount = 0;
            while (iterator.hasNext()) {
                if (iterator.next() != null) {
                    stickerCount++;
                }
            }
            EditorLauncher launcher = new EditorLauncher();
            launcher.selectionMode = 1;
            launcher.maxImages = 4;
            launcher.reEditId = -1;
            EditorLauncher.activity = this;
            launcher.selectedPosition = -1;
            launcher.imageCount = stickerCount;
            // Overrides the 4 set above, so ApiEndpoints.MAX_IMAGES is the limit in effect.
            launcher.maxImages = ApiEndpoints.MAX_IMAGES;
            launcher.selectionMode = 1;
            launcher.cardDesign = cardDesign;
            launcher.reEditId = this.reEditId;
            launcher.launch();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Acts only while the activity is active. An empty url goes straight to the failed state. A
     * non-empty url is logged as an exception tagged with jsonId. Only a design with jsonId 0 is
     * repaired; any other id shows the failed state.
     */
    public final void onFontNotFound(String url) {
        if (AppUtils.isActivityActive(this)) {
            if (!url.isEmpty()) {
                String message = "Font Not Found : Json_id : " + this.jsonId + " URL : " + url;
                AppUtils.logException(new Throwable(message));
                if (this.jsonId == 0) {
                    AppConfig appConfig = AppConfig.getInstance();
                    // The font catalog is the JSON saved in default preferences. It is used only
                    // if parsing succeeds and FontConfigUtils.getFontCount reports more than zero
                    // fonts. Otherwise the catalog list stays empty and every named font falls
                    // back to the default.
                    String fontJson = AppPreferences.getDefault().getFontJson();
                    FontConfigResponse fontConfig = appConfig.getGson().fromJson(fontJson, FontConfigResponse.class);
                    ArrayList fontFamilies = new ArrayList<>();
                    if (fontConfig != null && fontConfig.getData() != null && fontConfig.getData().getFontFamily() != null
                            && FontConfigUtils.getFontCount(fontConfig) > 0) {
                        fontFamilies.addAll(fontConfig.getData().getFontFamily());
                    }
                    // Nothing in this method adds to this list. After the repair, the else branch
                    // below therefore always calls preloadImages whenever designJson is not null.
                    ArrayList missingFonts = new ArrayList<>();
                    CardDesign cardDesign = this.designJson;
                    if (cardDesign != null) {
                        ArrayList<TextJson> textJson = cardDesign.getTextJson();
                        if (textJson != null && textJson.size() > 0) {
                            nextText:
                            for (TextJson textItem : textJson) {
                                if (textItem.getFontName() != null && !textItem.getFontName().isEmpty()) {
                                    // Keeps only the part after the last slash. For example,
                                    // "fonts/Roboto-Bold.TTF" gives the file name
                                    // "Roboto-Bold.TTF", the extension "TTF" and the base name
                                    // "Roboto-Bold", and the extension is then lowered to "ttf".
                                    String fileName = textItem.getFontName().substring(textItem.getFontName().lastIndexOf("/") + 1);
                                    String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
                                    String baseName;
                                    if (fileName.length() > 0 && fileName.contains(".")) {
                                        baseName = fileName.substring(0, fileName.lastIndexOf("."));
                                    } else {
                                        baseName = fileName;
                                    }
                                    // Lower-case the extension so it matches the catalog's file names
                                    if (extension != null && !extension.isEmpty() && baseName != null && !baseName.isEmpty()) {
                                        fileName = FontConfigUtils.newBuilder(baseName, ".").append(extension.toLowerCase()).toString();
                                    }
                                    textItem.getFontName();
                                    for (FontCatalog fontCatalog : (ArrayList<FontCatalog>) fontFamilies) {
                                        fontCatalog.getName();
                                        for (FontModel fontModel : fontCatalog.getFontList()) {
                                            if (fontModel.getFontFile().equals(fileName)) {
                                                fontModel.getFontUrl();
                                                textItem.setFontName(fontModel.getFontUrl());
                                                // A match sets the font to the catalog URL and then
                                                // jumps to the next text item, skipping the
                                                // default-font fallback below.
                                                continue nextText;
                                            }
                                        }
                                    }
                                    // Fall back to the bundled default font
                                    textItem.setFontName("fonts/Chivo-Light.ttf");
                                }
                            }
                        }
                        if (missingFonts.size() > 0) {
                            AppConfig.getInstance().downloadFonts(removeDuplicateFonts(missingFonts), this);
                        } else {
                            preloadImages();
                        }
                    } else {
                        // A null design cannot be repaired, so the preview is marked failed.
                        showPreviewFailed();
                    }
                } else if (AppUtils.isActivityActive(this)) {
                    showPreviewFailed();
                }
            } else if (AppUtils.isActivityActive(this)) {
                showPreviewFailed();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only an OK result for request 223 that carries "bg_image_res" opens the editor with the
        // returned design.
        if (requestCode == 223 && resultCode == RESULT_OK && intent != null && intent.hasExtra("bg_image_res")) {
            openEditor((CardDesign) intent.getSerializableExtra("bg_image_res"));
        }
    }

    @Override
    public void onClick(View view) {
        // The share buttons each log their id with this class name as "source" when a tracker
        // exists. Each then shares shareImageUrl with its own target package, or shows the
        // share-unavailable dialog when the URL is empty.
        switch (view.getId()) {
            case R.id.btnClose:
                finish();
                break;
            case R.id.btnEdit: {
                // For an online design with no stored row, the design is inserted as a new card,
                // and reEditId takes the id returned by insertCard before openEditor puts it in
                // the bundle. This must run before the sticker check below, whose picker branch
                // needs reEditId to still be -1.
                if (this.offlineFlag != 1) {
                    int editId = this.reEditId;
                    if (editId == -1) {
                        FontManager dbManager = this.mJsonBatchBuilder;
                        if (dbManager != null) {
                            if (editId != -1) {
                                if (dbManager.isRecordExists(BusinessCardContentProvider.CONTENT_URI, "id", (long) editId)) {
                                    this.cardDbHelper.updateCard(this.reEditId, getGson().toJson(this.designJson));
                                } else {
                                    this.reEditId = Integer.valueOf(this.cardDbHelper.insertCard(getGson().toJson(this.designJson)));
                                }
                            } else {
                                this.reEditId = Integer.valueOf(this.cardDbHelper.insertCard(getGson().toJson(this.designJson)));
                            }
                        }
                    }
                }
                CardDesign cardDesign = this.designJson;
                // If the design is null or has no image-sticker list, nothing opens. The edit
                // button is still disabled, and the click is still logged.
                if (cardDesign != null && cardDesign.getImageStickerJson() != null) {
                    Objects.toString(cardDesign.getImageStickerJson());
                    int stickerCount = 0;
                    for (ImageStickerJson imageSticker : cardDesign.getImageStickerJson()) {
                        if (imageSticker != null) {
                            stickerCount++;
                        }
                    }
                    // The picker path needs at least one non-null image sticker and no stored row.
                    // Any other design goes straight to the editor.
                    if (stickerCount > 0 && cardDesign.getImageStickerJson() != null && cardDesign.getImageStickerJson().size() > 0 && this.reEditId == -1) {
                        this.designJson = cardDesign;
                        int sdkInt = Build.VERSION.SDK_INT;
                        // On API 33 and above no storage permission is requested. Below that,
                        // READ_EXTERNAL_STORAGE is requested, and WRITE_EXTERNAL_STORAGE is added
                        // below API 29. The result goes to PermissionListener, and Dexter errors
                        // go to a NoActionCallbacks.
                        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                            showImagePicker(cardDesign);
                        } else if (AppUtils.isActivityActive(this)) {
                            ArrayList<String> permissions = new ArrayList<>();
                            permissions.add("android.permission.READ_EXTERNAL_STORAGE");
                            if (sdkInt < Build.VERSION_CODES.Q) {
                                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                            }
                            Dexter.withContext(this).withPermissions(permissions).withListener(new PermissionListener(this, 1))
                                    .withErrorListener(new NoActionCallbacks(24)).onSameThread().check();
                        }
                    } else {
                        openEditor(cardDesign);
                    }
                }
                // The edit button stays disabled after the click. A DelayedAdTask for this
                // activity is posted 500 ms later on the current thread's looper.
                this.layEdit.setEnabled(false);
                new Handler().postDelayed(new DelayedAdTask(this, 16), 500L);
                if (this.mTracker != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", EditActivity.class.getName());
                    this.mTracker.logEvent("btnEdit", bundle);
                }
                break;
            }
            case R.id.btnFB:
                if (this.mTracker != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", EditActivity.class.getName());
                    this.mTracker.logEvent("btnFB", bundle);
                }
                if (!this.shareImageUrl.isEmpty()) {
                    AppUtils.shareImage(this, this.shareImageUrl, "com.facebook.katana");
                } else {
                    showShareUnavailableDialog();
                }
                break;
            case R.id.btnInsta:
                if (this.mTracker != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", EditActivity.class.getName());
                    this.mTracker.logEvent("btnInsta", bundle);
                }
                if (!this.shareImageUrl.isEmpty()) {
                    AppUtils.shareImage(this, this.shareImageUrl, "com.instagram.android");
                } else {
                    showShareUnavailableDialog();
                }
                break;
            // Resets the UI to loading and reruns the whole load from loadDesign.
            case R.id.btnReTry:
                showLoading();
                loadDesign();
                break;
            case R.id.btnShare:
                if (this.mTracker != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", EditActivity.class.getName());
                    this.mTracker.logEvent("btnShare", bundle);
                }
                if (!this.shareImageUrl.isEmpty()) {
                    // The general share passes an empty package name instead of a target app.
                    AppUtils.shareImage(this, this.shareImageUrl, "");
                } else {
                    showShareUnavailableDialog();
                }
                break;
            case R.id.btnTextShare:
                if (this.shareMenu != null) {
                    if (this.mTracker != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("source", EditActivity.class.getName());
                        this.mTracker.logEvent("btnTextShare", bundle);
                    }
                    // menuOpened is read again after the toggle, and the share happens only when
                    // it then reads as closed.
                    this.shareMenu.toggle(!this.shareMenu.menuOpened);
                    if (!this.shareMenu.menuOpened) {
                        if (!this.shareImageUrl.isEmpty()) {
                            AppUtils.shareImage(this, this.shareImageUrl, "");
                        } else {
                            showShareUnavailableDialog();
                        }
                    }
                }
                break;
            case R.id.btnWP:
                if (this.mTracker != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", EditActivity.class.getName());
                    this.mTracker.logEvent("btnWP", bundle);
                }
                if (!this.shareImageUrl.isEmpty()) {
                    AppUtils.shareImage(this, this.shareImageUrl, "com.whatsapp");
                } else {
                    showShareUnavailableDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Creates the helpers before setContentView. It reads the extras, parses the intent JSON for
     * offline or re-edit designs, and loads the sample image. Then it calls loadDesign before
     * checking the preview flag and setting shareImageUrl. The click listeners are attached last.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.mImageLoader = new ImageLoader(this);
        this.fileHelper = new FontFileManager(this);
        FontManager fontManager = new FontManager();
        fontManager.contentResolver = getContentResolver();
        this.mJsonBatchBuilder = fontManager;
        this.cardDbHelper = new CardRepository(this);
        this.mTracker = new AnalyticsLogger(this);
        getGson();
        // Downloaded images go into a folder named after the app, with spaces removed, under the
        // file helper's root directory.
        this.imageDirectory = this.fileHelper.getRootDirectory() + "/" + BusinessCardApplication.appNameNoSpaces;
        setContentView(R.layout.activity_aspect_edit_card);
        this.cardView = (MyCardView) findViewById(R.id.layoutFHostFront);
        this.sampleImgView = (ImageView) findViewById(R.id.sampleImageView);
        this.viewProgress = (ProgressBar) findViewById(R.id.progressBar);
        this.disableView = findViewById(R.id.layDisableView);
        this.layRetry = (LinearLayout) findViewById(R.id.btnReTry);
        this.btnClose = (ImageView) findViewById(R.id.btnClose);
        this.layEdit = (LinearLayout) findViewById(R.id.btnEdit);
        this.relPreviewFailed = (RelativeLayout) findViewById(R.id.imgPreviewFailed);
        this.relPreviewNotGenerate = (RelativeLayout) findViewById(R.id.layPreviewNotGenerate);
        this.previewFailedTriangle = (ImageView) findViewById(R.id.ic_preview_failed);
        this.previewFailedText = (TextView) findViewById(R.id.txt_preview_failed);
        this.shareView = (TextView) findViewById(R.id.btnTextShare);
        this.shareMenu = (FloatingActionMenu) findViewById(R.id.btnFabShare);
        this.fbBtn = (FloatingActionButton) findViewById(R.id.btnFB);
        this.btnWP = (FloatingActionButton) findViewById(R.id.btnWP);
        this.btnInsta = (FloatingActionButton) findViewById(R.id.btnInsta);
        this.btnShare = (FloatingActionButton) findViewById(R.id.btnShare);
        Intent intent = getIntent();
        if (intent != null) {
            this.jsonObject = intent.getStringExtra("json_obj");
            intent.getIntExtra("orientation", 0);
            this.jsonId = intent.getIntExtra("json_id", 0);
            this.offlineFlag = intent.getIntExtra("is_offline", 0);
            this.sampleImage = intent.getStringExtra("sample_img");
            this.sampleWidth = intent.getFloatExtra("sample_width", 0.0F);
            this.sampleHeight = intent.getFloatExtra("sample_height", 0.0F);
            this.reEditId = intent.getIntExtra("re_edit_id", -1);
            this.isFromMyDesign = intent.getBooleanExtra("is_come_from_my_design", false);
            // The aspect ratio is width divided by height; a 1050 by 600 sample gives 1.75.
            this.cardView.setCardSize(this.sampleWidth / this.sampleHeight, this.sampleWidth, this.sampleHeight);
            // The share menu appears only for a stored card, and its button wobbles endlessly
            // because repeat is -1. Animation errors are printed and ignored.
            if (this.reEditId != -1) {
                this.shareMenu.setVisibility(View.VISIBLE);
                this.shareView.setVisibility(View.VISIBLE);
                FloatingActionMenu menu = this.shareMenu;
                try {
                    YoYo.with(Techniques.Wobble).duration(700L).repeat(-1).playOn(menu.menuButton);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            } else {
                this.shareMenu.setVisibility(View.GONE);
                this.shareView.setVisibility(View.GONE);
            }
            // For an online fresh design, designJson stays null here and is filled only by the
            // network fetch started in loadDesign.
            if (this.offlineFlag == 1) {
                CardDesign cardDesign = getGson().fromJson(this.jsonObject, CardDesign.class);
                if (cardDesign != null) {
                    this.designJson = cardDesign;
                    cardDesign.toString();
                }
            } else if (this.reEditId != -1) {
                CardDesign cardDesign = getGson().fromJson(this.jsonObject, CardDesign.class);
                if (cardDesign != null) {
                    this.designJson = cardDesign;
                    cardDesign.toString();
                }
            }
            // Without a sample image, the preview-not-generated views are shown; otherwise the
            // sample loads into sampleImgView.
            if (this.sampleImage == null || this.sampleImage.equals("")) {
                this.relPreviewNotGenerate.setVisibility(View.VISIBLE);
                this.previewFailedTriangle.setVisibility(View.VISIBLE);
                this.previewFailedText.setVisibility(View.VISIBLE);
            } else {
                this.relPreviewNotGenerate.setVisibility(View.GONE);
                this.previewFailedTriangle.setVisibility(View.GONE);
                this.previewFailedText.setVisibility(View.GONE);
                this.mImageLoader.loadImage(this.sampleImgView, this.sampleImage, new ImageLoadCallback(this, 1));
            }
        }
        // For a network fetch the response arrives later, so designJson is still null below. The
        // preview-failed view then keeps its layout visibility, and shareImageUrl stays empty.
        loadDesign();
        if (this.designJson != null) {
            // Only an explicit false shows the failed-preview view; null or true hides it.
            if (this.designJson.getPreviewOriginal() != null && !this.designJson.getPreviewOriginal()) {
                this.relPreviewFailed.setVisibility(View.VISIBLE);
            } else {
                this.relPreviewFailed.setVisibility(View.GONE);
            }
        }
        this.shareImageUrl = (this.designJson == null || this.designJson.getSampleImg() == null || this.designJson.getSampleImg().length() <= 0) ? "" : this.designJson.getSampleImg();
        this.layEdit.setOnClickListener(this);
        this.btnClose.setOnClickListener(this);
        this.layRetry.setOnClickListener(this);
        this.btnInsta.setOnClickListener(this);
        this.btnWP.setOnClickListener(this);
        this.fbBtn.setOnClickListener(this);
        this.btnShare.setOnClickListener(this);
        this.shareView.setOnClickListener(this);
    }

    /**
     * Clears click listeners and drops every view and helper reference, so later callbacks see
     * nulls. showContent, showPreviewFailed and showLoading check their views, preloadImages
     * checks fileHelper, and onImageReady recreates mImageLoader. AppConfig comes from a shared
     * getInstance, so its callback and both font lists are reset here as well.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.sampleImgView != null) {
            this.sampleImgView = null;
        }
        if (this.btnClose != null) {
            this.btnClose.setOnClickListener((View.OnClickListener) null);
            this.btnClose = null;
        }
        if (this.cardView != null) {
            this.cardView = null;
        }
        if (this.layRetry != null) {
            this.layRetry.setOnClickListener((View.OnClickListener) null);
            this.layRetry = null;
        }
        if (this.shareView != null) {
            this.shareView.setOnClickListener((View.OnClickListener) null);
            this.shareView = null;
        }
        if (this.layEdit != null) {
            this.layEdit.setOnClickListener((View.OnClickListener) null);
            this.layEdit = null;
        }
        if (this.disableView != null) {
            this.disableView = null;
        }
        if (this.viewProgress != null) {
            this.viewProgress = null;
        }
        if (this.shareMenu != null) {
            this.shareMenu = null;
        }
        if (this.fbBtn != null) {
            this.fbBtn.setOnClickListener((View.OnClickListener) null);
            this.fbBtn = null;
        }
        if (this.btnWP != null) {
            this.btnWP.setOnClickListener((View.OnClickListener) null);
            this.btnWP = null;
        }
        if (this.btnInsta != null) {
            this.btnInsta.setOnClickListener((View.OnClickListener) null);
            this.btnInsta = null;
        }
        if (this.btnShare != null) {
            this.btnShare.setOnClickListener((View.OnClickListener) null);
            this.btnShare = null;
        }
        if (this.previewFailedTriangle != null) {
            this.previewFailedTriangle = null;
        }
        if (this.relPreviewNotGenerate != null) {
            this.relPreviewNotGenerate = null;
        }
        if (this.relPreviewFailed != null) {
            this.relPreviewFailed = null;
        }
        if (this.previewFailedText != null) {
            this.previewFailedText = null;
        }
        if (this.mImageLoader != null) {
            this.mImageLoader = null;
        }
        if (this.mPrettyGson != null) {
            this.mPrettyGson = null;
        }
        if (this.mJsonBatchBuilder != null) {
            this.mJsonBatchBuilder = null;
        }
        if (this.cardDbHelper != null) {
            this.cardDbHelper = null;
        }
        if (this.fileHelper != null) {
            this.fileHelper = null;
        }
        if (this.mTracker != null) {
            this.mTracker = null;
        }
        AppConfig appConfig = AppConfig.getInstance();
        if (appConfig.callback != null) {
            appConfig.callback = null;
        }
        ArrayList pendingFonts = appConfig.pendingFonts;
        if (pendingFonts != null) {
            pendingFonts.clear();
        }
        ArrayList downloadedFonts = appConfig.downloadedFonts;
        if (downloadedFonts != null) {
            downloadedFonts.clear();
        }
        if (this.jsonObject != null) {
            this.jsonObject = null;
        }
        if (this.shareImageUrl != null) {
            this.shareImageUrl = null;
        }
        if (this.designJson != null) {
            this.designJson = null;
        }
        if (this.jsonObject != null) {
            this.jsonObject = null;
        }
        if (this.sampleImage != null) {
            this.sampleImage = null;
        }
        if (this.imageDirectory != null) {
            this.imageDirectory = null;
        }
        if (this.imageUrls != null) {
            this.imageUrls.clear();
            this.imageUrls = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsLogger analyticsLogger = this.mTracker;
        if (analyticsLogger != null) {
            analyticsLogger.logScreen("EditActivity", null);
        }
    }

    /**
     * One of three UI states. The content state hides the progress bar, the overlay and the retry
     * button, and enables editing. All three methods do nothing unless the activity is active and
     * all four views are still set.
     */
    public final void showContent() {
        View view;
        if (AppUtils.isActivityActive(this) && (view = this.viewProgress) != null && this.disableView != null && this.layRetry != null && this.layEdit != null) {
            view.setVisibility(View.GONE);
            this.disableView.setVisibility(View.GONE);
            this.layRetry.setVisibility(View.GONE);
            this.layEdit.setEnabled(true);
        }
    }

    /**
     * The dialog uses a NoActionCallbacks listener and is shown only while the activity is active.
     * createDialog may return null, in which case nothing is shown.
     */
    public final void showShareUnavailableDialog() {
        try {
            ConfirmDialog confirmDialog = ConfirmDialog.newInstance("Design preview was not generated so you can't share it.\nPlease save again to generate a new preview.", "Share unavailable!");
            confirmDialog.listener = new NoActionCallbacks(23);
            if (AppUtils.isActivityActive(this)) {
                Dialog dialog = confirmDialog.createDialog(this);
                if (dialog != null) {
                    dialog.show();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Failed state: the overlay stays visible over the card, the retry button is shown and editing
     * is disabled.
     */
    public final void showPreviewFailed() {
        View view;
        if (AppUtils.isActivityActive(this) && (view = this.viewProgress) != null && this.disableView != null && this.layRetry != null && this.layEdit != null) {
            view.setVisibility(View.GONE);
            this.disableView.setVisibility(View.VISIBLE);
            this.layRetry.setVisibility(View.VISIBLE);
            this.layEdit.setEnabled(false);
        }
    }

    /**
     * Loading state: the progress bar and overlay are shown, the retry button is hidden and
     * editing is disabled.
     */
    public final void showLoading() {
        View view;
        if (AppUtils.isActivityActive(this) && (view = this.viewProgress) != null && this.disableView != null && this.layRetry != null && this.layEdit != null) {
            view.setVisibility(View.VISIBLE);
            this.disableView.setVisibility(View.VISIBLE);
            this.layRetry.setVisibility(View.GONE);
            this.layEdit.setEnabled(false);
        }
    }

    /**
     * Offline and re-edit designs go to loadFonts only if the intent JSON parsed. With no design,
     * the UI is left as it is and loading is not shown. Any other case marks the card as fresh and
     * fetches it by jsonId.
     */
    public final void loadDesign() {
        if (this.offlineFlag == 1) {
            if (this.designJson != null) {
                showLoading();
                loadFonts();
            }
        } else if (this.reEditId != -1) {
            if (this.designJson != null) {
                showLoading();
                loadFonts();
            }
        } else {
            this.isFreshCard = true;
            showLoading();
            fetchUserDesign(this.jsonId);
        }
    }

    /**
     * Download-pass counter. The success that brings downloadedCount up to pendingImageTotal
     * rewrites every image path to its local file in imageDirectory. It then rebuilds the image
     * list from those paths and preloads each one with IMMEDIATE priority. It returns early, so
     * that final report never reaches cachedCount.
     */
    public final void onImageReady(boolean success) {
        if (success) {
            // The count is incremented before it is compared; with 3 images the third success
            // triggers the rewrite.
            int downloaded = ++this.downloadedCount;
            if (this.pendingImageTotal == downloaded) {
                CardDesign cardDesign = this.designJson;
                if (cardDesign != null) {
                    // Point every image of the design at its downloaded local file
                    if (cardDesign.getBackgroundJson() != null && this.designJson.getBackgroundJson().getBackgroundImage() != null
                            && !this.designJson.getBackgroundJson().getBackgroundImage().equals("")) {
                        String backgroundImage = this.designJson.getBackgroundJson().getBackgroundImage();
                        this.designJson.getBackgroundJson().setBackgroundImage(FilePathResolver.resolve(this.imageDirectory + "/" + backgroundImage));
                    }
                    if (this.designJson.getImageStickerJson() != null) {
                        for (ImageStickerJson imageSticker : this.designJson.getImageStickerJson()) {
                            // Empty image-sticker names are not rewritten, but the rebuild below
                            // still adds them to the list.
                            if (imageSticker.getImageStickerImage() != null && !imageSticker.getImageStickerImage().equals("")) {
                                String imageStickerImage = imageSticker.getImageStickerImage();
                                imageSticker.setImageStickerImage(FilePathResolver.resolve(this.imageDirectory + "/" + imageStickerImage));
                            }
                        }
                    }
                    if (this.designJson.getStickerJson() != null) {
                        for (StickerJson sticker : this.designJson.getStickerJson()) {
                            if (sticker.getStickerImage() != null && !sticker.getStickerImage().equals("")) {
                                String stickerImage = sticker.getStickerImage();
                                sticker.setStickerImage(FilePathResolver.resolve(this.imageDirectory + "/" + stickerImage));
                            }
                        }
                    }
                    if (this.designJson.getFrameJson() != null && this.designJson.getFrameJson().getFrameImage() != null
                            && !this.designJson.getFrameJson().getFrameImage().equals("")) {
                        String frameImage = this.designJson.getFrameJson().getFrameImage();
                        this.designJson.getFrameJson().setFrameImage(FilePathResolver.resolve(this.imageDirectory + "/" + frameImage));
                    }
                    if (this.designJson.getSampleImg() != null && !this.designJson.getSampleImg().equals("")) {
                        this.designJson.getSampleImg();
                        String sampleImg = this.designJson.getSampleImg();
                        this.designJson.setSampleImg(FilePathResolver.resolve(this.imageDirectory + "/" + sampleImg));
                        this.designJson.getSampleImg();
                    }
                    // The counters are reset before the preload pass so its counting starts from
                    // zero against the new total.
                    CardDesign design = this.designJson;
                    this.imageUrls.clear();
                    this.pendingImageTotal = 0;
                    this.cachedCount = 0;
                    this.checkedCount = 0;
                    this.preloadedCount = 0;
                    this.downloadedCount = 0;
                    if (design != null) {
                        if (design.getBackgroundJson() != null && design.getBackgroundJson().getBackgroundImage() != null
                                && !design.getBackgroundJson().getBackgroundImage().equals("")) {
                            this.imageUrls.add(design.getBackgroundJson().getBackgroundImage());
                        }
                        if (design.getImageStickerJson() != null) {
                            for (ImageStickerJson imageSticker : design.getImageStickerJson()) {
                                this.imageUrls.add(imageSticker.getImageStickerImage());
                            }
                        }
                        if (design.getStickerJson() != null) {
                            for (StickerJson sticker : design.getStickerJson()) {
                                if (!sticker.getStickerImage().equals("")) {
                                    this.imageUrls.add(sticker.getStickerImage());
                                }
                            }
                        }
                        if (design.getFrameJson() != null && design.getFrameJson().getFrameImage() != null
                                && !design.getFrameJson().getFrameImage().equals("")) {
                            this.imageUrls.add(design.getFrameJson().getFrameImage());
                        }
                        if (design.getSampleImg() != null && design.getSampleImg() != null && !design.getSampleImg().equals("")) {
                            this.imageUrls.add(design.getSampleImg());
                        }
                    }
                    this.pendingImageTotal = this.imageUrls.size();
                    for (String imagePath : (ArrayList<String>) this.imageUrls) {
                        // onDestroy may have set the loader to null while downloads were still
                        // running, so it is recreated before use.
                        if (this.mImageLoader == null) {
                            this.mImageLoader = new ImageLoader(this);
                        }
                        // Each preload is given an ImageLoadCallback tagged 0 and an ErrorCallback
                        // tagged 1, both holding this activity.
                        this.mImageLoader.preloadImage(imagePath, new ImageLoadCallback(this, 0), new ErrorCallback(this, 1), LoadPriority.IMMEDIATE);
                    }
                    return;
                }
            }
        }
        // Runs for every report, success or not, unless the preload has started. Once as many reports have arrived as were
        // expected but fewer downloads succeeded, the preview is marked failed. With 3 images and
        // one failed download, cachedCount reaches 3 while downloadedCount stays at 2.
        int cached = ++this.cachedCount;
        int total = this.pendingImageTotal;
        if (cached == total && total != this.downloadedCount) {
            showPreviewFailed();
        }
    }

    /**
     * Resolves the design's fonts against the catalog saved in preferences. A text item whose
     * normalized file name is in the catalog gets the catalog URL as its font name. An unknown
     * file becomes a FontModel to download. A null design marks the preview failed.
     */
    public final void loadFonts() {
        AppConfig appConfig = AppConfig.getInstance();
        String fontJson = AppPreferences.getDefault().getFontJson();
        FontConfigResponse fontConfig = appConfig.getGson().fromJson(fontJson, FontConfigResponse.class);
        ArrayList fontFamilies = new ArrayList<>();
        // If the saved catalog is missing, fails to parse or reports no fonts, the lookup list
        // stays empty. Every named font then goes on the download list.
        if (fontConfig != null && fontConfig.getData() != null && fontConfig.getData().getFontFamily() != null
                && FontConfigUtils.getFontCount(fontConfig) > 0) {
            fontFamilies.addAll(fontConfig.getData().getFontFamily());
        }
        ArrayList missingFonts = new ArrayList<>();
        CardDesign cardDesign = this.designJson;
        if (cardDesign != null) {
            ArrayList<TextJson> textJson = cardDesign.getTextJson();
            if (textJson != null && textJson.size() > 0) {
                nextText:
                for (TextJson textItem : textJson) {
                    if (textItem.getFontName() != null && !textItem.getFontName().isEmpty()) {
                        String fileName = textItem.getFontName().substring(textItem.getFontName().lastIndexOf("/") + 1);
                        String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
                        String baseName;
                        if (fileName.length() > 0 && fileName.contains(".")) {
                            baseName = fileName.substring(0, fileName.lastIndexOf("."));
                        } else {
                            baseName = fileName;
                        }
                        // Lower-case the extension so it matches the catalog's file names
                        if (extension != null && !extension.isEmpty() && baseName != null && !baseName.isEmpty()) {
                            // For example, "Roboto-Bold.TTF" is looked up with a lower-case "ttf"
                            // extension, so a catalog entry stored in lower case still matches.
                            fileName = FontConfigUtils.newBuilder(baseName, ".").append(extension.toLowerCase()).toString();
                        }
                        textItem.getFontName();
                        for (FontCatalog fontCatalog : (ArrayList<FontCatalog>) fontFamilies) {
                            fontCatalog.getName();
                            for (FontModel fontModel : fontCatalog.getFontList()) {
                                if (fontModel.getFontFile().equals(fileName)) {
                                    fontModel.getFontUrl();
                                    textItem.setFontName(fontModel.getFontUrl());
                                    continue nextText;
                                }
                            }
                        }
                        // Font is not in the catalog; queue it for download
                        FontModel missingFont = new FontModel();
                        // The download URL is SECONDARY_PATH followed by the normalized file name,
                        // and the font name is the fixed "Text".
                        missingFont.setFontUrl(ApiEndpoints.SECONDARY_PATH + fileName);
                        missingFont.setFontFile(fileName);
                        missingFont.setFontName("Text");
                        missingFonts.add(missingFont);
                    }
                }
            }
            // Duplicate file names are dropped before the list goes to AppConfig.downloadFonts,
            // with this activity as the callback. On that path this method does not go on to
            // preloadImages.
            if (missingFonts.size() > 0) {
                AppConfig.getInstance().downloadFonts(removeDuplicateFonts(missingFonts), this);
            } else {
                if (this.mJsonBatchBuilder != null && getGson() != null) {
                    int editId = this.reEditId;
                    // Only a stored card whose row still exists is updated. The new JSON,
                    // including the rewritten font URLs, is written to the json_data column
                    // through the repository's content resolver. The change is then announced on
                    // CONTENT_URI so observers reload.
                    if (editId != -1 && this.mJsonBatchBuilder.isRecordExists(BusinessCardContentProvider.CONTENT_URI, "id", (long) editId)) {
                        CardRepository repository = this.cardDbHelper;
                        String designData = getGson().toJson(this.designJson);
                        int cardId = this.reEditId;
                        Uri contentUri = BusinessCardContentProvider.CONTENT_URI;
                        ContentResolver contentResolver = repository.contentResolver;
                        if (contentResolver != null && contentUri != null) {
                            ContentValues values = new ContentValues();
                            values.put("json_data", designData);
                            contentResolver.update(contentUri, values, "id =?", new String[]{String.valueOf(cardId)});
                            contentResolver.notifyChange(BusinessCardContentProvider.CONTENT_URI, null);
                        }
                    }
                }
                // Image loading starts only after the design's fonts are resolved and, for a
                // stored card, saved.
                preloadImages();
            }
            return;
        }
        showPreviewFailed();
    }
}
