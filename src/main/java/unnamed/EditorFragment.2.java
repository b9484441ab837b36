package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.ui.BusinessCardApplication;
import com.ui.fragment.background.new_ui.BackgroundActivityLandscape;
import com.ui.fragment.background.new_ui.BackgroundActivityPortrait;
import com.ui.fragment.my_art.MyArtActivityLandscape;
import com.ui.fragment.my_art.MyArtActivityPortrait;
import com.ui.fragment.sticker.new_ui.StickerActivityLandscape;
import com.ui.fragment.sticker.new_ui.StickerActivityPortrait;
import com.ui.view.MyCardViewNew;
import com.ui.view.sticker.StickerView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Objects;

public class EditorFragment extends BaseFragment implements View.OnClickListener, ColorPickerCallback, ActionListener, DataLoadListener {

    private static final String TAG = "NEWEditorFragment";

    public FontManager assetStore;
    public CardDesign template;
    public CardDesign cardTemplate;
    public ImageView backButton, previewImage, clickOverlay, doneIcon, layerButton, undoButton, redoButton, cornerBadgeTop;
    public TextView titleText;

    public ImageView backgroundImage;

    public ImageSaveTask leftPanelFragment, rightPanelFragment;
    public LinearLayoutCompat addTextButton, flipLayout, addImageButton, cameraButton, bottomToolbar, backgroundButton, backgroundImageButton;
    public StickerView imageStickerView;
    public StickerView textStickerView;
    public StickerView stickerView;
    public MyCardViewNew cardView;
    public LinearLayout layersLayout, bannerLayout;
    public ImageView frameImage;
    public ImageView borderView;

    public LinearLayoutCompat duplicateLayout, deleteLayout, layerActionsLayout, layerToolsLayout;

    /**
     * Static, so it is shared by every editor instance. It is the divisor for text size, and a
     * zero value would give an infinite size.
     */
    public static float scaleFactor;

    public ImageLoader imageLoader;
    public EditorHelper editorHelper;
    public EditorHelper cameraPicker;
    public CardDataHelper bitmapHelper;

    public BackgroundPicker backgroundPicker;
    public int currentState = 1;
    public boolean backgroundChanged = false;
    /**
     * Chooses between the portrait and landscape picker activities.
     */
    public int defaultTool = AppConstants.ORIENTATION_PORTRAIT;

    public Sticker selectedSticker = null;
    public ArrayList undoStack, redoStack;
    public Gson gson;
    public ImageView closeLayerButton;
    public RecyclerView layerListView;
    public CardAdapter cardAdapter;
    public String imagePath;
    public ArrayList layerList;
    public ExternalCameraHelper externalCameraHelper;

    public Activity activity;
    public ArrayList fontList;
    /**
     * Holds the code of the tool last opened. navigateToTool compares against it to avoid stacking
     * the same fragment twice.
     */
    public int currentTargetType;
    public boolean isActive;
    public int panelHeight;
    public Bitmap originalBitmap, cropBitmap, backgroundBitmap, loadedBitmap, cachedImageBitmap, cachedChangedImageBitmap, cachedImageStickerBitmap, cachedStickerBitmap, cachedChangedStickerBitmap, cachedLayerStickerBitmap, decodedImageBitmap, decodedStickerBitmap;
    public ReorderHelper cardDataHolder;
    public boolean hasAutoSaved;

    /**
     * Applies a picked color to the selected text sticker. When the call does not come from the
     * text sticker, the color picker is hidden first. The color is stored globally and the card is
     * marked changed even when no text sticker is selected.
     */
    public final void applyTextColor(int color, boolean fromTextSticker) {
        if (!fromTextSticker) {
            hideColorPicker();
        }
        AppConfig2.selectedColor = color;
        backgroundChanged = true;
        // Apply color to the selected sticker immediately
        if (textStickerView != null) {
            Sticker currentSticker = textStickerView.getCurrentSticker();
            // Only text stickers are recolored. Metrics are recomputed before the redraw, and the
            // change is reported with code 11.
            if (currentSticker != null && currentSticker instanceof TextSticker) {
                TextSticker sticker = (TextSticker) currentSticker;
                sticker.setColor(color);
                sticker.updateMetrics();
                textStickerView.postInvalidate();
                executeWithCallbacks(11, currentSticker);

                // Refresh ColorFragment if it's visible
                if (AppUtils.isActivityAlive(getActivity())) {
                    FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        // Find TextOptFragment to access ColorFragment
                        TextMainFragment textOptFragment = (TextMainFragment) supportFragmentManager.findFragmentByTag(TextMainFragment.class.getName());
                        if (textOptFragment != null) {
                            if (AppUtils.isActivityAlive(textOptFragment.getActivity())) {
                                FragmentManager innerFragmentManager = textOptFragment.getActivity().getSupportFragmentManager();
                                // Both lookups run: the pager's current page and the ColorFragment
                                // found by its class-name tag. A color fragment reachable either
                                // way gets refreshed.
                                Fragment activeFragment = textOptFragment.pagerAdapter != null ? textOptFragment.pagerAdapter.currentFragment : null;
                                if (textOptFragment.pagerAdapter != null && activeFragment != null) {
                                    if (activeFragment instanceof ColorFragment) {
                                        ColorFragment colorFragment = (ColorFragment) activeFragment;
                                        colorFragment.refresh();
                                    }
                                }

                                ColorFragment colorFragment = (ColorFragment) innerFragmentManager.findFragmentByTag(ColorFragment.class.getName());
                                if (colorFragment != null) {
                                    colorFragment.refresh();
                                }
                            }
                        } else {
                            Log.e(TAG, "textOptFragment is null");
                        }
                    }
                }
            }
        }
    }


    public final void onImageChosen(String str) {
        String uriToName = FilePathResolver.getExtension(str);
        // Only the exact extensions "jpg", "png" and "jpeg" pass. Anything else hides progress,
        // shows a failure message and returns without changing editor state.
        if (!uriToName.equals("jpg") && !uriToName.equals("png") && !uriToName.equals("jpeg")) {

            hideProgressBar_();
            showCanvasMessage("Failed to choose image");
            return;
        }
        File file = new File(str);

        // 20 MB limit
        if (file.length() > 20971520L) {
            hideProgressBar_();
            showCanvasMessageRes(com.businesscardmaker.R.string.err_img_too_large);
            FilePathResolver.deleteFile(imagePath);
            return;
        }
        imagePath = str;
        backgroundChanged = true;

        startImageCrop();

    }

    /**
     * Marks the card changed and reports the current text sticker with code 11. Non-text
     * selections are only marked changed.
     */
    public final void onStickerEdited() {
        backgroundChanged = true;

        if (textStickerView != null) {
            Sticker currentSticker = textStickerView.getCurrentSticker();
            if (currentSticker != null && currentSticker instanceof TextSticker) {
                executeWithCallbacks(11, currentSticker);
            }
        }
    }

    public final void startImageCrop() {
        hideProgressBar_();
        try {
            Uri uri;
            // Remote URLs are resolved through AppUtils, and local paths are turned into a file
            // URL.
            if (imagePath.startsWith("https://") || imagePath.startsWith("http://")) {
                uri = Uri.parse(AppUtils.resolveUrl(imagePath));
            } else {
                uri = Uri.parse(FilePathResolver.toFileUrl(imagePath));
            }
            Objects.toString(uri);
            // Each crop writes to a new PNG in the app files directory, named with the current
            // time in milliseconds so earlier results are not overwritten.
            Uri fromFile = Uri.fromFile(new File(activity.getFilesDir(), "U_Crop_Image_" + System.currentTimeMillis() + ".png"));
            if (!(uri == null || fromFile == null)) {
                // UCrop caps the cropped result at 1024 x 1024 pixels. The crop starts only when
                // both the source and destination URIs exist.
                applyCropOptions(UCrop.of(uri, fromFile).withMaxResultSize(1024, 1024)).start(activity);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Loads at immediate priority. The callback receives the target view and the animation flag,
     * and errors go to handler code 9.
     */
    public final void loadStickerImage(String path, StickerView dest, boolean withAnim) {
        ImageLoader imageLoadHelper = imageLoader;
        imageLoadHelper.load(path, new ImageLoadedCallback(this, path, withAnim, dest), new ErrorHandler(9), LoadPriority.IMMEDIATE);
    }

    public final TextSticker createTextSticker(TextJson textJson) {
        TextSticker textSticker = new TextSticker(this.activity);
        Paint textPaint = textSticker.paint;
        // Style 1 uppercases, 2 lowercases, 3 title-cases, and any other value keeps the text as
        // given. Null text always becomes an empty string.
        if (textJson.getTextStyle() != 1) {
            switch (textJson.getTextStyle()) {
                case 2:
                    textSticker.text = textJson.getText() != null ? textJson.getText().toLowerCase() : "";
                    break;
                case 3:
                    if (textJson.getText() != null) {
                        // Title case: first letter of each word upper, the rest lower
                        StringBuilder builder = new StringBuilder(textJson.getText().toLowerCase());
                        int length = builder.length();
                        boolean capitalizeNext = true;
                        for (int index = 0; index < length; index++) {
                            char ch = builder.charAt(index);
                            if (capitalizeNext) {
                                if (!Character.isWhitespace(ch)) {
                                    builder.setCharAt(index, Character.toTitleCase(ch));
                                    capitalizeNext = false;
                                }
                            } else if (Character.isWhitespace(ch)) {
                                capitalizeNext = true;
                            } else {
                                builder.setCharAt(index, Character.toLowerCase(ch));
                            }
                        }
                        textSticker.text = builder.toString();
                    } else {
                        textSticker.text = "";
                    }
                    break;
                default:
                    textSticker.text = textJson.getText() != null ? textJson.getText() : "";
                    break;
            }
        } else {
            textSticker.text = textJson.getText() != null ? textJson.getText().toUpperCase() : "";
        }
        try {
            // Defaults when a field is missing: opacity 100 and opaque black text.
            textSticker.setOpacity(textJson.getOpacity() != null ? textJson.getOpacity().intValue() : 100);
            textSticker.setColor(textJson.getColor() != null ? Color.parseColor(AppUtils.normalizeColor(textJson.getColor())) : -16777216);
            float f = 0.0f;
            // A missing shadow distance means no offset, and a missing shadow color means opaque
            // black.
            textSticker.setShadow(textJson.getShadowDistance() != null ? textJson.getShadowDistance().floatValue() : 0.0f, textJson.getShadowColor() != null ? Color.parseColor(AppUtils.normalizeColor(textJson.getShadowColor())) : -16777216);
            float letterSpacing = textJson.getLatter_spacing() != null ? textJson.getLatter_spacing() : 0.0f;
            // Paint letter spacing is in ems, so the stored value is scaled by 0.02. For example,
            // 5 becomes 0.1em. The unscaled value is kept on the sticker.
            textPaint.setLetterSpacing(0.02f * letterSpacing);
            textSticker.letterSpacing = letterSpacing;
            if (textJson.getLine_spacing() != null) {
                f = textJson.getLine_spacing();
            }
            textSticker.lineSpacingMultiplier = 1.0f;
            // Line height is one plus the JSON line spacing, with the multiplier fixed at 1. For
            // example, a spacing of 0.5 gives 1.5, and a missing spacing gives 1.0.
            textSticker.lineHeight = (1.0f * f) + 1.0f;
            textSticker.lineSpacingExtra = f;
        } catch (Throwable th) {
            textJson.getColor();
            th.printStackTrace();
        }
        // A missing alignment falls back to value 2.
        textSticker.setTextAlign(textJson.getTextAlign() != null ? textJson.getTextAlign().intValue() : 2);
        boolean booleanValue = textJson.getUnderline() != null ? textJson.getUnderline() : false;
        textPaint.setUnderlineText(booleanValue);
        textSticker.underline = booleanValue;
        // Only styles 1 to 3 are copied. Any other value leaves styleType as the sticker was
        // constructed.
        switch (textJson.getTextStyle()) {
            case 1:
                textSticker.styleType = 1;
                break;
            case 2:
                textSticker.styleType = 2;
                break;
            case 3:
                textSticker.styleType = 3;
                break;
        }
        if (textJson.getFontName() != null && textJson.getFontName().length() > 0) {
            try {
                String fontName = textJson.getFontName();
                Activity fontActivity = this.activity;
                String fontPath = textJson.getFontName();
                Typeface typeface;
                // Bundled fonts load from assets, others from a local file
                if (fontPath.startsWith("fonts/")) {
                    try {
                        typeface = Typeface.createFromAsset(AssetProvider.getInstance().getAssetManager(fontActivity), fontPath);
                    } catch (Throwable th) {
                        th.printStackTrace();
                        typeface = Typeface.DEFAULT;
                    }
                } else {
                    typeface = Typeface.createFromFile(fontPath.replace("file://", ""));
                }
                textPaint.setTypeface(typeface);
                textSticker.fontName = fontName;
            } catch (Throwable th2) {
                textJson.getFontName();
                th2.printStackTrace();
            }
        }
        Context context = this.activity;
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP. The JSON size is divided by scaleFactor and then
        // converted from dp to pixels. For example, size 40 with scaleFactor 2 gives 20dp, which
        // is 60px at density 3. The textSize field keeps the undivided JSON size.
        float applyDimension = TypedValue.applyDimension(1, textJson.getSize() / scaleFactor, context.getResources().getDisplayMetrics());
        textJson.getSize();
        textPaint.setTextSize(applyDimension);
        textSticker.textSize = textJson.getSize();
        textSticker.updateMetrics();
        textSticker.getTextWidth();
        textSticker.getTextHeight();
        textJson.getText();
        // The transparent background, bounds and content bounds are all sized to the measured
        // text. They must be set after updateMetrics so the width and height are current.
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
        shapeDrawable.setIntrinsicWidth(textSticker.getTextWidth());
        shapeDrawable.setIntrinsicHeight(textSticker.getTextHeight());
        shapeDrawable.getPaint().setColor(Color.TRANSPARENT);
        textSticker.background = shapeDrawable;
        textSticker.bounds.set(0, 0, textSticker.getTextWidth(), textSticker.getTextHeight());
        textSticker.contentBounds.set(0, 0, textSticker.getTextWidth(), textSticker.getTextHeight());
        textSticker.updateMetrics();
        textSticker.getTextWidth();
        textSticker.getTextHeight();
        textJson.getText();
        return textSticker;
    }

    /**
     * Output is PNG, so the quality setting of 100 has no lossy effect. Free-style crop leaves the
     * aspect ratio unlocked.
     */
    public final UCrop applyCropOptions(UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        options.setToolbarColor(DrawableLoader.getColor(activity, com.businesscardmaker.R.color.colorAccent));
        options.setStatusBarColor(DrawableLoader.getColor(activity, com.businesscardmaker.R.color.colorAccent));
        options.setActiveControlsWidgetColor(DrawableLoader.getColor(activity, com.businesscardmaker.R.color.colorAccent));
        options.setToolbarWidgetColor(DrawableLoader.getColor(activity, com.businesscardmaker.R.color.color_app_font_secondary));
        return uCrop.withOptions(options);
    }

    public final void requestStoragePermission() {
        try {
            TaskDispatcher okRunnable = new TaskDispatcher(this);
            ShapeStickerListener cancelRunnable = new ShapeStickerListener(this);

            TaskRequest request = new TaskRequest();
            request.onSuccess = okRunnable;
            request.onFailure = cancelRunnable;
            request.extra = null;
            request.execute();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Opens the tool for a request code. Codes 2, 3, 5 and 6 create a fragment only when that tool
     * is not already current. Re-entering 3 or 6 instead passes the bundle to the existing
     * fragment, found by its class-name tag. Codes 4, 7 and 8 always launch an activity.
     */
    public final void navigateToTool(int requestCode, Bundle data) {
        switch (requestCode) {
            case 2:
                if (currentTargetType != 2) {
                    currentTargetType = 2;

                    FilterFragment f = new FilterFragment();
                    f.callback = this;
                    f.setArguments(data);
                    showFragment(f);
                }

                break;
            case 3:
                if (currentTargetType != 3) {
                    currentTargetType = 3;

                    TextMainFragment f = new TextMainFragment();
                    f.callback = this;
                    f.showNoticeIfFirstTime = hasAutoSaved;
                    f.setArguments(data);
                    showFragment(f);
                } else {
                    if (AppUtils.isActivityAlive(getActivity()) && isAdded()) {
                        FragmentManager fm = getActivity().getSupportFragmentManager();
                        if (fm != null) {
                            TextMainFragment textOptFragment = (TextMainFragment) fm.findFragmentByTag(TextMainFragment.class.getName());
                            if (textOptFragment != null) {
                                textOptFragment.restoreFragments(data);
                            }
                        }
                    }
                }

                break;
            case 4: {
                currentTargetType = 4;

                // defaultTool picks the portrait or landscape activity. Stickers and My Art both
                // return with request code 1712, so the result handler cannot tell them apart by
                // code alone.
                if (defaultTool == AppConstants.ORIENTATION_PORTRAIT) {
                    Intent i = new Intent(activity, StickerActivityPortrait.class);
                    Bundle b = new Bundle();
                    b.putInt("orientation", defaultTool);
                    b.putInt("logo_sticker_type", panelHeight);
                    i.putExtra("bundle", b);
                    startActivityForResult(i, 1712);
                } else {
                    Intent i = new Intent(activity, StickerActivityLandscape.class);
                    Bundle b = new Bundle();
                    b.putInt("orientation", defaultTool);
                    b.putInt("logo_sticker_type", panelHeight);
                    i.putExtra("bundle", b);
                    startActivityForResult(i, 1712);
                }

                break;
            }
            case 5:
                if (currentTargetType != 5) {
                    currentTargetType = 5;

                    BorderFragment f = new BorderFragment();
                    f.callbacks = this;
                    f.setArguments(data);
                    showFragment(f);
                }
                break;
            case 6:
                if (currentTargetType != 6) {
                    currentTargetType = 6;

                    LogoOptionsFragment f = new LogoOptionsFragment();
                    f.callback = this;
                    f.setArguments(data);
                    showFragment(f);
                } else {
                    if (AppUtils.isActivityAlive(getActivity()) && isAdded()) {
                        FragmentManager fm = getActivity().getSupportFragmentManager();
                        if (fm != null) {
                            LogoOptionsFragment logoOptionsFragment = (LogoOptionsFragment) fm.findFragmentByTag(LogoOptionsFragment.class.getName());
                            if (logoOptionsFragment != null) {
                                logoOptionsFragment.restoreState(data);
                            }
                        }
                    }
                }

                break;
            case 7: {
                currentTargetType = 7;
                if (defaultTool == AppConstants.ORIENTATION_PORTRAIT) {
                    Intent i = new Intent(activity, BackgroundActivityPortrait.class);
                    Bundle b = new Bundle();
                    b.putInt("orientation", defaultTool);
                    // The background screen receives the template size, so template must be
                    // non-null here.
                    b.putFloat("sample_width", template.getWidth());
                    b.putFloat("sample_height", template.getHeight());
                    i.putExtra("bundle", b);
                    // Background results return with request code 3112.
                    startActivityForResult(i, 3112);
                } else {
                    Intent i = new Intent(activity, BackgroundActivityLandscape.class);
                    Bundle b = new Bundle();
                    b.putInt("orientation", defaultTool);
                    b.putFloat("sample_width", template.getWidth());
                    b.putFloat("sample_height", template.getHeight());
                    i.putExtra("bundle", b);
                    startActivityForResult(i, 3112);
                }
                break;
            }
            case 8: {
                currentTargetType = 8;
                if (defaultTool == AppConstants.ORIENTATION_PORTRAIT) {
                    Intent i = new Intent(activity, MyArtActivityPortrait.class);
                    Bundle b = new Bundle();
                    b.putInt("orientation", defaultTool);
                    b.putInt("logo_sticker_type", panelHeight);
                    i.putExtra("bundle", b);
                    startActivityForResult(i, 1712);
                } else {
                    Intent i = new Intent(activity, MyArtActivityLandscape.class);
                    Bundle b = new Bundle();
                    b.putInt("orientation", defaultTool);
                    b.putInt("logo_sticker_type", panelHeight);
                    i.putExtra("bundle", b);
                    startActivityForResult(i, 1712);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Returns a loadable URL for a theme image. Values that already start with file, http or https
     * are returned unchanged. Offline templates copy the bundled asset into the app folder and
     * return its file URL. Everything else is prefixed with AppConstants.BASE_HOST. template and
     * its offline flag must be non-null before the second branch is reached.
     */
    public final String resolveAssetPath(String themeImage) {
        if (themeImage.startsWith("file://") || themeImage.startsWith("http://") || themeImage.startsWith("https://")) {
            return themeImage;
        } else if (template.getIsOffline().intValue() == 1) {
            // Offline templates: copy the bundled asset to local storage and use that file
            Activity activityHelper = activity;
            String folderName = BusinessCardApplication.folderName;
            File assetFile = new File(StringUtil.concat(new StringBuilder().append(FilePathResolver.getDirectory(activityHelper, folderName)), File.separator, themeImage));
            // Any existing copy is removed so the asset is written fresh each time.
            if (assetFile.exists()) {
                assetFile.exists();
                assetFile.delete();
                assetFile.exists();
            }
            InputStream in = null;
            try {
                in = activityHelper.getAssets().open(themeImage);
                OutputStream out = new FileOutputStream(assetFile.getAbsoluteFile());
                // Copies in 1024-byte chunks until read returns 0 or -1.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = in.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    out.write(buffer, 0, read);
                }
                in.close();
                out.close();
            } catch (Throwable e) {
                // A failed copy is only printed, and the file URL is still returned.
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            }
            return FilePathResolver.toFileUrl(assetFile.getAbsolutePath());
        } else {
            return StringUtil.concat(new StringBuilder(), AppConstants.BASE_HOST, themeImage);
        }
    }

    /**
     * Drops every reference the fragment holds, cancels both save tasks with interruption, and
     * recycles all cached bitmaps. A recycled bitmap can no longer be drawn, so this must run only
     * once no view still shows them. No field may be used afterwards without being rebuilt.
     */
    public final void releaseResources() {
        if (activity != null) {
            activity = null;
        }
        if (imageLoader != null) {
            imageLoader = null;
        }
        if (gson != null) {
            gson = null;
        }
        if (cardAdapter != null) {
            cardAdapter = null;
        }

        // Cancel running AsyncTasks
        if (leftPanelFragment != null) {
            leftPanelFragment.cancel(true);
        }
        if (rightPanelFragment != null) {
            rightPanelFragment.cancel(true);
        }

        if (bitmapHelper != null) {
            bitmapHelper = null;
        }
        if (assetStore != null) {
            assetStore = null;
        }

        // Clear views
        template = null;
        backButton = null;
        previewImage = null;
        clickOverlay = null;
        doneIcon = null;
        layerButton = null;
        undoButton = null;
        redoButton = null;
        cornerBadgeTop = null;
        titleText = null;
        backgroundImage = null;
        frameImage = null;
        borderView = null;
        closeLayerButton = null;
        imageStickerView = null;
        textStickerView = null;
        stickerView = null;
        cardView = null;
        layersLayout = null;
        bannerLayout = null;
        addTextButton = null;
        flipLayout = null;
        addImageButton = null;
        cameraButton = null;
        bottomToolbar = null;
        backgroundButton = null;
        backgroundImageButton = null;
        duplicateLayout = null;
        deleteLayout = null;
        layerActionsLayout = null;
        layerToolsLayout = null;

        // Clear helpers and data
        editorHelper = null;
        cameraPicker = null;
        bitmapHelper = null;
        assetStore = null;
        selectedSticker = null;
        undoStack = null;
        redoStack = null;
        cardTemplate = null;
        backgroundPicker = null;
        layerList = null;
        externalCameraHelper = null;
        cardDataHolder = null;
        fontList = null;

        // Release bitmap references
        if (originalBitmap != null) {
            originalBitmap.recycle();
            originalBitmap = null;
        }
        if (cropBitmap != null) {
            cropBitmap.recycle();
            cropBitmap = null;
        }
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
        if (loadedBitmap != null) {
            loadedBitmap.recycle();
            loadedBitmap = null;
        }
        if (cachedImageBitmap != null) {
            cachedImageBitmap.recycle();
            cachedImageBitmap = null;
        }
        if (cachedChangedImageBitmap != null) {
            cachedChangedImageBitmap.recycle();
            cachedChangedImageBitmap = null;
        }
        if (cachedImageStickerBitmap != null) {
            cachedImageStickerBitmap.recycle();
            cachedImageStickerBitmap = null;
        }
        if (cachedStickerBitmap != null) {
            cachedStickerBitmap.recycle();
            cachedStickerBitmap = null;
        }
        if (cachedChangedStickerBitmap != null) {
            cachedChangedStickerBitmap.recycle();
            cachedChangedStickerBitmap = null;
        }
        if (cachedLayerStickerBitmap != null) {
            cachedLayerStickerBitmap.recycle();
            cachedLayerStickerBitmap = null;
        }
        if (decodedImageBitmap != null) {
            decodedImageBitmap.recycle();
            decodedImageBitmap = null;
        }
        if (decodedStickerBitmap != null) {
            decodedStickerBitmap.recycle();
            decodedStickerBitmap = null;
        }

        // Clear undo/redo stacks
        if (undoStack != null) {
            undoStack.clear();
        }
        if (redoStack != null) {
            redoStack.clear();
        }

        // Clear template references
        if (template != null) {
            template = null;
        }
        if (cardTemplate != null) {
            cardTemplate = null;
        }

        // Clear helpers
        if (editorHelper != null) {
            editorHelper = null;
        }
        if (backgroundPicker != null) {
            backgroundPicker = null;
        }

        // Clear adapters
        if (cardAdapter != null) {
            cardAdapter = null;
        }

        // Clear layer list
        if (layerList != null) {
            layerList.clear();
            layerList = null;
        }
        if (cameraPicker != null) {
            cameraPicker = null;
        }
        if (externalCameraHelper != null) {
            externalCameraHelper = null;
        }

        // Clear data holders
        if (cardDataHolder != null) {
            cardDataHolder = null;
        }
        if (fontList != null) {
            fontList = null;
        }
    }

    /**
     * -1 matches no tool code, so the next navigateToTool call for any fragment tool opens a fresh
     * fragment.
     */
    public final void resetToolState() {
        hideColorPicker();
        currentTargetType = -1;
    }
}
