package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;

import com.businesscardmaker.R;
import com.core.database.providers.BusinessCardContentProvider;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.ui.BusinessCardApplication;
import com.ui.view.sticker.StickerView;
import com.yalantis.ucrop.UCrop;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public class EditorFragment extends BaseFragment implements View.OnClickListener, ColorPickerCallback, ActionListener, DataLoadListener {
    public StickerView imageStickerView;
    public StickerView textStickerView;
    public StickerView stickerView;
    public FrameLayout textFragmentContainer;
    public LinearLayout layersLayout;
    public LinearLayoutCompat bottomToolbar;
    public ImageLoader imageLoader;
    public String currentText;
    public EditorHelper editorHelper;
    public EditorHelper cameraPicker;
    public Activity activity;
    public CardDesign template;
    public CardRepository bitmapHelper;
    public CardDatabase assetStore;
    public ImageView doneIcon;
    public ImageView redoButton;
    public ImageView previewImage;
    public ImageView cornerBadgeTop;
    public CardDesign cardTemplate;
    public ImageView backgroundImage;
    public ImageView bgTransparentView;
    public CardAdapter bitmapCache;
    public int displayMode = 1;
    public int editMode = 1;
    public int currentState = 1;
    public String frameImagePath = "";
    public String backgroundImagePath = "";
    /**
     * -1 means the design has not been stored yet; saveDesign replaces it with the row id.
     */
    public int selectedIndex = -1;
    /**
     * Only value 1 lets handleBack take the capture path.
     */
    public int backAction = -1;
    public boolean isSaved = false;
    public boolean backgroundChanged = false;
    public boolean hasPreview = false;
    public Sticker selectedSticker = null;
    public final int maxStickers;
    public final int maxTextStickers;
    public final int maxImageStickers;
    public int pageIndex;
    public BackgroundPicker backgroundPicker;
    public int currentTargetType;
    public ArrayList layerList;
    /**
     * True while the layers panel is shown; handleBack closes the panel before anything else.
     */
    public boolean canvasPickerOpen;
    public boolean isActive;
    public boolean hasAutoSaved;
    public boolean isDirty;
    public final ShapeStickerListener cardLayoutHelper;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // baseActivity must already be set when this runs; a null value throws on the next line.
        this.activity = baseActivity;
        this.activity.getAssets();
    }


    /**
     * Dispatches on currentState: 1 asks for the export size, 2 offers camera or gallery, 3 hides
     * the overlays and then runs DelayedRunnable. Any other state does nothing. Errors while
     * building the dialogs are logged and swallowed.
     */
    public final void showStateAction() {
        switch (this.currentState) {
            case 1:
                CardDesign template = this.template;
                if (template != null) {
                    // Both sides must be under 2048 to offer a size choice. For 1050 × 600 the
                    // options read "Original(1050 × 600)" and "HD(2100 × 1200)". If either side is
                    // 2048 or more, a yes/no confirm dialog is shown instead.
                    if (template.getWidth() < 2048.0f && template.getHeight() < 2048.0f) {
                        try {
                            // The int casts truncate any fraction; multiplying by 1.0f leaves the
                            // value unchanged.
                            String originalDimensions = "Original(" + ((int) (template.getWidth() * 1.0f)) + " × " + ((int) (template.getHeight() * 1.0f)) + ")";
                            String hdDimensions = "HD(" + ((int) (template.getWidth() * 2.0f)) + " × " + ((int) (template.getHeight() * 2.0f)) + ")";
                            ArrayList<String> options = new ArrayList<>();
                            options.add(originalDimensions);
                            options.add(hdDimensions);
                            ListDialog dialog = ListDialog.create(options, "Select option");
                            dialog.callback = new EditorAction(this, 1);
                            if (AppUtils.isContextAlive(this.activity)) {
                                Dialog buildDialog = dialog.build(this.activity);
                                if (buildDialog != null) {
                                    buildDialog.show();
                                }
                            }
                            break;
                        } catch (Throwable th) {
                            th.printStackTrace();
                            return;
                        }
                    } else {
                        try {
                            ConfirmDialog dialog2 = ConfirmDialog.create(getString(R.string.dialog_confirm), getString(R.string.save_dialog), getString(R.string.yes), getString(R.string.no));
                            dialog2.callback = new ShapeStickerListener(this);
                            if (AppUtils.isContextAlive(this.activity)) {
                                Dialog dialog3 = dialog2.build(this.activity);
                                if (dialog3 != null) {
                                    dialog3.show();
                                }
                            }
                            break;
                        } catch (Throwable th2) {
                            th2.printStackTrace();
                            return;
                        }
                    }
                }
                break;
            case 2:
                ArrayList<String> options2 = new ArrayList<>();
                options2.add("Capture Image");
                options2.add("Choose Image");
                ListDialog dialog4 = ListDialog.create(options2, "Camera Options:");
                dialog4.callback = new EditorAction(this, 2);
                if (AppUtils.isContextAlive(this.activity)) {
                    Dialog buildDialog2 = dialog4.build(this.activity);
                    if (buildDialog2 != null) {
                        buildDialog2.show();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                ImageView imageView = this.cornerBadgeTop;
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
                ImageView imageView2 = this.bgTransparentView;
                if (imageView2 != null) {
                    imageView2.setVisibility(View.GONE);
                }
                // Posted rather than called, so DelayedRunnable runs after this call returns and
                // after both overlays are set to GONE.
                new Handler().post(new DelayedRunnable(this, 0));
                return;
            default:
                break;
        }
    }

    /**
     * canvasPickerOpen flips at once, before the animation ends, so a back press during the slide
     * already sees the new state. The list is refreshed before either animation starts.
     */
    public final void slidePanel(boolean show) {
        try {
            refreshStickerList();
            this.canvasPickerOpen = show;
            if (show) {
                YoYo.with(Techniques.SlideInLeft).duration(700).repeat(0).withListener(new SlideAnimationListener(this, 0)).playOn(this.layersLayout);
            } else {
                YoYo.with(Techniques.SlideOutLeft).duration(700).repeat(0).withListener(new SlideAnimationListener(this, 1)).playOn(this.layersLayout);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the action and sticker through ExecuteTask on a TaskRunner. EditorAction 0 runs on
     * success; there is no failure callback.
     */
    public final void executeWithCallbacks(int action, Sticker sticker) {
        ExecuteTask task = new ExecuteTask(this, action, sticker, 3);
        EditorAction onSuccess = new EditorAction(this, 0);
        TaskRunner runner = new TaskRunner();
        runner.task = task;
        runner.onSuccess = onSuccess;
        runner.onFailure = null;
        runner.execute();
    }

    /**
     * Only stickerView's stickers are listed; image and text stickers never appear in the layer
     * list. The list is reversed from getAllSticker order. Adapter and layer button are refreshed
     * even when layerList is null.
     */
    public final void refreshStickerList() {
        if (this.layerList != null) {
            this.layerList.clear();
            this.layerList.addAll(this.stickerView.getAllSticker());
            Collections.reverse(this.layerList);
            this.layerList.size();
        }
        if (this.bitmapCache != null) {
            this.bitmapCache.notifyDataSetChanged();
        }
        updateLayerButton();
    }

    /**
     * Order matters: an open layers panel is closed first, then one back-stack entry is popped.
     * Only when neither applies does the preview, unsaved-changes or exit flow run.
     */
    public final void handleBack() {
        if (canvasPickerOpen) {
            slidePanel(!canvasPickerOpen);
            return;
        }
        try {
            // The selected font is cleared on every back press that gets past the panel check.
            FontFragment.selectedFont = "";
            FragmentManager fm = getFragmentManager();
            // Popping one entry ends the back handling; the tool state is reset and no dialog is
            // shown.
            if (fm != null && fm.C() > 0) {
                fm.M();
                resetToolState();
                return;
            }
            getChildFragmentManager().C();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The capture path runs only when no preview exists yet, the template is absent or allows
        // an original preview, and backAction is 1. From Android 13 (TIRAMISU) it starts at once;
        // below that it first asks for storage permissions.
        if (!hasPreview && (this.template == null || this.template.getPreviewOriginal()) && this.backAction == 1) {
            currentState = 3;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                showStateAction();
            } else {
                requestStoragePermissions();
            }
            AppPreferences.getInstance().save();
        } else if (isDirty) {
            showStopEditingDialog();
        } else {
            showExitDialog();
        }
    }
    /**
     * Builds a new CardDesign from the current views and stores it as JSON. Does nothing unless
     * both template and cardTemplate are set. The saved copy is always marked offline, free and
     * previewOriginal, with jsonId 0.
     */
    public final void saveDesign(String path) {
        if (template != null && cardTemplate != null) {
            CardDesign updatedTemplate = new CardDesign();

            FrameJson staticFrame = new FrameJson();
            BackgroundPicker canvasBg = new BackgroundPicker();
            ArrayList<ImageStickerJson> imageStickers = new ArrayList<>();
            ArrayList<StickerJson> stickerList = new ArrayList<>();
            ArrayList<TextJson> textList = new ArrayList<>();

            if (cardTemplate != null) {
                // Keeps the in-memory cardTemplate pointing at the same sample image as the saved
                // copy.
                cardTemplate.setSampleImg(path);
            }

            updatedTemplate.setSampleImg(path);
            updatedTemplate.setPreviewOriginall(true);
            updatedTemplate.setShowLastEditDialog(false);
            updatedTemplate.setIsFeatured(template.getIsFeatured());
            updatedTemplate.setIsOffline(1);
            updatedTemplate.setIsFree(1);
            updatedTemplate.setJsonId(0);
            updatedTemplate.setWidth(template.getWidth());
            updatedTemplate.setHeight(template.getHeight());
            staticFrame.setFrameImage(frameImagePath);
            canvasBg.setBackgroundImage(backgroundImagePath);

            // Falls back to an empty string when cardTemplate has no background colour.
            String bgColorHex = "";
            if (cardTemplate.getBackgroundJson() != null && cardTemplate.getBackgroundJson().getBackgroundColor() != null) {
                bgColorHex = cardTemplate.getBackgroundJson().getBackgroundColor();
            }
            canvasBg.setBackgroundColor(bgColorHex);

            // Image stickers
            if (imageStickerView != null) {
                imageStickerView.getStickerCount();
                // Stickers are copied to a new list before the loop, so the loop walks a separate
                // list rather than the view's own.
                ArrayList<Sticker> currentImageStickers = new ArrayList<>(imageStickerView.getAllSticker());

                for (int i = 0; i < currentImageStickers.size(); i++) {
                    if (imageStickerView != null) {
                        ImageStickerJson stickerJson = imageStickerView.toImageStickerJson(currentImageStickers.get(i));
                        Drawable drawable = currentImageStickers.get(i).getDrawable();
                        String tempTimestamp = Long.valueOf(System.currentTimeMillis()).toString();

                        // Each image sticker's drawable must be a BitmapDrawable; any other type
                        // throws ClassCastException and aborts the whole save. The bitmap is
                        // written as PNG under a name taken from the current time in milliseconds.
                        String savedImagePath = FilePathResolver.saveBitmap(
                                this.activity,
                                ((BitmapDrawable) drawable).getBitmap(),
                                BusinessCardApplication.appNameNoSpaces,
                                tempTimestamp,
                                Bitmap.CompressFormat.PNG
                        );

                        String absolutePath = FilePathResolver.resolvePath(savedImagePath);
                        stickerJson.setImageStickerImage(absolutePath);
                        imageStickers.add(stickerJson);
                    }
                }
            }

            // Graphic stickers
            if (stickerView != null) {
                stickerView.getStickerCount();
                ArrayList<Sticker> currentGraphicStickers = new ArrayList<>(stickerView.getAllSticker());

                for (int j = 0; j < currentGraphicStickers.size(); j++) {
                    if (stickerView != null) {
                        StickerJson stickerJson2 = stickerView.toStickerJson(currentGraphicStickers.get(j));
                        Drawable drawable2 = currentGraphicStickers.get(j).getDrawable();
                        String tempTimestamp2 = Long.valueOf(System.currentTimeMillis()).toString();

                        String savedGraphicPath = FilePathResolver.saveBitmap(
                                this.activity,
                                ((BitmapDrawable) drawable2).getBitmap(),
                                BusinessCardApplication.appNameNoSpaces,
                                tempTimestamp2,
                                Bitmap.CompressFormat.PNG
                        );

                        String absoluteGraphicPath = FilePathResolver.resolvePath(savedGraphicPath);
                        stickerJson2.setStickerImage(absoluteGraphicPath);
                        stickerList.add(stickerJson2);
                    }
                }
            }

            // Text stickers
            if (textStickerView != null) {
                textStickerView.getStickerCount();
                ArrayList<Sticker> currentTextStickers = new ArrayList<>(textStickerView.getAllSticker());

                for (int k = 0; k < currentTextStickers.size(); k++) {
                    // Every entry in textStickerView must be a TextSticker. Text is stored as JSON
                    // only and needs no image file.
                    TextJson textJson = ((TextSticker) currentTextStickers.get(k)).toTextJson();
                    textList.add(textJson);
                }
            }

            updatedTemplate.setFrameJson(staticFrame);
            updatedTemplate.setBackgroundJson(canvasBg);
            updatedTemplate.setImageStickerJson(imageStickers);
            updatedTemplate.setStickerJson(stickerList);
            updatedTemplate.setTextJson(textList);

            // When either store is null nothing is written, and selectedIndex keeps its previous
            // value.
            if (assetStore != null && bitmapHelper != null) {
                // selectedIndex -1 means this design has no stored row yet. The id returned by
                // insert is kept, so later saves update that row. If the row has gone from the
                // provider, a new row is inserted and its id replaces the old one.
                if (selectedIndex == -1) {
                    String jsonString = getGson().toJson(updatedTemplate);
                    selectedIndex = bitmapHelper.insert(jsonString);
                } else {
                    if (assetStore.exists(BusinessCardContentProvider.designsUri, "id", (long) selectedIndex)) {
                        String jsonString3 = getGson().toJson(updatedTemplate);
                        bitmapHelper.update(selectedIndex, jsonString3);
                    } else {
                        String jsonString4 = getGson().toJson(updatedTemplate);
                        selectedIndex = bitmapHelper.insert(jsonString4);
                    }
                }
            }

            updatedTemplate.toString();
        }
    }
    /**
     * With no current sticker a new one is added. A current ImageSticker gets the new image loaded
     * in. Any other sticker type is left unchanged.
     */
    public final void applyImageToSticker(String path, StickerView view, boolean flag) {
        Sticker currentSticker = view.getCurrentSticker();
        if (currentSticker == null) {
            loadStickerImage(path, view, flag);
            return;
        }
        if (currentSticker instanceof ImageSticker) {
            Objects.toString(currentSticker.source);
            currentSticker.prepare();
            currentSticker.release();

            imageLoader.loadImage(path, new StickerLoadCallback(this, currentSticker, path, flag, view, 1), new ErrorHandler(7), LoadPriority.IMMEDIATE);

            view.getChildCount();
        }
    }

    /**
     * Like applyImageToSticker, but a new sticker is always added with flag true, and an existing
     * one uses the callback form without flag.
     */
    public final void applyImageToStickerCenter(String path, StickerView view) {
        Sticker currentSticker = view.getCurrentSticker();
        if (currentSticker == null) {
            loadStickerImage(path, view, true);
            return;
        }
        if (currentSticker instanceof ImageSticker) {
            Objects.toString(currentSticker.source);
            currentSticker.prepare();
            currentSticker.release();

            imageLoader.loadImage(path, new StickerLoadCallback(this, currentSticker, path, view), new ErrorHandler(8), LoadPriority.IMMEDIATE);

            view.getChildCount();
        }
    }
    public final void shakeStickers() {
        try {
            YoYo.with(Techniques.Shake).duration(700).repeat(2).playOn(textStickerView);
            YoYo.with(Techniques.Shake).duration(700).repeat(2).playOn(stickerView);
        } catch (Throwable th) {
            th.printStackTrace();
        }

    }

    /**
     * Receives imageStickerView from applyBackgroundImage in mode 0, and stickerView after a crop.
     */
    public final void applyImageToTextSticker(String path, StickerView view, boolean flag) {
        Sticker currentSticker = view.getCurrentSticker();
        if (currentSticker == null) {
            loadStickerImage(path, view, flag);
            return;
        }
        if (currentSticker instanceof ImageSticker) {
            Objects.toString(currentSticker.source);
            currentSticker.prepare();
            currentSticker.release();

            imageLoader.loadImage(path, new StickerLoadCallback(this, currentSticker, path, flag, view, 0), new ErrorHandler(6), LoadPriority.IMMEDIATE);

            view.getChildCount();
        }
    }

    /**
     * Pops one back-stack entry before adding the new fragment, so opening a tool replaces the
     * previous one rather than stacking. The back-stack name and tag are the fragment's class
     * name.
     */
    public final void showFragment(BaseFragment fragment) {
        try {
            if (AppUtils.isContextAlive(getActivity()) && isAdded()) {
                try {
                    FragmentManager fm = getFragmentManager();
                    if (fm != null && fm.C() > 0) {
                        fm.M();
                    } else {
                        getChildFragmentManager().C();
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                if (fragmentManager != null) {
                    androidx.fragment.app.a fragmentTransaction = new androidx.fragment.app.a(fragmentManager);
                    fragmentTransaction.b = R.anim.bottom_to_top_enter_anim;
                    fragmentTransaction.c = R.anim.bottom_to_top_exit_anim;
                    fragmentTransaction.d = 0;
                    fragmentTransaction.e = 0;
                    fragmentTransaction.c(fragment.getClass().getName());
                    fragmentTransaction.e(R.id.layoutTextFragment, fragment, fragment.getClass().getName());
                    fragmentTransaction.g(true);
                    try {
                        // The container animates in only when it is not yet visible, so switching
                        // between tools does not replay it. Portrait slides up from the bottom;
                        // landscape slides in from the right.
                        if (this.textFragmentContainer.getVisibility() != View.VISIBLE) {
                            Animation animation = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? AnimationUtils.loadAnimation(this.activity, R.anim.bottom_to_top_enter_anim) : AnimationUtils.loadAnimation(this.activity, R.anim.right_to_left_enter_anim);
                            this.textFragmentContainer.setVisibility(View.VISIBLE);
                            this.textFragmentContainer.startAnimation(animation);
                        }
                    } catch (Throwable th2) {
                        th2.printStackTrace();
                    }
                }
            }
        } catch (Throwable th4) {
            th4.printStackTrace();
        }
    }

    /**
     * Never adds a sticker. Does nothing unless the current sticker is an ImageSticker.
     */
    public final void replaceTextStickerImage(String path, StickerView view) {
        Sticker currentSticker = view.getCurrentSticker();
        if (currentSticker != null && (currentSticker instanceof ImageSticker)) {
            Objects.toString(currentSticker.source);
            currentSticker.prepare();
            currentSticker.release();

            imageLoader.loadImage(path, new ImageStickerCallback((ImageSticker) currentSticker, path, view), new ErrorHandler(1), LoadPriority.IMMEDIATE);

            view.getChildCount();
        }
    }

    /**
     * Value 0 is stored as transparent "#00000000". Any other value is masked to its low 24 bits,
     * so alpha is dropped from the saved string: 0xFF336699 becomes "#336699". The image view
     * still gets the full int. Any background image is cleared first, so colour and image never
     * both apply.
     */
    public final void setBackgroundColor(int i) {
        this.backgroundChanged = true;
        this.backgroundPicker.setBackgroundImage("");
        this.backgroundImagePath = "";
        if (i == 0) {
            this.backgroundPicker.setBackgroundColor("#00000000");
        } else {
            this.backgroundPicker.setBackgroundColor(String.format("#%06X", Integer.valueOf(i & ViewCompat.MEASURED_SIZE_MASK)));
        }
        this.backgroundImage.setImageBitmap(null);
        this.backgroundImage.setBackgroundColor(i);
        executeWithCallbacks(12, null);
    }

    /**
     * Target type 5 sets the background image and ignores flag. Types 2, 4, 6 and 8 route by
     * editMode. Every other type drops the image.
     */
    public final void applyBackgroundImage(String path, boolean flag) {
        int i = this.currentTargetType;
        int mode = this.editMode;
        if (i != 2 && i != 8 && i != 4) {
            if (i == 5) {
                this.backgroundChanged = true;
                this.backgroundImagePath = path;
                loadImageInto(this.backgroundImage, path);
                return;
            }
            if (i != 6) {
                return;
            }
        }
        // Target types 2, 4, 6 and 8 route the image by edit mode
        switch (mode) {
            case 0:
                applyImageToTextSticker(path, imageStickerView, flag);
                break;
            case 1:
                applyImageToSticker(path, stickerView, flag);
                break;
            // Mode 2 adds a new sticker to stickerView but still marks the background as changed.
            case 2:
                this.backgroundChanged = true;
                loadStickerImage(path, stickerView, flag);
                break;
            default:
                break;
        }
    }


    @Override
    public final void onActivityResult(int i, int i2, @Nullable Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == UCrop.REQUEST_CROP) {
            if (i2 == -1) {
                Uri data = UCrop.getOutput(intent);
                Objects.toString(data);
                if (data != null) {
                    try {
                        if (data.toString().length() > 0) {
                            String dataParse = data.toString();
                            // After a crop, displayMode 1 adds a new sticker, 2 sets the
                            // background through applyBackgroundImage, and any other value
                            // replaces the current sticker in stickerView.
                            switch (displayMode) {
                                case 1:
                                    FilePathResolver.resolvePath(dataParse);
                                    loadStickerImage(FilePathResolver.resolvePath(dataParse), stickerView, false);
                                    return;
                                case 2:
                                    applyBackgroundImage(FilePathResolver.resolvePath(dataParse), false);
                                    return;
                                default:
                                    applyImageToTextSticker(FilePathResolver.resolvePath(dataParse), stickerView, true);
                                    return;
                            }
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                        return;
                    }
                }
                return;
            } else if (i2 == UCrop.RESULT_ERROR) {
                try {
                    hideProgressBar_();
                    Throwable th2 = UCrop.getError(intent);
                    if (th2 != null && th2.getMessage() != null) {
                        // A fixed connection message is shown; UCrop's own error text is not
                        // displayed.
                        showCanvasMessageRes(R.string.err_no_unable_to_connect);
                        th2.getMessage();
                        return;
                    }
                    return;
                } catch (Throwable th22) {
                    th22.printStackTrace();
                    return;
                }
            } else if (i2 == 0) {
                hideProgressBar_();
                return;
            } else {
                return;
            }
        } else if (i != 3111) {
            if (i != 3112) {
                if (i != 1422) {
                    ShapeStickerListener resultListener = cardLayoutHelper;
                    if (i != 1712) {
                        if (i != 4222) {
                            if (i == 123) {
                                requestStoragePermissions();
                                return;
                            }
                            return;
                        } else {
                            try {
                                if (i2 == -1 && intent != null) {
                                    // The camera helper is created once, and only while the
                                    // activity is alive and the fragment added. Otherwise the
                                    // result is dropped.
                                    if (cameraPicker == null && AppUtils.isContextAlive(this.activity) && isAdded()) {
                                        cameraPicker = new EditorHelper(this.activity, 0);
                                        cameraPicker.listener = resultListener;
                                        cameraPicker.sourcePath = this.currentText;
                                    }
                                    if (cameraPicker != null) {
                                        cameraPicker.handleResult(intent);
                                    }
                                } else if (i2 != 0) {
                                    hideProgressBar_();
                                    if (this.currentText != null && this.currentText.length() > 0) {
                                        onImageChosen(this.currentText);
                                    } else {
                                        showCanvasMessageRes(R.string.err_failed_to_pick_img);
                                    }
                                }
                            } catch (Throwable th3) {
                                th3.printStackTrace();
                            }
                            return;
                        }
                    } else if (i2 == -1 && intent != null) {
                        String stringExtra = intent.getStringExtra("img_path");
                        if (stringExtra != null && !stringExtra.isEmpty()) {
                            // backgroundChanged is set before routing, so it stays true even when
                            // the current target type drops the image.
                            this.backgroundChanged = true;
                            if (stringExtra.length() > 0) {
                                applyBackgroundImage(stringExtra, true);
                            }
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                } else if (i2 == -1 && intent != null) {
                    String stringExtra2 = intent.getStringExtra("img_path");
                    if (stringExtra2 == null || stringExtra2.isEmpty()) {
                        return;
                    }
                    FilePathResolver.resolvePath(stringExtra2);
                    applyImageToSticker(FilePathResolver.resolvePath(stringExtra2), stickerView, true);
                    return;
                } else {
                    return;
                }
            } else if (i2 == -1 && intent != null) {
                String stringExtra3 = intent.getStringExtra("img_path");
                // -2207 marks "no colour sent". A non-empty img_path always wins over bg_color;
                // the colour is used only when the path is missing or empty.
                int intExtra = intent.getIntExtra("bg_color", -2207);
                if (stringExtra3 == null || stringExtra3.isEmpty()) {
                    if (intExtra != -2207) {
                        setBackgroundColor(intExtra);
                        return;
                    }
                    return;
                }
                this.backgroundChanged = true;
                this.backgroundImagePath = stringExtra3;
                loadImageInto(this.backgroundImage, stringExtra3);
                return;
            } else {
                return;
            }
        } else if (i2 == -1 && intent != null) {
            // Created lazily like cameraPicker, but with mode 1. A result that is not OK only
            // hides the progress bar.
            if (this.editorHelper == null && AppUtils.isContextAlive(this.activity) && isAdded()) {
                this.editorHelper = new EditorHelper(this.activity, 1);
                this.editorHelper.listener = cardLayoutHelper;
            }
            if (this.editorHelper != null) {
                this.editorHelper.handleResult(intent);
                return;
            }
            return;
        } else {
            hideProgressBar_();
            return;
        }
    }
}
