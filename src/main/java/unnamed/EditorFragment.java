/*
 * Drives the card editor screen. It keeps three sticker layers (photos, logos and text) over a
 * background and a frame, and fills them from a CardDesign. onAttach takes the activity, onCreate
 * loads the design from the arguments or the content provider, and onCreateView binds the views.
 * onViewCreated reads the screen density and then places everything through applyTemplate3. After
 * that, toolbar clicks, option fragments and activity results change the layers. The changes are
 * recorded into cardTemplate and two CardDesign stacks for undo and redo, and saveDesign writes
 * the layers back as JSON through CardRepository.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.businesscardmaker.R;
import com.google.gson.Gson;
import com.ui.activity.ShareImgActivity;
import com.ui.view.MyCardViewNew;
import com.ui.view.sticker.StickerView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.util.TypedValue;
import com.ui.BusinessCardApplication;
import com.ui.fragment.background.new_ui.BackgroundActivityLandscape;
import com.ui.fragment.background.new_ui.BackgroundActivityPortrait;
import com.ui.fragment.my_art.MyArtActivityLandscape;
import com.ui.fragment.my_art.MyArtActivityPortrait;
import com.ui.fragment.sticker.new_ui.StickerActivityLandscape;
import com.ui.fragment.sticker.new_ui.StickerActivityPortrait;
import com.yalantis.ucrop.UCrop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.content.res.Configuration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.google.gson.GsonBuilder;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import com.core.database.providers.BusinessCardContentProvider;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import android.content.ContentResolver;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import com.ui.activity.BaseFragmentActivity;
import android.util.DisplayMetrics;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.karumi.dexter.Dexter;
import com.ui.user_guide.UserGuideActivity;

/**
 * onClick receives every toolbar view that onViewCreated registers and routes it by view id. The
 * other three interfaces let dialogs and option fragments call back into the editor.
 * navigateToTool, showTextInputDialog and the option fragments receive this instance as their
 * callback or listener, so their results land in the public methods below.
 */
public class EditorFragment extends BaseFragment implements View.OnClickListener, ColorPickerCallback, StickerListener, DataLoadListener {
    /**
     * This field is static, so every EditorFragment instance shares one value.
     * Screen density of the host activity; 0 until it is first set. It is the divisor for text
     * size, and a zero value would give an infinite size. It is passed unchanged to every image
     * and sticker placement call, and each placement in applyTemplateChanges reads it at call time.
     */
    public static float scaleFactor;
    /**
     * Photo layer. onCreateView gives it sticker type 2, and the copy button only duplicates its
     * current sticker when that sticker reports type 2. Tool actions reach it only when an
     * ImageSticker is selected and pageIndex equals minStickers.
     */
    public StickerView imageStickerView;
    /**
     * Non-null only while the on-canvas eyedropper is attached to cardView. hideColorPicker
     * detaches it, releases it and sets this back to null. showCanvasColorPicker builds a new one
     * only while this is null, so at most one picker is attached at a time.
     */
    public ColorPickerView canvasColorPicker;
    /**
     * Text layer, sticker type 1. The tool methods route to it only when the selected sticker is a
     * TextSticker and pageIndex equals maxStickers. applyFont, applyTextColor and applyTextOpacity
     * always read its current sticker.
     */
    public StickerView textStickerView;
    /**
     * Logo and graphic layer, sticker type 3. The move, zoom, flip and delete methods fall back to
     * it whenever the text and image routing tests fail. Its stickers, in reversed order, also
     * fill layerList for the layers panel.
     */
    public StickerView stickerView;
    /**
     * Card canvas that hosts the three layers. The template's width-to-height ratio is applied to
     * it, the eyedropper view is added to it as a child, and it is the anchor for every snackbar
     * that showCanvasMessage shows.
     */
    public MyCardViewNew cardView;
    /**
     * Holds the option fragment that showFragment places under the id layoutTextFragment.
     * onCreateView hides it at first. It slides in when a tool opens, and hideToolbar slides it
     * out again.
     */
    public FrameLayout textFragmentContainer;
    public RecyclerView layerListView;
    public LinearLayout layersLayout;
    public LinearLayout bannerLayout;
    public LinearLayoutCompat bottomToolbar;
    public LinearLayoutCompat addImageButton;
    public LinearLayoutCompat addTextButton;
    public LinearLayoutCompat backgroundImageButton;
    public LinearLayoutCompat backgroundButton;
    public LinearLayoutCompat duplicateLayout;
    public LinearLayoutCompat deleteLayout;
    public LinearLayoutCompat layerToolsLayout;
    public LinearLayoutCompat flipLayout;
    public LinearLayoutCompat extraToolsLayout;
    public LinearLayoutCompat cameraButton;
    /**
     * Adapter for the layers panel. It is handed layerList itself rather than a copy, so
     * refreshStickerList only refills that list in place and then notifies the adapter.
     */
    public CardAdapter cardAdapter;
    /**
     * Used as the source path of the camera helper for request 4222. When that result is neither
     * OK nor cancelled, this path is treated as the chosen image.
     */
    public String currentText;
    /**
     * releaseResources cancels this task and rightPanelFragment with true; neither is started in
     * the code shown here.
     */
    public ImageSaveTask leftPanelFragment;
    public ImageSaveTask rightPanelFragment;
    /**
     * Created on the first successful camera result (request 4222) and reused for later results
     * until releaseResources clears it.
     */
    public EditorHelper cameraPicker;
    public Gson gson;
    /**
     * Created on the first successful result for request 3111 and reused for later results.
     * cardLayoutHelper is its listener.
     */
    public EditorHelper editorHelper;
    /**
     * Host activity, copied from the base class in onAttach. releaseResources sets it to null, and
     * most UI methods check it through AppUtils before use.
     */
    public Activity activity;
    /**
     * Design handed over or loaded in onCreate. Its width, height, offline flag and sample image
     * are read throughout. cardTemplate starts as this same object.
     */
    public CardDesign template;
    /**
     * Repository that onCreate queries through its contentResolver and that saveDesign uses to
     * insert or update the design JSON.
     */
    public CardRepository bitmapHelper;
    public ImageView previewImage;
    /**
     * saveDesign asks this helper whether the row for selectedIndex still exists before it chooses
     * between update and insert.
     */
    public FontManager assetStore;
    public ImageView clickOverlay;
    public ImageView doneIcon;
    public ImageView backButton;
    public ImageView layerButton;
    public ImageView undoButton;
    public ImageView redoButton;
    public ImageView cornerBadgeTop;
    public TextView titleText;
    /**
     * Working model of the design. applyHistoryChange replaces it with an edited clone after each
     * recorded change. applyTemplate3 writes each placed sticker's id back into its lists by
     * index, and createTextItem reads its background colour.
     */
    public CardDesign cardTemplate;
    public ImageView borderView;
    public ImageView bgTransparentView;
    public ImageView frameImage;
    public ImageView backgroundImage;
    public Object optionPanel;
    public ImageView closeButton;
    /**
     * Chooses what happens to a UCrop result. 1 loads the crop as a new logo sticker, 2 hands it
     * to applyBackgroundImage, and any other value, such as the 3 set by loadTextFromSticker,
     * replaces the current logo's image.
     */
    public int displayMode = 1;
    /**
     * Decides how applyBackgroundImage places an image while a sticker-type tool is open. 0
     * replaces on the photo layer, 1 replaces on the logo layer, 2 adds a new logo and 3 replaces
     * centred. onClick sets 2 for every sticker-style tool.
     */
    public int editMode = 1;
    /**
     * Toggled by the lock button. While it is true, each move, zoom, flip, align, opacity and
     * delete method does nothing but show the unlock hint once.
     */
    public boolean allLocked = false;
    /**
     * Sent as logo_sticker_type to the sticker and art pickers. onClick sets 1 for graphics, 2 for
     * shapes and 3 for text art, and btnSticker keeps whatever value was left before.
     */
    public int panelHeight = 1;
    /**
     * Keeps the "Unlock your position" hint to once per locked streak: the hint sets it, and any
     * allowed tool action clears it again.
     */
    public boolean isTextEdited = false;
    /**
     * Orientation code. onCreate sets it to AppConstants.INT_ONE for portrait or square designs
     * and to 0 for wider ones. navigateToTool compares it with ORIENTATION_PORTRAIT to choose
     * between the portrait and landscape picker activities.
     */
    public int defaultTool = AppConstants.INT_ONE;
    /**
     * saveDesign writes this value as the frame image of the stored design.
     */
    public String frameImagePath = "";
    /**
     * Resolved background image location, built the same way as frameJsonPath. Stays empty when
     * the background is a plain color; otherwise it holds the full path or URL that was loaded.
     */
    public String backgroundImagePath = "";
    /**
     * Tool last opened by navigateToTool, or -1 for none. It stops the same option fragment from
     * being pushed twice, and it decides in applyBackgroundImage where a picked image goes.
     * resetToolState and hideToolbar clear it.
     */
    public int currentTargetType = -1;
    /**
     * -1 marks a card that is not being re-edited from storage, that is, a design not stored yet;
     * saveDesign replaces it with the row id.
     */
    public int selectedIndex = -1;
    public boolean isImageChanged = false;
    /**
     * Unsaved-edit flag. Colour, font, opacity, copy and image changes set it, and undo and redo
     * clear it. handleBack asks for confirmation before leaving while this or isDirty is true.
     */
    public boolean backgroundChanged = false;
    /**
     * Set by applyHistoryChange and cleared by launchShareActivity. While it is true, handleBack
     * skips the save path for custom designs and goes to the confirm or exit dialog.
     */
    public boolean hasPreview = false;
    /**
     * Sticker last selected. Together with pageIndex it decides which layer the tool methods act
     * on, and the copy button duplicates it only while it is visible.
     */
    public Sticker selectedSticker = null;
    public boolean isClickLocked;
    /**
     * Fixed at 1 by the constructor. When pageIndex equals it and a TextSticker is selected, the
     * tool methods act on textStickerView.
     */
    public final int maxStickers;
    /**
     * Fixed at 2. When pageIndex equals it and an ImageSticker is selected, the tool methods act
     * on imageStickerView.
     */
    public final int minStickers;
    public final int imageStickerType;
    /**
     * Starts at -1, which matches neither page constant, so until it is set every tool action goes
     * to stickerView.
     */
    public int pageIndex;
    /**
     * CardDesign snapshots. applyTemplate3 pushes the first one at load time, and undo stays
     * disabled until more than one entry is present.
     */
    public ArrayList undoStack;
    /**
     * Snapshots moved off the undo stack. Redo re-applies the top one and moves it back to the
     * undo stack.
     */
    public ArrayList redoStack;
    /**
     * Background chosen through setBackgroundColor, holding an empty image path and the colour as
     * a hex string.
     */
    public BackgroundPicker backgroundPicker;
    /**
     * The is_custom_design argument. When it is 1, handleBack can start the save path, and
     * onViewCreated posts delayed follow-up 5 instead of showing the lock hint.
     */
    public int backAction;
    /**
     * Step that showStateAction and requestStoragePermissions read. 1 is save, 2 is adding an
     * image and 3 is set by the back path. Any state other than 1 or 3 also requests the camera
     * permission.
     */
    public int currentState;
    /**
     * Logo stickers in reverse of stickerView's order, shared by reference with cardAdapter. It is
     * cleared and refilled in place, never replaced, until releaseResources.
     */
    public ArrayList layerList;
    public boolean isFreshCard;
    /**
     * Holds the values of the last layer reorder that applyTemplate applied.
     */
    public LayerPositionJson layerOrderHelper;
    public ArrayList fontList;
    // State flags
    public boolean historyDirty;
    /**
     * False between onPause and onResume. launchShareActivity does nothing while it is false, so
     * the share screen is not opened in the background.
     */
    public boolean isActive;
    /**
     * Non-empty text makes onResume post follow-up 3 after 250 ms.
     */
    public String pendingText;
    public boolean hasChanges;
    public Bitmap originalBitmap;
    public Bitmap cropBitmap;
    public Bitmap canvasBitmap;
    public Bitmap backgroundBitmap;
    public Bitmap loadedBitmap;
    public Bitmap cachedImageBitmap;
    public Bitmap cachedChangedImageBitmap;
    public Bitmap cachedImageStickerBitmap;
    public Bitmap cachedStickerBitmap;
    public Bitmap cachedChangedStickerBitmap;
    public Bitmap cachedLayerStickerBitmap;
    /**
     * Copies decoded from file paths during placement. Each decode overwrites the field, and
     * releaseResources recycles whichever bitmap is held last.
     */
    public Bitmap decodedImageBitmap;
    public Bitmap decodedStickerBitmap;
    public int selectedMode;
    public boolean isPortrait;
    /**
     * Starts true and is passed to each new TextMainFragment as showHighContrastHint.
     */
    public boolean hasAutoSaved;
    /**
     * The is_come_from_my_design argument, false when it is absent. Like backgroundChanged, it
     * makes handleBack ask before leaving.
     */
    public boolean isDirty;
    public Object editorTask;
    /**
     * Single ShapeStickerListener, built in the constructor, that serves as the listener of both
     * EditorHelper instances created in onActivityResult.
     */
    public final ShapeStickerListener cardLayoutHelper;

    /**
     * Gives every state field its starting value. The three page constants are fixed here,
     * pageIndex starts at -1 so no layer is routed specially, and the undo and redo stacks and
     * layerList start empty.
     */
    public EditorFragment() {
        maxStickers = 1;
        minStickers = 2;
        imageStickerType = 3;
        pageIndex = -1;
        undoStack = new ArrayList<>();
        redoStack = new ArrayList<>();
        stickerId = 0;
        backgroundPicker = new BackgroundPicker();
        backAction = -1;
        currentState = 1;
        layerList = new ArrayList<>();
        isFreshCard = false;
        layerOrderHelper = new LayerPositionJson();
        fontList = new ArrayList<>();
        historyDirty = false;
        isActive = true;
        pendingText = "";
        hasChanges = false;
        originalBitmap = null;
        cropBitmap = null;
        canvasBitmap = null;
        backgroundBitmap = null;
        loadedBitmap = null;
        cachedImageBitmap = null;
        cachedChangedImageBitmap = null;
        cachedImageStickerBitmap = null;
        cachedStickerBitmap = null;
        cachedChangedStickerBitmap = null;
        cachedLayerStickerBitmap = null;
        decodedImageBitmap = null;
        decodedStickerBitmap = null;
        selectedMode = 1;
        isPortrait = false;
        hasAutoSaved = true;
        isDirty = false;
        editorTask = null;
        cardLayoutHelper = new ShapeStickerListener(this);
    }

    /**
     * Opens the share screen for a rendered image at most once per request. isActive and
     * historyDirty must both be true, and historyDirty is cleared before anything else, so a
     * second call is ignored. A null or empty path shows a retry message instead.
     */
    public static void launchShareActivity(EditorFragment fragment, String imagePath) {
        if (fragment.isActive && fragment.historyDirty) {
            fragment.historyDirty = false;
            if (imagePath != null && imagePath.length() != 0) {
                fragment.hasPreview = false;
                try {
                    fragment.hideProgressBar_();
                    if (AppUtils.isActivityValid(fragment.activity)) {
                        Intent intent = new Intent(fragment.activity, ShareImgActivity.class);
                        intent.putExtra("img_path", imagePath);
                        // The current configuration orientation goes along with the image path to
                        // the share screen.
                        intent.putExtra("orientation", fragment.getResources().getConfiguration().orientation);
                        fragment.startActivity(intent);
                    }
                } catch (Throwable th) {
                    fragment.showCanvasMessage("Please try again.");
                    th.printStackTrace();
                }
            } else {
                fragment.showCanvasMessage("Please try again.");
            }
        }
    }

    /**
     * Hides the watermark badge and the transparent background view only when all five views are
     * still bound. It then posts follow-up 4 to the calling thread's looper, so that step runs
     * after the visibility change has been handled.
     */
    public static void hideToolbarViews(EditorFragment fragment) {
        ImageView imageView = fragment.cornerBadgeTop;
        if (imageView != null && fragment.bgTransparentView != null && fragment.textStickerView != null
                && fragment.imageStickerView != null && fragment.stickerView != null) {
            imageView.setVisibility(View.GONE);
            fragment.bgTransparentView.setVisibility(View.GONE);
            new Handler().post(new DelayedRunnable(fragment, 4));
        }
    }

    /**
     * Builds the settings prompt shown when permissions are refused. StickerDialogListener code 1
     * handles its buttons. The activity is checked again just before the dialog is built, because
     * building needs a live window.
     */
    public static void showPermissionDialog(final EditorFragment fragment) {
        if (AppUtils.isActivityValid(fragment.activity)) {
            ConfirmDialog create = ConfirmDialog.newInstance("Permission Required", "This app needs permission for you to give access to app features. You can grant them in app settings.", "GOTO SETTINGS", "Cancel");
            create.listener = new StickerDialogListener(fragment, 1);
            if (AppUtils.isActivityValid(fragment.activity)) {
                Dialog createDialog = create.createDialog(fragment.activity);
                if (createDialog != null) {
                    createDialog.show();
                }
            }
        }
    }

    /**
     * Runs follow-up 2 on the UI thread only while the activity is valid and the fragment is
     * added, so a worker thread can call it after loading.
     */
    public static void postUiUpdate(final EditorFragment fragment) {
        if (AppUtils.isActivityValid(fragment.activity) && fragment.isAdded()) {
            fragment.activity.runOnUiThread(new DelayedRunnable(fragment, 2));
        }
    }

    // Black text on light colors, white text on dark ones (perceived luminance).
    public static int getContrastingTextColor(int color) {
        // Weights are 0.299 R, 0.587 G and 0.114 B, with a threshold of 150. For yellow
        // (255,255,0) the result is 76.2 + 149.7 = 225.9, so the text is black. For mid grey
        // (128,128,128) the result is 128, so the text is white.
        return ((Color.blue(color) * 0.114d) + ((Color.green(color) * 0.587d) + (Color.red(color) * 0.299d)) > 150.0d ? Color.BLACK : Color.WHITE);
    }

    // True when the array is not a 3x3 matrix or holds only zeros.
    public static boolean isMatrixEmpty(final float[] array) {
        // A null array, or one that is not nine long, counts as empty, exactly like a 3×3 matrix
        // of zeros.
        if (array != null && array.length == 9) {
            boolean hasNonZero = false;
            // All nine values are scanned. Any entry that is not 0, including NaN because NaN is
            // never equal to 0, marks the matrix as non-empty.
            for (float value : array) {
                if (value != 0.0f) {
                    hasNonZero = true;
                }
            }
            return !hasNonZero;
        }
        return true;
    }

    /**
     * Only an image sticker with a non-empty path starts the crop. The resolved path is stored in
     * imagePath, which startImageCrop crops, and displayMode is set to 3 before startImageCrop runs. Errors are logged and
     * swallowed.
     */
    public final void loadTextFromSticker() {
        // Reads the logo layer's selection, so a photo selected on imageStickerView is never
        // cropped here.
        if (this.stickerView == null) {
            return;
        }

        Sticker currentSticker = this.stickerView.getCurrentSticker();
        if (currentSticker instanceof ImageSticker) {
            try {
                if (currentSticker.imagePath != null && currentSticker.imagePath.length() > 0) {
                    // For offline templates resolveAssetPath copies the bundled asset to local
                    // storage first, so the cropper receives a file URL rather than an asset name.
                    this.imagePath = resolveAssetPath(currentSticker.imagePath);
                    this.displayMode = 3;
                    startImageCrop();
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Shows the watermark banner and its badge only for users who have not purchased and while
     * AppConstants.ENABLED is false. Otherwise only the banner is hidden, and the badge keeps
     * whatever visibility it had.
     */
    public final void updateBannerVisibility() {
        if (!AppPreferences.getInstance().isPurchased() && !AppConstants.ENABLED) {
            ImageView imageView = cornerBadgeTop;
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
            if (bannerLayout != null) {
                bannerLayout.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        if (bannerLayout != null) {
            bannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a bottom-sheet state to a colour action. State 4 closes the eyedropper and opens the
     * colour dialog for the tertiary slot, 5 opens the eyedropper for the same slot, and 6 applies
     * colour -2 to the selected logo, the value the copy code stores as no colour. Other states do
     * nothing.
     */
    public final void onBottomSheetStateChanged(final int newState) {
        if (newState != 4) {
            if (newState != 5) {
                if (newState == 6) {
                    applyStickerColor(-2, false);
                    return;
                }
                return;
            }

            showCanvasColorPicker(2);
        } else {
            hideColorPicker();

            showPaddingDialog(2);
        }
    }

    /**
     * The layer button is enabled only while layerList has entries. refreshStickerList calls this
     * after every rebuild, so the icon follows how many stickers are on the logo layer.
     */
    public final void updateLayerButton() {
        ImageView imageView = layerButton;
        if (imageView != null) {

            if (layerList != null && layerList.size() > 0) {
                imageView.setEnabled(true);
                imageView.setImageResource(R.drawable.ic_editor_layer);
            } else {
                imageView.setEnabled(false);
                imageView.setImageResource(R.drawable.ic_editor_layer_disable);
            }
        }
    }

    /**
     * Stores the font name globally even when no text is selected. Then it updates the selected
     * TextSticker's typeface and name. The layout is rebuilt after the typeface changes, so the
     * sticker's size follows the new glyphs before the repaint.
     */
    public final void applyFont(final String fontCode, final Typeface typeface) {
        EditorToolState.fontName = fontCode;
        backgroundChanged = true;
        try {
            StickerView textStickerView = this.textStickerView;
            if (textStickerView == null) {
                return;
            }

            Sticker currentSticker = textStickerView.getCurrentSticker();
            if (currentSticker != null && currentSticker instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) currentSticker;
                textSticker.textPaint.setTypeface(typeface);
                textSticker.fontName = fontCode;
                textSticker.updateTextLayout();
                textStickerView.postInvalidate();
                // 11 is the text update code; applyTextOpacity, applyTextColor, onStickerEdited
                // and editSelectedSticker send the same code for text.
                executeWithCallbacks(11, currentSticker);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    // Applies one recorded change to a copy of the current card design and stores it as the new state.
    public final void applyHistoryChange(int historyType, CardDesign cardDesign) {

        CardDesign clonedTemplate;
        try {
            // With no current model there is nothing to copy, so the change is dropped and no
            // permission task starts.
            if (cardTemplate == null) {
                return;
            }

            try {
                // A failed clone leaves clonedTemplate null, and the whole change is skipped
                // without touching cardTemplate.
                clonedTemplate = cardTemplate.clone();
            } catch (Throwable e) {
                e.toString();
                clonedTemplate = null;
            }
            if (clonedTemplate != null) {
                // The changed-* slots describe one pending change. Clearing them on the copy means
                // the stored model never carries the change that produced it.
                clonedTemplate.setChangedImageStickerJson(null);
                clonedTemplate.setChangedStickerJson(null);
                clonedTemplate.setChangedTextJson(null);
                clonedTemplate.setChangedBackgroundJson(null);
                clonedTemplate.setChangedLayerJson(null);
            }

            if (clonedTemplate != null) {
                // Codes come in groups of four: 0–3 photos, 4–7 logos, 8–11 text, in the order
                // add, update, remove, update. 12 is the background and 14 the layer order. Any
                // other code, such as 13, changes nothing in the copy but still replaces the
                // model.
                switch (historyType) {
                    case 0:
                        if (clonedTemplate.getImageStickerJson() != null) {
                            // The changed entry object itself is appended to the copy's photo
                            // list.
                            clonedTemplate.getImageStickerJson().add(cardDesign.getChangedImageStickerJson());
                        }
                        break;
                    case 1:
                        if (clonedTemplate.getImageStickerJson() != null && clonedTemplate.getImageStickerJson().size() > 0) {
                            Iterator<ImageStickerJson> iterator = clonedTemplate.getImageStickerJson().iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    break;
                                } else {
                                    ImageStickerJson imageStickerJson = iterator.next();
                                    // Entries match by id. The first match is overwritten field by
                                    // field and the loop stops, so any later entry with the same
                                    // id stays as it was.
                                    if (imageStickerJson != null && imageStickerJson.getId() != null && cardDesign.getChangedImageStickerJson() != null && imageStickerJson.getId().equals(cardDesign.getChangedImageStickerJson().getId())) {
                                        imageStickerJson.setAllValues(cardDesign.getChangedImageStickerJson());
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    case 2:
                        if (clonedTemplate.getImageStickerJson() != null && clonedTemplate.getImageStickerJson().size() > 0) {
                            Iterator<ImageStickerJson> iterator = clonedTemplate.getImageStickerJson().iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    break;
                                } else {
                                    ImageStickerJson imageStickerJson = iterator.next();
                                    if (imageStickerJson != null && imageStickerJson.getId() != null && cardDesign.getChangedImageStickerJson() != null && imageStickerJson.getId().equals(cardDesign.getChangedImageStickerJson().getId())) {
                                        // Removing through the list while iterating is only
                                        // tolerated because the loop breaks right after it.
                                        // Continuing to call iterator.next() would throw
                                        // ConcurrentModificationException.
                                        clonedTemplate.getImageStickerJson().remove(imageStickerJson);
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    case 3:
                        if (clonedTemplate.getImageStickerJson() != null && clonedTemplate.getImageStickerJson().size() > 0) {
                            Iterator<ImageStickerJson> iterator = clonedTemplate.getImageStickerJson().iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    break;
                                } else {
                                    ImageStickerJson imageStickerJson = iterator.next();
                                    if (imageStickerJson != null && imageStickerJson.getId() != null && cardDesign.getChangedImageStickerJson() != null && imageStickerJson.getId().equals(cardDesign.getChangedImageStickerJson().getId())) {
                                        imageStickerJson.setAllValues(cardDesign.getChangedImageStickerJson());
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    case 4:
                        if (clonedTemplate.getStickerJson() != null) {
                            clonedTemplate.getStickerJson().add(cardDesign.getChangedStickerJson());
                        }
                        break;
                    case 5:
                        if (clonedTemplate.getStickerJson() != null && clonedTemplate.getStickerJson().size() > 0) {
                            Iterator<StickerJson> iterator = clonedTemplate.getStickerJson().iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    break;
                                } else {
                                    StickerJson stickerJson = iterator.next();
                                    if (stickerJson != null && stickerJson.getId() != null && cardDesign.getChangedStickerJson() != null && stickerJson.getId().equals(cardDesign.getChangedStickerJson().getId())) {
                                        // The logo update works like the photo update: first match
                                        // by id, every field copied from the change.
                                        stickerJson.setAllValues(cardDesign.getChangedStickerJson());
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    case 6:
                        if (clonedTemplate.getStickerJson() != null && clonedTemplate.getStickerJson().size() > 0) {
                            Iterator<StickerJson> iterator = clonedTemplate.getStickerJson().iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    break;
                                } else {
                                    StickerJson stickerJson = iterator.next();
                                    if (stickerJson != null && stickerJson.getId() != null && cardDesign.getChangedStickerJson() != null && stickerJson.getId().equals(cardDesign.getChangedStickerJson().getId())) {
                                        clonedTemplate.getStickerJson().remove(stickerJson);
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    case 7:
                        if (clonedTemplate.getStickerJson() != null && clonedTemplate.getStickerJson().size() > 0) {
                            Iterator<StickerJson> iterator = clonedTemplate.getStickerJson().iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    break;
                                } else {
                                    StickerJson stickerJson = iterator.next();
                                    if (stickerJson != null && stickerJson.getId() != null && cardDesign.getChangedStickerJson() != null && stickerJson.getId().equals(cardDesign.getChangedStickerJson().getId())) {
                                        stickerJson.setAllValues(cardDesign.getChangedStickerJson());
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    case 8:
                        if (clonedTemplate.getTextJson() != null) {
                            // The changed text entry is appended to the copy's text list as is.
                            clonedTemplate.getTextJson().add(cardDesign.getChangedTextJson());
                        }
                        break;
                    case 9:
                        if (clonedTemplate.getTextJson() != null && clonedTemplate.getTextJson().size() > 0) {
                            Iterator<TextJson> iterator = clonedTemplate.getTextJson().iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    break;
                                } else {
                                    TextJson textJson = iterator.next();
                                    if (textJson != null && textJson.getId() != null && cardDesign.getChangedTextJson() != null && textJson.getId().equals(cardDesign.getChangedTextJson().getId())) {
                                        // Text entries copy from a clone of the change, whereas
                                        // photo and logo entries copy from the change directly.
                                        textJson.setAllValues(cardDesign.getChangedTextJson().clone());
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    case 10:
                        if (clonedTemplate.getTextJson() != null && clonedTemplate.getTextJson().size() > 0) {
                            Iterator<TextJson> iterator = clonedTemplate.getTextJson().iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    break;
                                } else {
                                    TextJson textJson = iterator.next();
                                    if (textJson != null && textJson.getId() != null && cardDesign.getChangedTextJson() != null && textJson.getId().equals(cardDesign.getChangedTextJson().getId())) {
                                        clonedTemplate.getTextJson().remove(textJson);
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    case 11:
                        if (clonedTemplate.getTextJson() != null && clonedTemplate.getTextJson().size() > 0) {
                            Iterator<TextJson> iterator = clonedTemplate.getTextJson().iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    break;
                                } else {
                                    TextJson textJson = iterator.next();
                                    if (textJson != null && textJson.getId() != null && cardDesign.getChangedTextJson() != null && textJson.getId().equals(cardDesign.getChangedTextJson().getId())) {
                                        textJson.setAllValues(cardDesign.getChangedTextJson().clone());
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    case 12:
                        if (clonedTemplate.getBackgroundJson() != null) {
                            // The background entry is updated in place on the copy. A copy without
                            // a background entry ignores the change.
                            clonedTemplate.getBackgroundJson().setAllValues(cardDesign.getChangedBackgroundJson());
                        }
                        break;

                    case 14:
                        // A non-empty position list is required, but the swap uses only the
                        // change's own from and to positions. Example: from 0 and to 2 on [A, B,
                        // C] gives [C, B, A].
                        if (clonedTemplate.getStickerJson() != null && cardDesign.getChangedLayerJson() != null && cardDesign.getChangedLayerJson().getLayerPositionList() != null && cardDesign.getChangedLayerJson().getLayerPositionList().size() != 0) {
                            ArrayList<StickerJson> stickerJsonList = clonedTemplate.getStickerJson();
                            int fromPosition = cardDesign.getChangedLayerJson().getFromPosition();
                            int toPosition = cardDesign.getChangedLayerJson().getToPosition();
                            if (stickerJsonList.size() >= fromPosition && stickerJsonList.size() >= toPosition) {
                                Collections.swap(stickerJsonList, fromPosition, toPosition);
                            }
                            clonedTemplate.setStickerJson(stickerJsonList);
                        }
                        break;
                    default:
                        break;
                }
                // Every code that reaches this point, known or not, replaces the model with the
                // copy and marks the preview as pending.
                cardTemplate = clonedTemplate;
                hasPreview = true;
                // Starts the background task chain after each recorded change: TaskDispatcher on
                // success, ShapeStickerListener on failure.
                requestStoragePermission();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * The global sticker colour and backgroundChanged are set even when no image sticker is
     * selected. Passing keepPickerOpen as true keeps the colour picker open, so repeated calls can follow a
     * live selection.
     */
    public final void applyStickerColor(final int color, final boolean keepPickerOpen) {
        if (!keepPickerOpen) {
            hideColorPicker();
        }
        backgroundChanged = true;
        EditorToolState.stickerColor = color;
        StickerView stickerView = this.stickerView;
        if (stickerView == null) {
            return;
        }

        Sticker currentSticker = stickerView.getCurrentSticker();
        // Colour is applied only to image stickers. colorApplied and color are set on the model
        // before the view tints and repaints it.
        if (currentSticker != null && currentSticker instanceof ImageSticker) {
            currentSticker.colorApplied = true;
            currentSticker.color = color;
            this.stickerView.setStickerColor(color, currentSticker);
            this.stickerView.postInvalidate();
            // 7 is the logo update code; editSelectedSticker sends the same code when the logo
            // layer is active.
            executeWithCallbacks(7, currentSticker);
            if (AppUtils.isActivityValid(getActivity())) {
                FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    // The logo options fragment is looked up by its class-name tag. Both the
                    // colour page its pager currently shows and any colour fragment registered
                    // under its own tag are refreshed, so the colour marker follows the change.
                    LogoOptionsFragment logoOptionsFragment = (LogoOptionsFragment) supportFragmentManager.findFragmentByTag(LogoOptionsFragment.class.getName());
                    if (logoOptionsFragment != null) {
                        if (AppUtils.isActivityValid(logoOptionsFragment.getActivity())) {
                            FragmentManager logoFragmentManager = logoOptionsFragment.getActivity().getSupportFragmentManager();
                            OptionPagerAdapter pagerAdapter = logoOptionsFragment.pagerAdapter;
                            Fragment currentFragment;
                            if (pagerAdapter != null) {
                                currentFragment = pagerAdapter.currentFragment;
                            } else {
                                currentFragment = null;
                            }
                            // Refresh the color page shown in the logo options, if any.
                            if (pagerAdapter != null && currentFragment != null && currentFragment instanceof LogoColorPickerFragment) {
                                ((LogoColorPickerFragment) currentFragment).refreshSelection();
                            }
                            LogoColorPickerFragment colorFragment = (LogoColorPickerFragment) logoFragmentManager.findFragmentByTag(LogoColorPickerFragment.class.getName());
                            if (colorFragment != null) {
                                colorFragment.refreshSelection();
                            }
                        }
                    } else {
                        Log.e("NEWEditorFragment", "textOptFragment is null");
                    }
                }
            }
        }
    }

    /**
     * Copies a text entry's or a logo entry's style into the global EditorToolState and hands the
     * entry to the open options fragment. Either argument may be null. Each branch runs only while
     * the activity is valid and the fragment is added. When both run, the logo branch overwrites
     * opacity, angle and shadow radius.
     */
    public final void pushStickerToFragments(final TextJson textJson, final StickerJson stickerJson, final boolean fullRestore) {
        boolean activityValid = AppUtils.isActivityValid(getActivity());
        float angle = 360.0f;
        float opacity = 100.0f;
        int defaultColor = -2;
        String stickerImage = "";


        // The EditorToolState fields are globals shared with the option fragments. When the JSON lacks
        // a value, a default is written: shadow 0, font "", colour -2, opacity 100, spacing 0,
        // angle 360 and underline false. The shadow radius is always forced to 15.
        if (activityValid && isAdded() && textJson != null) {
            EditorToolState.shadowDistance = textJson.getShadowDistance() != null ? textJson.getShadowDistance() : 0.0f;
            EditorToolState.fontName = textJson.getFontName() != null ? textJson.getFontName() : "";
            // Text colours go through AppUtils.formatColor before Color.parseColor. parseColor
            // throws IllegalArgumentException for an unknown format, and that exception leaves
            // this method.
            EditorToolState.textColor = textJson.getColor() != null ? Color.parseColor(AppUtils.formatColor(textJson.getColor())) : -2;
            // Opacity is cut to an int and widened back to float, so 55.7 becomes 55.0.
            EditorToolState.opacity = textJson.getOpacity() != null ? textJson.getOpacity().intValue() : 100.0f;
            EditorToolState.letterSpacing = textJson.getLatter_spacing() != null ? textJson.getLatter_spacing() : 0.0f;
            EditorToolState.lineSpacing = textJson.getLine_spacing() != null ? textJson.getLine_spacing() : 0.0f;
            EditorToolState.angle = textJson.getAngle() != null ? textJson.getAngle() : 360.0f;
            EditorToolState.shadowRadius = 15.0f;
            EditorToolState.underline = textJson.getUnderline() != null ? textJson.getUnderline() : false;
            if (textJson.getTextStyle() != null) {
                textJson.getTextStyle();
            }
            textJson.toString();
            // When fullRestore is true, the text options fragment is fully restored from the bundle. When it
            // is false, only its textSticker field is replaced and nothing is redrawn.
            if (fullRestore) {
                Bundle bundle = new Bundle();
                if (AppUtils.isActivityValid(activity)) {
                    // The entry goes into the bundle only while the activity field is valid.
                    // Otherwise the fragment receives an empty bundle.
                    bundle.putSerializable("text_sticker", textJson);
                }
                FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    TextMainFragment textOptFragment = (TextMainFragment) supportFragmentManager.findFragmentByTag(TextMainFragment.class.getName());
                    if (textOptFragment != null) {
                        textOptFragment.restoreFragments(bundle);
                    }
                }
            } else {
                Bundle bundle = new Bundle();
                if (AppUtils.isActivityValid(activity)) {
                    bundle.putSerializable("text_sticker", textJson);
                }
                FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    // Without a full restore, only the fragment's sticker field is replaced from
                    // the bundle. Nothing is redrawn, and a missing entry leaves the field null.
                    TextMainFragment textMainFragment = (TextMainFragment) supportFragmentManager.findFragmentByTag(TextMainFragment.class.getName());
                    if (textMainFragment != null) {
                        (textMainFragment.sticker = (TextJson) bundle.getSerializable("text_sticker")).toString();
                    }
                }
            }
        }
        if (AppUtils.isActivityValid(getActivity()) && isAdded() && stickerJson != null) {
            // An empty or missing logo colour becomes -2. Any other value goes straight to
            // Color.parseColor, without the formatting step the text branch uses.
            EditorToolState.stickerColor = (stickerJson.getColor() == null || stickerJson.getColor().isEmpty()) ? defaultColor : Color.parseColor(stickerJson.getColor());
            if (stickerJson.getOpacity() != null) {
                opacity = stickerJson.getOpacity().intValue();
            }
            EditorToolState.opacity = opacity;
            if (stickerJson.getAngle() != null) {
                angle = stickerJson.getAngle().floatValue();
            }
            EditorToolState.angle = angle;
            EditorToolState.shadowRadius = 15.0f;
            if (stickerJson.getStickerImage() != null && !stickerJson.getStickerImage().isEmpty()) {
                stickerImage = stickerJson.getStickerImage();
            }
            // An empty or missing image name is stored as "", so the options never keep the
            // previous logo's image.
            EditorToolState.stickerImage = stickerImage;
            stickerJson.toString();
            // This follows the same pattern as the text branch: when fullRestore is true,
            // LogoOptionsFragment re-applies its arguments; otherwise only its stickerJson field
            // is swapped.
            if (fullRestore) {
                Bundle bundle = new Bundle();
                if (AppUtils.isActivityValid(activity)) {
                    bundle.putSerializable("logo_sticker", stickerJson);
                }
                FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    LogoOptionsFragment logoOptionsFragment = (LogoOptionsFragment) supportFragmentManager.findFragmentByTag(LogoOptionsFragment.class.getName());
                    if (logoOptionsFragment != null) {
                        logoOptionsFragment.applyArguments(bundle);
                    }
                }
            } else {
                Bundle bundle = new Bundle();
                if (AppUtils.isActivityValid(activity)) {
                    bundle.putSerializable("logo_sticker", stickerJson);
                }
                FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    LogoOptionsFragment logoOptionsFragment = (LogoOptionsFragment) supportFragmentManager.findFragmentByTag(LogoOptionsFragment.class.getName());
                    if (logoOptionsFragment != null) {
                        logoOptionsFragment.stickerJson = (StickerJson) bundle.getSerializable("logo_sticker");
                    }
                }
            }
        }
    }

    /**
     * Sets the selected TextSticker's opacity and rebuilds its layout before the repaint, then
     * sends the text update code. backgroundChanged is set even when no text is selected.
     */
    public final void applyTextOpacity(final int opacity) {
        backgroundChanged = true;
        StickerView textStickerView = this.textStickerView;
        if (textStickerView == null) {
            return;
        }

        Sticker currentSticker = textStickerView.getCurrentSticker();
        if (currentSticker != null && currentSticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) currentSticker;
            textSticker.setOpacity(opacity);
            textSticker.updateTextLayout();
            textStickerView.postInvalidate();
            executeWithCallbacks(11, currentSticker);
        }
    }

    /**
     * Undo needs more than one snapshot, because the bottom entry is the state applyTemplate3
     * pushed at load time. Redo needs at least one. When a button's rule fails it is disabled and
     * shows its greyed icon.
     */
    public final void updateUndoRedoButtons() {
        if (undoButton != null && undoStack != null && undoStack.size() > 1) {
            undoButton.setEnabled(true);
            undoButton.setImageResource(R.drawable.ic_editor_undo_arrow);
        } else if (undoButton != null) {
            undoButton.setEnabled(false);
            undoButton.setImageResource(R.drawable.ic_editor_undo_arrow_disable);
        }

        if (redoButton != null && redoStack != null && redoStack.size() > 0) {
            redoButton.setEnabled(true);
            redoButton.setImageResource(R.drawable.ic_editor_redo_arrow);
        } else if (redoButton != null) {
            redoButton.setEnabled(false);
            redoButton.setImageResource(R.drawable.ic_editor_redo_arrow_disable);
        }
    }


    private static final String TAG = "NEWEditorFragment";

    public LinearLayoutCompat layerActionsLayout;

    public ImageLoader imageLoader;
    public ImageView closeLayerButton;
    /**
     * Source for startImageCrop. onImageChosen and loadTextFromSticker set it. Web URLs go through
     * AppUtils.resolveUrl, and anything else is turned into a file URL.
     */
    public String imagePath;
    public Object externalCameraHelper;
    /**
     * ItemTouchHelper attached to the layers list in onViewCreated, so rows can be dragged through
     * ReorderCallback.
     */
    public ItemTouchHelper cardDataHolder;

    /**
     * Same flow as applyStickerColor, but for text. The colour is stored globally, applied to the
     * selected TextSticker and sent as update code 11, and both the pager's current ColorFragment
     * and the one registered under its tag are refreshed. Passing true for fromTextSticker leaves
     * the eyedropper open.
     */
    public final void applyTextColor(int color, boolean fromTextSticker) {
        if (!fromTextSticker) {
            hideColorPicker();
        }
        EditorToolState.selectedColor = color;
        backgroundChanged = true;
        // Apply color to the selected sticker immediately
        if (textStickerView != null) {
            Sticker currentSticker = textStickerView.getCurrentSticker();
            if (currentSticker != null && currentSticker instanceof TextSticker) {
                TextSticker sticker = (TextSticker) currentSticker;
                sticker.setColor(color);
                // Metrics are recomputed after the colour change and before the repaint is posted.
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
                                Fragment activeFragment = textOptFragment.pagerAdapter != null ? textOptFragment.pagerAdapter.currentFragment : null;
                                if (textOptFragment.pagerAdapter != null && activeFragment != null) {
                                    if (activeFragment instanceof ColorFragment) {
                                        ColorFragment colorFragment = (ColorFragment) activeFragment;
                                        colorFragment.refreshColor();
                                    }
                                }

                                ColorFragment colorFragment = (ColorFragment) innerFragmentManager.findFragmentByTag(ColorFragment.class.getName());
                                if (colorFragment != null) {
                                    colorFragment.refreshColor();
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


    /**
     * Accepts a picked file only when its extension equals "jpg", "png" or "jpeg" exactly. Any
     * other extension hides the progress bar and reports the failure without cropping.
     */
    public final void onImageChosen(String path) {
        String extension = FilePathResolver.getExtension(path);
        if (!extension.equals("jpg") && !extension.equals("png") && !extension.equals("jpeg")) {

            hideProgressBar_();
            showCanvasMessage("Failed to choose image");
            return;
        }
        File file = new File(path);

        // 20 MB limit
        if (file.length() > 20971520L) {
            hideProgressBar_();
            showCanvasMessageRes(com.businesscardmaker.R.string.err_img_too_large);
            FilePathResolver.deleteFile(path);
            return;
        }
        // The accepted path becomes the crop source, and the design is marked as edited before the
        // cropper opens.
        imagePath = path;
        backgroundChanged = true;

        startImageCrop();

    }

    public final void onStickerEdited() {
        backgroundChanged = true;

        if (textStickerView != null) {
            Sticker currentSticker = textStickerView.getCurrentSticker();
            if (currentSticker != null && currentSticker instanceof TextSticker) {
                executeWithCallbacks(11, currentSticker);
            }
        }
    }

    /** Opens the shape crop on the selected logo/image sticker; its crop_result replaces that image (1422). */
    public final void openShapeCrop() {
        Sticker sticker = stickerView != null ? stickerView.getCurrentSticker() : null;
        if (!(sticker instanceof ImageSticker) || sticker.imagePath == null || sticker.imagePath.isEmpty()) {
            return;
        }
        // The shape-crop manager is a singleton. Its listener opens the purchase screen and
        // captures this fragment, which is why onDestroy sets it back to null.
        ShapeCropManager.getInstance().listener = purchaseActivity -> startActivity(new Intent(purchaseActivity, BaseFragmentActivity.class).putExtra("bundle", Bundles.of("come_from", "shape_crop")).putExtra("EXTRA_FRAGMENT_SIGNUP", 3));
        // The purchase state and the resolved source path are written into the singleton before
        // the crop activity starts, because that activity reads them from there.
        ShapeCropManager.getInstance().isPurchased = AppPreferences.getInstance().isPurchased();
        ShapeCropManager.getInstance().sourceImagePath = resolveAssetPath(sticker.imagePath);
        startActivityForResult(new Intent(activity, com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity.class), 1422);
    }

    /**
     * Builds the crop source and output URIs and starts UCrop against the host activity. The
     * output is a timestamped PNG in the app's files directory, capped at 1024 × 1024. The result
     * comes back as UCrop.REQUEST_CROP and is routed by displayMode.
     */
    public final void startImageCrop() {
        hideProgressBar_();
        try {
            Uri sourceUri;
            // imagePath must be set beforehand. A null path throws inside the try, and the
            // exception is only printed.
            if (imagePath.startsWith("https://") || imagePath.startsWith("http://")) {
                sourceUri = Uri.parse(AppUtils.resolveUrl(imagePath));
            } else {
                sourceUri = Uri.parse(FilePathResolver.toFileUrl(imagePath));
            }
            Objects.toString(sourceUri);
            Uri destinationUri = Uri.fromFile(new File(activity.getFilesDir(), "U_Crop_Image_" + System.currentTimeMillis() + ".png"));
            if (!(sourceUri == null || destinationUri == null)) {
                applyCropOptions(UCrop.of(sourceUri, destinationUri).withMaxResultSize(1024, 1024)).start(activity);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Loads an image for a brand-new sticker on dest. ImageLoadedCallback receives the path, the
     * animation flag and the target view, ErrorHandler 9 handles failures, and the load is queued
     * at immediate priority.
     */
    public final void loadStickerImage(String path, StickerView dest, boolean withAnim) {
        ImageLoader imageLoadHelper = imageLoader;
        imageLoadHelper.load(path, new ImageLoadedCallback(this, path, withAnim, dest), new ErrorHandler(9), LoadPriority.IMMEDIATE);
    }

    /**
     * Builds a TextSticker from a text entry: case style, opacity, colour, shadow, spacing,
     * alignment, underline, font and size. Then it gives the sticker a transparent background and
     * bounds equal to the measured text. Colour and font errors are printed and leave the
     * defaults. scaleFactor must be non-zero for the size step.
     */
    public final TextSticker createTextSticker(TextJson textJson) {
        TextSticker textSticker = new TextSticker(this.activity);
        Paint textPaint = textSticker.paint;
        // Style 1 upper-cases, 2 lower-cases and 3 title-cases, and any other value keeps the text
        // as typed. A null text becomes "". Example: "hello WORLD" with style 3 becomes "Hello
        // World".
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
                            // Only whitespace starts a new word, so "jean-luc o'neil" becomes
                            // "Jean-luc O'neil".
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
            textSticker.setOpacity(textJson.getOpacity() != null ? textJson.getOpacity().intValue() : 100);
            // A missing colour falls back to black, and a missing shadow distance to 0 with a
            // black shadow colour.
            textSticker.setColor(textJson.getColor() != null ? Color.parseColor(AppUtils.normalizeColor(textJson.getColor())) : Color.BLACK);
            float lineSpacing = 0.0f;
            textSticker.setShadow(textJson.getShadowDistance() != null ? textJson.getShadowDistance().floatValue() : 0.0f, textJson.getShadowColor() != null ? Color.parseColor(AppUtils.normalizeColor(textJson.getShadowColor())) : Color.BLACK);
            float letterSpacing = textJson.getLatter_spacing() != null ? textJson.getLatter_spacing() : 0.0f;
            // Letter spacing is stored in JSON units and applied to the paint in ems at 0.02 per
            // unit, so spacing 10 gives 0.2 em. The raw value stays on the sticker.
            textPaint.setLetterSpacing(0.02f * letterSpacing);
            textSticker.letterSpacing = letterSpacing;
            if (textJson.getLine_spacing() != null) {
                lineSpacing = textJson.getLine_spacing();
            }
            textSticker.lineSpacingMultiplier = 1.0f;
            // Line height is 1 plus the spacing while the multiplier stays at 1. Spacing 0.5 gives
            // 1.5.
            textSticker.lineHeight = (1.0f * lineSpacing) + 1.0f;
            textSticker.lineSpacingExtra = lineSpacing;
        } catch (Throwable th) {
            textJson.getColor();
            th.printStackTrace();
        }
        // A missing alignment defaults to 2, the same value createTextItem gives new text.
        textSticker.setTextAlign(textJson.getTextAlign() != null ? textJson.getTextAlign().intValue() : 2);
        boolean underline = textJson.getUnderline() != null ? textJson.getUnderline() : false;
        textPaint.setUnderlineText(underline);
        textSticker.underline = underline;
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
                        typeface = Typeface.createFromAsset(fontActivity.getAssets(), fontPath);
                    } catch (Throwable th) {
                        th.printStackTrace();
                        typeface = Typeface.DEFAULT;
                    }
                } else {
                    typeface = Typeface.createFromFile(fontPath.replace("file://", ""));
                }
                textPaint.setTypeface(typeface);
                textSticker.fontName = fontName;
            } catch (Throwable th) {
                textJson.getFontName();
                th.printStackTrace();
            }
        }
        Context context = this.activity;
        // The JSON size is divided by scaleFactor and then
        // converted from dp to pixels. For example, size 40 with scaleFactor 2 gives 20dp, which
        // is 60px at density 3. The textSize field keeps the undivided JSON size.
        float textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textJson.getSize() / scaleFactor, context.getResources().getDisplayMetrics());
        textJson.getSize();
        textPaint.setTextSize(textSizePx);
        textSticker.textSize = textJson.getSize();
        textSticker.updateMetrics();
        textSticker.getTextWidth();
        textSticker.getTextHeight();
        textJson.getText();
        // The transparent ShapeDrawable gives the sticker an intrinsic size equal to the measured
        // text, and both bounds rectangles are set from the same width and height.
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
     * Sets lossless PNG output at quality 100, free-form cropping with the bottom controls shown,
     * and the app's accent colours on the cropper's toolbar, status bar and widgets.
     */
    public final UCrop applyCropOptions(UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        options.setToolbarColor(DrawableLoader.getColor(activity, com.businesscardmaker.R.color.colorAccent));
        options.setStatusBarColor(DrawableLoader.getColor(activity, com.businesscardmaker.R.color.colorAccent));
        options.setActiveWidgetColor(DrawableLoader.getColor(activity, com.businesscardmaker.R.color.colorAccent));
        options.setToolbarWidgetColor(DrawableLoader.getColor(activity, com.businesscardmaker.R.color.color_app_font_secondary));
        return uCrop.withOptions(options);
    }

    /**
     * Starts a TaskRequest with a TaskDispatcher as success handler, a new ShapeStickerListener as
     * failure handler and no extra data. Any error while starting it is printed.
     */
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
     * Opens a tool by code. 2, 3, 5 and 6 show option fragments in the container: filters, text,
     * border and logo options. 4, 7 and 8 start picker activities: stickers, background images and
     * saved art. Codes 2, 3, 5 and 6 push a fragment only when their tool is not already open, and
     * 3 and 6 then pass the data to the open fragment.
     */
    public final void navigateToTool(int requestCode, Bundle data) {
        switch (requestCode) {
            case 2:
                if (currentTargetType != 2) {
                    currentTargetType = 2;

                    FilterFragment fragment = new FilterFragment();
                    fragment.callback = this;
                    fragment.setArguments(data);
                    showFragment(fragment);
                }

                break;
            case 3:
                if (currentTargetType != 3) {
                    currentTargetType = 3;

                    TextMainFragment fragment = new TextMainFragment();
                    fragment.listener = this;
                    fragment.showHighContrastHint = hasAutoSaved;
                    fragment.setArguments(data);
                    showFragment(fragment);
                } else {
                    if (AppUtils.isActivityAlive(getActivity()) && isAdded()) {
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                            TextMainFragment textOptFragment = (TextMainFragment) fragmentManager.findFragmentByTag(TextMainFragment.class.getName());
                            if (textOptFragment != null) {
                                textOptFragment.restoreFragments(data);
                            }
                        }
                    }
                }

                break;
            case 4: {
                currentTargetType = 4;

                // The portrait and landscape pickers receive the same bundle. The result returns
                // as 1712, and because currentTargetType is 4 or 8, applyBackgroundImage places
                // the image according to editMode.
                if (defaultTool == AppConstants.ORIENTATION_PORTRAIT) {
                    Intent intent = new Intent(activity, StickerActivityPortrait.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("orientation", defaultTool);
                    bundle.putInt("logo_sticker_type", panelHeight);
                    intent.putExtra("bundle", bundle);
                    startActivityForResult(intent, 1712);
                } else {
                    Intent intent = new Intent(activity, StickerActivityLandscape.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("orientation", defaultTool);
                    bundle.putInt("logo_sticker_type", panelHeight);
                    intent.putExtra("bundle", bundle);
                    startActivityForResult(intent, 1712);
                }

                break;
            }
            case 5:
                if (currentTargetType != 5) {
                    currentTargetType = 5;

                    BorderFragment fragment = new BorderFragment();
                    fragment.callbacks = this;
                    fragment.setArguments(data);
                    showFragment(fragment);
                }
                break;
            case 6:
                if (currentTargetType != 6) {
                    currentTargetType = 6;

                    LogoOptionsFragment fragment = new LogoOptionsFragment();
                    fragment.callback = this;
                    fragment.setArguments(data);
                    showFragment(fragment);
                } else {
                    if (AppUtils.isActivityAlive(getActivity()) && isAdded()) {
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                            LogoOptionsFragment logoOptionsFragment = (LogoOptionsFragment) fragmentManager.findFragmentByTag(LogoOptionsFragment.class.getName());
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
                    Intent intent = new Intent(activity, BackgroundActivityPortrait.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("orientation", defaultTool);
                    // The background picker receives the design's width and height as sample_width
                    // and sample_height. Its result returns as 3112 and is either an image path or
                    // a colour.
                    bundle.putFloat("sample_width", template.getWidth());
                    bundle.putFloat("sample_height", template.getHeight());
                    intent.putExtra("bundle", bundle);
                    startActivityForResult(intent, 3112);
                } else {
                    Intent intent = new Intent(activity, BackgroundActivityLandscape.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("orientation", defaultTool);
                    bundle.putFloat("sample_width", template.getWidth());
                    bundle.putFloat("sample_height", template.getHeight());
                    intent.putExtra("bundle", bundle);
                    startActivityForResult(intent, 3112);
                }
                break;
            }
            case 8: {
                currentTargetType = 8;
                if (defaultTool == AppConstants.ORIENTATION_PORTRAIT) {
                    Intent intent = new Intent(activity, MyArtActivityPortrait.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("orientation", defaultTool);
                    bundle.putInt("logo_sticker_type", panelHeight);
                    intent.putExtra("bundle", bundle);
                    startActivityForResult(intent, 1712);
                } else {
                    Intent intent = new Intent(activity, MyArtActivityLandscape.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("orientation", defaultTool);
                    bundle.putInt("logo_sticker_type", panelHeight);
                    intent.putExtra("bundle", bundle);
                    startActivityForResult(intent, 1712);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Turns a template image name into something the loaders can open. Web and file URLs pass
     * through unchanged. Offline templates copy the bundled asset into the app folder and return
     * that file's URL. Online templates get BASE_HOST prepended.
     */
    public final String resolveAssetPath(String themeImage) {
        if (themeImage.startsWith("file://") || themeImage.startsWith("http://") || themeImage.startsWith("https://")) {
            return themeImage;
        } else if (template.getIsOffline().intValue() == 1) {
            // Offline templates: copy the bundled asset to local storage and use that file
            String folderName = BusinessCardApplication.folderName;
            File assetFile = new File(StringJoiner.joinTwo(new StringBuilder().append(FilePathResolver.getDirectory(activity, folderName)), File.separator, themeImage));
            // An existing copy is deleted first, so the asset is written fresh on every call.
            if (assetFile.exists()) {
                assetFile.exists();
                assetFile.delete();
                assetFile.exists();
            }
            InputStream in = null;
            try {
                in = activity.getAssets().open(themeImage);
                OutputStream out = new FileOutputStream(assetFile.getAbsoluteFile());
                // The asset is copied in 1 KB chunks until read returns 0 or less.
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
                // A copy error is printed, and the file URL is still returned.
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return FilePathResolver.toFileUrl(assetFile.getAbsolutePath());
        } else {
            return StringJoiner.joinTwo(new StringBuilder(), AppConstants.BASE_HOST, themeImage);
        }
    }

    /**
     * Drops references to views, helpers and models, cancels both save tasks and recycles every
     * cached bitmap. onDestroy and onDetach both call it, so every step accepts a field that is
     * already null.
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
            // recycle frees a bitmap's pixel memory at once instead of waiting for garbage
            // collection. A recycled bitmap cannot be drawn again.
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
     * Closes the eyedropper and clears the current tool, so the next navigateToTool call for any
     * code opens a fresh fragment.
     */
    public final void resetToolState() {
        hideColorPicker();
        currentTargetType = -1;
    }

    //endregion

    public final void applyTemplate(CardDesign template) {
        if (template == null) return;
        try {
            if (template.getChangedBackgroundJson() != null) {
                // An empty image means a plain colour. The bitmap is cleared and the colour goes
                // through Color.parseColor, which does not accept the three-digit "#RGB" form that
                // parseHexColor expands.
                if (template.getChangedBackgroundJson().getBackgroundImage() == null || template.getChangedBackgroundJson().getBackgroundImage().length() <= 0) {

                    backgroundImage.setImageBitmap(null);
                    backgroundImage.setBackgroundColor(Color.parseColor(template.getChangedBackgroundJson().getBackgroundColor()));
                    backgroundImagePath = "";

                } else {
                    if (template.getChangedBackgroundJson().getBackgroundImage().startsWith("http://") || template.getChangedBackgroundJson().getBackgroundImage().startsWith("https://") || template.getChangedBackgroundJson().getBackgroundImage().startsWith("file://")) {
                        backgroundImagePath = template.getChangedBackgroundJson().getBackgroundImage();
                        loadImageInto(backgroundImage, template.getChangedBackgroundJson().getBackgroundImage());
                    } else if (template.getIsOffline() == 0) {
                        String baseHost = AppConstants.BASE_HOST;
                        backgroundImagePath = baseHost + template.getChangedBackgroundJson().getBackgroundImage();
                        loadImageInto(backgroundImage, baseHost + template.getChangedBackgroundJson().getBackgroundImage());
                    } else {
                        backgroundImagePath = template.getChangedBackgroundJson().getBackgroundImage();
                        loadImageInto(backgroundImage, template.getChangedBackgroundJson().getBackgroundImage());
                    }
                }
                // Code 12 copies the background change into the model after the view is updated.
                applyHistoryChange(12, template);
            }
            float width = template.getWidth();
            float height = template.getHeight();
            // A zero side would make the aspect ratio infinite or NaN, so the rest of the method
            // is skipped and an error message shown.
            if (width == 0 || height == 0) {
                showCanvasMessageRes(com.businesscardmaker.R.string.err_process_img);
                return;
            }
            imageStickerView.setCanvasSize(width, height);
            stickerView.setCanvasSize(width, height);
            textStickerView.setCanvasSize(width, height);
            // The card gets the aspect ratio together with the raw size. Example: 600 × 1050 gives
            // about 0.571.
            cardView.setCardRatio(width / height, width, height);
            cardView.setRestartActivity(this);

            // Status: 1 = add, 2 = replace, 3 = remove, 4 = update the current sticker
            if (template.getChangedImageStickerJson() != null) {
                ImageStickerJson imageStickerJson = template.getChangedImageStickerJson();
                if (imageStickerJson != null && imageStickerJson.getReEdited() && imageStickerJson.getStatus() != null) {
                    switch (imageStickerJson.getStatus()) {
                        case 1: {
                            // Local images are resolved to a path first. The callback's last
                            // argument records which kind of source was loaded, 1 local or 0
                            // remote.
                            if (!imageStickerJson.getImageStickerImage().startsWith("http://") && !imageStickerJson.getImageStickerImage().startsWith("https://")) {
                                imageLoader.loadImage(FilePathResolver.resolvePath(imageStickerJson.getImageStickerImage()), new ImageStickerCallback(this, imageStickerJson, width, height, 1), new ErrorHandler(23), LoadPriority.IMMEDIATE);

                            } else {
                                imageLoader.loadImage(imageStickerJson.getImageStickerImage(), new ImageStickerCallback(this, imageStickerJson, width, height, 0), new ErrorHandler(22), LoadPriority.IMMEDIATE);
                            }
                            applyHistoryChange(0, template);
                            break;
                        }
                        case 2: {
                            // A replace aimed at an id that is no longer on the photo layer is
                            // skipped entirely, history code included.
                            if (imageStickerView.getStickerById(imageStickerJson.getId()) == null) {
                                break;
                            }
                            if (imageStickerJson.getImageStickerImage() != null && imageStickerJson.getImageStickerImage().length() > 0) {
                                float stickerWidth = imageStickerJson.getWidth();
                                float stickerHeight = imageStickerJson.getHeight();
                                float xPos = imageStickerJson.getXPos();
                                float yPos = imageStickerJson.getYPos();
                                double angle = imageStickerJson.getAngle();

                                if (imageStickerJson.getImageStickerImage().startsWith("file://")) {
                                    // decodeFile returns null for a missing or unreadable file,
                                    // and createBitmap then throws. The outer catch reports that
                                    // as a processing error, and the old sticker stays.
                                    decodedImageBitmap = Bitmap.createBitmap(BitmapFactory.decodeFile(imageStickerJson.getImageStickerImage().replace("file://", "")));
                                    if (decodedImageBitmap != null) {
                                        BitmapDrawable drawable = new BitmapDrawable(getResources(), decodedImageBitmap);
                                        // The old sticker is removed only after decoding has
                                        // succeeded, and the new one is added under the same id,
                                        // position, size and angle.
                                        imageStickerView.removeStickerById(imageStickerJson.getId());
                                        ImageSticker sticker = new ImageSticker(drawable, stickerWidth, stickerHeight);
                                        sticker.setStickerPath(imageStickerJson.getImageStickerImage());
                                        sticker.setOpacity(imageStickerJson.getOpacity());
                                        imageStickerView.addStickerAt(sticker, imageStickerJson.getId(), xPos, yPos, width, height, scaleFactor, angle, false);
                                    }
                                } else {
                                    if (!imageStickerJson.getImageStickerImage().startsWith("http://") && !imageStickerJson.getImageStickerImage().startsWith("https://")) {
                                        if (template.getIsOffline() == 0) {
                                            // Remote loads finish later in
                                            // ImageStickerSuccessCallback, so history code 3 below
                                            // is recorded before the new image appears.
                                            imageLoader.loadImage(AppConstants.BASE_HOST + imageStickerJson.getImageStickerImage(), new ImageStickerSuccessCallback(this, imageStickerJson, stickerWidth, stickerHeight, xPos, yPos, width, height, angle, 7), new ErrorHandler(25), LoadPriority.IMMEDIATE);

                                        } else {
                                            // Offline assets are decoded on this thread, so the
                                            // sticker is replaced before this method continues.
                                            InputStream inputStream = activity.getAssets().open(imageStickerJson.getImageStickerImage());
                                            Drawable drawable = Drawable.createFromStream(inputStream, null);
                                            inputStream.close();
                                            ImageSticker sticker = new ImageSticker(drawable, stickerWidth, stickerHeight);
                                            imageStickerView.removeStickerById(imageStickerJson.getId());
                                            sticker.setStickerPath(imageStickerJson.getImageStickerImage());
                                            sticker.setOpacity(imageStickerJson.getOpacity());
                                            imageStickerView.addStickerAt(sticker, imageStickerJson.getId(), xPos, yPos, width, height, scaleFactor, angle, true);
                                        }
                                    } else {
                                        imageLoader.loadImage(imageStickerJson.getImageStickerImage(), new ImageStickerSuccessCallback(this, imageStickerJson, stickerWidth, stickerHeight, xPos, yPos, width, height, angle, 6), new ErrorHandler(24), LoadPriority.IMMEDIATE);
                                    }
                                }
                            }
                            applyHistoryChange(3, template);
                            break;
                        }
                        case 3: {
                            imageStickerView.removeStickerById(imageStickerJson.getId());
                            applyHistoryChange(2, template);
                            break;
                        }
                        case 4: {
                            // Status 4 makes the entry's sticker current and swaps only its
                            // picture. Position, size and angle stay as they are.
                            imageStickerView.setCurrentSticker(imageStickerJson.getId());
                            replaceTextStickerImage(imageStickerJson.getImageStickerImage(), imageStickerView);
                            applyHistoryChange(1, template);
                            break;
                        }
                    }
                }
            }

            if (template.getChangedStickerJson() != null) {
                StickerJson stickerJson = template.getChangedStickerJson();
                if (stickerJson != null && stickerJson.getReEdited() && stickerJson.getStatus() != null) {
                    switch (stickerJson.getStatus()) {
                        case 1: {
                            if (!stickerJson.getStickerImage().startsWith("http://") && !stickerJson.getStickerImage().startsWith("https://")) {
                                if (stickerJson.getStickerImage().startsWith("file://")) {
                                    imageLoader.loadImage(FilePathResolver.resolvePath(stickerJson.getStickerImage()), new StickerSuccessCallback(this, stickerJson, width, height, 1), new ErrorHandler(27), LoadPriority.IMMEDIATE);
                                } else if (template.getIsOffline() == 1) {
                                    imageLoader.loadImage(stickerJson.getStickerImage(), new StickerSuccessCallback(this, stickerJson, width, height, 2), new ErrorHandler(28), LoadPriority.IMMEDIATE);
                                } else {
                                    imageLoader.loadImage(AppConstants.BASE_HOST + stickerJson.getStickerImage(), new StickerSuccessCallback(this, stickerJson, width, height, 3), new ErrorHandler(29), LoadPriority.IMMEDIATE);
                                }
                            } else {
                                imageLoader.loadImage(stickerJson.getStickerImage(), new StickerSuccessCallback(this, stickerJson, width, height, 0), new ErrorHandler(26), LoadPriority.IMMEDIATE);
                            }
                            applyHistoryChange(4, template);
                            break;
                        }
                        case 2: {
                            // The logo replace follows the photo replace: skipped entirely when
                            // the id is no longer on the layer.
                            if (stickerView.getStickerById(stickerJson.getId()) == null) {
                                break;
                            }
                            if (stickerJson.getStickerImage() != null && stickerJson.getStickerImage().length() > 0) {
                                float stickerWidth = stickerJson.getWidth();
                                float stickerHeight = stickerJson.getHeight();
                                float xPos = stickerJson.getXPos();
                                float yPos = stickerJson.getYPos();
                                double angle = stickerJson.getAngle();
                                if (stickerJson.getStickerImage().startsWith("file://")) {
                                    decodedStickerBitmap = Bitmap.createBitmap(BitmapFactory.decodeFile(stickerJson.getStickerImage().replace("file://", "")));
                                    if (decodedStickerBitmap != null) {
                                        BitmapDrawable drawable = new BitmapDrawable(getResources(), decodedStickerBitmap);
                                        stickerView.removeStickerById(stickerJson.getId());
                                        ImageSticker sticker = new ImageSticker(drawable, stickerWidth, stickerHeight);
                                        sticker.setStickerPath(stickerJson.getStickerImage());
                                        sticker.setOpacity(stickerJson.getOpacity());
                                        sticker.setColorChangeEnabled(stickerJson.getStickerColorChange());
                                        sticker.setStickerVisible(stickerJson.getStickerVisible());
                                        // A tint is applied only when colour change is allowed and
                                        // a colour is present.
                                        if (stickerJson.getStickerColorChange() && stickerJson.getColor() != null && !stickerJson.getColor().isEmpty()) {
                                            AppUtils.toColorString(stickerJson.getColor());
                                            sticker.setStickerColor(Color.parseColor(AppUtils.toColorString(stickerJson.getColor())));
                                        }

                                        stickerView.addStickerAt(sticker, stickerJson.getId(), xPos, yPos, width, height, scaleFactor, angle, false);
                                        StickerImageTarget.keepMatrix(sticker, stickerJson);
                                    }
                                } else {
                                    if (!stickerJson.getStickerImage().startsWith("http://") && !stickerJson.getStickerImage().startsWith("https://")) {
                                        if (template.getIsOffline() == 0) {
                                            imageLoader.loadImage(AppConstants.BASE_HOST + stickerJson.getStickerImage(), new StickerCallback(this, stickerJson, stickerWidth, stickerHeight, xPos, yPos, width, height, angle, 7), new StickerErrorHandler(1), LoadPriority.IMMEDIATE);

                                        } else {
                                            InputStream inputStream = activity.getAssets().open(stickerJson.getStickerImage());
                                            Drawable drawable = Drawable.createFromStream(inputStream, null);
                                            inputStream.close();
                                            ImageSticker sticker = new ImageSticker(drawable, stickerWidth, stickerHeight);
                                            stickerView.removeStickerById(stickerJson.getId());
                                            sticker.setStickerPath(stickerJson.getStickerImage());
                                            sticker.setOpacity(stickerJson.getOpacity());
                                            sticker.setColorChangeEnabled(stickerJson.getStickerColorChange());
                                            sticker.setStickerVisible(stickerJson.getStickerVisible());
                                            if (stickerJson.getStickerColorChange() && stickerJson.getColor() != null && !stickerJson.getColor().isEmpty()) {
                                                AppUtils.toColorString(stickerJson.getColor());
                                                sticker.setStickerColor(Color.parseColor(AppUtils.toColorString(stickerJson.getColor())));
                                            }
                                            stickerView.addStickerAt(sticker, stickerJson.getId(), xPos, yPos, width, height, scaleFactor, angle, true);
                                            StickerImageTarget.keepMatrix(sticker, stickerJson);
                                        }
                                    } else {
                                        imageLoader.loadImage(stickerJson.getStickerImage(), new StickerCallback(this, stickerJson, stickerWidth, stickerHeight, xPos, yPos, width, height, angle, 6), new StickerErrorHandler(0), LoadPriority.IMMEDIATE);
                                    }
                                }
                                // The logo options are refreshed after a replace, as they are
                                // after the delete and select cases below.
                                pushStickerToFragments(null, stickerJson, true);
                            }
                            applyHistoryChange(7, template);
                            break;
                        }
                        case 3: {
                            stickerView.removeStickerById(stickerJson.getId());
                            applyHistoryChange(6, template);
                            pushStickerToFragments(null, stickerJson, true);
                            break;
                        }
                        case 4: {
                            stickerView.setCurrentSticker(stickerJson.getId());
                            replaceTextStickerImage(stickerJson.getStickerImage(), stickerView);
                            pushStickerToFragments(null, stickerJson, true);
                            applyHistoryChange(5, template);
                            break;
                        }
                    }
                }
            }


            if (template.getChangedTextJson() != null) {
                TextJson textJson = template.getChangedTextJson();
                // Text changes need non-empty text. A change carrying empty text skips add,
                // replace and delete alike.
                if (textJson != null && textJson.getText() != null && textJson.getText().length() > 0 && textJson.getReEdited() && textJson.getStatus() != null) {
                    switch (textJson.getStatus()) {

                        case 1: {
                            TextSticker textSticker = createTextSticker(textJson);
                            Matrix matrix = new Matrix();
                            // Text is placed by its stored 3×3 matrix values rather than by x and
                            // y, so rotation and scale come back as they were saved.
                            matrix.setValues(textJson.getValues());
                            textSticker.setMatrix(matrix);
                            textStickerView.addTextSticker(textSticker, textJson.getId());
                            matrix.toString();
                            applyHistoryChange(8, template);
                            pushStickerToFragments(textJson, null, true);
                            break;


                        }
                        case 2: {
                            // A text replace removes the sticker and adds a rebuilt one under the
                            // same id.
                            textStickerView.removeStickerById(textJson.getId());
                            TextSticker textSticker = createTextSticker(textJson);
                            Matrix matrix = new Matrix();
                            matrix.setValues(textJson.getValues());
                            textSticker.setMatrix(matrix);
                            textStickerView.addTextSticker(textSticker, textJson.getId());
                            matrix.toString();
                            applyHistoryChange(11, template);
                            pushStickerToFragments(textJson, null, true);
                            break;
                        }
                        case 3: {
                            textStickerView.removeStickerById(textJson.getId());
                            applyHistoryChange(10, template);
                            break;
                        }
                    }
                }
            }


            if (template.getChangedLayerJson() != null && template.getChangedLayerJson().getLayerPositionList() != null && template.getChangedLayerJson().getLayerPositionList().size() != 0) {
                // Each listed pair swaps two layers on stickerView, in list order. [from 0, to 2]
                // on A, B, C gives C, B, A.
                ArrayList stickerJsonList = (ArrayList) template.getStickerJson().clone();
                for (int i = 0; i < template.getChangedLayerJson().getLayerPositionList().size(); i++) {
                    int fromPosition = template.getChangedLayerJson().getLayerPositionList().get(i).getFromPosition();
                    int toPosition = template.getChangedLayerJson().getLayerPositionList().get(i).getToPosition();
                    if ((stickerJsonList.size() >= fromPosition && stickerJsonList.size() >= toPosition)) {
                        Collections.swap(stickerJsonList, fromPosition, toPosition);
                    }
                    stickerView.swapLayers(template.getChangedLayerJson().getLayerPositionList().get(i).getFromPosition(), template.getChangedLayerJson().getLayerPositionList().get(i).getToPosition());
                }
                // layerOrderHelper keeps the values of the last reorder applied.
                layerOrderHelper.setAllValues(template.getChangedLayerJson());
                applyHistoryChange(14, template);
            }
            // The layer list is rebuilt last, so it reflects every change applied above.
            refreshStickerList();
        } catch (Throwable e) {
            e.printStackTrace();
            showCanvasMessageRes(com.businesscardmaker.R.string.err_process_img);
        }
    }

    /**
     * Starts a hint request anchored on doneIcon that shows the given text.
     */
    public final void loadBackgroundImage(String hintText) {
        try {
            if (AppUtils.isActivityAlive(activity) && isAdded()) {
                ImageLoadRequest request = new ImageLoadRequest(doneIcon);
                request.autoShow = true;
                request.cancelOnTouch = false;
                request.cornerRadius = 20.0F;
                request.padding = 80;
                request.listener = new HintDismissListener(this);
                request.imagePath = hintText;
                request.start();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }



    public LinearLayoutCompat stickerToolsLayout;
    /**
     * Clone of the last design passed to applyTemplateChanges, or null when cloning failed.
     */
    public CardDesign templateSnapshot;
    public boolean templateApplied = false;

    /**
     * Applies a design's change slots to the live layers without recording history. Here status 1
     * removes the sticker with the changed id, 2 rebuilds the matching listed entry, 3 adds the
     * changed entry and 4 selects it and swaps its image. Afterwards the design is cloned into
     * templateSnapshot and the buttons are refreshed.
     */
    public final void applyTemplateChanges(CardDesign tmpl) {
        if (tmpl != null) {
            try {
                if (tmpl.getBackgroundJson() != null) {
                    // A null or empty image clears both the bitmap and the stored path so the
                    // colour shows through. A null or empty colour falls back to fully
                    // transparent.
                    if (tmpl.getBackgroundJson().getBackgroundImage() == null || tmpl.getBackgroundJson().getBackgroundImage().length() <= 0) {
                        backgroundImage.setImageBitmap(null);
                        this.backgroundImagePath = "";
                        if (tmpl.getBackgroundJson().getBackgroundColor() == null || tmpl.getBackgroundJson().getBackgroundColor().isEmpty()) {
                            backgroundImage.setBackgroundColor(Color.TRANSPARENT);
                        } else {
                            backgroundImage.setBackgroundColor(parseHexColor(tmpl.getBackgroundJson().getBackgroundColor()));
                        }
                    } else {
                        if (tmpl.getBackgroundJson().getBackgroundImage().startsWith("http://") || tmpl.getBackgroundJson().getBackgroundImage().startsWith("https://") || tmpl.getBackgroundJson().getBackgroundImage().startsWith("file://")) {
                            backgroundImagePath = tmpl.getBackgroundJson().getBackgroundImage();
                            loadImageInto(this.backgroundImage, tmpl.getBackgroundJson().getBackgroundImage());
                        } else {
                            if (tmpl.getIsOffline() == 0) {
                                this.backgroundImagePath = AppConstants.BASE_HOST + tmpl.getBackgroundJson().getBackgroundImage();
                                loadImageInto(backgroundImage, AppConstants.BASE_HOST + tmpl.getBackgroundJson().getBackgroundImage());
                            } else {
                                this.backgroundImagePath = tmpl.getBackgroundJson().getBackgroundImage();
                                loadImageInto(backgroundImage, tmpl.getBackgroundJson().getBackgroundImage());
                            }
                        }
                    }
                }
                float width = tmpl.getWidth();
                float height = tmpl.getHeight();
                if (width == 0.0f || height == 0.0f) {
                    showCanvasMessageRes(com.businesscardmaker.R.string.err_process_img);
                    return;
                }
                imageStickerView.setCanvasSize(width, height);
                stickerView.setCanvasSize(width, height);
                textStickerView.setCanvasSize(width, height);
                // The card size is set before any placement, because every placement call below
                // passes the same width and height.
                cardView.setCardSize(width / height, width, height);
                cardView.setRestartActivity(this);
                // Needs both the full photo list and a change. The status is unboxed directly, so
                // a null status throws, and the catch shows the processing error.
                if (tmpl.getImageStickerJson() != null && tmpl.getChangedImageStickerJson() != null) {
                    ArrayList imageStickerList = tmpl.getImageStickerJson();
                    ImageStickerJson changedImageStickerJson = tmpl.getChangedImageStickerJson();
                    switch (changedImageStickerJson.getStatus()) {
                        case 1:
                            imageStickerView.removeSticker(changedImageStickerJson.getId());
                            break;
                        case 2:
                            // Collections.binarySearch needs imageStickerList sorted by id in the
                            // order this comparator uses. If the id is absent, the result is
                            // negative, get() throws, and the outer catch reports the error.
                            int binarySearch = Collections.binarySearch(imageStickerList, new ImageStickerJson(tmpl.getChangedImageStickerJson().getId()), new IdComparator(5));
                            ImageStickerJson imageItem = (ImageStickerJson) imageStickerList.get(binarySearch);
                            // An entry that is not re-edited is always removed and then placed
                            // with insertSticker. A re-edited one is rebuilt only while its
                            // sticker is still on the layer, and then with addSticker.
                            if (!imageItem.getReEdited()) {
                                imageStickerView.removeSticker(imageItem.getId());
                                if (imageItem.getImageStickerImage() == null || imageItem.getImageStickerImage().length() <= 0) {
                                    break;
                                } else {
                                    float stickerWidth = imageItem.getWidth();
                                    float stickerHeight = imageItem.getHeight();
                                    float xPos = imageItem.getXPos();
                                    float yPos = imageItem.getYPos();
                                    double angle = imageItem.getAngle();
                                    if (imageItem.getImageStickerImage().startsWith("file://")) {
                                        // The decoded copy is kept in cachedImageBitmap. The next
                                        // decode of this kind replaces it, and releaseResources
                                        // recycles it.
                                        this.cachedImageBitmap = Bitmap.createBitmap(BitmapFactory.decodeFile(imageItem.getImageStickerImage().replace("file://", "")));
                                        if (this.cachedImageBitmap != null) {
                                            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), this.cachedImageBitmap);
                                            ImageSticker imageSticker = new ImageSticker(bitmapDrawable, stickerWidth, stickerHeight);
                                            imageStickerView.removeSticker(imageItem.getId());
                                            imageSticker.setImagePath(imageItem.getImageStickerImage());
                                            imageSticker.setOpacity(imageItem.getOpacity());
                                            imageStickerView.insertSticker(imageSticker, imageItem.getId(), xPos, yPos, width, height, scaleFactor, angle, false);
                                        }
                                    } else if (!imageItem.getImageStickerImage().startsWith("http://") && !imageItem.getImageStickerImage().startsWith("https://")) {
                                        if (tmpl.getIsOffline() == 0) {
                                            imageLoader.loadImage(AppConstants.BASE_HOST + imageItem.getImageStickerImage(), new ImageStickerSuccessCallback(this, imageItem, stickerWidth, stickerHeight, xPos, yPos, width, height, angle, 1), new ErrorHandler(11), LoadPriority.IMMEDIATE);
                                            break;
                                        } else {
                                            InputStream assetStream = activity.getAssets().open(imageItem.getImageStickerImage());
                                            ImageSticker imageSticker = new ImageSticker(Drawable.createFromStream(assetStream, null), stickerWidth, stickerHeight);
                                            assetStream.close();
                                            imageSticker.setImagePath(imageItem.getImageStickerImage());
                                            imageSticker.setOpacity(imageItem.getOpacity());
                                            imageStickerView.removeSticker(imageItem.getId());
                                            imageStickerView.insertSticker(imageSticker, imageItem.getId(), xPos, yPos, width, height, scaleFactor, angle, true);
                                            break;
                                        }
                                    } else {
                                        imageLoader.loadImage(imageItem.getImageStickerImage(), new ImageStickerSuccessCallback(this, imageItem, stickerWidth, stickerHeight, xPos, yPos, width, height, angle, 0), new ErrorHandler(10), LoadPriority.IMMEDIATE);
                                        break;
                                    }
                                }
                            } else {
                                if (imageStickerView.getSticker(imageItem.getId()) == null || imageItem.getImageStickerImage() == null || imageItem.getImageStickerImage().length() <= 0) {
                                    break;
                                } else {
                                    float stickerWidth = imageItem.getWidth();
                                    float stickerHeight = imageItem.getHeight();
                                    float xPos = imageItem.getXPos();
                                    float yPos = imageItem.getYPos();
                                    double angle = imageItem.getAngle();
                                    if (imageItem.getImageStickerImage().startsWith("file://")) {
                                        this.cachedChangedImageBitmap = Bitmap.createBitmap(BitmapFactory.decodeFile(imageItem.getImageStickerImage().replace("file://", "")));
                                        if (this.cachedChangedImageBitmap != null) {
                                            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), this.cachedChangedImageBitmap);
                                            imageStickerView.removeSticker(imageItem.getId());
                                            ImageSticker imageSticker = new ImageSticker(bitmapDrawable, stickerWidth, stickerHeight);
                                            imageSticker.setImagePath(imageItem.getImageStickerImage());
                                            imageSticker.setOpacity(imageItem.getOpacity());
                                            imageStickerView.addSticker(imageSticker, imageItem.getId(), xPos, yPos, width, height, scaleFactor, angle, false);
                                        }
                                    } else if (!imageItem.getImageStickerImage().startsWith("http://") && !imageItem.getImageStickerImage().startsWith("https://")) {
                                        if (tmpl.getIsOffline() == 0) {
                                            imageLoader.loadImage(AppConstants.BASE_HOST + imageItem.getImageStickerImage(), new ImageStickerSuccessCallback(this, imageItem, stickerWidth, stickerHeight, xPos, yPos, width, height, angle, 3), new ErrorHandler(13), LoadPriority.IMMEDIATE);
                                            break;
                                        } else {
                                            InputStream assetStream = activity.getAssets().open(imageItem.getImageStickerImage());
                                            ImageSticker imageSticker = new ImageSticker(Drawable.createFromStream(assetStream, null), stickerWidth, stickerHeight);
                                            assetStream.close();
                                            imageStickerView.removeSticker(imageItem.getId());
                                            imageSticker.setImagePath(imageItem.getImageStickerImage());
                                            imageSticker.setOpacity(imageItem.getOpacity());
                                            imageStickerView.addSticker(imageSticker, imageItem.getId(), xPos, yPos, width, height, scaleFactor, angle, true);
                                            break;
                                        }
                                    } else {
                                        imageLoader.loadImage(imageItem.getImageStickerImage(), new ImageStickerSuccessCallback(this, imageItem, stickerWidth, stickerHeight, xPos, yPos, width, height, angle, 2), new ErrorHandler(12), LoadPriority.IMMEDIATE);
                                        break;
                                    }
                                }
                            }
                            break;
                        case 3:
                            // Status 3 adds the changed entry itself. An entry without an image
                            // name adds nothing.
                            if (changedImageStickerJson.getImageStickerImage() != null && changedImageStickerJson.getImageStickerImage().length() > 0) {
                                float stickerWidth = changedImageStickerJson.getWidth();
                                float stickerHeight = changedImageStickerJson.getHeight();
                                float xPos = changedImageStickerJson.getXPos();
                                float yPos = changedImageStickerJson.getYPos();
                                double angle = changedImageStickerJson.getAngle();
                                if (changedImageStickerJson.getImageStickerImage().startsWith("file://")) {
                                    this.cachedImageStickerBitmap = Bitmap.createBitmap(BitmapFactory.decodeFile(changedImageStickerJson.getImageStickerImage().replace("file://", "")));
                                    if (this.cachedImageStickerBitmap != null) {
                                        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), this.cachedImageStickerBitmap);
                                        ImageSticker imageSticker = new ImageSticker(bitmapDrawable, stickerWidth, stickerHeight);
                                        imageSticker.setImagePath(changedImageStickerJson.getImageStickerImage());
                                        imageSticker.setOpacity(changedImageStickerJson.getOpacity());
                                        imageStickerView.addSticker(imageSticker, changedImageStickerJson.getId(), xPos, yPos, width, height, scaleFactor, angle, false);
                                    }
                                } else if (!changedImageStickerJson.getImageStickerImage().startsWith("http://") && !changedImageStickerJson.getImageStickerImage().startsWith("https://")) {
                                    if (tmpl.getIsOffline() == 0) {
                                        imageLoader.loadImage(AppConstants.BASE_HOST + changedImageStickerJson.getImageStickerImage(), new ImageStickerSuccessCallback(this, stickerWidth, stickerHeight, changedImageStickerJson, xPos, yPos, width, height, angle, 5), new ErrorHandler(15), LoadPriority.IMMEDIATE);
                                        break;
                                    } else {
                                        InputStream assetStream = activity.getAssets().open(changedImageStickerJson.getImageStickerImage());
                                        ImageSticker imageSticker = new ImageSticker(Drawable.createFromStream(assetStream, null), stickerWidth, stickerHeight);
                                        assetStream.close();
                                        imageSticker.setImagePath(changedImageStickerJson.getImageStickerImage());
                                        imageSticker.setOpacity(changedImageStickerJson.getOpacity());
                                        imageStickerView.addSticker(imageSticker, changedImageStickerJson.getId(), xPos, yPos, width, height, scaleFactor, angle, true);
                                        break;
                                    }
                                } else {
                                    imageLoader.loadImage(changedImageStickerJson.getImageStickerImage(), new ImageStickerSuccessCallback(this, stickerWidth, stickerHeight, changedImageStickerJson, xPos, yPos, width, height, angle, 4), new ErrorHandler(14), LoadPriority.IMMEDIATE);
                                    break;
                                }
                            }
                            break;
                        case 4:
                            // Status 4 also needs the list sorted by id for the lookup. The found
                            // entry is made current and its image reloaded.
                            ImageStickerJson selectedImageItem = (ImageStickerJson) imageStickerList.get(Collections.binarySearch(imageStickerList, new ImageStickerJson(tmpl.getChangedImageStickerJson().getId()), new IdComparator(4)));
                            imageStickerView.setCurrentSticker(selectedImageItem.getId());
                            replaceTextStickerImage(selectedImageItem.getImageStickerImage(), imageStickerView);
                            break;
                    }
                }
                if (tmpl.getChangedStickerJson() != null) {
                    ArrayList stickerList = tmpl.getStickerJson();
                    StickerJson changedStickerJson = tmpl.getChangedStickerJson();
                    switch (changedStickerJson.getStatus()) {
                        case 1:
                            stickerView.removeSticker(changedStickerJson.getId());
                            break;
                        case 2:
                            // Same precondition as the image stickers: stickerList must be sorted
                            // by id for this comparator, or the lookup can return a wrong or
                            // negative index.
                            int binarySearch = Collections.binarySearch(stickerList, new StickerJson(tmpl.getChangedStickerJson().getId()), new IdComparator(7));
                            StickerJson stickerItem = (StickerJson) stickerList.get(binarySearch);
                            // Logo rebuilds follow the photo rules and also carry colour change,
                            // visibility and tint. keepMatrix runs after each placement that
                            // happens here.
                            if (!stickerItem.getReEdited()) {
                                stickerView.removeSticker(stickerItem.getId());
                                if (stickerItem.getStickerImage() != null && stickerItem.getStickerImage().length() > 0) {
                                    float stickerWidth = stickerItem.getWidth();
                                    float stickerHeight = stickerItem.getHeight();
                                    float xPos = stickerItem.getXPos();
                                    float yPos = stickerItem.getYPos();
                                    double angle = stickerItem.getAngle();
                                    if (stickerItem.getStickerImage().startsWith("file://")) {
                                        this.cachedStickerBitmap = Bitmap.createBitmap(BitmapFactory.decodeFile(stickerItem.getStickerImage().replace("file://", "")));
                                        if (this.cachedStickerBitmap != null) {
                                            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), this.cachedStickerBitmap);
                                            ImageSticker imageSticker = new ImageSticker(bitmapDrawable, stickerWidth, stickerHeight);
                                            stickerView.removeSticker(stickerItem.getId());
                                            imageSticker.setImagePath(stickerItem.getStickerImage());
                                            imageSticker.setOpacity(stickerItem.getOpacity());
                                            imageSticker.setColorChangeable(stickerItem.getStickerColorChange());
                                            imageSticker.setStickerVisible(stickerItem.getStickerVisible());
                                            if (stickerItem.getStickerColorChange() && stickerItem.getColor() != null && !stickerItem.getColor().isEmpty()) {
                                                imageSticker.setStickerColor(Color.parseColor(AppUtils.formatColor(stickerItem.getColor())));
                                            }
                                            stickerView.insertSticker(imageSticker, stickerItem.getId(), xPos, yPos, width, height, scaleFactor, angle, false);
                                            StickerImageTarget.keepMatrix(imageSticker, stickerItem);
                                        }
                                    } else if (!stickerItem.getStickerImage().startsWith("http://") && !stickerItem.getStickerImage().startsWith("https://")) {
                                        if (tmpl.getIsOffline() == 0) {
                                            imageLoader.loadImage(AppConstants.BASE_HOST + stickerItem.getStickerImage(), new StickerCallback(this, stickerItem, stickerWidth, stickerHeight, xPos, yPos, width, height, angle, 1), new ErrorHandler(17), LoadPriority.IMMEDIATE);
                                        } else {
                                            InputStream assetStream = activity.getAssets().open(stickerItem.getStickerImage());
                                            ImageSticker imageSticker = new ImageSticker(Drawable.createFromStream(assetStream, null), stickerWidth, stickerHeight);
                                            assetStream.close();
                                            imageSticker.setImagePath(stickerItem.getStickerImage());
                                            imageSticker.setOpacity(stickerItem.getOpacity());
                                            imageSticker.setColorChangeable(stickerItem.getStickerColorChange());
                                            imageSticker.setStickerVisible(stickerItem.getStickerVisible());
                                            if (stickerItem.getStickerColorChange() && stickerItem.getColor() != null && !stickerItem.getColor().isEmpty()) {
                                                imageSticker.setStickerColor(Color.parseColor(AppUtils.formatColor(stickerItem.getColor())));
                                            }
                                            stickerView.removeSticker(stickerItem.getId());
                                            stickerView.insertSticker(imageSticker, stickerItem.getId(), xPos, yPos, width, height, scaleFactor, angle, true);
                                            StickerImageTarget.keepMatrix(imageSticker, stickerItem);
                                        }
                                    } else {
                                        imageLoader.loadImage(stickerItem.getStickerImage(), new StickerCallback(this, stickerItem, stickerWidth, stickerHeight, xPos, yPos, width, height, angle, 0), new ErrorHandler(16), LoadPriority.IMMEDIATE);
                                    }
                                }
                            } else {
                                Sticker existingSticker = stickerView.getSticker(stickerItem.getId());
                                if (existingSticker != null && stickerItem.getStickerImage() != null && stickerItem.getStickerImage().length() > 0) {
                                    float stickerWidth = stickerItem.getWidth();
                                    float stickerHeight = stickerItem.getHeight();
                                    float xPos = stickerItem.getXPos();
                                    float yPos = stickerItem.getYPos();
                                    double angle = stickerItem.getAngle();
                                    if (stickerItem.getStickerImage().startsWith("file://")) {
                                        this.cachedChangedStickerBitmap = Bitmap.createBitmap(BitmapFactory.decodeFile(stickerItem.getStickerImage().replace("file://", "")));
                                        if (this.cachedChangedStickerBitmap != null) {
                                            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), this.cachedChangedStickerBitmap);
                                            stickerView.removeSticker(stickerItem.getId());
                                            ImageSticker imageSticker = new ImageSticker(bitmapDrawable, stickerWidth, stickerHeight);
                                            imageSticker.setImagePath(stickerItem.getStickerImage());
                                            imageSticker.setOpacity(stickerItem.getOpacity());
                                            imageSticker.setColorChangeable(stickerItem.getStickerColorChange());
                                            imageSticker.setStickerVisible(stickerItem.getStickerVisible());
                                            if (stickerItem.getStickerColorChange() && stickerItem.getColor() != null && !stickerItem.getColor().isEmpty()) {
                                                imageSticker.setStickerColor(Color.parseColor(AppUtils.formatColor(stickerItem.getColor())));
                                            }
                                            stickerView.addSticker(imageSticker, stickerItem.getId(), xPos, yPos, width, height, scaleFactor, angle, false);
                                            StickerImageTarget.keepMatrix(imageSticker, stickerItem);
                                        }
                                    } else {
                                        if (!stickerItem.getStickerImage().startsWith("http://") && !stickerItem.getStickerImage().startsWith("https://")) {
                                            if (tmpl.getIsOffline() == 0) {
                                                imageLoader.loadImage(AppConstants.BASE_HOST + stickerItem.getStickerImage(), new StickerCallback(this, stickerItem, stickerWidth, stickerHeight, xPos, yPos, width, height, angle, 3), new ErrorHandler(19), LoadPriority.IMMEDIATE);
                                            } else {
                                                InputStream assetStream = activity.getAssets().open(stickerItem.getStickerImage());
                                                ImageSticker imageSticker = new ImageSticker(Drawable.createFromStream(assetStream, null), stickerWidth, stickerHeight);
                                                assetStream.close();
                                                stickerView.removeSticker(stickerItem.getId());
                                                imageSticker.setImagePath(stickerItem.getStickerImage());
                                                imageSticker.setOpacity(stickerItem.getOpacity());
                                                imageSticker.setColorChangeable(stickerItem.getStickerColorChange());
                                                imageSticker.setStickerVisible(stickerItem.getStickerVisible());
                                                if (stickerItem.getStickerColorChange() && stickerItem.getColor() != null && !stickerItem.getColor().isEmpty()) {
                                                    imageSticker.setStickerColor(Color.parseColor(AppUtils.formatColor(stickerItem.getColor())));
                                                }
                                                stickerView.addSticker(imageSticker, stickerItem.getId(), xPos, yPos, width, height, scaleFactor, angle, true);
                                                StickerImageTarget.keepMatrix(imageSticker, stickerItem);
                                            }
                                        } else {
                                            imageLoader.loadImage(stickerItem.getStickerImage(), new StickerCallback(this, stickerItem, stickerWidth, stickerHeight, xPos, yPos, width, height, angle, 2), new ErrorHandler(18), LoadPriority.IMMEDIATE);
                                        }
                                    }
                                }
                            }
                            // The logo options fragment is refreshed with the listed entry,
                            // whichever branch ran.
                            pushStickerToFragments(null, stickerItem, true);
                            break;
                        case 3:
                            if (changedStickerJson.getStickerImage() != null && changedStickerJson.getStickerImage().length() > 0) {
                                float stickerWidth = changedStickerJson.getWidth();
                                float stickerHeight = changedStickerJson.getHeight();
                                float xPos = changedStickerJson.getXPos();
                                float yPos = changedStickerJson.getYPos();
                                double angle = changedStickerJson.getAngle();
                                if (changedStickerJson.getStickerImage().startsWith("file://")) {
                                    this.cachedLayerStickerBitmap = Bitmap.createBitmap(BitmapFactory.decodeFile(changedStickerJson.getStickerImage().replace("file://", "")));
                                    if (this.cachedLayerStickerBitmap != null) {
                                        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), this.cachedLayerStickerBitmap);
                                        ImageSticker imageSticker = new ImageSticker(bitmapDrawable, stickerWidth, stickerHeight);
                                        imageSticker.setImagePath(changedStickerJson.getStickerImage());
                                        imageSticker.setOpacity(changedStickerJson.getOpacity());
                                        imageSticker.setColorChangeable(changedStickerJson.getStickerColorChange());
                                        imageSticker.setStickerVisible(changedStickerJson.getStickerVisible());
                                        if (changedStickerJson.getStickerColorChange() && changedStickerJson.getColor() != null && !changedStickerJson.getColor().isEmpty()) {
                                            imageSticker.setStickerColor(Color.parseColor(AppUtils.formatColor(changedStickerJson.getColor())));
                                        }
                                        stickerView.addSticker(imageSticker, changedStickerJson.getId(), xPos, yPos, width, height, scaleFactor, angle, false);
                                        StickerImageTarget.keepMatrix(imageSticker, changedStickerJson);
                                    }
                                } else if (!changedStickerJson.getStickerImage().startsWith("http://") && !changedStickerJson.getStickerImage().startsWith("https://")) {
                                    if (tmpl.getIsOffline() == 0) {
                                        imageLoader.loadImage(AppConstants.BASE_HOST + changedStickerJson.getStickerImage(), new StickerCallback(this, stickerWidth, stickerHeight, changedStickerJson, xPos, yPos, width, height, angle, 5), new ErrorHandler(21), LoadPriority.IMMEDIATE);
                                    } else {
                                        InputStream assetStream = activity.getAssets().open(changedStickerJson.getStickerImage());
                                        ImageSticker imageSticker = new ImageSticker(Drawable.createFromStream(assetStream, null), stickerWidth, stickerHeight);
                                        assetStream.close();
                                        imageSticker.setImagePath(changedStickerJson.getStickerImage());
                                        imageSticker.updateOpacity(changedStickerJson.getOpacity());
                                        imageSticker.setColorChangeable(changedStickerJson.getStickerColorChange());
                                        imageSticker.setStickerVisible(changedStickerJson.getStickerVisible());
                                        if (changedStickerJson.getStickerColorChange() && changedStickerJson.getColor() != null && !changedStickerJson.getColor().isEmpty()) {
                                            imageSticker.setStickerColor(Color.parseColor(AppUtils.formatColor(changedStickerJson.getColor())));
                                        }
                                        stickerView.addSticker(imageSticker, changedStickerJson.getId(), xPos, yPos, width, height, scaleFactor, angle, true);
                                        StickerImageTarget.keepMatrix(imageSticker, changedStickerJson);
                                    }
                                } else {
                                    imageLoader.loadImage(changedStickerJson.getStickerImage(), new StickerCallback(this, stickerWidth, stickerHeight, changedStickerJson, xPos, yPos, width, height, angle, 4), new ErrorHandler(20), LoadPriority.IMMEDIATE);
                                }
                                // The options fragment is refreshed only when the added logo has
                                // an image name.
                                pushStickerToFragments(null, changedStickerJson, true);
                            }
                            break;
                        case 4:
                            // Another sorted-by-id lookup. The entry is selected and its image
                            // replaced on stickerView, then pushed like the other sticker
                            // changes.
                            StickerJson selectedStickerItem = (StickerJson) stickerList.get(Collections.binarySearch(stickerList, new StickerJson(tmpl.getChangedStickerJson().getId()), new IdComparator(6)));
                            stickerView.setCurrentSticker(selectedStickerItem.getId());
                            replaceTextStickerImage(selectedStickerItem.getStickerImage(), stickerView);
                            pushStickerToFragments(null, selectedStickerItem, true);
                            break;
                    }
                }
                if (tmpl.getTextJson() != null && tmpl.getChangedTextJson() != null) {
                    ArrayList textList = tmpl.getTextJson();
                    TextJson changedTextJson = tmpl.getChangedTextJson();
                    switch (changedTextJson.getStatus()) {
                        case 1:
                            this.textStickerView.removeSticker(changedTextJson.getId());
                            break;
                        case 2:
                            // textList must be sorted by id for this comparator, for the same
                            // reason as the sticker lookups.
                            int binarySearch = Collections.binarySearch(textList, new TextJson(tmpl.getChangedTextJson().getId()), new IdComparator(8));
                            TextJson textItem = (TextJson) textList.get(binarySearch);
                            // The old text is always removed. An entry that is not re-edited is
                            // placed from x, y and angle, and a re-edited one from its saved
                            // matrix.
                            this.textStickerView.removeSticker(textItem.getId());
                            if (!textItem.getReEdited()) {
                                textItem.toString();
                                TextSticker textSticker = createTextSticker(textItem);
                                this.textStickerView.addTextSticker(textSticker, textItem.getId(), textItem.getXPos(), textItem.getYPos(), width, height, textItem.getAngle());
                            } else {
                                TextSticker textSticker = createTextSticker(textItem);
                                Matrix matrix = new Matrix();
                                matrix.setValues(textItem.getValues());
                                textSticker.setMatrix(matrix);
                                this.textStickerView.addTextStickerWithMatrix(textSticker, textItem.getId());
                                float[] matrixValues = new float[9];
                                matrix.getValues(matrixValues);
                                matrix.toString();
                                matrix.isIdentity();
                            }
                            pushStickerToFragments(textItem, null, true);
                            break;
                        case 3:
                            // Status 3 adds the changed text from its saved matrix and refreshes
                            // the text options.
                            TextSticker textSticker = createTextSticker(changedTextJson);
                            Matrix matrix = new Matrix();
                            matrix.setValues(changedTextJson.getValues());
                            textSticker.setMatrix(matrix);
                            this.textStickerView.addTextStickerWithMatrix(textSticker, changedTextJson.getId());
                            matrix.toString();
                            pushStickerToFragments(changedTextJson, null, true);
                            break;
                    }
                }
                if (tmpl.getChangedLayerJson() != null && tmpl.getChangedLayerJson().getLayerPositionList() != null && tmpl.getChangedLayerJson().getLayerPositionList().size() != 0) {
                    // Each listed pair swaps two layers on stickerView in list order, then the
                    // layer list is rebuilt.
                    ArrayList stickerListCopy = (ArrayList) tmpl.getStickerJson().clone();
                    for (int i = 0; i < tmpl.getChangedLayerJson().getLayerPositionList().size(); i++) {
                        int fromPosition = tmpl.getChangedLayerJson().getLayerPositionList().get(i).getFromPosition();
                        int toPosition = tmpl.getChangedLayerJson().getLayerPositionList().get(i).getToPosition();
                        if (stickerListCopy.size() >= fromPosition && stickerListCopy.size() >= toPosition) {
                            Collections.swap(stickerListCopy, fromPosition, toPosition);
                        }
                        this.stickerView.swapLayers(tmpl.getChangedLayerJson().getLayerPositionList().get(i).getToPosition(), tmpl.getChangedLayerJson().getLayerPositionList().get(i).getFromPosition());
                    }
                    refreshStickerList();
                }
            } catch (Throwable th) {
                th.printStackTrace();
                showCanvasMessageRes(com.businesscardmaker.R.string.err_process_img);
            }
            // Keep a copy of the template as it stands after applying the changes
            CardDesign snapshot;
            try {
                // A clone failure leaves the snapshot null rather than aborting, and the buttons
                // are refreshed either way.
                snapshot = tmpl.clone();
            } catch (Throwable th) {
                snapshot = null;
            }
            templateSnapshot = snapshot;
            refreshStickerList();
            templateApplied = true;
            updateUndoRedoButtons();
        }
    }

    private static final int STATE_HOME = 1;
    /**
     * Matches "#" plus 3, 6 or 8 hex digits. "#FFF", "#FF0000" and "#80FF0000" pass, and "#FFFF"
     * does not.
     */
    private static final String HEX_COLOR_PATTERN = "^#([a-fA-F0-9]{3}|[a-fA-F0-9]{6}|[a-fA-F0-9]{8})$";

    /**
     * Base size of new text in dp. createTextItem multiplies it by scaleFactor and
     * createTextSticker divides by scaleFactor again, so new text shows at 20 dp on any density.
     */
    private static final float DEFAULT_FONT_SIZE = 20.0F;

    // Expands a three-digit "#RGB" value to "#RRGGBB" before parsing.
    private static int parseHexColor(String hex) {
        // Example: "#f0a" becomes "#ff00aa" before parsing. Longer values go to Color.parseColor
        // as they are.
        if (hex.length() == 4) {
            hex = "#" + hex.charAt(1) + hex.charAt(1) + hex.charAt(2) + hex.charAt(2) + hex.charAt(3) + hex.charAt(3);
        }
        return Color.parseColor(hex);
    }

    /**
     * Builds the entry for newly typed text: position 20, 20, scaled default size, alignment 2,
     * the bundled Chivo Light font, angle 0, and a colour that contrasts with the background. The
     * colour stays black when no model or background entry is present.
     */
    public final TextJson createTextItem(String text) {
        TextJson textJson = new TextJson();
        int bgColor = Color.BLACK;
        if (cardTemplate != null) {
            if (cardTemplate.getBackgroundJson() != null) {
                if(cardTemplate.getBackgroundJson().getBackgroundColor() != null && !cardTemplate.getBackgroundJson().getBackgroundColor().isEmpty()) {
                    // A stored fully transparent colour, "#00000000", skips the contrast step, so
                    // the text stays black.
                    if(!cardTemplate.getBackgroundJson().getBackgroundColor().equals("#00000000")) {
                        String backgroundColor = cardTemplate.getBackgroundJson().getBackgroundColor();
                        int parsedColor;
                        if (backgroundColor != null && !backgroundColor.isEmpty()) {
                            // "#-123" style values are stored negative integers
                            if (backgroundColor.startsWith("#-")) {
                                // Example: "#-16777216" becomes "-16777216", which the integer
                                // branch parses to opaque black, so the text becomes white.
                                backgroundColor = backgroundColor.replace("#", "");
                            }
                            if (backgroundColor.startsWith("#") && backgroundColor.matches(HEX_COLOR_PATTERN)) {
                                parsedColor = parseHexColor(backgroundColor);
                            } else if (backgroundColor.matches("^-\\d*\\.?\\d+$")) {
                                parsedColor = Integer.parseInt(backgroundColor);
                            } else if (!backgroundColor.startsWith("#")) {
                                // "0" parses to a transparent colour whose RGB is black, so the
                                // text becomes white.
                                if (backgroundColor.equals("0")) {
                                    parsedColor = Integer.parseInt(backgroundColor);
                                } else {
                                    // A bare hex value such as "ff0000" gets a "#" and is parsed.
                                    // Anything else is reported through AppUtils and treated as
                                    // white, which gives black text.
                                    String prefixedColor = "#".concat(backgroundColor);
                                    if (prefixedColor.matches(HEX_COLOR_PATTERN)) {
                                        try {
                                            parsedColor = parseHexColor(prefixedColor);
                                        } catch (NumberFormatException e) {
                                            AppUtils.reportInvalidColor(prefixedColor);
                                            parsedColor = Color.parseColor("#ffffff");
                                        }
                                    } else {
                                        AppUtils.reportInvalidColor(prefixedColor);
                                        parsedColor = Color.parseColor("#ffffff");
                                    }
                                }
                            } else {
                                AppUtils.reportInvalidColor(backgroundColor);
                                parsedColor = Color.parseColor("#ffffff");
                            }
                        } else {
                            AppUtils.reportInvalidColor(backgroundColor);
                            parsedColor = Color.parseColor("#ffffff");
                        }
                        bgColor = getContrastingTextColor(parsedColor);
                    }
                }
                else {
                    // With no stored colour, the rendered screen is sampled instead of the model.
                    if(backgroundImage != null && backgroundImage.getRootView() != null) {
                        View rootView = backgroundImage.getRootView();
                        // Scale the screen down to one pixel to get its average colour
                        rootView.setDrawingCacheEnabled(true);
                        rootView.buildDrawingCache(true);
                        Bitmap fullScreenshot  = Bitmap.createBitmap(rootView.getDrawingCache());
                        if(fullScreenshot != null) {
                            // Filtered scaling down to 1×1 averages the whole screen into one
                            // pixel, which then goes through the same contrast rule.
                            Bitmap smallBitmap = Bitmap.createScaledBitmap(fullScreenshot, 1, 1, true);
                            if(smallBitmap != null) {
                                int pixel = smallBitmap.getPixel(0, 0);
                                smallBitmap.recycle();
                                bgColor = pixel;
                            }
                        }
                        bgColor = getContrastingTextColor(bgColor);
                        rootView.setDrawingCacheEnabled(false);
                    }
                }
            }
        }
        textJson.setXPos(20.0F);
        textJson.setYPos(20.0F);
        textJson.setText(text);
        textJson.setSize(scaleFactor * DEFAULT_FONT_SIZE);
        textJson.setColor(AppUtils.formatColor(bgColor));
        textJson.setTextAlign(2);
        textJson.setFontName("fonts/Chivo-Light.ttf");
        textJson.setAngle(0.0);
        return textJson;
    }
    public final Gson getGson() {
        if(gson == null)
            gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                .serializeSpecialFloatingPointValues().create();
        return gson;
    }
    /**
     * Detaches and releases the eyedropper only while both it and cardView exist. Setting the
     * field to null lets showCanvasColorPicker build a fresh picker next time.
     */
    public final void hideColorPicker() {
        if (!(canvasColorPicker == null || cardView == null)) {
            Log.i(TAG, "hideColorPickerFromCanvas: ");
            cardView.removeView(canvasColorPicker);
            canvasColorPicker.release();
            canvasColorPicker = null;
        }
    }
    /**
     * Clears the font selection and the current tool, then slides the option container out:
     * downward in portrait, to the right otherwise. It only hides the container and pops nothing
     * from the back stack.
     */
    public final void hideToolbar() {
        FontFragment.selectedItem = "";
        currentTargetType = -1;
        try {
            if (textFragmentContainer.getVisibility() == View.VISIBLE) {
                Animation animation = getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_PORTRAIT?
                    AnimationUtils.loadAnimation(activity, com.businesscardmaker.R.anim.top_to_bottom_exit_anim):
                    AnimationUtils.loadAnimation(activity, com.businesscardmaker.R.anim.left_to_right_exit_anim);
                textFragmentContainer.startAnimation(animation);
                textFragmentContainer.setVisibility(View.GONE);
            }
        } catch (Throwable anim) {anim.printStackTrace();}
    }

    /**
     * Frame location that applyTemplate3 resolves: BASE_HOST plus the name for online templates,
     * the raw value otherwise.
     */
    public String frameJsonPath = "";
    public LinearLayoutCompat sideToolsLayout;
    public LinearLayout optionsLayout;
    public LinearLayoutCompat backgroundLayout;
    public ImageView redoImageView;
    public ImageView layerCloseLayout;
    public int templateIndex;
    public TextView toolTitleTextView;
    public Bitmap loadedImage, backgroundImageBitmap;
    /**
     * Running id counter for placed stickers. It is reset by applyTemplate and shared by all three
     * layers, so ids are unique across image, sticker and text layers within one load. It holds the
     * last id handed out and is incremented before each new sticker is added.
     */
    public int stickerId;
    public boolean isAlreadySaved;


    /**
     * First load of a design. It resets the id counter and gives all three layers scale, delete
     * and rotate icons. Then it loads the frame, background and preview, sizes the canvas and
     * places every photo, logo and text entry, writing each new id back into cardTemplate. Finally
     * it shakes the layers and pushes cardTemplate as the first undo entry.
     */
    public final void applyTemplate3(CardDesign template) {
        stickerId = 0;

        // A dead activity or detached fragment returns here, after the counter reset but before
        // any view is touched.
        if (!AppUtils.isActivityAlive(activity) || !isAdded()) {
            return;
        }
        Drawable drawableScale = ContextCompat.getDrawable(activity, R.drawable.sticker_ic_scale);
        Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.sticker_ic_remove);
        Drawable drawableFlip = ContextCompat.getDrawable(activity, R.drawable.sticker_ic_rotate);

        // Three separate but identical icon lists are built, one for each layer, so no icon object
        // is shared between two views.
        StickerActionIcon scaleIcon = new StickerActionIcon(drawableScale, 3);
        scaleIcon.setAction(new IconAction(26));


        StickerActionIcon deleteIcon = new StickerActionIcon(drawable, 0);
        deleteIcon.setAction(new DeleteIconAction(18));

        StickerActionIcon zoomIcon = new StickerActionIcon(drawableFlip, 2);
        zoomIcon.setAction(new IconAction(2));

        ArrayList<StickerActionIcon> icons = new ArrayList<>();
        icons.add(scaleIcon);
        icons.add(deleteIcon);
        icons.add(zoomIcon);


        Drawable drawableScaleText = ContextCompat.getDrawable(activity, R.drawable.sticker_ic_scale);
        Drawable drawableText = ContextCompat.getDrawable(activity, R.drawable.sticker_ic_remove);
        Drawable drawableTextFlip = ContextCompat.getDrawable(activity, R.drawable.sticker_ic_rotate);

        StickerActionIcon scaleIconText = new StickerActionIcon(drawableScaleText, 3);
        scaleIconText.setAction(new IconAction(26));


        StickerActionIcon deleteIconText = new StickerActionIcon(drawableText, 0);
        deleteIconText.setAction(new DeleteIconAction(18));

        StickerActionIcon zoomIconText = new StickerActionIcon(drawableTextFlip, 2);
        zoomIconText.setAction(new IconAction(2));

        ArrayList<StickerActionIcon> iconsText = new ArrayList<>();
        iconsText.add(scaleIconText);
        iconsText.add(deleteIconText);
        iconsText.add(zoomIconText);


        Drawable drawableScaleImage = ContextCompat.getDrawable(activity, R.drawable.sticker_ic_scale);
        Drawable drawableImage = ContextCompat.getDrawable(activity, R.drawable.sticker_ic_remove);
        Drawable drawableImageFlip = ContextCompat.getDrawable(activity, R.drawable.sticker_ic_rotate);

        StickerActionIcon scaleIconImage = new StickerActionIcon(drawableScaleImage, 3);
        scaleIconImage.setAction(new IconAction(26));


        StickerActionIcon deleteIconImage = new StickerActionIcon(drawableImage, 0);
        deleteIconImage.setAction(new DeleteIconAction(18));

        StickerActionIcon zoomIconImage = new StickerActionIcon(drawableImageFlip, 2);
        zoomIconImage.setAction(new IconAction(2));

        ArrayList<StickerActionIcon> iconsImage = new ArrayList<>();
        iconsImage.add(scaleIconImage);
        iconsImage.add(deleteIconImage);
        iconsImage.add(zoomIconImage);


        // Each layer gets its icons, a transparent background and an unlocked state before any
        // sticker is added.
        stickerView.setIcons(iconsImage);
        stickerView.setBackgroundColor(Color.TRANSPARENT);
        stickerView.initView();
        stickerView.setLocked(false);
        stickerView.refreshStickers();

        imageStickerView.setIcons(icons);
        imageStickerView.setBackgroundColor(Color.TRANSPARENT);
        imageStickerView.initView();
        imageStickerView.setLocked(false);
        imageStickerView.refreshStickers();

        textStickerView.setIcons(iconsText);
        textStickerView.setBackgroundColor(Color.TRANSPARENT);
        textStickerView.initView();
        textStickerView.setLocked(false);
        textStickerView.refreshStickers();
        if (template != null) {
            try {

                if (template.getFrameJson() != null && template.getFrameJson().getFrameImage() != null
                        && template.getFrameJson().getFrameImage().length() > 0) {
                    // Relative frame names depend on the offline flag. Online names get BASE_HOST
                    // prepended, and offline names load as given. Web and file URLs pass through.
                    if (!template.getFrameJson().getFrameImage().startsWith("http://") && !template.getFrameJson().getFrameImage().startsWith("https://") && !template.getFrameJson().getFrameImage().startsWith("file://")) {
                        if (template.getIsOffline() == 0
                        ) {
                            frameJsonPath = AppConstants.BASE_HOST + template.getFrameJson().getFrameImage();
                            loadImageInto(frameImage, AppConstants.BASE_HOST + template.getFrameJson().getFrameImage());
                        } else {
                            {
                                frameJsonPath = template.getFrameJson().getFrameImage();
                                loadImageInto(frameImage, template.getFrameJson().getFrameImage());

                            }
                        }
                    } else {
                        frameJsonPath = template.getFrameJson().getFrameImage();
                        loadImageInto(frameImage, template.getFrameJson().getFrameImage());

                    }
                }
                if (template.getBackgroundJson() != null) {
                    if (template.getBackgroundJson().getBackgroundImage() != null && template.getBackgroundJson().getBackgroundImage().length() > 0) {
                        if (!template.getBackgroundJson().getBackgroundImage().startsWith("http://") &&
                                !template.getBackgroundJson().getBackgroundImage().startsWith("https://") &&
                                !template.getBackgroundJson().getBackgroundImage().startsWith("file://")) {
                            if (template.getIsOffline() == 0) {
                                backgroundImagePath = AppConstants.BASE_HOST + template.getBackgroundJson().getBackgroundImage();
                                loadImageInto(backgroundImage, AppConstants.BASE_HOST + template.getBackgroundJson().getBackgroundImage());
                            } else {
                                backgroundImagePath = template.getBackgroundJson().getBackgroundImage();
                                loadImageInto(backgroundImage, template.getBackgroundJson().getBackgroundImage());
                            }
                        } else {
                            backgroundImagePath = template.getBackgroundJson().getBackgroundImage();
                            loadImageInto(backgroundImage, template.getBackgroundJson().getBackgroundImage());
                        }
                    } else {
                        // With no image, the bitmap is cleared and any colour goes through
                        // parseHexColor, so "#RGB" works here. A missing colour leaves the
                        // previous colour.
                        backgroundImage.setImageBitmap(null);

                        if (template.getBackgroundJson().getBackgroundColor() != null && !template.getBackgroundJson().getBackgroundColor().isEmpty()) {
                            int backgroundColor = parseHexColor(template.getBackgroundJson().getBackgroundColor());
                            backgroundImage.setBackgroundColor(backgroundColor);
                        }
                    }
                }
                // The preview image comes from the fragment's own template field, not the argument
                if (this.template.getSampleImg() != null && this.template.getSampleImg().length() > 0) {
                    if (this.template.getSampleImg().startsWith("http://")
                            || this.template.getSampleImg().startsWith("https://")
                            || this.template.getSampleImg().startsWith("file://")) {
                        loadPreviewImage(this.template.getSampleImg());
                    } else {
                        if (this.template.getIsOffline() == 0) {
                            loadPreviewImage(AppConstants.BASE_HOST + this.template.getSampleImg());
                        } else {
                            loadPreviewImage(this.template.getSampleImg());
                        }
                        // The sample view is hidden only for relative sample names, not for full
                        // URLs.
                        if (borderView != null)
                            borderView.setVisibility(View.GONE);
                    }
                }

                float width = template.getWidth();
                float height = template.getHeight();
                if (width == 0 || height == 0) {

                    showCanvasMessageRes(R.string.err_process_img);
                    return;
                }


                // All three layers get the canvas size before any sticker is placed, because every
                // placement call below uses width and height. Example: 1050 x 600 gives an aspect
                // ratio of 1.75 for cardView.
                imageStickerView.setCanvasSize(width, height);
                stickerView.setCanvasSize(width, height);
                textStickerView.setCanvasSize(width, height);
                cardView.setSize(width / height, width, height);

                cardView.setRestartActivity(this);

                if (template.getImageStickerJson() != null) {
                    ArrayList<ImageStickerJson> imageObjects = template.getImageStickerJson();
                    if (imageObjects != null && imageObjects.size() > 0) {
                        imageObjects.toString();

                        for (ImageStickerJson imageJson : imageObjects) {
                            // Entries without an image name are skipped and do not use up an id.
                            if (imageJson != null && imageJson.getImageStickerImage() != null && imageJson.getImageStickerImage().length() > 0) {
                                float viewWidth = imageJson.getWidth();
                                float viewHeight = imageJson.getHeight();
                                float xPosition = imageJson.getXPos();
                                float yPosition = imageJson.getYPos();
                                double angle = imageJson.getAngle();
                                if (imageJson.getImageStickerImage().startsWith("file://")) {
                                    Bitmap decodedFile = BitmapFactory.decodeFile(imageJson.getImageStickerImage().replace("file://", ""));
                                    // A failed decode leaves the field null, and that entry is
                                    // skipped without a message.
                                    backgroundImageBitmap = decodedFile != null ? Bitmap.createBitmap(decodedFile) : null;

                                    if (this.backgroundImageBitmap != null) {
                                        final Drawable stickerDrawable = new BitmapDrawable(getResources(), this.backgroundImageBitmap);

                                        ImageSticker imageSticker = new ImageSticker(stickerDrawable, viewWidth, viewHeight);
                                        // Each placed sticker gets a running id, mirrored into cardTemplate
                                        stickerId++;
                                        // The id goes to the entry at the same index in
                                        // cardTemplate's list, so template and cardTemplate must
                                        // hold their entries in the same order.
                                        cardTemplate.getImageStickerJson().get(imageObjects.indexOf(imageJson)).setId(stickerId);
                                        imageSticker.setImageName(imageJson.getImageStickerImage());
                                        imageSticker.setOpacity(imageJson.getOpacity());
                                        // In editor mode 1 an empty matrix selects
                                        // addStickerMatrix. In other modes an empty matrix uses
                                        // addStickerMatrix only for entries that are not
                                        // re-edited. A stored matrix always uses addSticker.
                                        if (EditorOptions.getInstance().getEditorMode() == 1) {
                                            if (isMatrixEmpty(imageJson.getValues())) {
                                                imageStickerView.addStickerMatrix(imageSticker, stickerId, xPosition, yPosition, width, height, scaleFactor, angle, false);
                                            } else {
                                                imageStickerView.addSticker(imageSticker, stickerId, xPosition, yPosition, width, height, scaleFactor, angle, false);
                                            }

                                        } else {
                                            if (isMatrixEmpty(imageJson.getValues())) {

                                                if (imageJson.getReEdited()) {
                                                    imageStickerView.addSticker(imageSticker, stickerId, xPosition, yPosition, width, height, scaleFactor, angle, false);
                                                } else {
                                                    imageStickerView.addStickerMatrix(imageSticker, stickerId, xPosition, yPosition, width, height, scaleFactor, angle, false);

                                                }

                                            } else {
                                                imageStickerView.addSticker(imageSticker, stickerId, xPosition, yPosition, width, height, scaleFactor, angle, false);
                                            }
                                        }
                                    }

                                } else if (imageJson.getImageStickerImage().startsWith("http://") || imageJson.getImageStickerImage().startsWith("https://") || imageJson.getImageStickerImage().startsWith("file://")) {


                                    // Remote images load asynchronously, and
                                    // ImageStickerLoadCallback places them after this method has
                                    // returned.
                                    imageLoader.load(imageJson.getImageStickerImage(), new ImageStickerLoadCallback(this, viewWidth, viewHeight, imageObjects, imageJson, xPosition, yPosition, width, height, angle, 0), new ErrorHandler(2), LoadPriority.IMMEDIATE);

                                } else {
                                    if (template.getIsOffline() == 0) {
                                        imageLoader.load(AppConstants.BASE_HOST + imageJson.getImageStickerImage(), new ImageStickerLoadCallback(this, viewWidth, viewHeight, imageObjects, imageJson, xPosition, yPosition, width, height, angle, 1), new ErrorHandler(3), LoadPriority.IMMEDIATE);

                                    } else {
                                        // Offline assets decode on this thread and are placed at
                                        // once, with the last argument true.
                                        InputStream assetStream = activity.getAssets().open(imageJson.getImageStickerImage());
                                        ImageSticker imageSticker = new ImageSticker(Drawable.createFromStream(assetStream, null), viewWidth, viewHeight);
                                        assetStream.close();
                                        stickerId++;
                                        cardTemplate.getImageStickerJson().get(imageObjects.indexOf(imageJson)).setId(stickerId);
                                        imageSticker.setImageName(imageJson.getImageStickerImage());
                                        imageSticker.setOpacity(imageJson.getOpacity());
                                        if (EditorOptions.getInstance().getEditorMode() == 1) {
                                            if (isMatrixEmpty(imageJson.getValues())) {
                                                imageStickerView.addStickerMatrix(imageSticker, stickerId, xPosition, yPosition, width, height, scaleFactor, angle, true);
                                            } else {
                                                imageStickerView.addSticker(imageSticker, stickerId, xPosition, yPosition, width, height, scaleFactor, angle, true);
                                            }

                                        } else {
                                            if (isMatrixEmpty(imageJson.getValues())) {

                                                if (imageJson.getReEdited()) {
                                                    imageStickerView.addSticker(imageSticker, stickerId, xPosition, yPosition, width, height, scaleFactor, angle, true);
                                                } else {
                                                    imageStickerView.addStickerMatrix(imageSticker, stickerId, xPosition, yPosition, width, height, scaleFactor, angle, true);

                                                }

                                            } else {
                                                imageStickerView.addSticker(imageSticker, stickerId, xPosition, yPosition, width, height, scaleFactor, angle, true);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
                if (template.getStickerJson() != null) {
                    ArrayList<StickerJson> stickerObjects = template.getStickerJson();

                    if (stickerObjects != null && stickerObjects.size() > 0) {
                        stickerObjects.toString();
                        for (StickerJson stickerJson : stickerObjects) {

                            if (stickerJson != null && stickerJson.getStickerImage() != null && stickerJson.getStickerImage().length() > 0) {
                                float viewWidth = stickerJson.getWidth();
                                float viewHeight = stickerJson.getHeight();
                                float xPosition = stickerJson.getXPos();
                                float yPosition = stickerJson.getYPos();
                                double angle = stickerJson.getAngle();
                                if (stickerJson.getStickerImage().startsWith("file://")) {
                                    Bitmap decodedSticker = BitmapFactory.decodeFile(stickerJson.getStickerImage().replace("file://", ""));
                                    loadedImage = decodedSticker != null ? Bitmap.createBitmap(decodedSticker) : null;

                                    if (this.loadedImage != null) {
                                        final Drawable stickerDrawable = new BitmapDrawable(getResources(), this.loadedImage);
                                        ImageSticker imageSticker = new ImageSticker(stickerDrawable, viewWidth, viewHeight);
                                        stickerId++;
                                        cardTemplate.getStickerJson().get(stickerObjects.indexOf(stickerJson)).setId(stickerId);
                                        imageSticker.setImageName(stickerJson.getStickerImage());
                                        imageSticker.setAlpha(stickerJson.getOpacity());
                                        // A logo's colour-change flag is derived from whether it
                                        // has a colour, replacing any flag stored on the entry.
                                        stickerJson.setStickerColorChange((stickerJson.getColor() != null && !stickerJson.getColor().isEmpty()));
                                        imageSticker.setColorChangeable((stickerJson.getColor() != null && !stickerJson.getColor().isEmpty()));
                                        imageSticker.setVisible(stickerJson.getStickerVisible());
                                        if (stickerJson.getColor() != null && !stickerJson.getColor().isEmpty()) {
                                            String colorCode = stickerJson.getColor();
                                            String finalColorCode = AppUtils.normalizeColor(colorCode);
                                            int color = Color.parseColor(finalColorCode);
                                            imageSticker.setColor(color);
                                        }
                                        if (EditorOptions.getInstance().getEditorMode() == 1) {
                                            if (isMatrixEmpty(stickerJson.getValues())) {
                                                stickerView.addStickerMatrix(imageSticker, stickerId, xPosition, yPosition, width, height, scaleFactor, angle, false);
                                            } else {
                                                stickerView.addSticker(imageSticker, stickerId, xPosition, yPosition, width, height, scaleFactor, angle, false);
                                            }

                                        } else {
                                            if (isMatrixEmpty(stickerJson.getValues())) {

                                                if (stickerJson.getReEdited()) {
                                                    stickerView.addSticker(imageSticker, stickerId, xPosition, yPosition, width, height, scaleFactor, angle, false);
                                                } else {
                                                    stickerView.addStickerMatrix(imageSticker, stickerId, xPosition, yPosition, width, height, scaleFactor, angle, false);

                                                }

                                            } else {
                                                stickerView.addSticker(imageSticker, stickerId, xPosition, yPosition, width, height, scaleFactor, angle, false);
                                            }
                                        }
                                        StickerImageTarget.keepMatrix(imageSticker, stickerJson);
                                    }
                                } else if (stickerJson.getStickerImage().startsWith("http://") || stickerJson.getStickerImage().startsWith("https://") || stickerJson.getStickerImage().startsWith("file://")) {


                                    imageLoader.load(stickerJson.getStickerImage(), new ImageStickerLoadCallback(this, viewWidth, viewHeight, stickerObjects, stickerJson, xPosition, yPosition, width, height, angle, 0), new ErrorHandler(4), LoadPriority.IMMEDIATE);

                                } else {
                                    if (template.getIsOffline() == 0) {
                                        imageLoader.load(AppConstants.BASE_HOST + stickerJson.getStickerImage(), new ImageStickerLoadCallback(this, viewWidth, viewHeight, stickerObjects, stickerJson, xPosition, yPosition, width, height, angle, 1), new ErrorHandler(5), LoadPriority.IMMEDIATE);

                                    } else {
                                        InputStream stickerStream = activity.getAssets().open(stickerJson.getStickerImage());
                                        // Asset logos use the ImageSticker constructor without
                                        // width and height.
                                        ImageSticker imageSticker = new ImageSticker(Drawable.createFromStream(stickerStream, null));
                                        stickerStream.close();
                                        stickerId++;
                                        cardTemplate.getStickerJson().get(stickerObjects.indexOf(stickerJson)).setId(stickerId);
                                        imageSticker.setImageName(stickerJson.getStickerImage());
                                        imageSticker.setAlpha(stickerJson.getOpacity());
                                        stickerJson.setStickerColorChange((stickerJson.getColor() != null && !stickerJson.getColor().isEmpty()));
                                        imageSticker.setColorChangeable((stickerJson.getColor() != null && !stickerJson.getColor().isEmpty()));
                                        imageSticker.setVisible(stickerJson.getStickerVisible());
                                        if (stickerJson.getColor() != null && !stickerJson.getColor().isEmpty()) {
                                            String colorCode = stickerJson.getColor();
                                            String finalColorCode = AppUtils.normalizeColor(colorCode);
                                            int color = Color.parseColor(finalColorCode);
                                            imageSticker.setColor(color);
                                        }
                                        if (EditorOptions.getInstance().getEditorMode() == 1) {
                                            if (isMatrixEmpty(stickerJson.getValues())) {
                                                stickerView.addStickerMatrix(imageSticker, stickerId, xPosition, yPosition, width, height, scaleFactor, angle, true);
                                            } else {
                                                stickerView.addSticker(imageSticker, stickerId, xPosition, yPosition, width, height, scaleFactor, angle, true);
                                            }

                                        } else {
                                            if (isMatrixEmpty(stickerJson.getValues())) {

                                                if (stickerJson.getReEdited()) {
                                                    stickerView.addSticker(imageSticker, stickerId, xPosition, yPosition, width, height, scaleFactor, angle, true);
                                                } else {
                                                    stickerView.addStickerMatrix(imageSticker, stickerId, xPosition, yPosition, width, height, scaleFactor, angle, true);

                                                }

                                            } else {
                                                stickerView.addSticker(imageSticker, stickerId, xPosition, yPosition, width, height, scaleFactor, angle, true);
                                            }
                                        }
                                        StickerImageTarget.keepMatrix(imageSticker, stickerJson);
                                    }
                                }
                            }
                        }
                    }
                }

                if (template.getTextJson() != null) {
                    ArrayList<TextJson> textStickerObjects = template.getTextJson();

                    for (TextJson textJson : textStickerObjects) {
                        if (textJson != null && textJson.getText() != null && textJson.getText().length() > 0) {
                            // Text with both x and y is placed by position and angle. Text missing
                            // either one is placed from its saved matrix.
                            if (textJson.getXPos() != null && textJson.getYPos() != null) {

                                textJson.toString();
                                TextSticker textSticker = createTextSticker(textJson);
                                stickerId++;
                                float x = textJson.getXPos();
                                float y = textJson.getYPos();
                                cardTemplate.getTextJson().get(textStickerObjects.indexOf(textJson)).setId(stickerId);
                                textStickerView.addTextAtPosition(textSticker, stickerId, x, y, width, height, textJson.getAngle());

                            } else {
                                TextSticker textSticker = createTextSticker(textJson);
                                Matrix matrix = new Matrix();
                                matrix.setValues(textJson.getValues());
                                textSticker.setMatrix(matrix);
                                stickerId++;
                                cardTemplate.getTextJson().get(textStickerObjects.indexOf(textJson)).setId(stickerId);
                                textStickerView.addText(textSticker, stickerId);

                            }

                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                showCanvasMessageRes(R.string.err_process_img);
            }

            shakeStickers();
            cardTemplate.toString();

            // This first snapshot is the floor of the undo stack, and undo stays disabled while it
            // is the only entry.
            undoStack.add(cardTemplate);

        }
    }

    public boolean isSaved = false;
    public int maxTextStickers;
    public int maxImageStickers;
    /**
     * True while the layers panel is shown; handleBack closes the panel before anything else. The
     * layer buttons read it to decide the slide direction.
     */
    public boolean canvasPickerOpen;

    /**
     * Copies the base class's baseActivity after super.onAttach has run, rather than the context
     * argument. Later methods read this.activity.
     */
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.activity = baseActivity;
        this.activity.getAssets();
    }


    /**
     * Acts on currentState once permissions are settled. 1 offers export sizes or a save
     * confirmation, 2 offers camera or gallery, and 3 hides the watermark views and posts
     * follow-up 0.
     */
    public final void showStateAction() {
        switch (this.currentState) {
            case 1:
                CardDesign template = this.template;
                if (template != null) {
                    // Designs under 2048 on both sides get the Original and HD (double size)
                    // choices, and larger ones get a yes/no save dialog. Example: 1050 × 600
                    // offers "Original(1050 × 600)" and "HD(2100 × 1200)".
                    if (template.getWidth() < 2048.0f && template.getHeight() < 2048.0f) {
                        try {
                            String originalDimensions = "Original(" + ((int) (template.getWidth() * 1.0f)) + " × " + ((int) (template.getHeight() * 1.0f)) + ")";
                            String hdDimensions = "HD(" + ((int) (template.getWidth() * 2.0f)) + " × " + ((int) (template.getHeight() * 2.0f)) + ")";
                            ArrayList<String> options = new ArrayList<>();
                            options.add(originalDimensions);
                            options.add(hdDimensions);
                            ListDialog dialog = ListDialog.create(options, "Select option");
                            // EditorAction 1 receives the chosen size option.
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
                            ConfirmDialog confirmDialog = ConfirmDialog.create(getString(R.string.dialog_confirm), getString(R.string.save_dialog), getString(R.string.yes), getString(R.string.no));
                            confirmDialog.callback = new ShapeStickerListener(this);
                            if (AppUtils.isContextAlive(this.activity)) {
                                Dialog buildDialog = confirmDialog.build(this.activity);
                                if (buildDialog != null) {
                                    buildDialog.show();
                                }
                            }
                            break;
                        } catch (Throwable th) {
                            th.printStackTrace();
                            return;
                        }
                    }
                }
                break;
            case 2:
                ArrayList<String> options = new ArrayList<>();
                options.add("Capture Image");
                options.add("Choose Image");
                ListDialog dialog = ListDialog.create(options, "Camera Options:");
                // EditorAction 2 receives the chosen camera or gallery option.
                dialog.callback = new EditorAction(this, 2);
                if (AppUtils.isContextAlive(this.activity)) {
                    Dialog buildDialog = dialog.build(this.activity);
                    if (buildDialog != null) {
                        buildDialog.show();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                if (this.cornerBadgeTop != null) {
                    this.cornerBadgeTop.setVisibility(View.GONE);
                }
                if (this.bgTransparentView != null) {
                    this.bgTransparentView.setVisibility(View.GONE);
                }
                new Handler().post(new DelayedRunnable(this, 0));
                return;
            default:
                break;
        }
    }

    /**
     * Rebuilds the layer list and records the new panel state before the animation, so a back
     * press during the slide already sees it. Then it plays a 700 ms slide on layersLayout, with
     * SlideAnimationListener 0 for opening and 1 for closing.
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
     * Wraps a change in ExecuteTask with the action code, the sticker and 3, and runs it through
     * TaskRunner with EditorAction 0 on success and no failure handler. The codes used (3, 7, 11,
     * 12) match the numbering of applyHistoryChange's update cases.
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
     * Refills layerList in place from stickerView and reverses it. The adapter holds the same
     * list, so a notify is enough. Example: stickers A, B, C give rows C, B, A.
     */
    public final void refreshStickerList() {
        if (this.layerList != null) {
            this.layerList.clear();
            this.layerList.addAll(this.stickerView.getAllSticker());
            Collections.reverse(this.layerList);
            this.layerList.size();
        }
        if (this.cardAdapter != null) {
            this.cardAdapter.notifyDataSetChanged();
        }
        updateLayerButton();
    }

    /**
     * Back-press order. First the layer panel closes. Otherwise one option fragment is popped.
     * Otherwise a custom design without a pending preview starts the save path. Otherwise edits
     * bring up a stop-editing prompt, and with no edits the exit dialog shows.
     */
    public final void handleBack() {
        if (canvasPickerOpen) {
            slidePanel(!canvasPickerOpen);
            return;
        }
        try {
            FontFragment.selectedFont = "";
            FragmentManager fm = getFragmentManager();
            if (fm != null && fm.getBackStackEntryCount() > 0) {
                fm.popBackStackImmediate();
                resetToolState();
                return;
            }
            getChildFragmentManager().getBackStackEntryCount();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // A null template also qualifies. On API 33 and above no storage permission is requested,
        // and the save step runs at once.
        if (!hasPreview && (this.template == null || this.template.getPreviewOriginal()) && this.backAction == 1) {
            currentState = 3;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                showStateAction();
            } else {
                requestStoragePermissions();
            }
            AppPreferences.getInstance().save();
        } else if (isDirty || backgroundChanged) {
            showStopEditingDialog();
        } else {
            showExitDialog();
        }
    }
    /**
     * Writes the current layers as a new CardDesign JSON. Each photo and logo bitmap is saved as a
     * PNG and its entry points to that file. Text stickers turn into entries directly. The JSON is
     * inserted when there is no row id or the row is gone, and otherwise updated.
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
                cardTemplate.setSampleImg(path);
            }

            updatedTemplate.setSampleImg(path);
            // Saved designs are marked offline, free and jsonId 0. Their image paths are absolute
            // file URLs, which every loader passes through unchanged.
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

            String bgColorHex = "";
            if (cardTemplate.getBackgroundJson() != null && cardTemplate.getBackgroundJson().getBackgroundColor() != null) {
                bgColorHex = cardTemplate.getBackgroundJson().getBackgroundColor();
            }
            canvasBg.setBackgroundColor(bgColorHex);

            // Image stickers
            if (imageStickerView != null) {
                imageStickerView.getStickerCount();
                ArrayList<Sticker> currentImageStickers = new ArrayList<>(imageStickerView.getAllSticker());

                for (int i = 0; i < currentImageStickers.size(); i++) {
                    if (imageStickerView != null) {
                        ImageStickerJson imageStickerJson = imageStickerView.toImageStickerJson(currentImageStickers.get(i));
                        Drawable drawable = currentImageStickers.get(i).getDrawable();
                        // The current time in milliseconds becomes the saved file's name.
                        String tempTimestamp = Long.valueOf(System.currentTimeMillis()).toString();

                        // The cast needs every photo sticker's drawable to be a BitmapDrawable.
                        // Any other drawable type throws ClassCastException.
                        String savedImagePath = FilePathResolver.saveBitmap(
                                this.activity,
                                ((BitmapDrawable) drawable).getBitmap(),
                                BusinessCardApplication.appNameNoSpaces,
                                tempTimestamp,
                                Bitmap.CompressFormat.PNG
                        );

                        String absolutePath = FilePathResolver.resolvePath(savedImagePath);
                        imageStickerJson.setImageStickerImage(absolutePath);
                        imageStickers.add(imageStickerJson);
                    }
                }
            }

            // Graphic stickers
            if (stickerView != null) {
                stickerView.getStickerCount();
                ArrayList<Sticker> currentGraphicStickers = new ArrayList<>(stickerView.getAllSticker());

                for (int j = 0; j < currentGraphicStickers.size(); j++) {
                    if (stickerView != null) {
                        StickerJson stickerJson = stickerView.toStickerJson(currentGraphicStickers.get(j));
                        Drawable drawable = currentGraphicStickers.get(j).getDrawable();
                        String tempTimestamp = Long.valueOf(System.currentTimeMillis()).toString();

                        String savedGraphicPath = FilePathResolver.saveBitmap(
                                this.activity,
                                ((BitmapDrawable) drawable).getBitmap(),
                                BusinessCardApplication.appNameNoSpaces,
                                tempTimestamp,
                                Bitmap.CompressFormat.PNG
                        );

                        String absoluteGraphicPath = FilePathResolver.resolvePath(savedGraphicPath);
                        stickerJson.setStickerImage(absoluteGraphicPath);
                        stickerList.add(stickerJson);
                    }
                }
            }

            // Text stickers
            if (textStickerView != null) {
                textStickerView.getStickerCount();
                ArrayList<Sticker> currentTextStickers = new ArrayList<>(textStickerView.getAllSticker());

                for (int k = 0; k < currentTextStickers.size(); k++) {
                    // Every sticker on the text layer must be a TextSticker for this cast.
                    TextJson textJson = ((TextSticker) currentTextStickers.get(k)).toTextJson();
                    textList.add(textJson);
                }
            }

            updatedTemplate.setFrameJson(staticFrame);
            updatedTemplate.setBackgroundJson(canvasBg);
            updatedTemplate.setImageStickerJson(imageStickers);
            updatedTemplate.setStickerJson(stickerList);
            updatedTemplate.setTextJson(textList);

            if (assetStore != null && bitmapHelper != null) {
                // -1 means no stored row yet. The first save inserts and keeps the returned id, so
                // later saves update that row.
                if (selectedIndex == -1) {
                    String jsonString = getGson().toJson(updatedTemplate);
                    selectedIndex = bitmapHelper.insert(jsonString);
                } else {
                    if (assetStore.exists(BusinessCardContentProvider.designsUri, "id", (long) selectedIndex)) {
                        String jsonString = getGson().toJson(updatedTemplate);
                        bitmapHelper.update(selectedIndex, jsonString);
                    } else {
                        String jsonString = getGson().toJson(updatedTemplate);
                        selectedIndex = bitmapHelper.insert(jsonString);
                    }
                }
            }

            updatedTemplate.toString();
        }
    }
    /**
     * With nothing selected the image becomes a new sticker. With an image sticker selected, its
     * picture is reloaded from path through ImageStickerLoadCallback variant 1 and ErrorHandler 7.
     * A selected sticker of another kind is left unchanged.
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

            imageLoader.loadImage(path, new ImageStickerLoadCallback(this, currentSticker, path, flag, view, 1), new ErrorHandler(7), LoadPriority.IMMEDIATE);

            view.getChildCount();
        }
    }

    /**
     * Like applyImageToSticker, but a new sticker is always animated, and a replace uses the
     * callback constructor without a flag or variant.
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

            imageLoader.loadImage(path, new ImageStickerLoadCallback(this, currentSticker, path, view), new ErrorHandler(8), LoadPriority.IMMEDIATE);

            view.getChildCount();
        }
    }
    /**
     * Shakes the text and logo layers for 700 ms, repeated twice. The photo layer is not shaken,
     * and failures are only printed.
     */
    public final void shakeStickers() {
        try {
            YoYo.with(Techniques.Shake).duration(700).repeat(2).playOn(textStickerView);
            YoYo.with(Techniques.Shake).duration(700).repeat(2).playOn(stickerView);
        } catch (Throwable th) {
            th.printStackTrace();
        }

    }

    /**
     * Works on the view passed in: imageStickerView in edit mode 0, stickerView for crop results.
     * It differs from applyImageToSticker only in callback variant 0 and ErrorHandler 6.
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

            imageLoader.loadImage(path, new ImageStickerLoadCallback(this, currentSticker, path, flag, view, 0), new ErrorHandler(6), LoadPriority.IMMEDIATE);

            view.getChildCount();
        }
    }

    /**
     * Replaces the option container's content with a new fragment, tagged and added to the back
     * stack by class name, and commits allowing state loss. The container slides in only when it
     * is hidden.
     */
    public final void showFragment(BaseFragment fragment) {
        try {
            if (AppUtils.isContextAlive(getActivity()) && isAdded()) {
                try {
                    FragmentManager fm = getFragmentManager();
                    if (fm != null && fm.getBackStackEntryCount() > 0) {
                        // Popping any entry first keeps a single option fragment on the stack.
                        fm.popBackStackImmediate();
                    } else {
                        getChildFragmentManager().getBackStackEntryCount();
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                if (fragmentManager != null) {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.bottom_to_top_enter_anim, R.anim.bottom_to_top_exit_anim, 0, 0);
                    fragmentTransaction.addToBackStack(fragment.getClass().getName());
                    fragmentTransaction.replace(R.id.layoutTextFragment, fragment, fragment.getClass().getName());
                    // commitAllowingStateLoss does not throw after onSaveInstanceState, but such a
                    // transaction may be lost if the state is restored.
                    fragmentTransaction.commitAllowingStateLoss();
                    try {
                        if (this.textFragmentContainer.getVisibility() != View.VISIBLE) {
                            Animation animation = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? AnimationUtils.loadAnimation(this.activity, R.anim.bottom_to_top_enter_anim) : AnimationUtils.loadAnimation(this.activity, R.anim.right_to_left_enter_anim);
                            this.textFragmentContainer.setVisibility(View.VISIBLE);
                            this.textFragmentContainer.startAnimation(animation);
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Reloads the selected image sticker's picture from path and keeps the sticker itself. It does
     * nothing unless an image sticker is selected.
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
     * Switches to a plain background colour. The image path is cleared in both the picker and the
     * field, the colour is stored as hex, and update code 12 is sent. Colour 0 is stored as
     * "#00000000". Other colours keep only RGB, so 0x80FF0000 is stored as "#FF0000" while the
     * view shows full alpha.
     */
    public final void setBackgroundColor(int color) {
        this.backgroundChanged = true;
        this.backgroundPicker.setBackgroundImage("");
        this.backgroundImagePath = "";
        if (color == 0) {
            this.backgroundPicker.setBackgroundColor("#00000000");
        } else {
            this.backgroundPicker.setBackgroundColor(String.format("#%06X", Integer.valueOf(color & ViewCompat.MEASURED_SIZE_MASK)));
        }
        this.backgroundImage.setImageBitmap(null);
        this.backgroundImage.setBackgroundColor(color);
        executeWithCallbacks(12, null);
    }

    /**
     * Routes a picked image by the open tool. 5 makes it the background. 2, 4, 6 and 8 pass it on
     * by editMode. Any other tool drops it.
     */
    public final void applyBackgroundImage(String path, boolean flag) {
        int targetType = this.currentTargetType;
        int mode = this.editMode;
        if (targetType != 2 && targetType != 8 && targetType != 4) {
            if (targetType == 5) {
                this.backgroundChanged = true;
                this.backgroundImagePath = path;
                loadImageInto(this.backgroundImage, path);
                return;
            }
            if (targetType != 6) {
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
            // Mode 3 (the logo panel's Replace) swaps the selected logo's image.
            case 3:
                applyImageToStickerCenter(path, stickerView);
                break;
            case 2:
                this.backgroundChanged = true;
                loadStickerImage(path, stickerView, flag);
                break;
            default:
                break;
        }
    }


    /**
     * Dispatches results. UCrop crops go by displayMode, 3111 and 4222 go to EditorHelper
     * instances in modes 1 and 0, 3112 sets the background, 1422 replaces the logo's image with
     * the shape crop, 1712 places a picked sticker, and 123 asks for permissions again.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                Uri data = UCrop.getOutput(intent);
                Objects.toString(data);
                if (data != null) {
                    try {
                        if (data.toString().length() > 0) {
                            String outputPath = data.toString();
                            switch (displayMode) {
                                case 1:
                                    FilePathResolver.resolvePath(outputPath);
                                    loadStickerImage(FilePathResolver.resolvePath(outputPath), stickerView, false);
                                    return;
                                case 2:
                                    applyBackgroundImage(FilePathResolver.resolvePath(outputPath), false);
                                    return;
                                default:
                                    applyImageToTextSticker(FilePathResolver.resolvePath(outputPath), stickerView, true);
                                    return;
                            }
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                        return;
                    }
                }
                return;
            } else if (resultCode == UCrop.RESULT_ERROR) {
                try {
                    hideProgressBar_();
                    Throwable cropError = UCrop.getError(intent);
                    if (cropError != null && cropError.getMessage() != null) {
                        // Any crop error that carries a message is shown as the connection error
                        // string.
                        showCanvasMessageRes(R.string.err_no_unable_to_connect);
                        cropError.getMessage();
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                hideProgressBar_();
                return;
            } else {
                return;
            }
        } else if (requestCode != 3111) {
            if (requestCode != 3112) {
                if (requestCode != 1422) {
                    ShapeStickerListener resultListener = cardLayoutHelper;
                    if (requestCode != 1712) {
                        if (requestCode != 4222) {
                            if (requestCode == 123) {
                                requestStoragePermissions();
                                return;
                            }
                            return;
                        } else {
                            try {
                                if (resultCode == Activity.RESULT_OK && intent != null) {
                                    // Built on the first result and reused afterwards. currentText
                                    // is its source path.
                                    if (cameraPicker == null && AppUtils.isContextAlive(this.activity) && isAdded()) {
                                        cameraPicker = new EditorHelper(this.activity, 0);
                                        cameraPicker.listener = resultListener;
                                        cameraPicker.sourcePath = this.currentText;
                                    }
                                    if (cameraPicker != null) {
                                        cameraPicker.handleResult(intent);
                                    }
                                } else if (resultCode != Activity.RESULT_CANCELED) {
                                    hideProgressBar_();
                                    if (this.currentText != null && this.currentText.length() > 0) {
                                        onImageChosen(this.currentText);
                                    } else {
                                        showCanvasMessageRes(R.string.err_failed_to_pick_img);
                                    }
                                }
                            } catch (Throwable th) {
                                th.printStackTrace();
                            }
                            return;
                        }
                    } else if (resultCode == Activity.RESULT_OK && intent != null) {
                        String imgPath = intent.getStringExtra("img_path");
                        if (imgPath != null && !imgPath.isEmpty()) {
                            this.backgroundChanged = true;
                            if (imgPath.length() > 0) {
                                applyBackgroundImage(imgPath, true);
                            }
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                } else if (resultCode == Activity.RESULT_OK && intent != null) {
                    // Prefers crop_result and falls back to img_path. A missing path leaves the
                    // sticker unchanged.
                    String cropPath = intent.hasExtra("crop_result") ? intent.getStringExtra("crop_result") : intent.getStringExtra("img_path");
                    if (cropPath == null || cropPath.isEmpty()) {
                        return;
                    }
                    FilePathResolver.resolvePath(cropPath);
                    applyImageToSticker(FilePathResolver.resolvePath(cropPath), stickerView, true);
                    return;
                } else {
                    return;
                }
            } else if (resultCode == Activity.RESULT_OK && intent != null) {
                String imgPath = intent.getStringExtra("img_path");
                // -2207 marks a missing bg_color extra. An image path takes priority over a
                // colour.
                int bgColor = intent.getIntExtra("bg_color", -2207);
                if (imgPath == null || imgPath.isEmpty()) {
                    if (bgColor != -2207) {
                        setBackgroundColor(bgColor);
                        return;
                    }
                    return;
                }
                this.backgroundChanged = true;
                this.backgroundImagePath = imgPath;
                loadImageInto(this.backgroundImage, imgPath);
                return;
            } else {
                return;
            }
        } else if (resultCode == Activity.RESULT_OK && intent != null) {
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
            // Any result for 3111 other than OK with data only hides the progress bar.
            hideProgressBar_();
            return;
        }
    }

    public LinearLayoutCompat textArtButton;

    @Override
    public final void onClick(View viewItemClicked) {
        // Most cases close the eyedropper first. Several fields are bound to ids that differ from
        // their names, so the case label, not the field, names the button.
        int buttonId = viewItemClicked.getId();
        Drawable noDrawable = null;
        switch (buttonId) {
            case R.id.btnAddText:
                hideColorPicker();
                showTextInputDialog("", false);
                break;
            case R.id.btnAddImage:
                hideColorPicker();
                // State 2 adds the camera to the permission request and leads to the camera or
                // gallery choice. displayMode 1 sends the later crop to a new logo.
                currentState = 2;
                displayMode = 1;
                requestStoragePermissions();
                break;
            case R.id.btnText:
                hideColorPicker();
                navigateToTool(3, null);
                break;
            case R.id.btnSticker:
                hideColorPicker();
                // btnSticker keeps whatever panelHeight was left by the previous tool.
                editMode = 2;
                navigateToTool(4, null);//stickers
                break;
            case R.id.btnGraphics:
                hideColorPicker();
                editMode = 2;
                panelHeight = 1;
                navigateToTool(4, null);//graphics
                break;
            case R.id.btnShapes:
                hideColorPicker();
                editMode = 2;
                panelHeight = 2;
                navigateToTool(4, null);//shapes
                break;
            case R.id.btnTextArt:
                hideColorPicker();
                editMode = 2;
                panelHeight = 3;
                navigateToTool(4, null);//textart
                break;
            case R.id.btnMyArt:
                hideColorPicker();
                editMode = 2;
                navigateToTool(8, null);//myart
                break;
            case R.id.btnBackground:
                hideColorPicker();
                navigateToTool(5, null);
                break;
            case R.id.btnBackgroundImage:
                hideColorPicker();
                navigateToTool(7, null);//bg image picker
                break;
            case R.id.btnCamera:
                hideColorPicker();
                navigateToTool(2, null);
                break;
            case R.id.layWaterMark:
                hideColorPicker();
                // Tapping the watermark opens the purchase flow with come_from set to water_mark.
                Intent intent = new Intent(this.activity, BaseFragmentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("come_from", "water_mark");
                intent.putExtra("bundle", bundle);
                intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 3);
                startActivity(intent);
                break;
            case R.id.btnUndo:
                hideColorPicker();
                try {
                    // Undo needs at least two snapshots. The top one is run through TaskDispatcher
                    // and TaskResultHandler with code 19, then moved to the redo stack.
                    if (this.undoStack != null && this.undoStack.size() > 1) {
                        this.backgroundChanged = false;
                        CardDesign undoCard = (CardDesign) this.undoStack.get(this.undoStack.size() - 1);
                        if (undoCard != null){
                            TaskDispatcher builder = new TaskDispatcher(this, 19, undoCard, false);
                            TaskResultHandler handler = new TaskResultHandler(this, 19, undoCard, false);
                            TaskRunner task = new TaskRunner();
                            task.task = builder;
                            task.onSuccess = handler;
                            task.onFailure = null;
                            task.execute();
                        }
                        this.redoStack.add((CardDesign) this.undoStack.get(this.undoStack.size() - 1));
                        this.undoStack.remove(this.undoStack.get(this.undoStack.size() - 1));
                        updateUndoRedoButtons();
                        this.undoStack.size();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Undo and redo both end by closing the option panel, clearing every layer's
                // selection and disabling the copy button.
                hideToolbar();
                if (this.imageStickerView != null) {
                    this.imageStickerView.clearSelection(true);
                }
                if (this.stickerView != null) {
                    this.stickerView.clearSelection(true);
                }
                if (this.textStickerView != null) {
                    this.textStickerView.clearSelection(true);
                }
                if (this.previewImage != null) {
                    this.previewImage.setEnabled(false);
                    this.previewImage.setImageResource(R.drawable.ic_editor_copy);
                }
                break;
            case R.id.btnRedo:
                hideColorPicker();
                try {
                    if (this.redoStack != null && this.redoStack.size() > 0) {
                        this.backgroundChanged = false;
                        // Redo replays the top redo entry through applyTemplate, which records its
                        // changes again, then moves the entry back to the undo stack.
                        applyTemplate((CardDesign) this.redoStack.get(this.redoStack.size() - 1));
                        this.undoStack.add((CardDesign) this.redoStack.get(this.redoStack.size() - 1));
                        this.redoStack.remove(this.redoStack.get(this.redoStack.size() - 1));
                        updateUndoRedoButtons();
                        this.redoStack.size();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                hideToolbar();
                if (this.imageStickerView != null) {
                    this.imageStickerView.clearSelection(true);
                }
                if (this.stickerView != null) {
                    this.stickerView.clearSelection(true);
                }
                if (this.textStickerView != null) {
                    this.textStickerView.clearSelection(true);
                }
                if (this.previewImage != null) {
                    this.previewImage.setEnabled(false);
                    this.previewImage.setImageResource(R.drawable.ic_editor_copy);
                    return;
                }
                return;
            case R.id.btnLock:
                hideColorPicker();
                // Lock toggles all three layers together and also sets the locked flag on each
                // logo sticker before the layer list is rebuilt.
                this.allLocked = !this.allLocked;
                this.textStickerView.setLocked(this.allLocked);
                this.imageStickerView.setLocked(this.allLocked);
                this.stickerView.setLocked(this.allLocked);
                ImageView imageViewLock = this.doneIcon;
                int lockIconRes;
                if (this.allLocked) {
                    lockIconRes = R.drawable.ic_editor_lock;
                } else {
                    lockIconRes = R.drawable.ic_editor_unlock;
                }
                imageViewLock.setImageResource(lockIconRes);
                if (this.stickerView != null) {
                    Iterator<Sticker> iterator = this.stickerView.getAllSticker().iterator();
                    while (iterator.hasNext()) {
                        iterator.next().locked = this.allLocked;
                    }
                }
                refreshStickerList();
                break;
            case R.id.btnCopy:
                hideColorPicker();
                // Copies are shifted by 10 times the density in both directions, so 30 at density
                // 3.
                float offset = scaleFactor * 10.0f;
                // Copy works only while the selection is visible, and it marks the design as
                // edited. Text is tried first, then photos, then logos.
                if (this.selectedSticker != null && this.selectedSticker.visible) {
                    this.backgroundChanged = true;
                    if (this.textStickerView != null && this.textStickerView.getCurrentSticker() != null && (this.textStickerView.getCurrentSticker() instanceof TextSticker)) {
                        this.stickerId++;
                        // The entry is rebuilt through createTextSticker, so the copy gets the
                        // same text, style and font. Its matrix is shifted by the offset.
                        TextJson textCopy = ((TextSticker) this.textStickerView.getCurrentSticker()).getTextJson();
                        Sticker copiedText = createTextSticker(textCopy);
                        Matrix matrixCopy = new Matrix();
                        matrixCopy.setValues(textCopy.getValues());
                        matrixCopy.postTranslate(offset, offset);
                        copiedText.setMatrix(matrixCopy);
                        // Add the copy straight to the text layer and make it the active sticker
                        StickerView textView = this.textStickerView;
                        int newId = this.stickerId;
                        // The copy becomes the layer's handling sticker, takes the layer's sticker
                        // type and its own colour, and is appended to the layer's list. The add
                        // listener is told about it before the repaint.
                        textView.handlingSticker = copiedText;
                        copiedText.id = newId;
                        copiedText.stickerType = textView.stickerType;
                        textView.applyStickerColor(copiedText.color, copiedText);
                        textView.stickers.add(copiedText);
                        StickerOperationListener listener = textView.onStickerOperationListener;
                        if (listener != null) {
                            listener.onStickerAdded(copiedText);
                        }
                        textView.invalidate();
                    } else if (this.selectedSticker instanceof ImageSticker) {
                        // A photo copy needs the photo layer's current sticker to report type 2
                        // and the activity to be alive.
                        if (this.imageStickerView != null && this.imageStickerView.getCurrentSticker() != null && this.imageStickerView.getCurrentSticker().stickerType == 2 && AppUtils.isActivityAlive(this.activity)) {
                            Sticker current = this.imageStickerView.getCurrentSticker();
                            ImageStickerJson imageJson = new ImageStickerJson();
                            imageJson.setId(current.id);
                            // Position and size are divided by the view's scale to get back to
                            // template units, and the size includes the sticker's own scale.
                            // Example: width 200, sticker scale 1.5 and view scale 2 give 150.
                            imageJson.setXPos(current.getPosition()[0] / this.imageStickerView.getScaleX());
                            imageJson.setYPos(current.getPosition()[1] / this.imageStickerView.getScaleY());
                            imageJson.setWidth(current.getWidth() * current.getCurrentScale() / this.imageStickerView.getScaleX());
                            imageJson.setHeight(current.getHeight() * current.getCurrentScale() / this.imageStickerView.getScaleY());
                            imageJson.setOpacity((int) (current instanceof ImageSticker ? ((ImageSticker) current).opacity : 100.0f));
                            Drawable drawable = current.getDrawable();
                            // The drawable is duplicated through its ConstantState and mutated, so
                            // tinting the copy leaves the original alone. Without a ConstantState
                            // the copy is skipped.
                            imageJson.setDrawable(drawable.getConstantState() != null ? drawable.getConstantState().newDrawable().mutate() : noDrawable);
                            imageJson.setImageStickerImage(current.imagePath);
                            double angle = current.calculateRotation(current.matrix);
                            // A NaN rotation is stored as 0.
                            if (Double.isNaN(angle)) {
                                angle = 0.0d;
                            }
                            imageJson.setAngle(angle);
                            imageJson.setReEdited(true);
                            float[] matrix = new float[9];
                            ((ImageSticker) current).matrix.getValues(matrix);
                            try {
                                if (imageJson.getDrawable() != null) {
                                    ImageSticker imageCopy = new ImageSticker(imageJson.getDrawable(), imageJson.getWidth().floatValue(), imageJson.getHeight().floatValue());
                                    // The id counter advances for the copy, and the template's own
                                    // width and height serve as the canvas size.
                                    this.stickerId++;
                                    imageCopy.imagePath = imageJson.getImageStickerImage();
                                    imageCopy.setOpacity(imageJson.getOpacity());
                                    this.imageStickerView.addSticker(imageCopy, this.stickerId, imageJson.getXPos() + offset, imageJson.getYPos() + offset, this.template.getWidth(), this.template.getHeight(), scaleFactor, imageJson.getAngle(), false);
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        } else if (this.stickerView != null && this.stickerView.getCurrentSticker() != null) {
                            // Logo copies also carry visibility, lock, colour-change flag and
                            // colour. Colour -2 is stored as "", which leaves the copy untinted.
                            Sticker current = this.stickerView.getCurrentSticker();
                            StickerJson stickerJson = new StickerJson();
                            stickerJson.setId(current.id);
                            stickerJson.setXPos(current.getPosition()[0] / this.stickerView.getScaleX());
                            stickerJson.setYPos(current.getPosition()[1] / this.stickerView.getScaleY());
                            stickerJson.setWidth(current.getWidth() * current.getCurrentScale() / this.stickerView.getScaleX());
                            stickerJson.setHeight(current.getHeight() * current.getCurrentScale() / this.stickerView.getScaleY());
                            Drawable drawableCopy = current.getDrawable();
                            stickerJson.setDrawable(drawableCopy.getConstantState() != null ? drawableCopy.getConstantState().newDrawable().mutate() : noDrawable);
                            stickerJson.setStickerVisible(current.visible);
                            stickerJson.setStickerLock(current.locked);
                            stickerJson.setStickerImage(current.imagePath);
                            int color = current.color;
                            stickerJson.setColor(color != -2 ? AppUtils.colorToHex(color) : "");
                            stickerJson.setStickerColorChange(current.colorChangeEnabled);
                            stickerJson.setOpacity((int) (current instanceof ImageSticker ? ((ImageSticker) current).opacity : 100.0f));
                            double angle = current.calculateRotation(current.matrix);
                            if (Double.isNaN(angle)) {
                                angle = 0.0d;
                            }
                            stickerJson.setAngle(angle);
                            stickerJson.setReEdited(true);
                            float[] matrix = new float[9];
                            ((ImageSticker) current).matrix.getValues(matrix);
                            stickerJson.toString();
                            try {
                                if (stickerJson.getDrawable() != null) {
                                    ImageSticker stickerCopy = new ImageSticker(stickerJson.getDrawable(), stickerJson.getWidth().floatValue(), stickerJson.getHeight().floatValue());
                                    this.stickerId++;
                                    stickerCopy.imagePath = stickerJson.getStickerImage();
                                    stickerCopy.setOpacity(stickerJson.getOpacity());
                                    stickerCopy.colorChangeEnabled = stickerJson.getStickerColorChange();
                                    stickerCopy.visible = stickerJson.getStickerVisible();
                                    stickerCopy.locked = stickerJson.getStickerLock();
                                    if (stickerJson.getColor() != null && !stickerJson.getColor().isEmpty()) {
                                        stickerCopy.color = Color.parseColor(AppUtils.normalizeColor(stickerJson.getColor()));
                                    }
                                    this.stickerView.addSticker(stickerCopy, this.stickerId, stickerJson.getXPos() + offset, stickerJson.getYPos() + offset, this.template.getWidth(), this.template.getHeight(), scaleFactor, stickerJson.getAngle(), false);
                                    return;
                                }
                                return;
                            } catch (Throwable e) {
                                e.printStackTrace();
                                return;
                            }
                        }
                    }
                }
                break;
            case R.id.btnSave:
                hideColorPicker();
                AppPreferences prefs = AppPreferences.getInstance();
                prefs.recordEditorAction();
                currentState = 1;
                // On API 33 and above, saving skips the storage request and goes straight to the
                // export choice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    showStateAction();
                    return;
                } else {
                    requestStoragePermissions();
                    return;
                }
            case R.id.btnClose:
                hideColorPicker();
                handleBack();
                break;
            case R.id.btnLayer:
                hideColorPicker();
                slidePanel(!this.canvasPickerOpen);
                break;
            case R.id.btnCloseLayer:
                hideColorPicker();
                boolean currentPickerState = this.canvasPickerOpen;
                // The close button only acts while the panel is open.
                if (currentPickerState) {
                    slidePanel(!currentPickerState);
                }
                break;
        }
    }

    /**
     * Creates the image loader, repository and font helper, then resolves the design. A re-edit id
     * other than -1 reads matching rows from the content provider. Otherwise, or when no row
     * matches, it uses the json_obj argument.
     */
    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The keyboard pans the editor instead of resizing it.
        this.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        this.imageLoader = new ImageLoader(this.activity);
        this.bitmapHelper = new CardRepository(this.activity);
        this.assetStore = new FontManager(this.activity);
        this.activity.getApplicationContext().getAssets();
        getGson();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing re_edit_id reads as 0, not -1, so such a bundle still queries the provider
            // and falls back to json_obj when no row has id 0.
            this.selectedIndex = bundle.getInt("re_edit_id");
            int selectedId = this.selectedIndex;
            CardDesign card = null;
            if (this.bitmapHelper != null) {
                if (selectedId != -1) {
                    Uri uri = BusinessCardContentProvider.BUSINESS_CARD_URI;
                    ContentResolver contentResolver = this.bitmapHelper.contentResolver;
                    if (contentResolver != null && uri != null) {
                        Cursor cursor = contentResolver.query(uri, null, "id = ?", new String[]{String.valueOf(selectedId)}, "updated_time DESC");
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                // Each matching row is parsed and tagged with its row id. card
                                // keeps the last row read.
                                do {
                                    String json = cursor.getString(cursor.getColumnIndex("json_data"));
                                    card = this.bitmapHelper.getGson().fromJson(json, CardDesign.class);
                                    card.setReEdit_Id(cursor.getInt(cursor.getColumnIndex("id")));
                                } while (cursor.moveToNext());
                            }
                            cursor.close();
                        }
                    }
                    if (card == null) {
                        card = (CardDesign) bundle.getSerializable("json_obj");
                    }
                } else {
                    card = (CardDesign) bundle.getSerializable("json_obj");
                }
            } else {
                card = (CardDesign) bundle.getSerializable("json_obj");
            }
            this.template = card;
            if (this.template != null) {
                // The loaded design is flagged to show the last-edit dialog. saveDesign writes
                // false into this flag.
                this.template.setShowLastEditDialog(true);
            }
            // cardTemplate starts as the same object as template, so a change through either is
            // seen through both until applyHistoryChange puts a clone in its place.
            this.cardTemplate = this.template;
            this.backAction = bundle.getInt("is_custom_design");
            this.isFreshCard = bundle.getBoolean("is_fresh_card");
            this.isDirty = bundle.getBoolean("is_come_from_my_design", false);
            if (this.selectedIndex != -1) {
                boolean freshCard = this.isFreshCard;
            }
            int orientationMode = 0;
            if (this.template != null) {
                // Width minus height of at most 0, meaning portrait or square, gives INT_ONE, and
                // a wider design keeps 0. Example: 600 × 1050 gives INT_ONE.
                if (this.template.getWidth() - this.template.getHeight() <= 0.0f) {
                    orientationMode = AppConstants.INT_ONE;
                } else {
                    String baseHost = AppConstants.BASE_HOST;
                }
                this.defaultTool = orientationMode;
            }
            if (this.template != null) {
                this.template.toString();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        // Inflates the editor layout and binds each field to its view. Several names differ from
        // their ids: titleText is btnSave, doneIcon btnLock, previewImage btnCopy, borderView
        // imgSample and bottomToolbar btnSticker.
        View fragmentView = inflater.inflate(R.layout.fragment_editor_new, container, false);

        // Main card view container
        this.cardView = fragmentView.findViewById(R.id.layoutFHostFront);
        this.bannerLayout = fragmentView.findViewById(R.id.layWaterMark);
        this.cornerBadgeTop = fragmentView.findViewById(R.id.btnWaterMarkClose);

        // Sticker and text overlay containers
        this.stickerView = fragmentView.findViewById(R.id.logoContainer);
        this.imageStickerView = fragmentView.findViewById(R.id.stickerContainer);
        this.textStickerView = fragmentView.findViewById(R.id.textContainer);

        // Background image views
        this.backgroundImage = fragmentView.findViewById(R.id.bgImageView);
        this.bgTransparentView = fragmentView.findViewById(R.id.bgTransparentView);
        this.frameImage = fragmentView.findViewById(R.id.frameImageView);

        // Toolbar and control buttons
        this.titleText = fragmentView.findViewById(R.id.btnSave);
        this.doneIcon = fragmentView.findViewById(R.id.btnLock);
        this.layerButton = fragmentView.findViewById(R.id.btnLayer);
        this.undoButton = fragmentView.findViewById(R.id.btnUndo);
        this.redoButton = fragmentView.findViewById(R.id.btnRedo);
        this.clickOverlay = fragmentView.findViewById(R.id.btnShowSample);
        this.previewImage = fragmentView.findViewById(R.id.btnCopy);
        this.backButton = fragmentView.findViewById(R.id.btnClose);
        this.borderView = fragmentView.findViewById(R.id.imgSample);

        // Text fragment container
        this.textFragmentContainer = fragmentView.findViewById(R.id.layoutTextFragment);
        this.textFragmentContainer.setVisibility(View.GONE);

        // Bottom toolbar buttons
        this.addTextButton = fragmentView.findViewById(R.id.btnAddText);
        this.addImageButton = fragmentView.findViewById(R.id.btnAddImage);
        this.flipLayout = fragmentView.findViewById(R.id.btnText);
        this.bottomToolbar = fragmentView.findViewById(R.id.btnSticker);
        this.duplicateLayout = fragmentView.findViewById(R.id.btnGraphics);
        this.deleteLayout = fragmentView.findViewById(R.id.btnShapes);
        this.textArtButton = fragmentView.findViewById(R.id.btnTextArt);
        // lockLayout and textArtButton refer to the same view, and onViewCreated registers the
        // click through lockLayout.
        this.lockLayout = this.textArtButton;
        this.layerToolsLayout = fragmentView.findViewById(R.id.btnMyArt);
        this.backgroundButton = fragmentView.findViewById(R.id.btnBackground);
        this.backgroundImageButton = fragmentView.findViewById(R.id.btnBackgroundImage);
        this.cameraButton = fragmentView.findViewById(R.id.btnCamera);

        // Layer management
        this.layerListView = fragmentView.findViewById(R.id.layerListView);
        this.closeLayerButton = fragmentView.findViewById(R.id.btnCloseLayer);
        this.layersLayout = fragmentView.findViewById(R.id.layLayers);

        // Set sticker view types
        this.imageStickerView.setStickerType(2);
        this.textStickerView.setStickerType(1); // Text type
        this.stickerView.setStickerType(3); // Logo type

        return fragmentView;
    }

    @Override
    public final void onDestroy() {
        // Hides any progress bar and clears the shape-crop listener before releaseResources sets
        // the activity and views to null.
        super.onDestroy();
        hideProgressBar_();
        ShapeCropManager.getInstance().listener = null;
        releaseResources();
    }


    public int layerPosition;
    public LinearLayoutCompat lockLayout;

    @Override
    public final void onPause() {
        // Marks the fragment inactive, so a pending share request waits until the next resume.
        super.onPause();
        isActive = false;
    }

    @Override
    public final void onResume() {
        // Marks the fragment active, gives the card a software layer and refreshes the banner.
        // When text is pending, follow-up 3 is posted after 250 ms.
        super.onResume();
        isActive = true;
        setHardwareLayer(true);
        updateBannerVisibility();
        String text = this.pendingText;
        if (!(text == null || text.equals("") || this.pendingText.length() == 0)) {
            new Handler().postDelayed(new DelayedRunnable(this, 3), 250);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters here: first-run bookkeeping, then the density, click listeners and
        // applyTemplate3, then the layer listeners and the layers list. scaleFactor is set before
        // applyTemplate3 because text size and every placement read it.
        super.onViewCreated(view, savedInstanceState);
        // A freshAppInstall value of 0 is settled once, as 1 when the first-time flag is still set
        // and 2 otherwise.
        if (AppPreferences.getInstance().getFreshAppInstall() == 0) {
            if (AppPreferences.getInstance().preferences.getBoolean("is_first_time", true)) {
                AppPreferences preferences = AppPreferences.getInstance();
                preferences.editor.putInt("is_fresh_app_install", 1);
                preferences.editor.commit();
            } else {
                AppPreferences preferences = AppPreferences.getInstance();
                preferences.editor.putInt("is_fresh_app_install", 2);
                preferences.editor.commit();
            }
        }
        // The user guide opens while the first-time flag is still true, which this code does not
        // change.
        if (AppPreferences.getInstance().preferences.getBoolean("is_first_time", true)
                && AppUtils.isValidActivity(this.activity)) {
            startActivity(new Intent(this.activity, UserGuideActivity.class));
        }
        if (AppUtils.isValidActivity(this.activity)) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // scaleFactor is static, so the density read here applies to every instance.
            scaleFactor = displayMetrics.density;
        }
        updateBannerVisibility();
        this.previewImage.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.titleText.setOnClickListener(this);
        this.doneIcon.setOnClickListener(this);
        this.layerButton.setOnClickListener(this);
        this.bannerLayout.setOnClickListener(this);
        this.cornerBadgeTop.setOnClickListener(this);
        this.closeLayerButton.setOnClickListener(this);
        this.undoButton.setOnClickListener(this);
        this.redoButton.setOnClickListener(this);
        this.addTextButton.setOnClickListener(this);
        this.addImageButton.setOnClickListener(this);
        this.flipLayout.setOnClickListener(this);
        this.cameraButton.setOnClickListener(this);
        this.bottomToolbar.setOnClickListener(this);
        this.duplicateLayout.setOnClickListener(this);
        this.deleteLayout.setOnClickListener(this);
        this.lockLayout.setOnClickListener(this);
        this.layerToolsLayout.setOnClickListener(this);
        this.backgroundImageButton.setOnClickListener(this);
        this.backgroundButton.setOnClickListener(this);
        if (this.doneIcon != null) {
            // The lock and copy buttons start disabled.
            this.doneIcon.setEnabled(false);
        }
        if (this.previewImage != null) {
            this.previewImage.setEnabled(false);
        }
        ClickHandler clickHandler = new ClickHandler(this, 2);
        // The background click view and the sample overlay get SwitchTouchListener variants 1 and
        // 2.
        view.findViewById(R.id.clickView).setOnTouchListener(new SwitchTouchListener(clickHandler, 1));
        this.clickOverlay.setOnTouchListener(new SwitchTouchListener(this, 2));

        applyTemplate3(template);


        // Each layer gets its own ShapeStickerListener variant: 3 for text, the default for
        // photos, 1 for logos.
        textStickerView.onStickerOperationListener = new ShapeStickerListener(this, 3);
        imageStickerView.onStickerOperationListener = new ShapeStickerListener(this);
        stickerView.onStickerOperationListener = new ShapeStickerListener(this, 1);
        try {
            // A boolean string resource decides whether the background colour button shows. Any
            // value other than "true", ignoring case, parses as false.
            if (Boolean.parseBoolean(getString(R.string.is_allow_add_bg_color))) {
                if (this.backgroundButton != null) {
                    this.backgroundButton.setVisibility(View.VISIBLE);
                }
            } else {
                if (this.backgroundButton != null) {
                    this.backgroundButton.setVisibility(View.GONE);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Custom designs get delayed follow-up 5 after 500 ms. Other designs get the lock hint.
        if (this.backAction == 1) {
            new Handler().postDelayed(new DelayedRunnable(this, 5), 500);
        } else {
            loadBackgroundImage("Click on lock icon to fix position");
        }
        // The same fill as refreshStickerList, done inline before the adapter exists.
        this.layerList.clear();
        this.layerList.addAll(stickerView.getAllSticker());
        Collections.reverse(this.layerList);
        this.layerList.size();
        this.layerListView.setLayoutManager(new LinearLayoutManager(this.activity));
        CardAdapter adapterObj = new CardAdapter(1);
        adapterObj.layers = this.layerList;
        this.cardAdapter = adapterObj;
        adapterObj.clickListener = new ShapeStickerListener(this, 1);
        this.cardAdapter.actionListener = new StickerDialogListener(this, 0);
        this.layerListView.setAdapter(this.cardAdapter);
        CardAdapter adapter = this.cardAdapter;

        // ReorderCallback with an ItemTouchHelper lets rows in the layers list be dragged.
        ReorderCallback callback = new ReorderCallback(1, adapter);
        this.cardDataHolder = new ItemTouchHelper(callback);
        this.cardDataHolder.attachToRecyclerView(this.layerListView);
        updateLayerButton();
    }

    /**
     * Routing rule shared by the tool methods that follow. The text layer acts when a TextSticker
     * is selected and pageIndex equals 1. The photo layer acts when an ImageSticker is selected
     * and pageIndex equals 2. The logo layer acts otherwise. While locked, only the unlock hint
     * shows.
     */
    public final void setStickerOpacity(float opacity) {
        if (!this.allLocked) {
            this.isTextEdited = false;
            Sticker sticker = this.selectedSticker;
            if (sticker == null || !(sticker instanceof TextSticker) || this.pageIndex != this.maxStickers) {
                if (sticker == null || !(sticker instanceof ImageSticker) || this.pageIndex != minStickers) {
                    if (this.stickerView != null) {
                        this.stickerView.setOpacity(opacity);
                        return;
                    }
                    return;
                }
                if (this.imageStickerView != null) {
                    this.imageStickerView.setOpacity(opacity);
                    return;
                }
                return;
            }
            if (this.textStickerView != null) {
                this.textStickerView.setOpacity(opacity);
            }
        } else if (!this.isTextEdited) {
            loadBackgroundImage("Unlock your position");
            this.isTextEdited = true;
        }
    }

    /**
     * Flips through the routed layer under the same routing and lock rules as setStickerOpacity.
     */
    public final void setStickerFlipped(boolean flipped){
        if (!this.allLocked) {
            this.isTextEdited = false;
            Sticker sticker = this.selectedSticker;
            if (sticker == null || !(sticker instanceof TextSticker) || this.pageIndex != this.maxStickers) {
                if (sticker == null || !(sticker instanceof ImageSticker) || this.pageIndex != minStickers) {
                    if (this.stickerView != null) {
                        this.stickerView.setFlipped(flipped);
                        return;
                    }
                    return;
                }
                if (this.imageStickerView != null) {
                    this.imageStickerView.setFlipped(flipped);
                    return;
                }
                return;
            }
            if (this.textStickerView != null) {
                this.textStickerView.setFlipped(flipped);
            }
        } else if (!this.isTextEdited) {
            loadBackgroundImage("Unlock your position");
            this.isTextEdited = true;
        }
    }

    // Clears the selection flags of the active sticker view and hands its current sticker on
    public final void editSelectedSticker() {
        if (!this.allLocked) {
            this.isTextEdited = false;
            Sticker sticker = this.selectedSticker;
            if (sticker == null || !(sticker instanceof TextSticker) || this.pageIndex != this.maxStickers) {
                if (sticker == null || !(sticker instanceof ImageSticker) || this.pageIndex != minStickers) {
                    if (this.stickerView != null) {
                        // Icons and border are turned off and a repaint posted before the change
                        // is sent with the layer's update code: 7 logo, 3 photo, 11 text.
                        this.stickerView.showIcons = false;
                        this.stickerView.showBorder = false;
                        this.stickerView.postInvalidate();
                        executeWithCallbacks(7, this.stickerView.getCurrentSticker());
                        return;
                    }
                    return;
                }
                if (this.imageStickerView != null) {
                    this.imageStickerView.showIcons = false;
                    this.imageStickerView.showBorder = false;
                    this.imageStickerView.postInvalidate();
                    executeWithCallbacks(3, this.imageStickerView.getCurrentSticker());
                    return;
                }
                return;
            }
            if (this.textStickerView != null) {
                this.textStickerView.showIcons = false;
                this.textStickerView.showBorder = false;
                this.textStickerView.postInvalidate();
                executeWithCallbacks(11, this.textStickerView.getCurrentSticker());
            }
        } else if (!this.isTextEdited) {
            loadBackgroundImage("Unlock your position");
            this.isTextEdited = true;
        }
    }

    /**
     * Nudges the routed layer's current sticker left. A locked canvas only shows the hint.
     */
    public final void moveStickerLeft() {
        if (!this.allLocked) {
            this.isTextEdited = false;
            Sticker sticker = this.selectedSticker;
            if (sticker == null || !(sticker instanceof TextSticker) || this.pageIndex != this.maxStickers) {
                if (sticker == null || !(sticker instanceof ImageSticker) || this.pageIndex != minStickers) {
                    if (this.stickerView != null) {
                        this.stickerView.moveLeft();
                        return;
                    }
                    return;
                }
                if (this.imageStickerView != null) {
                    this.imageStickerView.moveLeft();
                    return;
                }
                return;
            }
            if (this.textStickerView != null) {
                this.textStickerView.moveLeft();
            }
        } else if (!this.isTextEdited) {
            loadBackgroundImage("Unlock your position");
            this.isTextEdited = true;
        }
    }

    /**
     * Aligns the routed layer's current sticker under the shared routing rule.
     */
    public final void alignSelectedSticker(){
        if (!this.allLocked) {
        this.isTextEdited = false;
        Sticker sticker = this.selectedSticker;
        if (sticker == null || !(sticker instanceof TextSticker) || this.pageIndex != this.maxStickers) {
            if (sticker == null || !(sticker instanceof ImageSticker) || this.pageIndex != minStickers) {
                if (this.stickerView != null) {
                    this.stickerView.alignCurrentSticker();
                    return;
                }
                return;
            }
            if (this.imageStickerView != null) {
                this.imageStickerView.alignCurrentSticker();
                return;
            }
            return;
        }
        if (this.textStickerView != null) {
            this.textStickerView.alignCurrentSticker();
        }
        } else if (!this.isTextEdited) {
            loadBackgroundImage("Unlock your position");
            this.isTextEdited = true;
        }
    }

    /**
     * Zooms the routed layer's current sticker in.
     */
    public final void zoomStickerIn() {
        if (!this.allLocked) {
            this.isTextEdited = false;
            Sticker sticker = this.selectedSticker;
            if (sticker == null || !(sticker instanceof TextSticker) || this.pageIndex != this.maxStickers) {
                if (sticker == null || !(sticker instanceof ImageSticker) || this.pageIndex != minStickers) {
                    if (this.stickerView != null) {
                        this.stickerView.zoomIn();
                        return;
                    }
                    return;
                }
                if (this.imageStickerView != null) {
                    this.imageStickerView.zoomIn();
                    return;
                }
                return;
            }
            if (this.textStickerView != null) {
                this.textStickerView.zoomIn();
            }
        } else if (!this.isTextEdited) {
            loadBackgroundImage("Unlock your position");
            this.isTextEdited = true;
        }
    }

    /**
     * Nudges the routed layer's current sticker right.
     */
    public final void moveStickerRight() {
        if (!this.allLocked) {
            this.isTextEdited = false;
            Sticker sticker = this.selectedSticker;
            if (sticker == null || !(sticker instanceof TextSticker) || this.pageIndex != this.maxStickers) {
                if (sticker == null || !(sticker instanceof ImageSticker) || this.pageIndex != minStickers) {
                    if (this.stickerView != null) {
                        this.stickerView.moveRight();
                        return;
                    }
                    return;
                }
                if (this.imageStickerView != null) {
                    this.imageStickerView.moveRight();
                    return;
                }
                return;
            }
            if (this.textStickerView != null) {
                this.textStickerView.moveRight();
            }
        } else if (!this.isTextEdited) {
            loadBackgroundImage("Unlock your position");
            this.isTextEdited = true;
        }
    }

    /**
     * Zooms the routed layer's current sticker out.
     */
    public final void zoomStickerOut() {
        if (!this.allLocked) {
            this.isTextEdited = false;
            Sticker sticker = this.selectedSticker;
            if (sticker == null || !(sticker instanceof TextSticker) || this.pageIndex != this.maxStickers) {
                if (sticker == null || !(sticker instanceof ImageSticker) || this.pageIndex != minStickers) {
                    if (this.stickerView != null) {
                        this.stickerView.zoomOut();
                        return;
                    }
                    return;
                }
                if (this.imageStickerView != null) {
                    this.imageStickerView.zoomOut();
                    return;
                }
                return;
            }
            if (this.textStickerView != null) {
                this.textStickerView.zoomOut();
            }
        } else if (!this.isTextEdited) {
            loadBackgroundImage("Unlock your position");
            this.isTextEdited = true;
        }
    }



    /**
     * Removes the routed layer's current sticker, which is that view's selection, not necessarily
     * selectedSticker.
     */
    public final void deleteSelectedSticker() {
        if (!this.allLocked) {
            this.isTextEdited = false;
            Sticker sticker = this.selectedSticker;
            if (sticker == null || !(sticker instanceof TextSticker) || this.pageIndex != this.maxStickers) {
                if (sticker == null || !(sticker instanceof ImageSticker) || this.pageIndex != minStickers) {
                    if (this.stickerView != null) {
                        this.stickerView.removeCurrentSticker();
                        return;
                    }
                    return;
                }
                if (this.imageStickerView != null) {
                    this.imageStickerView.removeCurrentSticker();
                    return;
                }
                return;
            }
            if (this.textStickerView != null) {
                this.textStickerView.removeCurrentSticker();
            }
        } else if (!this.isTextEdited) {
            loadBackgroundImage("Unlock your position");
            this.isTextEdited = true;
        }
    }

    /**
     * Same routing as the other tool methods, with the text test written first.
     */
    public final void moveStickerUp() {
        if (!this.allLocked) {
            this.isTextEdited = false;
            Sticker sticker = this.selectedSticker;
            if (sticker != null && (sticker instanceof TextSticker) && this.pageIndex == this.maxStickers) {
                if (this.textStickerView != null) {
                    this.textStickerView.moveUp();
                    return;
                }
                return;
            }
            if (sticker == null || !(sticker instanceof ImageSticker) || this.pageIndex != minStickers) {
                if (this.stickerView != null) {
                    this.stickerView.moveUp();
                    return;
                }
                return;
            }
            if (this.imageStickerView != null) {
                this.imageStickerView.moveUp();
            }
        } else if (!this.isTextEdited) {
            loadBackgroundImage("Unlock your position");
            this.isTextEdited = true;
        }
    }

    /**
     * Nudges down under the same routing as moveStickerUp.
     */
    public final void moveStickerDown() {
        if (!this.allLocked) {
            this.isTextEdited = false;
            Sticker sticker = this.selectedSticker;
            if (sticker != null && (sticker instanceof TextSticker) && this.pageIndex == this.maxStickers) {
                if (this.textStickerView != null) {
                    this.textStickerView.moveDown();
                    return;
                }
                return;
            }
            if (sticker == null || !(sticker instanceof ImageSticker) || this.pageIndex != minStickers) {
                if (this.stickerView != null) {
                    this.stickerView.moveDown();
                    return;
                }
                return;
            }
            if (this.imageStickerView != null) {
                this.imageStickerView.moveDown();
            }
        } else if (!this.isTextEdited) {
            loadBackgroundImage("Unlock your position");
            this.isTextEdited = true;
        }
    }

    // Software layer while enabled, no layer otherwise
    public final void setHardwareLayer(boolean enabled) {
        View view = this.cardView;
        if (view != null) {
            if (enabled) {
                // With a software layer the whole card is drawn on the CPU.
                view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } else {
                view.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }
    }


    /**
     * Default confirm dialog. StickerDialogListener code 2 decides what leaving does.
     */
    public final void showExitDialog() {
        try {
            ConfirmDialog confirmDialog = ConfirmDialog.createDefault();
            confirmDialog.listener = new StickerDialogListener(this, 2);
            if (AppUtils.isValidActivity(this.activity) && isAdded()) {
                Dialog dialog = confirmDialog.createDialog(this.activity);
                if (dialog != null) {
                    dialog.show();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Shown when there are unsaved edits. ShapeStickerListener variant 4 handles the answer.
     */
    public final void showStopEditingDialog() {
        try {
            ConfirmDialog confirmDialog = ConfirmDialog.create(getString(R.string.dialog_confirm), getString(R.string.stop_editing_dialog), getString(R.string.yes), getString(R.string.no));
            confirmDialog.listener = new ShapeStickerListener(this, 4);
            if (AppUtils.isValidActivity(this.activity) && isAdded()) {
                Dialog dialog = confirmDialog.createDialog(this.activity);
                if (dialog != null) {
                    dialog.show();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Opens the themed colour dialog for a colour slot: 0 primary, 1 secondary, 2 tertiary. Other
     * types keep the dialog's default selection. It cannot be dismissed by back or by touching
     * outside, and SizeChangeListener receives the choice.
     */
    public final void showPaddingDialog(int type) {
        try {
            if (AppUtils.isValidActivity(this.activity) && isAdded()) {
                Activity activity = this.activity;
                ColorPickerDialog colorPickerDialog;
                if (AppUtils.isActivityValid(activity)) {
                    int themeResId = ColorPickerDialog.themeResId;
                    colorPickerDialog = new ColorPickerDialog(new ContextThemeWrapper(activity, themeResId), themeResId);
                } else {
                    colorPickerDialog = null;
                }
                if (colorPickerDialog != null) {
                    colorPickerDialog.listener = new SizeChangeListener(type, 5, this);
                    if (type != 0) {
                        if (type != 1) {
                            if (type == 2) {
                                colorPickerDialog.selectedColor = EditorToolState.tertiaryColor;
                            }
                        } else {
                            colorPickerDialog.selectedColor = EditorToolState.secondaryColor;
                        }
                    } else {
                        colorPickerDialog.selectedColor = EditorToolState.primaryColor;
                    }
                    colorPickerDialog.setCancelable(false);
                    colorPickerDialog.show();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Closes the layer panel, snapshots cardView through the drawing cache, and adds a
     * ColorPickerView over the snapshot. It wires the callback with the slot, the three current
     * colours and the background drawable. Nothing happens while a picker already exists.
     */
    public final void showCanvasColorPicker(int type) {
        boolean panelOpen = this.canvasPickerOpen;
        if (panelOpen) {
            slidePanel(!panelOpen);
        }
        StringBuilder logMessage = new StringBuilder();
        logMessage.append("showCanvasColorPicker: obCanvasColorPicker :- ");
        logMessage.append(this.canvasColorPicker);
        Log.i("NEWEditorFragment", logMessage.toString());
        if (this.canvasColorPicker == null) {
            Log.i("NEWEditorFragment", "showCanvasColorPicker: 22 ");
            try {
                ViewGroup viewGroup = this.cardView;
                if (viewGroup != null) {
                    viewGroup.setDrawingCacheEnabled(true);
                    this.cardView.buildDrawingCache(true);
                    // The snapshot is taken before the cache is destroyed. A failure is printed
                    // and leaves canvasBitmap as it was.
                    this.canvasBitmap = Bitmap.createBitmap(this.cardView.getDrawingCache());
                    if (this.cardView.getDrawingCache() != null) {
                        this.cardView.destroyDrawingCache();
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
            StringBuilder bitmapMessage = new StringBuilder();
            bitmapMessage.append("showCanvasColorPicker: 33 bitmapColorPickerCanvas :- ");
            Bitmap bitmap = this.canvasBitmap;
            bitmapMessage.append(bitmap);
            Log.i("NEWEditorFragment", bitmapMessage.toString());
            if (this.cardView != null && bitmap != null && !bitmap.isRecycled()) {
                Log.i("NEWEditorFragment", "showCanvasColorPicker: 44 ");
                Activity activity = this.activity;
                ColorPickerView colorPickerView;
                if (AppUtils.isActivityValid(activity)) {
                    colorPickerView = new ColorPickerView(activity, this.canvasBitmap);
                } else {
                    colorPickerView = null;
                }
                this.canvasColorPicker = colorPickerView;
                this.cardView.addView(this.canvasColorPicker);
            }
            Log.i("NEWEditorFragment", "showCanvasColorPicker: 55 ");
            int primaryColor = EditorToolState.primaryColor;
            int tertiaryColor = EditorToolState.tertiaryColor;
            int secondaryColor = EditorToolState.secondaryColor;
            Drawable drawable = this.backgroundImage.getDrawable();
            if (this.canvasColorPicker != null && this.canvasBitmap != null && !this.canvasBitmap.isRecycled()
                    && this.backgroundImage != null) {
                StringBuilder pickerMessage = new StringBuilder();
                pickerMessage.append("showCanvasColorPicker: bitmapColorPickerCanvas ");
                pickerMessage.append(this.canvasBitmap);
                Log.i("NEWEditorFragment", pickerMessage.toString());
                this.canvasColorPicker.setOnColorPickerListener(new ColorPickedListener(this, type, primaryColor, drawable, tertiaryColor, secondaryColor));
                if (this.cardView != null) {
                    ColorPickerView picker = this.canvasColorPicker;
                    // The selector starts at the centre of the card, so a 1000 × 600 view puts it
                    // at 500, 300.
                    int centerX = (int) (this.cardView.getWidth() / 2.0f);
                    int centerY = (int) (this.cardView.getHeight() / 2.0f);
                    picker.pickerX = centerX;
                    picker.pickerY = centerY;
                }
                this.canvasColorPicker.setCanvasBitmap(this.canvasBitmap, true);
                this.canvasColorPicker.setPreviewDrawable(DrawableLoader
                        .getDrawable(this.activity, R.drawable.ob_canvas_color_picker_ic_circle));
                this.canvasColorPicker.setSelectorDrawableColor(DrawableLoader.getColor(this.activity, R.color.colorPrimary));
                // ShapeStickerListener variant 5 handles touches outside the picker.
                this.canvasColorPicker.setOnOutSideTouchListener(new ShapeStickerListener(this, 5));
            }
        }
    }

    /**
     * Shows a snackbar only while cardView is bound and the activity is valid, so late callbacks
     * after teardown show nothing.
     */
    public final void showCanvasMessage(String text) {
        if (this.cardView != null && AppUtils.isValidActivity(this.activity)) {
            AppUtils.showSnackbar(this.activity, this.cardView, text);
        }
    }

    public final void showCanvasMessageRes(int resId) {
        if (this.cardView != null && AppUtils.isValidActivity(this.activity)) {
            AppUtils.showSnackbar(this.activity, this.cardView, getString(resId));
        }
    }

    /**
     * Full-screen text dialog that receives the starting text and whether it edits an existing
     * sticker. This fragment gets its result.
     */
    public final void showTextInputDialog(String text, boolean isUpdate) {
        if (AppUtils.isValidActivity(getActivity()) && isAdded()) {
            FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
            if (supportFragmentManager != null) {
                TextInputDialog textInputDialog = new TextInputDialog();
                Bundle bundle = new Bundle();
                bundle.putString("ip_text", text);
                bundle.putBoolean("is_update", isUpdate);
                textInputDialog.setArguments(bundle);
                textInputDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog);
                textInputDialog.callback = this;
                textInputDialog.show(supportFragmentManager, TextInputDialog.class.getName());
            }
        }
    }


    /**
     * Builds the permission list from the API level and the state: read storage below API 33,
     * camera unless the state is 1 or 3, write storage below API 29. Dexter checks them on the
     * calling thread, and PermissionListener 3 continues. Example: API 30 with state 2 asks for
     * read storage and camera.
     */
    public final void requestStoragePermissions() {
        if (AppUtils.isValidActivity(this.activity)) {
            ArrayList<String> permissions = new ArrayList<>();
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt < Build.VERSION_CODES.TIRAMISU) {
                permissions.add("android.permission.READ_EXTERNAL_STORAGE");
            }
            int state = this.currentState;
            if (state != 1 && state != 3) {
                permissions.add("android.permission.CAMERA");
            }
            if (sdkInt < Build.VERSION_CODES.Q) {
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            Dexter.withContext(this.activity).withPermissions(permissions).withListener(new PermissionListener(this, 3)).withErrorListener(new PermissionErrorListener(3)).onSameThread().check();
        }
    }

    /**
     * Loads the design sample into borderView. A null or empty URL is ignored.
     */
    public final void loadPreviewImage(String url) {
        if (url != null && url.length() != 0) {
            this.imageLoader.loadImage(this.borderView, url, new EmptyImageLoadCallback(3));
        }
    }

    /**
     * Clears backgroundImage's colour before every load, even when the target is the frame view,
     * then loads through ImageLoadCallback 2.
     */
    public final void loadImageInto(ImageView imageView, String url) {
        if (url != null && url.length() != 0) {
            this.backgroundImage.setBackgroundColor(Color.TRANSPARENT);
            this.imageLoader.loadImage(imageView, url, new ImageLoadCallback(2, this, url));
        }
    }

    /**
     * releaseResources runs here as well as in onDestroy, and the second run finds most fields
     * already null.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }

    /**
     * Detaches click listeners, releases the three sticker views and empties the containers, then
     * drops each reference, so no destroyed view is held by this fragment.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.backButton != null) {
            this.backButton.setOnClickListener(null);
            this.backButton = null;
        }
        if (this.previewImage != null) {
            this.previewImage.setOnClickListener(null);
            this.previewImage = null;
        }
        if (this.clickOverlay != null) {
            this.clickOverlay.setOnClickListener(null);
            this.clickOverlay = null;
        }
        if (this.doneIcon != null) {
            this.doneIcon.setOnClickListener(null);
            this.doneIcon = null;
        }
        if (this.layerButton != null) {
            this.layerButton.setOnClickListener(null);
            this.layerButton = null;
        }
        if (this.undoButton != null) {
            this.undoButton.setOnClickListener(null);
            this.undoButton = null;
        }
        if (this.redoButton != null) {
            this.redoButton.setOnClickListener(null);
            this.redoButton = null;
        }
        if (this.cornerBadgeTop != null) {
            this.cornerBadgeTop.setOnClickListener(null);
            this.cornerBadgeTop = null;
        }
        if (this.titleText != null) {
            this.titleText.setOnClickListener(null);
            this.titleText = null;
        }
        if (this.backgroundImage != null) {
            this.backgroundImage.setOnClickListener(null);
            this.backgroundImage = null;
        }
        if (this.bgTransparentView != null) {
            this.bgTransparentView.setOnClickListener(null);
            this.bgTransparentView = null;
        }
        if (this.frameImage != null) {
            this.frameImage.setOnClickListener(null);
            this.frameImage = null;
        }
        if (this.borderView != null) {
            this.borderView.setOnClickListener(null);
            this.borderView = null;
        }
        if (this.closeLayerButton != null) {
            this.closeLayerButton.setOnClickListener(null);
            this.closeLayerButton = null;
        }
        if (this.imageStickerView != null) {
            this.imageStickerView.release();
            this.imageStickerView = null;
        }
        if (this.textStickerView != null) {
            this.textStickerView.release();
            this.textStickerView = null;
        }
        if (this.stickerView != null) {
            this.stickerView.release();
            this.stickerView = null;
        }
        if (this.cardView != null) {
            this.cardView.removeAllViews();
            this.cardView = null;
        }
        if (this.textFragmentContainer != null) {
            this.textFragmentContainer.removeAllViews();
            this.textFragmentContainer = null;
        }
        if (this.layerListView != null) {
            this.layerListView.setAdapter(null);
            this.layerListView = null;
        }
        if (this.layersLayout != null) {
            this.layersLayout.removeAllViews();
            this.layersLayout = null;
        }
        if (this.bannerLayout != null) {
            this.bannerLayout.removeAllViews();
            this.bannerLayout = null;
        }
        if (this.addTextButton != null) {
            this.addTextButton.removeAllViews();
            this.addTextButton = null;
        }
        if (this.flipLayout != null) {
            this.flipLayout.removeAllViews();
            this.flipLayout = null;
        }
        if (this.addImageButton != null) {
            this.addImageButton.removeAllViews();
            this.addImageButton = null;
        }
        if (this.cameraButton != null) {
            this.cameraButton.removeAllViews();
            this.cameraButton = null;
        }
        if (this.bottomToolbar != null) {
            this.bottomToolbar.removeAllViews();
            this.bottomToolbar = null;
        }
        if (this.backgroundButton != null) {
            this.backgroundButton.removeAllViews();
            this.backgroundButton = null;
        }
        if (this.backgroundImageButton != null) {
            this.backgroundImageButton.removeAllViews();
            this.backgroundImageButton = null;
        }
        if (this.duplicateLayout != null) {
            this.duplicateLayout.removeAllViews();
            this.duplicateLayout = null;
        }
        if (this.deleteLayout != null) {
            this.deleteLayout.removeAllViews();
            this.deleteLayout = null;
        }
        if (this.lockLayout != null) {
            this.lockLayout.removeAllViews();
            this.lockLayout = null;
        }
        if (this.layerToolsLayout != null) {
            this.layerToolsLayout.removeAllViews();
            this.layerToolsLayout = null;
        }
    }


}
