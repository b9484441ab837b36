package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.businesscardmaker.R;
import com.karumi.dexter.Dexter;
import com.ui.user_guide.UserGuideActivity;
import com.ui.view.MyCardViewNew;
import com.ui.view.sticker.StickerView;
import java.util.ArrayList;
import java.util.Collections;

/**
 * This editor fragment routes every sticker command to one of three sticker views, and hosts the
 * layer list, colour pickers and permission requests.
 */
public class EditorFragment extends BaseFragment implements View.OnClickListener,
        ColorPickerCallback,
        ActionListener,
        DataLoadListener
{

    /**
     * pageIndex is compared against this and minStickers to decide which sticker view receives a
     * command, so these two values must differ. If they were equal, a selected text or image
     * sticker would be routed by type alone.
     */
    public final int maxStickers;
    public final int minStickers;
    public final int imageStickerType;

    /**
     * requestStoragePermissions reads this. States 1 and 3 skip the camera permission, and every
     * other state adds it.
     */
    public int currentState = 1;
    public int defaultTool = AppConstants.DEFAULT_TOOL;

    public Sticker selectedSticker = null;
    public boolean isActive;
    public String pendingText;
    /**
     * Edit commands use this as the flag meaning the unlock hint is already on screen. It is set
     * by a blocked call and cleared by any call that is allowed through.
     */
    public boolean isTextEdited;


    public BackgroundPicker backgroundPicker;
    public FrameLayout textFragmentContainer;
    public CardRepository bitmapHelper;
    public FontManager assetStore;
    public ImageLoader imageLoader;

    public Bitmap canvasBitmap;
    public int panelHeight;
    public int layerPosition;

    public ArrayList undoStack;
    public ArrayList redoStack;

    public int backAction = -1;
    public int pageIndex;

    public MyCardViewNew cardView;
    public StickerView imageStickerView;
    public StickerView textStickerView;
    public StickerView stickerView;

    public ReorderHelper cardDataHolder;

    public ArrayList layerList;
    public CardAdapter cardAdapter;

    public CardDesign cardTemplate;
    public ImageView closeLayerButton;

    public CardDesign template;
    public ImageView doneIcon;
    public ImageView previewImage;
    public ImageView clickOverlay;
    public ImageView layerButton;
    public LinearLayout layersLayout;
    public LinearLayout bannerLayout;
    public RecyclerView layerListView;
    public TextView titleText;
    public ImageView undoButton;
    public ImageView redoButton;
    public ImageView cornerBadgeTop;
    public ImageView backgroundImage;
    public ImageView bgTransparentView;
    public ImageView frameImage;
    public ImageView borderView;


    public LinearLayoutCompat layerToolsLayout;
    public LinearLayoutCompat duplicateLayout;
    public LinearLayoutCompat deleteLayout;
    public LinearLayoutCompat lockLayout;
    public LinearLayoutCompat addTextButton;
    public LinearLayoutCompat flipLayout;
    public LinearLayoutCompat addImageButton;
    public LinearLayoutCompat cameraButton;
    public LinearLayoutCompat bottomToolbar;
    public LinearLayoutCompat backgroundImageButton;
    public LinearLayoutCompat backgroundButton;

    public int editMode = 1;
    public ImageView backButton;

    public ColorPickerView canvasColorPicker;
    public boolean canvasPickerOpen;
    /**
     * When true, every move, zoom, flip, align, opacity, delete and edit command is refused.
     */
    public boolean allLocked = false;

    public int currentTargetType;

    public final ShapeStickerListener cardLayoutHelper;

    // Screen density of the host activity
    public static float scaleFactor;

    @Override
    public final void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        isActive = true;
        // Despite the method name, true gives the card a software layer.
        setHardwareLayer(true);
        updateBannerVisibility();
        String str = this.pendingText;
        // The delayed runnable is scheduled only for a non-null, non-empty pendingText.
        if (!(str == null || str.equals("") || this.pendingText.length() == 0)) {
            new Handler().postDelayed(new DelayedRunnable(this, 3), 250);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The install flag is written only while it is still 0, so it is recorded once. It becomes
        // 1 if is_first_time is still true (it defaults to true when absent), otherwise 2. It is
        // recorded before the user-guide check reads the same key.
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
        // The guide opens on every view creation while is_first_time remains true. This fragment
        // never clears that key.
        if (AppPreferences.getInstance().preferences.getBoolean("is_first_time", true)
                && AppUtils.isValidActivity(this.activity)) {
            startActivity(new Intent(this.activity, UserGuideActivity.class));
        }
        if (AppUtils.isValidActivity(this.activity)) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // scaleFactor is static, so the last fragment to create its view sets it for every
            // instance. If the activity is invalid, it keeps its previous value, which starts at
            // 0.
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
        // Done and preview start disabled, and the null checks guard against layouts that lack
        // them.
        ImageView imageView2 = this.doneIcon;
        if (imageView2 != null) {
            imageView2.setEnabled(false);
        }
        ImageView imageView3 = this.previewImage;
        if (imageView3 != null) {
            imageView3.setEnabled(false);
        }
        ClickHandler clickHandler = new ClickHandler(this, 2);
        view.findViewById(R.id.clickView).setOnTouchListener(new SwitchTouchListener(clickHandler, 1));
        this.clickOverlay.setOnTouchListener(new SwitchTouchListener(this, 2));

        applyTemplate3(template);


        textStickerView.onStickerOperationListener = new TextStickerListener(this, 3);
        imageStickerView.onStickerOperationListener = new ShapeStickerListener(this);
        stickerView.onStickerOperationListener = new EditorStickerListener(this);
        try {
            // Boolean.parseBoolean is true only for "true", ignoring case, so any other value
            // hides the background-colour button. If the resource lookup throws, the catch leaves
            // the button's visibility unchanged.
            if (Boolean.parseBoolean(getString(R.string.is_allow_add_bg_color))) {
                LinearLayoutCompat linearLayoutCompat = this.backgroundButton;
                if (linearLayoutCompat != null) {
                    linearLayoutCompat.setVisibility(View.VISIBLE);
                }
            } else {
                LinearLayoutCompat linearLayoutCompat2 = this.backgroundButton;
                if (linearLayoutCompat2 != null) {
                    linearLayoutCompat2.setVisibility(View.GONE);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // A backAction of 1 defers DelayedRunnable by 500 ms and skips the lock hint. The default,
        // -1, shows the hint right away.
        if (this.backAction == 1) {
            new Handler().postDelayed(new DelayedRunnable(this, 5), 500);
        } else {
            loadBackgroundImage("Click on lock icon to fix position");
        }
        this.layerList.clear();
        // This is filled after applyTemplate3, so it holds whatever stickers stickerView has at
        // this moment.
        this.layerList.addAll(stickerView.getAllSticker());
        // The layer list is a reversed copy of stickerView's stickers, so the last one returned by
        // getAllSticker is listed first. Stickers in textStickerView and imageStickerView are not
        // included.
        Collections.reverse(this.layerList);
        this.layerList.size();
        this.layerListView.setLayoutManager(new LinearLayoutManager());
        CardAdapter adapterObj = new CardAdapter(1);
        // The adapter holds this same list object, not a copy. Later changes to layerList show up
        // in the adapter once it is notified.
        adapterObj.items = this.layerList;
        this.cardAdapter = adapterObj;
        adapterObj.clickListener = new EditorStickerListener(this);
        this.cardAdapter.actionListener = new StickerDialogListener(this, 0);
        this.layerListView.setAdapter(this.cardAdapter);
        CardAdapter adapter = this.cardAdapter;

        ReorderCallback callback = new ReorderCallback(1, adapter);
        this.cardDataHolder = new ReorderHelper(callback);
        this.cardDataHolder.attachToRecyclerView(this.layerListView);
        updateLayerButton();
    }

    /**
     * Every edit command below picks its target view with the same rule. A selected TextSticker
     * goes to textStickerView, but only while pageIndex equals maxStickers. A selected
     * ImageSticker goes to imageStickerView, but only while pageIndex equals minStickers. Anything
     * else goes to stickerView, including no selection or a sticker whose type does not match the
     * current pageIndex. If the chosen view is null, the call does nothing and does not fall back
     * to another view.
     */
    public final void setStickerOpacity(float f) {
        if (!this.allLocked) {
            this.isTextEdited = false;
            Sticker sticker = this.selectedSticker;
            if (sticker == null || !(sticker instanceof TextSticker) || this.pageIndex != this.maxStickers) {
                Sticker sticker2 = this.selectedSticker;
                if (sticker2 == null || !(sticker2 instanceof ImageSticker) || this.pageIndex != minStickers) {
                    StickerView stickerView2 = this.stickerView;
                    if (stickerView2 != null) {
                        stickerView2.setOpacity(f);
                        return;
                    }
                    return;
                }
                StickerView stickerView3 = this.imageStickerView;
                if (stickerView3 != null) {
                    stickerView3.setOpacity(f);
                    return;
                }
                return;
            }
            StickerView stickerView4 = this.textStickerView;
            if (stickerView4 != null) {
                stickerView4.setOpacity(f);
            }
        } else if (!this.isTextEdited) {
            // While allLocked is set, no command reaches any sticker view. The unlock hint is
            // shown only on the first blocked call, because isTextEdited stays true until a call
            // made while unlocked resets it to false. For example, three blocked zooms in a row
            // show one snackbar.
            loadBackgroundImage("Unlock your position");
            this.isTextEdited = true;
        }
    }

    public final void setStickerFlipped(boolean flipped){
        if (!this.allLocked) {
            this.isTextEdited = false;
            Sticker sticker = this.selectedSticker;
            if (sticker == null || !(sticker instanceof TextSticker) || this.pageIndex != this.maxStickers) {
                Sticker sticker2 = this.selectedSticker;
                if (sticker2 == null || !(sticker2 instanceof ImageSticker) || this.pageIndex != minStickers) {
                    StickerView stickerView2 = this.stickerView;
                    if (stickerView2 != null) {
                        stickerView2.setFlipped(flipped);
                        return;
                    }
                    return;
                }
                StickerView stickerView3 = this.imageStickerView;
                if (stickerView3 != null) {
                    stickerView3.setFlipped(flipped);
                    return;
                }
                return;
            }
            StickerView stickerView4 = this.textStickerView;
            if (stickerView4 != null) {
                stickerView4.setFlipped(flipped);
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
                Sticker sticker2 = this.selectedSticker;
                if (sticker2 == null || !(sticker2 instanceof ImageSticker) || this.pageIndex != minStickers) {
                    StickerView stickerView2 = this.stickerView;
                    if (stickerView2 != null) {
                        stickerView2.showIcons = false;
                        stickerView2.showBorder = false;
                        stickerView2.postInvalidate();
                        // The sticker is read from the view's getCurrentSticker, not from
                        // selectedSticker, so it is whatever that view currently holds. Icons and
                        // border are hidden first so they are not drawn while editing. Each view
                        // passes its own code (7, 3 or 11).
                        openStickerEditor(7, this.stickerView.getCurrentSticker());
                        return;
                    }
                    return;
                }
                StickerView stickerView3 = this.imageStickerView;
                if (stickerView3 != null) {
                    stickerView3.showIcons = false;
                    stickerView3.showBorder = false;
                    stickerView3.postInvalidate();
                    openStickerEditor(3, this.imageStickerView.getCurrentSticker());
                    return;
                }
                return;
            }
            StickerView stickerView4 = this.textStickerView;
            if (stickerView4 != null) {
                stickerView4.showIcons = false;
                stickerView4.showBorder = false;
                stickerView4.postInvalidate();
                openStickerEditor(11, this.textStickerView.getCurrentSticker());
            }
        } else if (!this.isTextEdited) {
            loadBackgroundImage("Unlock your position");
            this.isTextEdited = true;
        }
    }

    public final void moveStickerLeft() {
        if (!this.allLocked) {
            this.isTextEdited = false;
            Sticker sticker = this.selectedSticker;
            if (sticker == null || !(sticker instanceof TextSticker) || this.pageIndex != this.maxStickers) {
                Sticker sticker2 = this.selectedSticker;
                if (sticker2 == null || !(sticker2 instanceof ImageSticker) || this.pageIndex != minStickers) {
                    StickerView stickerView2 = this.stickerView;
                    if (stickerView2 != null) {
                        stickerView2.moveLeft();
                        return;
                    }
                    return;
                }
                StickerView stickerView3 = this.imageStickerView;
                if (stickerView3 != null) {
                    stickerView3.moveLeft();
                    return;
                }
                return;
            }
            StickerView stickerView4 = this.textStickerView;
            if (stickerView4 != null) {
                stickerView4.moveLeft();
            }
        } else if (!this.isTextEdited) {
            loadBackgroundImage("Unlock your position");
            this.isTextEdited = true;
        }
    }

    public final void alignSelectedSticker(){
        if (!this.allLocked) {
        this.isTextEdited = false;
        Sticker sticker = this.selectedSticker;
        if (sticker == null || !(sticker instanceof TextSticker) || this.pageIndex != this.maxStickers) {
            Sticker sticker2 = this.selectedSticker;
            if (sticker2 == null || !(sticker2 instanceof ImageSticker) || this.pageIndex != minStickers) {
                StickerView stickerView2 = this.stickerView;
                if (stickerView2 != null) {
                    stickerView2.alignCurrentSticker();
                    return;
                }
                return;
            }
            StickerView stickerView3 = this.imageStickerView;
            if (stickerView3 != null) {
                stickerView3.alignCurrentSticker();
                return;
            }
            return;
        }
        StickerView stickerView4 = this.textStickerView;
        if (stickerView4 != null) {
            stickerView4.alignCurrentSticker();
        }
        } else if (!this.isTextEdited) {
            loadBackgroundImage("Unlock your position");
            this.isTextEdited = true;
        }
    }

    public final void zoomStickerIn() {
        if (!this.allLocked) {
            this.isTextEdited = false;
            Sticker sticker = this.selectedSticker;
            if (sticker == null || !(sticker instanceof TextSticker) || this.pageIndex != this.maxStickers) {
                Sticker sticker2 = this.selectedSticker;
                if (sticker2 == null || !(sticker2 instanceof ImageSticker) || this.pageIndex != minStickers) {
                    StickerView stickerView2 = this.stickerView;
                    if (stickerView2 != null) {
                        stickerView2.zoomIn();
                        return;
                    }
                    return;
                }
                StickerView stickerView3 = this.imageStickerView;
                if (stickerView3 != null) {
                    stickerView3.zoomIn();
                    return;
                }
                return;
            }
            StickerView stickerView4 = this.textStickerView;
            if (stickerView4 != null) {
                stickerView4.zoomIn();
            }
        } else if (!this.isTextEdited) {
            loadBackgroundImage("Unlock your position");
            this.isTextEdited = true;
        }
    }

    public final void moveStickerRight() {
        if (!this.allLocked) {
            this.isTextEdited = false;
            Sticker sticker = this.selectedSticker;
            if (sticker == null || !(sticker instanceof TextSticker) || this.pageIndex != this.maxStickers) {
                Sticker sticker2 = this.selectedSticker;
                if (sticker2 == null || !(sticker2 instanceof ImageSticker) || this.pageIndex != minStickers) {
                    StickerView stickerView2 = this.stickerView;
                    if (stickerView2 != null) {
                        stickerView2.moveRight();
                        return;
                    }
                    return;
                }
                StickerView stickerView3 = this.imageStickerView;
                if (stickerView3 != null) {
                    stickerView3.moveRight();
                    return;
                }
                return;
            }
            StickerView stickerView4 = this.textStickerView;
            if (stickerView4 != null) {
                stickerView4.moveRight();
            }
        } else if (!this.isTextEdited) {
            loadBackgroundImage("Unlock your position");
            this.isTextEdited = true;
        }
    }

    public final void zoomStickerOut() {
        if (!this.allLocked) {
            this.isTextEdited = false;
            Sticker sticker = this.selectedSticker;
            if (sticker == null || !(sticker instanceof TextSticker) || this.pageIndex != this.maxStickers) {
                Sticker sticker2 = this.selectedSticker;
                if (sticker2 == null || !(sticker2 instanceof ImageSticker) || this.pageIndex != minStickers) {
                    StickerView stickerView2 = this.stickerView;
                    if (stickerView2 != null) {
                        stickerView2.zoomOut();
                        return;
                    }
                    return;
                }
                StickerView stickerView3 = this.imageStickerView;
                if (stickerView3 != null) {
                    stickerView3.zoomOut();
                    return;
                }
                return;
            }
            StickerView stickerView4 = this.textStickerView;
            if (stickerView4 != null) {
                stickerView4.zoomOut();
            }
        } else if (!this.isTextEdited) {
            loadBackgroundImage("Unlock your position");
            this.isTextEdited = true;
        }
    }



    public final void deleteSelectedSticker() {
        if (!this.allLocked) {
            this.isTextEdited = false;
            Sticker sticker = this.selectedSticker;
            if (sticker == null || !(sticker instanceof TextSticker) || this.pageIndex != this.maxStickers) {
                Sticker sticker2 = this.selectedSticker;
                if (sticker2 == null || !(sticker2 instanceof ImageSticker) || this.pageIndex != minStickers) {
                    StickerView stickerView2 = this.stickerView;
                    if (stickerView2 != null) {
                        stickerView2.removeCurrentSticker();
                        return;
                    }
                    return;
                }
                StickerView stickerView3 = this.imageStickerView;
                if (stickerView3 != null) {
                    stickerView3.removeCurrentSticker();
                    return;
                }
                return;
            }
            StickerView stickerView4 = this.textStickerView;
            if (stickerView4 != null) {
                stickerView4.removeCurrentSticker();
            }
        } else if (!this.isTextEdited) {
            loadBackgroundImage("Unlock your position");
            this.isTextEdited = true;
        }
    }

    public final void moveStickerUp() {
        if (!this.allLocked) {
            this.isTextEdited = false;
            Sticker sticker = this.selectedSticker;
            // This is the same routing as setStickerOpacity, written with the text test first and
            // inverted. The resulting target for each case is identical.
            if (sticker != null && (sticker instanceof TextSticker) && this.pageIndex == this.maxStickers) {
                StickerView stickerView2 = this.textStickerView;
                if (stickerView2 != null) {
                    stickerView2.moveUp();
                    return;
                }
                return;
            }
            Sticker sticker2 = this.selectedSticker;
            if (sticker2 == null || !(sticker2 instanceof ImageSticker) || this.pageIndex != minStickers) {
                StickerView stickerView3 = this.stickerView;
                if (stickerView3 != null) {
                    stickerView3.moveUp();
                    return;
                }
                return;
            }
            StickerView stickerView4 = this.imageStickerView;
            if (stickerView4 != null) {
                stickerView4.moveUp();
            }
        } else if (!this.isTextEdited) {
            loadBackgroundImage("Unlock your position");
            this.isTextEdited = true;
        }
    }

    public final void moveStickerDown() {
        if (!this.allLocked) {
            this.isTextEdited = false;
            Sticker sticker = this.selectedSticker;
            if (sticker != null && (sticker instanceof TextSticker) && this.pageIndex == this.maxStickers) {
                StickerView stickerView2 = this.textStickerView;
                if (stickerView2 != null) {
                    stickerView2.moveDown();
                    return;
                }
                return;
            }
            Sticker sticker2 = this.selectedSticker;
            if (sticker2 == null || !(sticker2 instanceof ImageSticker) || this.pageIndex != minStickers) {
                StickerView stickerView3 = this.stickerView;
                if (stickerView3 != null) {
                    stickerView3.moveDown();
                    return;
                }
                return;
            }
            StickerView stickerView4 = this.imageStickerView;
            if (stickerView4 != null) {
                stickerView4.moveDown();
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
                // 1 is View.LAYER_TYPE_SOFTWARE and 0 is View.LAYER_TYPE_NONE.
                view.setLayerType(1, null);
            } else {
                view.setLayerType(0, null);
            }
        }
    }


    public final void showExitDialog() {
        try {
            ConfirmDialog confirmDialog = ConfirmDialog.createDefault();
            confirmDialog.listener = new StickerDialogListener(this, 2);
            // A dialog is shown only while the activity is valid and this fragment is added. Any
            // exception, including from dialog creation, is printed and swallowed.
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

    public final void showStopEditingDialog() {
        try {
            ConfirmDialog dialogQ = ConfirmDialog.create(getString(R.string.dialog_confirm), getString(R.string.stop_editing_dialog), getString(R.string.yes), getString(R.string.no));
            dialogQ.listener = new EditorStickerListener(this);
            if (AppUtils.isValidActivity(this.activity) && isAdded()) {
                Dialog dialogN = dialogQ.createDialog(this.activity);
                if (dialogN != null) {
                    dialogN.show();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final void showPaddingDialog(int type) {
        try {
            if (AppUtils.isValidActivity(this.activity) && isAdded()) {
                Activity activity = this.activity;
                ColorPickerDialog colorPickerDialog;
                // If DialogValidator rejects the activity, no dialog is shown and the call returns
                // silently.
                if (DialogValidator.canShow(activity)) {
                    int themeResId = ColorPickerDialog.themeResId;
                    colorPickerDialog = new ColorPickerDialog(new ThemeContextWrapper(activity, themeResId), themeResId);
                } else {
                    colorPickerDialog = null;
                }
                if (colorPickerDialog != null) {
                    colorPickerDialog.listener = new SizeChangeListener(type, 5, this);
                    // Types 0, 1 and 2 preselect the primary, secondary and tertiary colour
                    // respectively. Any other type leaves selectedColor unset. The dialog is not
                    // cancelable, so it closes only through its own buttons.
                    if (type != 0) {
                        if (type != 1) {
                            if (type == 2) {
                                colorPickerDialog.selectedColor = AppConfig2.tertiaryColor;
                            }
                        } else {
                            colorPickerDialog.selectedColor = AppConfig2.secondaryColor;
                        }
                    } else {
                        colorPickerDialog.selectedColor = AppConfig2.primaryColor;
                    }
                    colorPickerDialog.setCancelable(false);
                    colorPickerDialog.show();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final void showCanvasColorPicker(int type) {
        // If the panel is open, slidePanel is called with false before the picker is shown.
        boolean z = this.canvasPickerOpen;
        if (z) {
            slidePanel(!z);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("showCanvasColorPicker: obCanvasColorPicker :- ");
        sb.append(this.canvasColorPicker);
        Log.i("NEWEditorFragment", sb.toString());
        // A picker is created only when none exists. A second call while one is attached only
        // closes the panel and logs.
        if (this.canvasColorPicker == null) {
            Log.i("NEWEditorFragment", "showCanvasColorPicker: 22 ");
            try {
                ViewGroup viewGroup = this.cardView;
                if (viewGroup != null) {
                    // The drawing cache is used to snapshot the card as it is rendered now. If
                    // getDrawingCache returns null, createBitmap throws. The catch then leaves
                    // canvasBitmap at its previous value, and the checks below decide whether a
                    // picker is still created.
                    viewGroup.setDrawingCacheEnabled(true);
                    this.cardView.buildDrawingCache(true);
                    this.canvasBitmap = Bitmap.createBitmap(this.cardView.getDrawingCache());
                    if (this.cardView.getDrawingCache() != null) {
                        this.cardView.destroyDrawingCache();
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
            StringBuilder sb2 = new StringBuilder();
            sb2.append("showCanvasColorPicker: 33 bitmapColorPickerCanvas :- ");
            Bitmap bitmap = this.canvasBitmap;
            sb2.append(bitmap);
            Log.i("NEWEditorFragment", sb2.toString());
            if (this.cardView != null && bitmap != null && !bitmap.isRecycled()) {
                Log.i("NEWEditorFragment", "showCanvasColorPicker: 44 ");
                Activity activity = this.activity;
                ColorPickerView colorPickerView;
                if (ContextValidator.isValid(activity)) {
                    colorPickerView = new ColorPickerView(activity, this.canvasBitmap);
                } else {
                    colorPickerView = null;
                }
                this.canvasColorPicker = colorPickerView;
                this.cardView.addView(this.canvasColorPicker);
            }
            Log.i("NEWEditorFragment", "showCanvasColorPicker: 55 ");
            int i = AppConfig2.primaryColor;
            int i3 = AppConfig2.tertiaryColor;
            int i2 = AppConfig2.secondaryColor;
            // The three palette colours and the background drawable are captured here, before the
            // listener is built. The listener therefore receives the values as they were when the
            // picker opened, not later ones.
            Drawable drawable = this.backgroundImage.getDrawable();
            if (this.canvasColorPicker != null && this.canvasBitmap != null && !this.canvasBitmap.isRecycled()
                    && this.backgroundImage != null) {
                StringBuilder sb3 = new StringBuilder();
                sb3.append("showCanvasColorPicker: bitmapColorPickerCanvas ");
                sb3.append(this.canvasBitmap);
                Log.i("NEWEditorFragment", sb3.toString());
                this.canvasColorPicker.setOnColorPickerListener(new ColorPickedListener(this, type, i, drawable, i3, i2));
                if (this.cardView != null) {
                    ColorPickerView picker = this.canvasColorPicker;
                    // The picker starts at the card's centre, truncated to whole pixels. For
                    // example, a 1080 x 601 card puts it at (540, 300).
                    int centerX = (int) (this.cardView.getWidth() / 2.0f);
                    int centerY = (int) (this.cardView.getHeight() / 2.0f);
                    picker.pickerX = centerX;
                    picker.pickerY = centerY;
                }
                this.canvasColorPicker.setCanvasBitmap(this.canvasBitmap, true);
                this.canvasColorPicker.setPreviewDrawable(DrawableLoader
                        .getDrawable(this.activity, R.drawable.ob_canvas_color_picker_ic_circle));
                this.canvasColorPicker.setSelectorDrawableColor(DrawableLoader.getColor(this.activity, R.color.colorPrimary));
                this.canvasColorPicker.setOnOutSideTouchListener(new EditorStickerListener(this));
            }
        }
    }

    public final void showCanvasMessage(String text) {
        if (this.cardView != null && AppUtils.isValidActivity(this.activity)) {
            // The message is dropped without notice when the card view is gone or the activity is
            // invalid.
            AppUtils.showSnackbar(this.activity, this.cardView, text);
        }
    }

    public final void showCanvasMessageRes(int resId) {
        if (this.cardView != null && AppUtils.isValidActivity(this.activity)) {
            AppUtils.showSnackbar(this.activity, this.cardView, getString(resId));
        }
    }

    public final void showTextInputDialog(String text, boolean isUpdate) {
        if (AppUtils.isValidActivity(getActivity()) && isAdded()) {
            FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
            if (supportFragmentManager != null) {
                TextInputDialog textInputDialog = new TextInputDialog();
                Bundle bundle = new Bundle();
                bundle.putString("ip_text", text);
                bundle.putBoolean("is_update", isUpdate);
                textInputDialog.setArguments(bundle);
                textInputDialog.setStyle(0, R.style.FullScreenDialog);
                // The callback is stored in a field on the dialog, not in its arguments Bundle, so
                // it is not part of the saved state. Only the text and the update flag travel as
                // arguments.
                textInputDialog.callback = this;
                textInputDialog.show(supportFragmentManager, TextInputDialog.class.getName());
            }
        }
    }


    public final void requestStoragePermissions() {
        if (AppUtils.isValidActivity(this.activity)) {
            ArrayList<String> arrayList = new ArrayList<>();
            int sdkInt = Build.VERSION.SDK_INT;
            // READ_EXTERNAL_STORAGE is requested only below API 33, and WRITE_EXTERNAL_STORAGE
            // only below API 29. CAMERA is requested unless currentState is 1 or 3. For example,
            // API 30 with state 2 asks for READ and CAMERA. API 33 or later with state 1 or 3
            // builds an empty list.
            if (sdkInt < 33) {
                arrayList.add("android.permission.READ_EXTERNAL_STORAGE");
            }
            int i = this.currentState;
            if (i != 1 && i != 3) {
                arrayList.add("android.permission.CAMERA");
            }
            if (sdkInt < 29) {
                arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            // onSameThread makes Dexter deliver the listener callbacks on the thread that called
            // check.
            Dexter.withContext(this.activity).withPermissions(arrayList).withListener(new PermissionListener(this, 3)).withErrorListener(new PermissionErrorListener(3)).onSameThread().check();
        }
    }

    public final void loadPreviewImage(String url) {
        if (url != null && url.length() != 0) {
            // The image is loaded into borderView, not previewImage. A null or empty url is
            // ignored.
            this.imageLoader.loadImage(this.borderView, url, new EmptyImageLoadCallback(3));
        }
    }

    public final void loadImageInto(ImageView imageView, String url) {
        if (url != null && url.length() != 0) {
            // backgroundImage's colour is cleared to transparent on every call, whatever view is
            // passed in. A null or empty url changes nothing.
            this.backgroundImage.setBackgroundColor(0);
            this.imageLoader.loadImage(imageView, url, new ImageLoadCallback(2, this, url));
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // releaseResources runs after the fragment has been detached from its activity.
        releaseResources();
    }

    @Override
    public final void onDestroyView() {
        // Listeners and view references are dropped so the destroyed view tree is not kept alive
        // by this fragment. Every field nulled here must be assigned again before the next
        // onViewCreated, which calls methods on most of them without a null check.
        super.onDestroyView();
        ImageView imageView = this.backButton;
        if (imageView != null) {
            imageView.setOnClickListener(null);
            this.backButton = null;
        }
        ImageView imageView2 = this.previewImage;
        if (imageView2 != null) {
            imageView2.setOnClickListener(null);
            this.previewImage = null;
        }
        ImageView imageView3 = this.clickOverlay;
        if (imageView3 != null) {
            imageView3.setOnClickListener(null);
            this.clickOverlay = null;
        }
        ImageView imageView4 = this.doneIcon;
        if (imageView4 != null) {
            imageView4.setOnClickListener(null);
            this.doneIcon = null;
        }
        ImageView imageView5 = this.layerButton;
        if (imageView5 != null) {
            imageView5.setOnClickListener(null);
            this.layerButton = null;
        }
        ImageView imageView6 = this.undoButton;
        if (imageView6 != null) {
            imageView6.setOnClickListener(null);
            this.undoButton = null;
        }
        ImageView imageView7 = this.redoButton;
        if (imageView7 != null) {
            imageView7.setOnClickListener(null);
            this.redoButton = null;
        }
        ImageView imageView8 = this.cornerBadgeTop;
        if (imageView8 != null) {
            imageView8.setOnClickListener(null);
            this.cornerBadgeTop = null;
        }
        TextView textView = this.titleText;
        if (textView != null) {
            textView.setOnClickListener(null);
            this.titleText = null;
        }

        ImageView imageView9 = this.backgroundImage;
        if (imageView9 != null) {
            imageView9.setOnClickListener(null);
            this.backgroundImage = null;
        }
        ImageView imageView10 = this.bgTransparentView;
        if (imageView10 != null) {
            imageView10.setOnClickListener(null);
            this.bgTransparentView = null;
        }
        ImageView imageView11 = this.frameImage;
        if (imageView11 != null) {
            imageView11.setOnClickListener(null);
            this.frameImage = null;
        }
        ImageView imageView12 = this.borderView;
        if (imageView12 != null) {
            imageView12.setOnClickListener(null);
            this.borderView = null;
        }
        ImageView imageView13 = this.closeLayerButton;
        if (imageView13 != null) {
            imageView13.setOnClickListener(null);
            this.closeLayerButton = null;
        }
        // The three sticker views are released before cardView is emptied.
        StickerView sv1 = this.imageStickerView;
        if (sv1 != null) {
            sv1.release();
            this.imageStickerView = null;
        }
        StickerView sv2 = this.textStickerView;
        if (sv2 != null) {
            sv2.release();
            this.textStickerView = null;
        }
        StickerView sv3 = this.stickerView;
        if (sv3 != null) {
            sv3.release();
            this.stickerView = null;
        }
        ViewGroup vg1 = this.cardView;
        if (vg1 != null) {
            vg1.removeAllViews();
            this.cardView = null;
        }
        ViewGroup vg2 = this.textFragmentContainer;
        if (vg2 != null) {
            vg2.removeAllViews();
            this.textFragmentContainer = null;
        }
        RecyclerView rv = this.layerListView;
        if (rv != null) {
            // Detaching the adapter lets the RecyclerView drop its view holders. layerList and
            // cardAdapter are still referenced afterwards.
            rv.setAdapter(null);
            this.layerListView = null;
        }
        ViewGroup vg3 = this.layersLayout;
        if (vg3 != null) {
            vg3.removeAllViews();
            this.layersLayout = null;
        }
        ViewGroup vg4 = this.bannerLayout;
        if (vg4 != null) {
            vg4.removeAllViews();
            this.bannerLayout = null;
        }
        ViewGroup vg5 = this.addTextButton;
        if (vg5 != null) {
            vg5.removeAllViews();
            this.addTextButton = null;
        }
        ViewGroup vg6 = this.flipLayout;
        if (vg6 != null) {
            vg6.removeAllViews();
            this.flipLayout = null;
        }
        ViewGroup vg7 = this.addImageButton;
        if (vg7 != null) {
            vg7.removeAllViews();
            this.addImageButton = null;
        }
        ViewGroup vg8 = this.cameraButton;
        if (vg8 != null) {
            vg8.removeAllViews();
            this.cameraButton = null;
        }
        ViewGroup vg9 = this.bottomToolbar;
        if (vg9 != null) {
            vg9.removeAllViews();
            this.bottomToolbar = null;
        }
        ViewGroup vg10 = this.backgroundButton;
        if (vg10 != null) {
            vg10.removeAllViews();
            this.backgroundButton = null;
        }
        ViewGroup vg11 = this.backgroundImageButton;
        if (vg11 != null) {
            vg11.removeAllViews();
            this.backgroundImageButton = null;
        }
        ViewGroup vg12 = this.duplicateLayout;
        if (vg12 != null) {
            vg12.removeAllViews();
            this.duplicateLayout = null;
        }
        ViewGroup vg13 = this.deleteLayout;
        if (vg13 != null) {
            vg13.removeAllViews();
            this.deleteLayout = null;
        }
        ViewGroup vg14 = this.lockLayout;
        if (vg14 != null) {
            vg14.removeAllViews();
            this.lockLayout = null;
        }
        ViewGroup vg15 = this.layerToolsLayout;
        if (vg15 != null) {
            vg15.removeAllViews();
            this.layerToolsLayout = null;
        }
    }


}
