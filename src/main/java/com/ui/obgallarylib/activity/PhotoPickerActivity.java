package com.ui.obgallarylib.activity;

import android.app.LoaderManager;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.businesscardmaker.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.ui.view.MyCardView;
import com.ui.view.sticker.StickerView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import unnamed.AdManager;
import unnamed.AdPosition;
import unnamed.Album;
import unnamed.AppConstants;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.CardDesign;
import unnamed.Dimens;
import unnamed.DrawableLoader;
import unnamed.EmptyImageLoadCallback;
import unnamed.FilePathResolver;
import unnamed.FileUtils2;
import unnamed.FontConfigUtils;
import unnamed.GalleryAdapter;
import unnamed.ImageLoader;
import unnamed.ImageSticker;
import unnamed.ImageStickerJson;
import unnamed.LoadPriority;
import unnamed.NavigationClickListener;
import unnamed.ObjectTaskRunnable;
import unnamed.PickerListener;
import unnamed.SelectedItem;
import unnamed.SelectionManager;
import unnamed.SpacingItemDecoration;
import unnamed.StickerErrorHandler;
import unnamed.StickerJson;
import unnamed.StickerLoadCallback;
import unnamed.TextJson;
import unnamed.TextSticker;
import unnamed.ThemeConfig;
import unnamed.TrieNode;

public class PhotoPickerActivity extends BaseActivity implements View.OnClickListener {
    public MyCardView cardView;
    public CardDesign clonedJson;
    /**
     * Screen density from FileUtils2.getDensity. createTextSticker divides stored text sizes by
     * it, and every addImageSticker call receives it.
     */
    public float density;
    public StickerView logoContainer;
    /**
     * Read from PARAM_MAX_COUNT with a default of 1, and handed to the adapter as its maxCount.
     */
    public int maxCount;
    /**
     * Read from PARAM_MODE with a default of 1. It is passed only to the GalleryAdapter
     * constructor.
     */
    public int mode;
    public RecyclerView recyclerView;
    /**
     * Read from PARAM_ROW_COUNT with a default of 4. It sets the span count of the
     * GridLayoutManager and is also given to the adapter.
     */
    public int rowCount;
    public StickerView stickerContainer;
    public StickerView textContainer;
    public FrameLayout bannerContainer;
    public ImageLoader imageLoader = null;
    /**
     * The design passed in as "selected_json_obj". returnResult sends it back unchanged under
     * "bg_image_res", and it may be null.
     */
    public CardDesign selectedJson = null;
    public LinearLayout emptyView = null;
    public ImageView backgroundImageView = null;
    public ImageView frameImageView = null;
    public boolean showCamera = false;
    /**
     * Owns the LoaderManager, the adapter and the listener once onCreate has wired them. onDestroy
     * and the result paths read them back from here.
     */
    public final SelectionManager selectionManager = new SelectionManager();
    public AssetManager asetManager = null;
    public Toolbar toolbar = null;
    public Button backButton = null;
    public TextView nextButton = null;
    /**
     * Stays -1 unless "re_edit_id" is supplied. At -1, stickers and text are placed from their x,
     * y and angle values. Any other value skips every image sticker and restores each text sticker
     * from its saved matrix.
     */
    public int reEditId = -1;
    /**
     * onCreate replaces this list with the design's own image sticker list. renderStickers later
     * iterates this field, not the list inside the CardDesign it is given.
     */
    public ArrayList<ImageStickerJson> imageStickers = new ArrayList<>();
    /**
     * The same listener instance is set on both the SelectionManager and the GalleryAdapter, so
     * picks from either one reach a single handler.
     */
    public final PickerListener pickerListener = new PickerListener(this, 0);

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // Loader 1 is the one onCreate starts through this manager. The field is null if onCreate
        // never reached the wiring step.
        LoaderManager loaderManager = this.selectionManager.loaderManager;
        if (loaderManager != null) {
            loaderManager.destroyLoader(1);
        }
        super.onDestroy();
    }

    /**
     * Builds a TextSticker from its JSON and sizes it to its own text. The result has no placement
     * yet: callers either position it by card coordinates or give it a saved matrix.
     */
    public final TextSticker createTextSticker(TextJson textJson) {
        TextSticker textSticker = new TextSticker(this);
        textSticker.text = textJson.getText();
        // Color, shadow and opacity share one try block. If the text color fails to parse, the
        // shadow and opacity are never applied, and the sticker keeps its defaults for all three.
        try {
            textSticker.setTextColor(Color.parseColor(AppUtils.normalizeColor(textJson.getColor())));
            textSticker.setShadow(textJson.getShadowDistance(), Color.parseColor(AppUtils.normalizeColor(textJson.getShadowColor())));
            textSticker.setOpacity(textJson.getOpacity());
        } catch (Throwable e) {
            textJson.getColor();
            e.printStackTrace();
        }
        // A missing alignment falls back to 2.
        textSticker.setTextAlign(textJson.getTextAlign() != null ? textJson.getTextAlign().intValue() : 2);
        if (textJson.getFontName() != null && textJson.getFontName().length() > 0) {
            try {
                String fontName = textJson.getFontName();
                // Only upper-case extensions are lowered before the asset lookup. For example,
                // "Roboto.TTF" becomes "Roboto.ttf", while a mixed-case "Roboto.Ttf" passes
                // through unchanged.
                textSticker.textPaint.setTypeface(Typeface.createFromAsset(this.asetManager, textJson.getFontName().replace("TTF", "ttf").replace("OTF", "otf")));
                // fontName is recorded only after createFromAsset succeeds, so a font that fails
                // to load leaves the sticker's default name and typeface.
                textSticker.fontName = fontName;
            } catch (Throwable e) {
                textJson.getFontName();
                e.printStackTrace();
            }
        }
        // The stored size is first divided by screen density and then multiplied by scaledDensity,
        // which folds in the user's font scale. For size 48 with density 3, scaledDensity 3 gives
        // 48, and scaledDensity 3.3 (font scale 1.1) gives 52.8.
        textSticker.textPaint.setTextSize((textJson.getSize() / this.density) * getResources().getDisplayMetrics().scaledDensity);
        textJson.getSize();
        // The unscaled JSON size is kept separately from the paint size computed above.
        textSticker.originalTextSize = textJson.getSize();
        // The text must be measured before the shape is built, because the shape takes its
        // intrinsic size from the sticker's width and height.
        textSticker.resizeText();
        textSticker.getWidth();
        textSticker.getHeight();
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
        shapeDrawable.setIntrinsicWidth(textSticker.getWidth());
        shapeDrawable.setIntrinsicHeight(textSticker.getHeight());
        // The paint is fully transparent, so the shape only gives the sticker its size and draws
        // nothing.
        shapeDrawable.getPaint().setColor(Color.TRANSPARENT);
        textSticker.drawable = shapeDrawable;
        // bounds and textBounds both start at the origin and span the measured size. resizeText
        // then runs again so that the layout matches those bounds.
        textSticker.bounds.set(0, 0, textSticker.getWidth(), textSticker.getHeight());
        textSticker.textBounds.set(0, 0, textSticker.getWidth(), textSticker.getHeight());
        textSticker.resizeText();
        textSticker.getWidth();
        textSticker.getHeight();
        return textSticker;
    }

    /**
     * Clears stickerContainer and rebuilds only its image stickers from the imageStickers field.
     * Logo and text stickers are not touched. Any exception ends the loop and shows the process
     * error, so stickers added before the failure stay in place.
     */
    public final void renderStickers(CardDesign cardDesign) {
        float scaledWidth;
        this.stickerContainer.removeAllStickers();
        if (cardDesign != null) {
            try {
                float width = cardDesign.getWidth();
                float height = cardDesign.getHeight();
                // A zero card size would break the placement math, so the method stops after the
                // error message and the container stays empty.
                if (width == 0.0f || height == 0.0f) {
                    showProcessError();
                    return;
                }
                this.imageStickers.toString();
                Iterator<ImageStickerJson> iterator = this.imageStickers.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        return;
                    }
                    ImageStickerJson stickerJson = iterator.next();
                    if (stickerJson != null && stickerJson.getImageStickerImage() != null && stickerJson.getImageStickerImage().length() > 0) {
                        float stickerWidth = stickerJson.getWidth();
                        float stickerHeight = stickerJson.getHeight();
                        // When reEditId is set, nothing is added, and the container is left
                        // cleared.
                        if (this.reEditId == -1) {
                            float xPos = stickerJson.getXPos();
                            float yPos = stickerJson.getYPos();
                            double angle = stickerJson.getAngle();
                            if (stickerJson.getImageStickerImage().startsWith("file://")) {
                                Bitmap bitmap = null;
                                // Unlike onCreate, which goes through imageLoader.loadFile, this
                                // branch decodes the file synchronously on the calling thread and
                                // makes a mutable ARGB_8888 copy.
                                Bitmap sourceBitmap = BitmapFactory.decodeFile(stickerJson.getImageStickerImage().replace("file://", "")).copy(Bitmap.Config.ARGB_8888, true);
                                try {
                                    float bitmapWidth = sourceBitmap.getWidth();
                                    float bitmapHeight = sourceBitmap.getHeight();
                                    // The image is scaled to fit inside the sticker box while
                                    // keeping its aspect ratio. A 400×200 bitmap in a 100×100 box
                                    // becomes 100×50, and a 200×400 bitmap becomes 50×100.
                                    // stickerHeight is overwritten in the landscape case.
                                    if (bitmapWidth > bitmapHeight) {
                                        stickerHeight = bitmapHeight / (bitmapWidth / stickerWidth);
                                        scaledWidth = stickerWidth;
                                    } else {
                                        scaledWidth = bitmapWidth / (bitmapHeight / stickerHeight);
                                    }
                                    bitmap = Bitmap.createScaledBitmap(sourceBitmap, (int) scaledWidth, (int) stickerHeight, true);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                                // If scaling threw, bitmap stays null and this sticker is skipped
                                // without any message.
                                if (bitmap != null) {
                                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                                    ImageSticker imageSticker = new ImageSticker(bitmapDrawable);
                                    this.stickerContainer.addImageSticker(imageSticker, 0, xPos, yPos, width, height, this.density, angle, false);
                                }
                            } else if (cardDesign.getIsOffline().intValue() == 0) {
                                // Remote images arrive asynchronously. StickerLoadCallback
                                // receives everything the synchronous branches would pass to
                                // addImageSticker.
                                this.imageLoader.loadUrl(AppConstants.BASE_HOST + stickerJson.getImageStickerImage(), new StickerLoadCallback(this, stickerWidth, stickerHeight, xPos, yPos, width, height, angle, 0), new StickerErrorHandler(4), LoadPriority.IMMEDIATE);
                            } else {
                                Drawable drawable;
                                // The asset stream is closed by try-with-resources once the
                                // drawable is created. The sticker itself is added after the
                                // stream has closed.
                                try (InputStream stickerStream = getAssets().open(stickerJson.getImageStickerImage())) {
                                    drawable = Drawable.createFromStream(stickerStream, null);
                                }
                                ImageSticker imageSticker = new ImageSticker(drawable, stickerWidth, stickerHeight);
                                this.stickerContainer.addImageSticker(imageSticker, 0, xPos, yPos, width, height, this.density, angle, true);
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                showProcessError();
            }
        }
    }

    /**
     * Null or empty URLs are ignored, so the view keeps whatever it was already showing.
     */
    public final void loadImage(ImageView imageView, String url) {
        if (url == null) {
            return;
        }
        if (url.length() == 0) {
            return;
        }
        this.imageLoader.display(imageView, url, new EmptyImageLoadCallback(7));
    }

    /**
     * Packs the paths, the design that came in, and a false "original" flag into the result, then
     * finishes with the exit transition. Every result-returning exit goes through here.
     */
    public final void returnResult(ArrayList<String> selectedPaths, int resultCode) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("EXTRA_RESULT_SELECTION", selectedPaths);
        intent.putExtra("bg_image_res", this.selectedJson);
        intent.putExtra("EXTRA_RESULT_ORIGINAL", false);
        setResult(resultCode, intent);
        finishAfterTransition();
    }

    public final void showProcessError() {
        // cardView stays null until onCreate binds it, and the snackbar is anchored to it. The
        // activity-validity check keeps the message from showing on a finishing activity.
        if (this.cardView != null && AppUtils.isActivityValid(this)) {
            AppUtils.showSnackbar(this, this.cardView, getString(R.string.err_process_img));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        // Back returns RESULT_CANCELED but still carries the current selection.
        returnResult(this.selectionManager.getSelectedPaths(), RESULT_CANCELED);
    }

    /**
     * btnBack finishes without setting a result. btnNext returns the selection with RESULT_OK.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.btnBack) {
            if (id != R.id.btnNext) {
                return;
            }
            // Any other view id falls through to the return above without effect.
            ArrayList<String> selectedPaths = this.selectionManager.getSelectedPaths();
            selectedPaths.size();
            returnResult(selectedPaths, RESULT_OK);
            return;
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_photo_picker);
        // The defaults apply when the caller leaves out these extras: mode 1, a single pick, four
        // columns, and no camera.
        this.mode = getIntent().getIntExtra("PARAM_MODE", 1);
        getIntent().getIntExtra("PARAM_MIN_COUNT", -1);
        this.maxCount = getIntent().getIntExtra("PARAM_MAX_COUNT", 1);
        this.rowCount = getIntent().getIntExtra("PARAM_ROW_COUNT", 4);
        this.showCamera = getIntent().getBooleanExtra("PARAM_SHOW_CAMERA", false);
        this.selectedJson = (CardDesign) getIntent().getSerializableExtra("selected_json_obj");
        this.reEditId = getIntent().getIntExtra("re_edit_id", -1);
        this.imageLoader = new ImageLoader(getApplicationContext());
        this.asetManager = getApplicationContext().getAssets();
        this.density = FileUtils2.getDensity(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.toolbar = toolbar;
        try {
            // A nonzero theme.count sets the title color and a nonzero theme.position sets the
            // navigation icon, so a zero leaves the toolbar's own value in place. If either call
            // throws, both fall back to a white title and the white back icon.
            if (ThemeConfig.getTheme() != null) {
                TrieNode theme = ThemeConfig.getTheme();
                if (theme.count != 0) {
                    this.toolbar.setTitleTextColor(theme.count);
                }
                if (theme.position != 0) {
                    this.toolbar.setNavigationIcon(theme.position);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            this.toolbar.setTitleTextColor(DrawableLoader.getColor(this, R.color.white));
            this.toolbar.setNavigationIcon(R.drawable.ic_editor_back_white);
        }
        this.toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 0));
        this.emptyView = (LinearLayout) findViewById(R.id.emptyView);
        this.backButton = (Button) findViewById(R.id.btnBack);
        this.nextButton = (TextView) findViewById(R.id.btnNext);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.cardView = (MyCardView) findViewById(R.id.layoutFHostFront);
        this.stickerContainer = (StickerView) findViewById(R.id.stickerContainer);
        this.logoContainer = (StickerView) findViewById(R.id.logoContainer);
        this.textContainer = (StickerView) findViewById(R.id.textContainer);
        this.backgroundImageView = (ImageView) findViewById(R.id.bgImageView);
        this.frameImageView = (ImageView) findViewById(R.id.frameImageView);
        this.nextButton.setVisibility(View.VISIBLE);
        this.nextButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, this.rowCount));
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration();
        // Spacing is one density-independent pixel rounded up to whole pixels. At Dimens.density
        // 2.75 it gives 3 px, and at 1.0 it gives 1 px.
        spacingItemDecoration.spacing = (int) Math.ceil(Dimens.density * 1.0f);
        this.recyclerView.addItemDecoration(spacingItemDecoration);
        RecyclerView recyclerView = this.recyclerView;
        int maxCount = this.maxCount;
        int rowCount = this.rowCount;
        int mode = this.mode;
        SelectionManager selectionManager = this.selectionManager;
        // The SelectionManager must have the activity, loader manager, listener and adapter before
        // initLoader below, because it is passed as the loader's callbacks and the loader manager
        // is read back from it.
        selectionManager.activity = this;
        selectionManager.loaderManager = getLoaderManager();
        selectionManager.listener = this.pickerListener;
        GalleryAdapter galleryAdapter = new GalleryAdapter(this, mode, rowCount);
        selectionManager.adapter = galleryAdapter;
        galleryAdapter.listener = selectionManager.listener;
        galleryAdapter.maxCount = maxCount;
        recyclerView.setAdapter(galleryAdapter);
        Album album = new Album(Album.ALL_ID, getString(R.string.obgallerylib_album_recent));
        Bundle loaderArgs = new Bundle();
        loaderArgs.putParcelable("ARGS_ALBUM", album);
        // Loader id 1 matches the id that onDestroy destroys.
        this.selectionManager.loaderManager.initLoader(1, loaderArgs, this.selectionManager);
        FontConfigUtils.setFileChooseInterceptor(getIntent().getParcelableExtra("PARAM_FILE_CHOOSE_INTERCEPTOR"));
        ArrayList<String> preselectedPaths = getIntent().getStringArrayListExtra("PARAM_SELECTED");
        // Preselected paths replace whatever the adapter already holds in its selected list, and
        // the whole grid is then refreshed. An empty or missing list leaves the selection
        // untouched.
        if (preselectedPaths != null && preselectedPaths.size() > 0) {
            preselectedPaths.size();
            GalleryAdapter selectedAdapter = this.selectionManager.adapter;
            ArrayList selectedItems = selectedAdapter.selectedItems;
            selectedItems.clear();
            Iterator<String> iterator = preselectedPaths.iterator();
            while (iterator.hasNext()) {
                selectedItems.add(new SelectedItem(iterator.next()));
            }
            selectedAdapter.notifyDataSetChanged();
        }
        this.emptyView.setVisibility(View.GONE);
        CardDesign selected = this.selectedJson;
        CardDesign clone = null;
        if (selected != null) {
            // clonedJson is set only when a design was passed in. If clone throws, the field is
            // set to null rather than left unassigned.
            try {
                clone = selected.clone();
            } catch (Throwable e) {
                e.toString();
            }
            this.clonedJson = clone;
        }
        CardDesign cardDesign = this.selectedJson;
        // All three layers are reset, stripped of icons, locked and emptied, so the preview cannot
        // be edited and does not keep stickers from an earlier state.
        this.logoContainer.reset();
        StickerView logoView = this.logoContainer;
        logoView.hideIcons();
        logoView.setLocked(true);
        logoView.removeAllStickers();
        this.stickerContainer.reset();
        StickerView stickerView = this.stickerContainer;
        stickerView.hideIcons();
        stickerView.setLocked(true);
        stickerView.removeAllStickers();
        this.textContainer.reset();
        StickerView textView = this.textContainer;
        textView.setBackgroundColor(Color.TRANSPARENT);
        textView.hideIcons();
        textView.setLocked(true);
        textView.removeAllStickers();
        // A card without a size skips the flash animation and the delayed task
        boolean cardSizeValid = true;
        if (cardDesign != null) {
            try {
                if (cardDesign.getFrameJson() != null && cardDesign.getFrameJson().getFrameImage() != null && cardDesign.getFrameJson().getFrameImage().length() > 0) {
                    // An isOffline value of 0 means the path is relative to BASE_HOST, unless the
                    // preview already downloaded it to a "file://" path. Other paths pass unchanged.
                    if (cardDesign.getIsOffline().intValue() == 0 && !cardDesign.getFrameJson().getFrameImage().startsWith("file://")) {
                        loadImage(this.frameImageView, AppConstants.BASE_HOST + cardDesign.getFrameJson().getFrameImage());
                    } else {
                        loadImage(this.frameImageView, cardDesign.getFrameJson().getFrameImage());
                    }
                }
                if (cardDesign.getBackgroundJson() != null && cardDesign.getBackgroundJson().getBackgroundImage() != null && cardDesign.getBackgroundJson().getBackgroundImage().length() > 0) {
                    if (cardDesign.getIsOffline().intValue() == 0 && !cardDesign.getBackgroundJson().getBackgroundImage().startsWith("file://")) {
                        loadImage(this.backgroundImageView, AppConstants.BASE_HOST + cardDesign.getBackgroundJson().getBackgroundImage());
                    } else {
                        loadImage(this.backgroundImageView, cardDesign.getBackgroundJson().getBackgroundImage());
                    }
                }
                final float width = cardDesign.getWidth();
                final float height = cardDesign.getHeight();
                // Every container receives the same card size, and cardView takes its aspect ratio
                // from it. For example, 1050×600 gives a ratio of 1.75.
                if (width != 0.0f && height != 0.0f) {
                    this.stickerContainer.cardWidth = width;
                    this.stickerContainer.cardHeight = height;
                    this.logoContainer.cardWidth = width;
                    this.logoContainer.cardHeight = height;
                    this.textContainer.cardWidth = width;
                    this.textContainer.cardHeight = height;
                    this.cardView.setRatio(width / height, width, height);
                    // Clearing first means a design with no image sticker list leaves an empty
                    // list for renderStickers, not stickers from an earlier design.
                    this.imageStickers.clear();
                    if (cardDesign.getImageStickerJson() != null) {
                        this.imageStickers = cardDesign.getImageStickerJson();
                        ArrayList<ImageStickerJson> imageStickerList = this.imageStickers;
                        if (imageStickerList != null && imageStickerList.size() > 0) {
                            this.imageStickers.toString();
                            Iterator<ImageStickerJson> imageIterator = this.imageStickers.iterator();
                            while (imageIterator.hasNext()) {
                                ImageStickerJson imageStickerJson = imageIterator.next();
                                if (imageStickerJson != null && imageStickerJson.getImageStickerImage() != null && imageStickerJson.getImageStickerImage().length() > 0) {
                                    float stickerWidth = imageStickerJson.getWidth();
                                    float stickerHeight = imageStickerJson.getHeight();
                                    if (this.reEditId == -1) {
                                        final float xPos = imageStickerJson.getXPos();
                                        final float yPos = imageStickerJson.getYPos();
                                        final double angle = imageStickerJson.getAngle();
                                        if (imageStickerJson.getImageStickerImage().startsWith("file://")) {
                                            this.imageLoader.loadFile(FilePathResolver.resolve(imageStickerJson.getImageStickerImage()), stickerWidth, stickerHeight, new StickerLoadCallback(this, stickerWidth, stickerHeight, xPos, yPos, width, height, angle, 1), new StickerErrorHandler(5), LoadPriority.IMMEDIATE);
                                        } else if (cardDesign.getIsOffline().intValue() == 0) {
                                            this.imageLoader.loadUrl(AppConstants.BASE_HOST + imageStickerJson.getImageStickerImage(), new StickerLoadCallback(this, stickerWidth, stickerHeight, xPos, yPos, width, height, angle, 2), new StickerErrorHandler(6), LoadPriority.IMMEDIATE);
                                        } else {
                                            ImageSticker imageSticker;
                                            // Offline designs read the sticker from the app's
                                            // assets by its stored path. A missing asset throws,
                                            // which ends all design loading and shows the process
                                            // error.
                                            try (InputStream stickerStream = getAssets().open(imageStickerJson.getImageStickerImage())) {
                                                imageSticker = new ImageSticker(Drawable.createFromStream(stickerStream, null), stickerWidth, stickerHeight);
                                            }
                                            this.stickerContainer.addImageSticker(imageSticker, 0, xPos, yPos, width, height, this.density, angle, true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Stickers in this list follow the same three loading paths as image stickers.
                    // In the asset case they go into logoContainer instead of stickerContainer.
                    if (cardDesign.getStickerJson() != null) {
                        ArrayList<StickerJson> stickerList = cardDesign.getStickerJson();
                        if (stickerList != null && stickerList.size() > 0) {
                            stickerList.toString();
                            Iterator<StickerJson> stickerIterator = stickerList.iterator();
                            while (stickerIterator.hasNext()) {
                                StickerJson stickerJson = stickerIterator.next();
                                if (stickerJson != null && stickerJson.getStickerImage() != null && stickerJson.getStickerImage().length() > 0) {
                                    float stickerWidth = stickerJson.getWidth();
                                    float stickerHeight = stickerJson.getHeight();
                                    if (this.reEditId == -1) {
                                        final float xPos = stickerJson.getXPos();
                                        final float yPos = stickerJson.getYPos();
                                        final double angle = stickerJson.getAngle();
                                        if (stickerJson.getStickerImage().startsWith("file://")) {
                                            this.imageLoader.loadFile(FilePathResolver.resolve(stickerJson.getStickerImage()), stickerWidth, stickerHeight, new StickerLoadCallback(this, stickerWidth, stickerHeight, xPos, yPos, width, height, angle, 3), new StickerErrorHandler(7), LoadPriority.IMMEDIATE);
                                        } else if (cardDesign.getIsOffline().intValue() == 0) {
                                            this.imageLoader.loadUrl(AppConstants.BASE_HOST + stickerJson.getStickerImage(), new StickerLoadCallback(this, stickerWidth, stickerHeight, xPos, yPos, width, height, angle, 4), new StickerErrorHandler(8), LoadPriority.IMMEDIATE);
                                        } else {
                                            ImageSticker imageSticker;
                                            try (InputStream stickerStream = getAssets().open(stickerJson.getStickerImage())) {
                                                imageSticker = new ImageSticker(Drawable.createFromStream(stickerStream, null), stickerWidth, stickerHeight);
                                            }
                                            this.logoContainer.addImageSticker(imageSticker, 0, xPos, yPos, width, height, this.density, angle, true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (cardDesign.getTextJson() != null) {
                        for (TextJson textJson : cardDesign.getTextJson()) {
                            if (textJson != null && textJson.getText() != null && textJson.getText().length() > 0) {
                                // At -1, the sticker is placed from its x, y and angle relative to
                                // the card size. Otherwise its saved matrix values are restored as
                                // they are, and no card-size placement is applied.
                                if (this.reEditId == -1) {
                                    textJson.toString();
                                    TextSticker textSticker = createTextSticker(textJson);
                                    float xPos = textJson.getXPos();
                                    float yPos = textJson.getYPos();
                                    double angle = textJson.getAngle();
                                    this.textContainer.addTextSticker(textSticker, 0, xPos, yPos, width, height, angle);
                                } else {
                                    TextSticker textSticker = createTextSticker(textJson);
                                    Matrix matrix = new Matrix();
                                    matrix.setValues(textJson.getValues());
                                    textSticker.setMatrix(matrix);
                                    this.textContainer.addSticker(textSticker, 0);
                                    matrix.toString();
                                }
                            }
                        }
                    }
                } else {
                    // A zero width or height marks the card invalid, so both the flash and the
                    // delayed task below are skipped.
                    cardSizeValid = false;
                    showProcessError();
                }
            } catch (Throwable e) {
                e.printStackTrace();
                showProcessError();
            }
            if (cardSizeValid) {
                try {
                    // The flash lasts 700 ms and is repeated. The delayed task below waits 1400
                    // ms, twice that duration.
                    YoYo.with(Techniques.Flash).duration(700L).repeat(2).playOn(this.stickerContainer);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        // This also runs when no design was passed, because cardSizeValid starts true. Without a
        // design, the flash is skipped but the delayed task is still posted.
        if (cardSizeValid) {
            new Handler().postDelayed(new ObjectTaskRunnable(this, 16), 1400L);
        }
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.bannerAdView);
        this.bannerContainer = frameLayout;
        // Pro users and layouts without a bannerAdView container skip the ad request entirely.
        // That return ends onCreate.
        if (AppPreferences.getInstance().isProUser() || frameLayout == null) {
            return;
        }
        AdManager.getInstance().loadAdaptiveBannerAd(this.bannerContainer, this, AdPosition.TOP);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // For pro users the banner container is set to GONE (8). This runs on both pause and
        // resume, so the container is hidden whenever pro status holds at either point.
        if (AppPreferences.getInstance().isProUser()) {
            FrameLayout frameLayout = this.bannerContainer;
            if (frameLayout != null) {
                frameLayout.setVisibility(8);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Same rule as in onPause.
        if (AppPreferences.getInstance().isProUser()) {
            FrameLayout frameLayout = this.bannerContainer;
            if (frameLayout != null) {
                frameLayout.setVisibility(8);
            }
        }
    }
}
