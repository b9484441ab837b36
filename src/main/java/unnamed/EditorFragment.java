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
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.businesscardmaker.R;
import com.google.gson.Gson;
import com.ui.activity.ShareImgActivity;
import com.ui.view.MyCardViewNew;
import com.ui.view.sticker.StickerView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class EditorFragment extends BaseFragment implements View.OnClickListener, ColorPickerCallback, ActionListener, DataLoadListener {
    /**
     * This field is static, so every EditorFragment instance shares one value.
     */
    public static float scaleFactor;
    public StickerView imageStickerView;
    public ColorPickerView canvasColorPicker;
    public StickerView textStickerView;
    public StickerView stickerView;
    public MyCardViewNew cardView;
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
    public CardAdapter bitmapCache;
    public String currentText;
    public ImageSaveTask leftPanelFragment;
    public ImageSaveTask rightPanelFragment;
    public EditorHelper cameraPicker;
    public Gson gson;
    public EditorHelper editorHelper;
    public Activity activity;
    public CardDesign template;
    public CardRepository bitmapHelper;
    public ImageView previewImage;
    public FontManager assetStore;
    public ImageView clickOverlay;
    public ImageView doneIcon;
    public ImageView backButton;
    public ImageView layerButton;
    public ImageView undoButton;
    public ImageView redoButton;
    public ImageView cornerBadgeTop;
    public TextView titleText;
    public CardDesign cardTemplate;
    public ImageView borderView;
    public ImageView bgTransparentView;
    public ImageView frameImage;
    public ImageView backgroundImage;
    public OptionPanel optionPanel;
    public ImageView closeButton;
    public int displayMode = 1;
    public int editMode = 1;
    public boolean allLocked = false;
    public int panelHeight = 1;
    public boolean isTextEdited = false;
    public int defaultTool = AppConstants.INT_ONE;
    public String frameImagePath = "";
    public String backgroundImagePath = "";
    public int currentTargetType = -1;
    public int selectedIndex = -1;
    public boolean isImageChanged = false;
    public boolean backgroundChanged = false;
    public boolean hasPreview = false;
    public Sticker selectedSticker = null;
    public final int maxStickers;
    public final int minStickers;
    public final int imageStickerType;
    public int pageIndex;
    public ArrayList undoStack;
    public ArrayList redoStack;
    public int stickerIdCounter;
    public BackgroundPicker backgroundPicker;
    public int backAction;
    public int currentState;
    public ArrayList layerList;
    public boolean isFreshCard;
    public LayerPositionJson layerOrderHelper;
    public ArrayList fontList;
    public boolean historyDirty;
    public boolean isActive;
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
    public Bitmap decodedImageBitmap;
    public Bitmap decodedStickerBitmap;
    public int selectedMode;
    public boolean isPortrait;
    public boolean hasAutoSaved;
    public boolean isDirty;
    public EditorTask editorTask;
    public final ShapeStickerListener cardLayoutHelper;

    public EditorFragment() {
        maxStickers = 1;
        minStickers = 2;
        imageStickerType = 3;
        pageIndex = -1;
        undoStack = new ArrayList<>();
        redoStack = new ArrayList<>();
        stickerIdCounter = 0;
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
        // hasAutoSaved starts out true and isDirty starts out false, so a freshly created editor
        // holds no unsaved work.
        hasAutoSaved = true;
        isDirty = false;
        editorTask = null;
        // This helper is built last and keeps a reference to the fragment.
        cardLayoutHelper = new ShapeStickerListener(this);
    }

    public static void launchShareActivity(EditorFragment fragment, String str) {
        // historyDirty is cleared before anything else, so a repeated call does nothing until it
        // is set again. A null or empty path still consumes the flag and only shows the retry
        // message.
        if (fragment.isActive && fragment.historyDirty) {
            fragment.historyDirty = false;
            if (str != null && str.length() != 0) {
                fragment.hasPreview = false;
                try {
                    fragment.hideProgressBar_();
                    if (AppUtils.isActivityValid(fragment.activity)) {
                        Intent intent = new Intent(fragment.activity, ShareImgActivity.class);
                        intent.putExtra("img_path", str);
                        // The current orientation is passed along with the image path. Any failure
                        // while starting the share screen is reported as a retry message instead
                        // of being thrown.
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
     * Nothing is hidden unless all five views exist. The follow-up work is posted so it runs after
     * the current message, once the hidden views have been laid out as gone.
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
     * Both the activity and the context must be valid before the dialog is built. A null dialog is
     * silently not shown.
     */
    public static void showPermissionDialog(final EditorFragment fragment) {
        if (AppUtils.isActivityValid(fragment.activity)) {
            ConfirmDialog create = ConfirmDialog.newInstance("Permission Required", "This app needs permission for you to give access to app features. You can grant them in app settings.", "GOTO SETTINGS", "Cancel");
            create.listener = new StickerDialogListener(fragment, 1);
            if (AppUtils.isActivityValid(fragment.context)) {
                Dialog createDialog = create.createDialog(fragment.context);
                if (createDialog != null) {
                    createDialog.show();
                }
            }
        }
    }

    /**
     * The update is skipped when the activity is invalid or the fragment is detached, because the
     * runnable touches this fragment's views.
     */
    public static void postUiUpdate(final EditorFragment fragment) {
        if (AppUtils.isActivityValid(fragment.activity) && fragment.isAdded()) {
            fragment.activity.runOnUiThread(new DelayedRunnable(fragment, 2));
        }
    }

    // Black text on light colors, white text on dark ones (perceived luminance).
    public static int getContrastingTextColor(int i) {
        // Weights are 0.299 R, 0.587 G and 0.114 B, with a threshold of 150. For yellow
        // (255,255,0) the result is 76.2 + 149.7 = 225.9, so the text is black (-16777216, opaque
        // black). For mid grey (128,128,128) the result is 128, so the text is white (-1).
        return ((Color.blue(i) * 0.114d) + ((Color.green(i) * 0.587d) + (Color.red(i) * 0.299d)) > 150.0d ? -16777216 : -1);
    }

    // True when the array is not a 3x3 matrix or holds only zeros.
    public static boolean isMatrixEmpty(final float[] array) {
        if (array != null && array.length == 9) {
            boolean b = false;
            for (float n : array) {
                if (n != 0.0f) {
                    b = true;
                }
            }
            return !b;
        }
        return true;
    }

    /**
     * Only an image sticker with a non-empty path starts the crop. The resolved path is stored in
     * currentText and displayMode is set to 3 before startImageCrop runs. Errors are logged and
     * swallowed.
     */
    public final void loadTextFromSticker() {
        if (this.stickerView == null) {
            return;
        }

        Sticker currentSticker = this.stickerView.getCurrentSticker();
        if (currentSticker instanceof ImageSticker) {
            try {
                if (currentSticker.imagePath != null && currentSticker.imagePath.length() > 0) {
                    this.currentText = resolveImagePath(currentSticker.imagePath);
                    this.displayMode = 3;
                    startImageCrop();
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * The banner and the corner badge are shown together only for users who have not purchased
     * while AppConstants.ENABLED is false. The other path hides only the banner and leaves the
     * badge's visibility as it was.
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
     * States 4, 5 and 6 are the only ones handled. For state 4 the colour picker is hidden before
     * the padding dialog opens. State 6 applies -2, the same fallback colour used when sticker
     * data has no colour, and it also hides the picker.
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
     * A null or empty layer list disables the button and swaps in the disabled icon. Enabling it
     * and changing the icon always happen together.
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
     * The global font name and backgroundChanged are updated even when no text sticker is
     * selected. Only a selected TextSticker gets the typeface.
     */
    public final void applyFont(final String fontCode, final Typeface typeface) {
        AppConfig2.fontName = fontCode;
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
                ((TextSticker) currentSticker).updateTextLayout();
                textStickerView.postInvalidate();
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
            if (cardTemplate == null) {
                return;
            }

            try {
                clonedTemplate = cardTemplate.clone();
            } catch (Throwable e) {
                e.toString();
                clonedTemplate = null;
            }
            // The changed* fields carry only the single delta being applied. Clearing them on the
            // copy keeps the stored state from holding a stale delta that the next change could
            // apply again.
            if (clonedTemplate != null) {
                clonedTemplate.setChangedImageStickerJson(null);
                clonedTemplate.setChangedStickerJson(null);
                clonedTemplate.setChangedTextJson(null);
                clonedTemplate.setChangedBackgroundJson(null);
                clonedTemplate.setChangedLayerJson(null);
            }

            if (clonedTemplate != null) {
                // Change codes as handled here: 0, 4 and 8 append an image sticker, sticker or
                // text entry; 1, 3, 5, 7, 9 and 11 overwrite the entry with the matching id; 2, 6
                // and 10 remove it; 12 overwrites the background; 14 swaps two sticker positions.
                // Any other code commits the copy unchanged.
                switch (historyType) {
                    case 0:
                        if (clonedTemplate.getImageStickerJson() != null) {
                            clonedTemplate.getImageStickerJson().add(cardDesign.getChangedImageStickerJson());
                        }
                        break;
                    case 1:
                        if (clonedTemplate.getImageStickerJson() != null && clonedTemplate.getImageStickerJson().size() > 0) {
                            Iterator<ImageStickerJson> iterator6 = clonedTemplate.getImageStickerJson().iterator();
                            while (true) {
                                if (!iterator6.hasNext()) {
                                    break;
                                } else {
                                    ImageStickerJson imageStickerJson222222 = iterator6.next();
                                    // Only the first entry whose id matches is updated. Entries
                                    // with a null id are never matched, and a null changed entry
                                    // matches nothing.
                                    if (imageStickerJson222222 != null && imageStickerJson222222.getId() != null && cardDesign.getChangedImageStickerJson() != null && imageStickerJson222222.getId().equals(cardDesign.getChangedImageStickerJson().getId())) {
                                        imageStickerJson222222.setAllValues(cardDesign.getChangedImageStickerJson());
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    case 2:
                        if (clonedTemplate.getImageStickerJson() != null && clonedTemplate.getImageStickerJson().size() > 0) {
                            Iterator<ImageStickerJson> iterator7 = clonedTemplate.getImageStickerJson().iterator();
                            while (true) {
                                if (!iterator7.hasNext()) {
                                    break;
                                } else {
                                    ImageStickerJson imageStickerJson333333 = iterator7.next();
                                    if (imageStickerJson333333 != null && imageStickerJson333333.getId() != null && cardDesign.getChangedImageStickerJson() != null && imageStickerJson333333.getId().equals(cardDesign.getChangedImageStickerJson().getId())) {
                                        // Removing through the list while iterating is only
                                        // tolerated because the loop breaks right after it.
                                        // Continuing to call iterator7.next() would throw
                                        // ConcurrentModificationException.
                                        clonedTemplate.getImageStickerJson().remove(imageStickerJson333333);
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    case 3:
                        if (clonedTemplate.getImageStickerJson() != null && clonedTemplate.getImageStickerJson().size() > 0) {
                            Iterator<ImageStickerJson> iterator8 = clonedTemplate.getImageStickerJson().iterator();
                            while (true) {
                                if (!iterator8.hasNext()) {
                                    break;
                                } else {
                                    ImageStickerJson imageStickerJson444444 = iterator8.next();
                                    if (imageStickerJson444444 != null && imageStickerJson444444.getId() != null && cardDesign.getChangedImageStickerJson() != null && imageStickerJson444444.getId().equals(cardDesign.getChangedImageStickerJson().getId())) {
                                        imageStickerJson444444.setAllValues(cardDesign.getChangedImageStickerJson());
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
                            Iterator<StickerJson> iterator9 = clonedTemplate.getStickerJson().iterator();
                            while (true) {
                                if (!iterator9.hasNext()) {
                                    break;
                                } else {
                                    StickerJson stickerJson8 = iterator9.next();
                                    if (stickerJson8 != null && stickerJson8.getId() != null && cardDesign.getChangedStickerJson() != null && stickerJson8.getId().equals(cardDesign.getChangedStickerJson().getId())) {
                                        stickerJson8.setAllValues(cardDesign.getChangedStickerJson());
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    case 6:
                        if (clonedTemplate.getStickerJson() != null && clonedTemplate.getStickerJson().size() > 0) {
                            Iterator<StickerJson> iterator10 = clonedTemplate.getStickerJson().iterator();
                            while (true) {
                                if (!iterator10.hasNext()) {
                                    break;
                                } else {
                                    StickerJson stickerJson9 = iterator10.next();
                                    if (stickerJson9 != null && stickerJson9.getId() != null && cardDesign.getChangedStickerJson() != null && stickerJson9.getId().equals(cardDesign.getChangedStickerJson().getId())) {
                                        clonedTemplate.getStickerJson().remove(stickerJson9);
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    case 7:
                        if (clonedTemplate.getStickerJson() != null && clonedTemplate.getStickerJson().size() > 0) {
                            Iterator<StickerJson> iterator11 = clonedTemplate.getStickerJson().iterator();
                            while (true) {
                                if (!iterator11.hasNext()) {
                                    break;
                                } else {
                                    StickerJson stickerJson10 = iterator11.next();
                                    if (stickerJson10 != null && stickerJson10.getId() != null && cardDesign.getChangedStickerJson() != null && stickerJson10.getId().equals(cardDesign.getChangedStickerJson().getId())) {
                                        stickerJson10.setAllValues(cardDesign.getChangedStickerJson());
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    case 8:
                        if (clonedTemplate.getTextJson() != null) {
                            clonedTemplate.getTextJson().add(cardDesign.getChangedTextJson());
                        }
                        break;
                    case 9:
                        if (clonedTemplate.getTextJson() != null && clonedTemplate.getTextJson().size() > 0) {
                            Iterator<TextJson> iterator12 = clonedTemplate.getTextJson().iterator();
                            while (true) {
                                if (!iterator12.hasNext()) {
                                    break;
                                } else {
                                    TextJson textJson3 = iterator12.next();
                                    if (textJson3 != null && textJson3.getId() != null && cardDesign.getChangedTextJson() != null && textJson3.getId().equals(cardDesign.getChangedTextJson().getId())) {
                                        // Text entries receive a clone of the changed text, while
                                        // the image sticker and sticker cases pass the changed
                                        // object itself to setAllValues.
                                        textJson3.setAllValues(cardDesign.getChangedTextJson().clone());
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    case 10:
                        if (clonedTemplate.getTextJson() != null && clonedTemplate.getTextJson().size() > 0) {
                            Iterator<TextJson> iterator13 = clonedTemplate.getTextJson().iterator();
                            while (true) {
                                if (!iterator13.hasNext()) {
                                    break;
                                } else {
                                    TextJson textJson4 = iterator13.next();
                                    if (textJson4 != null && textJson4.getId() != null && cardDesign.getChangedTextJson() != null && textJson4.getId().equals(cardDesign.getChangedTextJson().getId())) {
                                        clonedTemplate.getTextJson().remove(textJson4);
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    case 11:
                        if (clonedTemplate.getTextJson() != null && clonedTemplate.getTextJson().size() > 0) {
                            Iterator<TextJson> iterator14 = clonedTemplate.getTextJson().iterator();
                            while (true) {
                                if (!iterator14.hasNext()) {
                                    break;
                                } else {
                                    TextJson textJson5 = iterator14.next();
                                    if (textJson5 != null && textJson5.getId() != null && cardDesign.getChangedTextJson() != null && textJson5.getId().equals(cardDesign.getChangedTextJson().getId())) {
                                        textJson5.setAllValues(cardDesign.getChangedTextJson().clone());
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    case 12:
                        if (clonedTemplate.getBackgroundJson() != null) {
                            clonedTemplate.getBackgroundJson().setAllValues(cardDesign.getChangedBackgroundJson());
                        }
                        break;

                    case 14:
                        if (clonedTemplate.getStickerJson() != null && cardDesign.getChangedLayerJson() != null && cardDesign.getChangedLayerJson().getLayerPositionList() != null && cardDesign.getChangedLayerJson().getLayerPositionList().size() != 0) {
                            ArrayList<StickerJson> stickerJson15 = clonedTemplate.getStickerJson();
                            int fromPosition = cardDesign.getChangedLayerJson().getFromPosition();
                            int toPosition = cardDesign.getChangedLayerJson().getToPosition();
                            if (stickerJson15.size() >= fromPosition && stickerJson15.size() >= toPosition) {
                                // Layer reordering swaps the two sticker entries in place; it does
                                // not shift the entries between them. An out-of-range index throws
                                // here and is caught below, so nothing is committed.
                                Collections.swap(stickerJson15, fromPosition, toPosition);
                            }
                            clonedTemplate.setStickerJson(stickerJson15);
                        }
                        break;
                    default:
                        break;
                }
                // The copy becomes the current design only after the change is applied. hasPreview
                // is set to mark that state as not yet exported.
                cardTemplate = clonedTemplate;
                hasPreview = true;
                requestStoragePermission();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * The global sticker colour and backgroundChanged are set even when no image sticker is
     * selected. Passing b as true keeps the colour picker open, so repeated calls can follow a
     * live selection.
     */
    public final void applyStickerColor(final int sticker_saved, final boolean b) {
        if (!b) {
            hideColorPicker();
        }
        backgroundChanged = true;
        AppConfig2.stickerColor = sticker_saved;
        StickerView stickerView = this.stickerView;
        if (stickerView == null) {
            return;
        }

        Sticker currentSticker = stickerView.getCurrentSticker();
        // Only ImageSticker instances in stickerView take a colour. colorApplied is set together
        // with the value so the colour is treated as explicit.
        if (currentSticker != null && currentSticker instanceof ImageSticker) {
            currentSticker.colorApplied = true;
            currentSticker.color = sticker_saved;
            this.stickerView.setStickerColor(sticker_saved, currentSticker);
            this.stickerView.postInvalidate();
            executeWithCallbacks(7, currentSticker);
            if (AppUtils.isActivityValid(getActivity())) {
                FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                if (supportFragmentManager != null) {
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
                            if (pagerAdapter != null && currentFragment != null && currentFragment instanceof StickerColorFragment) {
                                ((StickerColorFragment) currentFragment).refreshColor();
                            }
                            StickerColorFragment colorFragment = (StickerColorFragment) logoFragmentManager.findFragmentByTag(StickerColorFragment.class.getName());
                            if (colorFragment != null) {
                                colorFragment.refreshColor();
                            }
                        }
                    } else {
                        Log.e("NEWEditorFragment", "textOptFragment is null");
                    }
                }
            }
        }
    }

    public final void pushStickerToFragments(final TextJson textJson, final StickerJson stickerJson, final boolean b) {
        boolean z = AppUtils.isActivityValid(getActivity());
        float f = 360.0f;
        float f2 = 100.0f;
        int i = -2;
        String str = "";


        // The AppConfig2 fields are globals shared with the option fragments. When the JSON lacks
        // a value, a default is written: shadow 0, font "", colour -2, opacity 100, spacing 0,
        // angle 360 and underline false. The shadow radius is always forced to 15.
        if (z && isAdded() && textJson != null) {
            AppConfig2.shadowDistance = textJson.getShadowDistance() != null ? textJson.getShadowDistance() : 0.0f;
            AppConfig2.fontName = textJson.getFontName() != null ? textJson.getFontName() : "";
            // Color.parseColor throws IllegalArgumentException on a malformed string, and nothing
            // here catches it, so a bad colour aborts the rest of this method.
            AppConfig2.textColor = textJson.getColor() != null ? Color.parseColor(AppUtils.formatColor(textJson.getColor())) : -2;
            AppConfig2.opacity = textJson.getOpacity() != null ? textJson.getOpacity().intValue() : 100.0f;
            AppConfig2.letterSpacing = textJson.getLatter_spacing() != null ? textJson.getLatter_spacing() : 0.0f;
            AppConfig2.lineSpacing = textJson.getLine_spacing() != null ? textJson.getLine_spacing() : 0.0f;
            AppConfig2.angle = textJson.getAngle() != null ? textJson.getAngle() : 360.0f;
            AppConfig2.shadowRadius = 15.0f;
            AppConfig2.underline = textJson.getUnderline() != null ? textJson.getUnderline() : false;
            if (textJson.getTextStyle() != null) {
                textJson.getTextStyle();
            }
            textJson.toString();
            // When b is true, the text options fragment is fully restored from the bundle. When it
            // is false, only its textSticker field is replaced and nothing is redrawn.
            if (b) {
                Bundle bundle = new Bundle();
                if (AppUtils.isActivityValid(activity)) {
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
                Bundle bundle2 = new Bundle();
                if (AppUtils.isActivityValid(activity)) {
                    bundle2.putSerializable("text_sticker", textJson);
                }
                FragmentManager supportFragmentManager2 = getActivity().getSupportFragmentManager();
                if (supportFragmentManager2 != null) {
                    TextMainFragment textMainFragment = (TextMainFragment) supportFragmentManager2.findFragmentByTag(TextMainFragment.class.getName());
                    if (textMainFragment != null) {
                        (textMainFragment.textSticker = (TextJson) bundle2.getSerializable("text_sticker")).toString();
                    }
                }
            }
        }
        // Text and sticker data can both be given in one call. In that case the sticker's opacity,
        // angle and shadow radius overwrite the ones just taken from the text.
        if (AppUtils.isActivityValid(getActivity()) && isAdded() && stickerJson != null) {
            // An empty colour string is treated like a missing one and becomes -2, the same
            // fallback used for text colour above.
            AppConfig2.stickerColor = (stickerJson.getColor() == null || stickerJson.getColor().isEmpty()) ? i : Color.parseColor(stickerJson.getColor());
            if (stickerJson.getOpacity() != null) {
                f2 = stickerJson.getOpacity().intValue();
            }
            AppConfig2.opacity = f2;
            if (stickerJson.getAngle() != null) {
                f = stickerJson.getAngle();
            }
            AppConfig2.angle = f;
            AppConfig2.shadowRadius = 15.0f;
            if (stickerJson.getStickerImage() != null && !stickerJson.getStickerImage().isEmpty()) {
                str = stickerJson.getStickerImage();
            }
            AppConfig2.stickerImage = str;
            stickerJson.toString();
            // This follows the same pattern as the text branch: when b is true,
            // LogoOptionsFragment re-applies its arguments; otherwise only its stickerJson field
            // is swapped.
            if (b) {
                Bundle bundle = new Bundle();
                if (AppUtils.isActivityValid(activity)) {
                    bundle.putSerializable("logo_sticker", stickerJson);
                }
                FragmentManager supportFragmentManager3 = getActivity().getSupportFragmentManager();
                if (supportFragmentManager3 != null) {
                    LogoOptionsFragment logoOptionsFragment = (LogoOptionsFragment) supportFragmentManager3.findFragmentByTag(LogoOptionsFragment.class.getName());
                    if (logoOptionsFragment != null) {
                        logoOptionsFragment.applyArguments(bundle);
                    }
                }
            } else {
                Bundle bundle = new Bundle();
                if (AppUtils.isActivityValid(activity)) {
                    bundle.putSerializable("logo_sticker", stickerJson);
                }
                FragmentManager supportFragmentManager4 = getActivity().getSupportFragmentManager();
                if (supportFragmentManager4 != null) {
                    LogoOptionsFragment logoOptionsFragment = (LogoOptionsFragment) supportFragmentManager4.findFragmentByTag(LogoOptionsFragment.class.getName());
                    if (logoOptionsFragment != null) {
                        logoOptionsFragment.stickerJson = (StickerJson) bundle.getSerializable("logo_sticker");
                    }
                }
            }
        }
    }

    /**
     * The opacity is applied and the layout rebuilt before the redraw, so the new value is
     * visible. Without a selected TextSticker only backgroundChanged is set.
     */
    public final void applyTextOpacity(final int sticker_saved) {
        backgroundChanged = true;
        StickerView textStickerView = this.textStickerView;
        if (textStickerView == null) {
            return;
        }

        Sticker currentSticker = textStickerView.getCurrentSticker();
        if (currentSticker != null && currentSticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) currentSticker;
            textSticker.setOpacity(sticker_saved);
            textSticker.updateTextLayout();
            textStickerView.postInvalidate();
            executeWithCallbacks(11, currentSticker);
        }
    }

    /**
     * Undo needs at least two entries because the bottom entry is the state that undo returns to
     * and is never popped. Redo needs only one entry.
     */
    public final void updateUndoRedoButtons() {
        ImageView imageView = undoButton;
        if (imageView != null && undoStack != null && undoStack.size() > 1) {
            imageView.setEnabled(true);
            undoButton.setImageResource(R.drawable.ic_editor_undo_arrow);
        } else if (undoButton != null) {
            undoButton.setEnabled(false);
            undoButton.setImageResource(R.drawable.ic_editor_undo_arrow_disable);
        }

        ImageView imageView1 = redoButton;
        if (imageView1 != null && redoStack != null && redoStack.size() > 0) {
            imageView1.setEnabled(true);
            redoButton.setImageResource(R.drawable.ic_editor_redo_arrow);
        } else if (redoButton != null) {
            redoButton.setEnabled(false);
            redoButton.setImageResource(R.drawable.ic_editor_redo_arrow_disable);
        }
    }
}
