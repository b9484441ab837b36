/*
 * Drives a shape-crop editor screen: onCreate binds the views, reads the shape URL from the
 * launching intent and the source path from ShapeCropManager, and starts both image loads, capping
 * local source decodes at 1920 px per side. Bottom-bar clicks swap one fragment at a time into the
 * loadFragment container. Those fragments report back through onMenuSelected and the three
 * background-change callbacks, which share the current selection through the static
 * BackgroundState fields and the menuState, savedColor and skipNextCallback fields. Save and
 * cancel both set pendingAction first; save then passes through the storage-permission request
 * (below Android 13) and finishOrSave, where unpurchased users get an interstitial whose callbacks
 * read pendingAction to either run saveCroppedImage or finish. saveCroppedImage renders the canvas
 * one of two ways depending on menuState, and both results end in an ImageSaveTask.
 */
package com.talrono.obshapecrop.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.LoadAdError;
import com.karumi.dexter.Dexter;
import com.talrono.obcolorpicker.ui.view.ObColorPickerCompatHorizontalScrollView;
import com.talrono.obcolorpicker.ui.view.ObColorPickerCompatScrollView;
import com.talrono.obcolorpicker.ui.view.ObColorPickerGradientSeekBar;
import com.talrono.obcolorpicker.ui.view.ObColorPickerHuePicker;
import com.talrono.obcolorpicker.ui.view.ObColorPickerRootView;
import com.talrono.obshapecrop.ui.other.ObCShapeMaskableFrameLayout;
import com.talrono.obshapecrop.ui.view.sticker.ObCShapeStickerView;

import java.util.ArrayList;

import unnamed.AdManager;
import unnamed.AdEvent;
import unnamed.AdjustmentFragment;
import unnamed.AnalyticsTracker;
import unnamed.AppLog;
import unnamed.BackImageLayoutListener;
import unnamed.BackgroundColorFragment;
import unnamed.BackgroundFragment;
import unnamed.BackgroundGradientFragment;
import unnamed.BackgroundImageListener;
import unnamed.BackgroundImageTarget;
import unnamed.BackgroundPagerAdapter;
import unnamed.BackgroundState;
import unnamed.AdPosition;
import unnamed.BaseActivity;
import unnamed.CanvasColorPickerView;
import unnamed.CanvasPickerUtils;
import unnamed.ColorChangeCallbackHolder;
import unnamed.ColorPickerColors;
import unnamed.ColorPickerDimens;
import unnamed.ColorPickerDrawables;
import unnamed.ColorPickerIds;
import unnamed.ColorPickerLayouts;
import unnamed.ColorPickerUtils;
import unnamed.ColorTextWatcher;
import unnamed.ColorValueInputFilter;
import unnamed.DelayedActionRunnable;
import unnamed.DialogBackKeyListener;
import unnamed.EditorHelper;
import unnamed.ExitConfirmDialog;
import unnamed.ExitDialogListener;
import unnamed.GradientColor;
import unnamed.GradientColorChangeListener;
import unnamed.GradientColorPickerDialog;
import unnamed.GradientDialogRunnable;
import unnamed.GradientDrawableBuilder;
import unnamed.GradientInfo;
import unnamed.GradientLayoutListener;
import unnamed.GradientStyle;
import unnamed.HuePickerBase;
import unnamed.ImageBitmapPool;
import unnamed.ImageLoader;
import com.bumptech.glide.RequestBuilder;
import unnamed.ImageRequestListener;
import unnamed.ImageRequestOptions;
import unnamed.ImageTarget;
import unnamed.InterstitialAdCallback;
import unnamed.LoadPriority;
import unnamed.PermissionErrorListener;
import unnamed.RadialSeekBarListener;
import unnamed.ResourceCompat;
import unnamed.RotationTouchListener;
import unnamed.ImageSaveTask;
import unnamed.ShapeCropAnims;
import unnamed.ShapeCropColors;
import unnamed.ShapeCropDrawables;
import unnamed.ShapeCropIds;
import unnamed.ShapeCropLayouts;
import unnamed.ShapeCropManager;
import unnamed.ShapeCropStrings;
import unnamed.ShapeCropStyles;
import unnamed.ShapeCropUtils;
import unnamed.ShapeEditorListener;
import unnamed.ShapeFragment;
import unnamed.SolidColorListener;
import unnamed.SolidColorPickerDialog;
import unnamed.StoragePermissionListener;
import unnamed.OutsideTouchListener;
import unnamed.ThemedContext;

/**
 * The main activity for the shape cropping feature that provides a complete UI
 * for editing shapes with color or gradient background.
 * <p>
 * This Activity allows users to:
 * - Choose a shape
 * - Apply background, color or gradient
 * - Adjust shape
 * - Preview the cropped result
 * - Save or cancel updates
 */
public class ObCShapeMainActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, InterstitialAdCallback, ShapeEditorListener {

    /**
     * Value 0 for pendingAction. finishOrSave, onAdClosed and notLoadedYetGoAhead only test for
     * ACTION_SAVE, so 0 is treated the same as ACTION_CANCEL: any value other than ACTION_SAVE
     * leads to finish().
     */
    public static final int NO_ACTION = 0;
    /**
     * pendingAction holds this when the save button started the flow. Each continuation point
     * (finishOrSave in the purchased case, onAdClosed, notLoadedYetGoAhead) compares against it
     * and calls saveCroppedImage on a match instead of finishing.
     */
    public final int ACTION_SAVE = 1;
    /**
     * Written into pendingAction by the cancel button and by the last step of onBackPressed, just
     * before the exit dialog is shown, so that a later ad callback finishes the activity instead
     * of saving.
     */
    public final int ACTION_CANCEL = 2;
    /**
     * Log tag used for every Log.println call in this class.
     */
    private final String TAG = ObCShapeMainActivity.class.getName();
    ///////////////////////////////////////////////////////////////////////////
    /// UI  Views (Top Bar, Menu Bar, and Editor Layer)
    ///////////////////////////////////////////////////////////////////////////
    public ImageView backImage;
    /**
     * Cancel button in the top bar; its click sets ACTION_CANCEL, closes the canvas picker and
     * shows the exit dialog.
     */
    public ImageView cancelImage;
    public TextView appTitleText;
    /**
     * Save button; its click starts the permission, ad and save chain described in onClick.
     */
    public TextView saveText;
    public LinearLayout shapeButton;
    public LinearLayout backgroundButton;
    public LinearLayout adjustmentButton;
    /**
     * Set to true by the save click handler after the save flow has been started. While it is
     * true, further save clicks skip the save flow but still log the save analytics event.
     */
    public boolean isSaving;
    public Handler handler;
    /**
     * Created in onCreate, posted on handler 1000 ms after a save click, and removed from the
     * handler in onDestroy before both fields are set to null so it cannot run against a destroyed
     * activity.
     */
    public DelayedActionRunnable hideRunnable;
    ///////////////////////////////////////////////////////////////////////////
    /// Shape
    ///////////////////////////////////////////////////////////////////////////
    public String shapeUrl;
    /**
     * Shape layer view. It is made visible once loading starts in onCreate, receives the preview
     * bitmap in showPreviewBitmap, and is cleared after each save render so the saved frame is not
     * left on screen.
     */
    public ImageView shapeImage;
    /**
     * Source image view. On the no-background save path its current width and height set the
     * output bitmap size, and the shape mask is scaled to the same size.
     */
    public ObCShapeStickerView stickerView;
    /**
     * Which bottom menu is open: 2 shape, 3 adjustment, 4 background, -1 none. onClick skips
     * re-creating a fragment when its menu is already selected, and onBackPressed resets it to -1
     * so the same button opens the fragment again.
     */
    public int selectedMenu = -1; // -1 represent no menu selected from menu bar.
    /**
     * Read by every continuation of the save/cancel flow instead of a parameter, so it must be set
     * before finishOrSave, the permission request or the exit dialog are started.
     */
    public int pendingAction = ACTION_SAVE;
    ///////////////////////////////////////////////////////////////////////////
    /// Shape Cropping
    ///////////////////////////////////////////////////////////////////////////
    public ImageLoader imageLoader;
    /**
     * Bitmap rendered from frontHostLayout on the background (menuState != 0) save path; the same
     * reference is handed to ImageSaveTask, not a copy.
     */
    public Bitmap croppedBitmap = null;
    ///////////////////////////////////////////////////////////////////////////
    /// Background
    ///////////////////////////////////////////////////////////////////////////
    public ImageView transShapeImage;
    /**
     * Container that holds the composed shape and background. saveCroppedImage draws it into the
     * output bitmap, and the canvas color picker is added into it as a child view.
     */
    public FrameLayout frontHostLayout;
    /**
     * Shown for gradient and image backgrounds, hidden for a solid color and after
     * resetBackground, where the tinted transShapeImage is shown instead.
     */
    public ObCShapeMaskableFrameLayout maskFrameLayout;
    /// 0 = no background, 1 = color, gradient or image background applied
    public int menuState = 0;
    /**
     * Path or URL of the source photo, taken from ShapeCropManager. When null or empty, onCreate
     * loads neither image and saveCroppedImage does nothing at all, not even showing the progress
     * dialog.
     */
    public String sourceUrl = "";
    /**
     * One-shot flag read by the three background callbacks and resetBackground: while true they
     * still update the views but do not record the choice in menuState or BackgroundState. Each of
     * them clears it before returning, so a set flag affects exactly one call.
     */
    public boolean skipNextCallback = false;
    ///////////////////////////////////////////////////////////////////////////
    /// Layer Background
    ///////////////////////////////////////////////////////////////////////////
    public RelativeLayout editorLayer;
    /**
     * Result of the no-background save path: the sticker view rendered at its own size with the
     * shape mask cut out, then passed to showPreviewBitmap.
     */
    public Bitmap backgroundBitmap = null;
    /**
     * Scaled copy of transShapeImage's drawing cache, used as the DST_OUT mask; it is recycled
     * right after the cut-out is drawn.
     */
    public Bitmap shapeMaskBitmap = null;
    /**
     * Snapshot of frontHostLayout taken when the canvas color picker opens; the picker samples
     * from it and hideColorPickerFromCanvas recycles it. The field is not set to null afterwards,
     * which is why the picker code checks isRecycled.
     */
    public Bitmap previewBitmap = null;
    /**
     * Color restored into BackgroundState.color when the canvas picker closes. Gradient and image
     * selections set it to null, a solid color sets it to that color, and onCreate and
     * resetBackground set it to 9999.
     */
    public Integer savedColor = null;
    /**
     * Non-null exactly while the canvas picker is attached to frontHostLayout. onBackPressed gives
     * it priority over everything else, and menu 1 returns early when it is already present.
     */
    public CanvasColorPickerView colorPickerView = null;
    ///////////////////////////////////////////////////////////////////////////
    /// Other
    ///////////////////////////////////////////////////////////////////////////
    public ProgressDialog progressDialog;
    public FrameLayout bannerAdLayout;
    /**
     * Start at -1 and are not assigned in this class. applyGradientToView uses the smaller of the
     * two for the radial radius, and the gradient dialog gets them as its initial width and
     * height.
     */
    public int viewWidth = -1;
    public int viewHeight = -1;
    /**
     * Once set by showExitDialog, later calls to showExitDialog show nothing for the life of this
     * activity instance.
     */
    public boolean exitDialogShown = false;
    public BitmapDrawable backgroundDrawable;

    /**
     * Callback invoked when a gradient is selected as the background.
     * <p>
     * Sets the selected gradient as the background of the back image view and updates the mask frame layout visibility.
     */
    @Override
    public final void OnBackgroundGradientChange(RecyclerView recycleView, int position, GradientColor gradientColor) {
        // The logic below follows the same three steps in all three background callbacks: scroll
        // the list, record the choice in shared state, then switch the visible layers.
        Log.println(Log.INFO, TAG, "OnBackgroundGradientChange: ");

        // Scrolling the list to the tapped item is best effort; any Throwable is printed and
        // swallowed so the background still changes.
        try {
            if (ShapeCropUtils.isValidActivity(this)) {
                // A position of -11 or a null list skips the scroll; other positions are passed
                // straight to scrollToPosition.
                if (recycleView != null && position != -11) {
                    ShapeCropUtils.scrollToPosition(this, recycleView, position);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (!skipNextCallback) {
            // Recording 1 sends the next save down the screenshot path. savedColor becomes null,
            // so closing the canvas picker afterwards restores a null BackgroundState.color; color
            // and image are cleared because only one background kind is recorded at a time.
            menuState = 1;
            savedColor = null;
            BackgroundState.color = null;
            BackgroundState.gradient = gradientColor;
            BackgroundState.imageUrl = "";
        }

        // Cleared unconditionally so the skip covers exactly this one callback.
        skipNextCallback = false;

        try {

            // A gradient is shown by hiding the solid-color overlay and making the mask layer
            // visible, so backImage's gradient shows through the shape.
            if (transShapeImage != null) {
                transShapeImage.setVisibility(View.GONE);
            }
            if (maskFrameLayout != null) {
                maskFrameLayout.setVisibility(View.VISIBLE);
            }

            if (backImage != null) {
                // applyGradientToView returns without change for a null gradient, so the previous
                // backImage background stays in that case.
                applyGradientToView(gradientColor, backImage);
            }
        } catch (Exception e) {
            Log.println(Log.INFO, TAG, "OnBackgroundGradientChange: e :- " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Callback invoked when an image is selected as the background.
     * <p>
     * Loads the selected image into the back image view and updates the mask frame layout visibility.
     */
    @Override
    public final void OnBackgroundImageChange(RecyclerView recycleView, int position, String imageUrl) {

        try {
            if (ShapeCropUtils.isValidActivity(this)) {
                if (recycleView != null && position != -11) {
                    ShapeCropUtils.scrollToPosition(this, recycleView, position);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Same recording rule as the gradient callback, with the URL kept in
        // BackgroundState.imageUrl and color and gradient cleared.
        if (!skipNextCallback) {
            menuState = 1;
            savedColor = null;
            BackgroundState.color = null;
            BackgroundState.gradient = null;
            BackgroundState.imageUrl = imageUrl;
        }

        skipNextCallback = false;

        // The state above is recorded before this check, so a null or empty URL still marks a
        // background as chosen but leaves the visible layers and backImage untouched.
        if (imageUrl == null || imageUrl.isEmpty()) {
            return;
        }

        try {
            if (transShapeImage != null) {
                transShapeImage.setVisibility(View.GONE);
            }
            if (maskFrameLayout != null) {
                maskFrameLayout.setVisibility(View.VISIBLE);
            }

            // Loaded at IMMEDIATE priority; the target object is built with this activity, and the
            // layers are switched before the load completes.
            imageLoader.loadBackgroundImage(imageUrl, new BackgroundImageListener(6), new BackgroundImageTarget(this, 4), LoadPriority.IMMEDIATE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback invoked when a solid color is selected as the background.
     * <p>
     * Applies the chosen color to the transparency overlay and clears any gradient or image settings.
     */
    @Override
    public final void OnBackgroundColorChange(RecyclerView recycleView, int position, int color) {

        try {
            if (ShapeCropUtils.isValidActivity(this)) {
                if (recycleView != null && position != -11) {
                    ShapeCropUtils.scrollToPosition(this, recycleView, position);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Unlike the gradient and image callbacks, savedColor is set below even when
        // skipNextCallback is true, so a later hideColorPickerFromCanvas restores this color
        // either way.
        if (!skipNextCallback) {
            menuState = 1;
            BackgroundState.color = color;
            BackgroundState.gradient = null;
            BackgroundState.imageUrl = "";
        }
        savedColor = color;
        skipNextCallback = false;

        // A solid color is drawn by tinting transShapeImage rather than through backImage.
        // ImageView.setColorFilter(int) uses SRC_ATOP, while resetBackground applies its own tint
        // with MULTIPLY.
        if (maskFrameLayout != null) {
            maskFrameLayout.setVisibility(View.GONE);
        }

        if (transShapeImage != null) {
            transShapeImage.setVisibility(View.VISIBLE);
            transShapeImage.setColorFilter(color);
        }

        /// track background color changed
        AnalyticsTracker.logClickEvent("color_click", "cropshape_menu_background_color");
    }

    /**
     * Called when seekbar progress changes (no-op).
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    /**
     * Called before tracking touch starts (no-op).
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Called after tracking touch ends (no-op).
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Callback method from {@link InterstitialAdCallback} used to hide a progress dialog if currently shown.
     */
    @Override
    public final void hideProgressDialog() {
        Log.println(Log.INFO, TAG, "hideProgressDialog: ");
        // Delegates to hideProgressBar, which dismisses the shared progress dialog only when it
        // exists and is showing.
        hideProgressBar();
    }

    /**
     * Callback method invoked when a bottom menu item is selected.
     *
     * @param menuId The ID of the selected menu.
     */
    @Override
    public final void onMenuSelected(int menuId) {

        // Dispatches on menuId: -3, 2, 1 and 3 each have a branch and any other id does nothing.
        // Every branch except 1 first closes an open canvas picker, so a dialog and the picker are
        // not live together.
        if (menuId == -3) {
            /// Remove background

            hideColorPickerFromCanvas();
            // Applies the no-background state; see resetBackground for the values it records and
            // the tint it applies.
            resetBackground();

        } else if (menuId == 2) {
            /// Solid color

            hideColorPickerFromCanvas();

            if (ShapeCropUtils.isValidActivity(this)) {

                // The same theme id is used for the ThemedContext and the dialog, so the dialog's
                // resources and its own theme handling agree.
                int themeId = (ShapeCropManager.getInstance().useDarkTheme ? SolidColorPickerDialog.DARK_THEME : SolidColorPickerDialog.LIGHT_THEME);

                SolidColorPickerDialog dialog = null;
                // The dialog is only built when the context is valid; otherwise dialog stays null
                // and nothing is shown.
                if (ColorPickerUtils.isValidContext(this)) {
                    dialog = new SolidColorPickerDialog(new ThemedContext(this, themeId), themeId);
                }

                if (dialog != null) {
                    // The picked color comes back through this listener object built around the
                    // activity; the gradient dialog below gets a listener built the same way.
                    dialog.colorListener = new SolidColorListener(this, 24);
                    // Not cancelable, so touching outside does not dismiss it; the back key is
                    // handled by the DialogBackKeyListener attached after show().
                    dialog.setCancelable(false);
                    dialog.isBackgroundMode = true;

                    SolidColorPickerDialog colorPickerDialog = dialog;
                    if (colorPickerDialog.extraOptionsView != null) {
                        // Extra options and their divider are hidden in this background mode.
                        colorPickerDialog.extraOptionsView.setVisibility(View.GONE);
                    }
                    if (colorPickerDialog.extraOptionsDivider != null) {
                        colorPickerDialog.extraOptionsDivider.setVisibility(View.GONE);
                    }
                    // Title and button rows are switched only when both views exist, so they never
                    // end up half switched.
                    if (colorPickerDialog.titleView != null && colorPickerDialog.buttonView != null) {
                        colorPickerDialog.titleView.setVisibility(View.GONE);
                        colorPickerDialog.buttonView.setVisibility(View.VISIBLE);
                    }

                    // BackgroundState.color is also non-null after onCreate and resetBackground,
                    // so the dialog then receives the value those two store.
                    if (BackgroundState.color != null) {
                        dialog.initialColor = BackgroundState.color;
                    }
                    dialog.show();
                    // The key listener is attached after show(); variant 0 here versus 1 for the
                    // gradient dialog.
                    dialog.setOnKeyListener(new DialogBackKeyListener(0));
                }
            } else {
                AppLog.log(TAG, "activity getting null.");
            }
        } else if (menuId == 1) {
            /// Pick a color from the canvas

            if (colorPickerView != null) {
                // Opening the picker while one is already showing is ignored; the existing picker
                // and its snapshot stay.
                return;
            }

            if (frontHostLayout != null) {
                try {

                    // The drawing cache is built so the current composite of shape and background
                    // can be copied into previewBitmap, and it is destroyed right after the copy.
                    frontHostLayout.setDrawingCacheEnabled(true);
                    frontHostLayout.buildDrawingCache(true);

                    int width = frontHostLayout.getWidth();
                    int height = frontHostLayout.getHeight();

                    // The snapshot has the layout's current size, e.g. a 1080×1350 layout gives a
                    // 1080×1350 ARGB_8888 bitmap of 5,832,000 bytes.
                    previewBitmap = EditorHelper.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                    Canvas canvas = new Canvas(previewBitmap);
                    canvas.drawBitmap(frontHostLayout.getDrawingCache(), 0, 0, null);

                    if (frontHostLayout.getDrawingCache() != null) {
                        frontHostLayout.destroyDrawingCache();
                    }
                } catch (Throwable ex) {
                    // Any Throwable leaves previewBitmap unchanged; if it still points at a bitmap
                    // recycled by an earlier picker session, the isRecycled checks below stop the
                    // picker from opening.
                    ex.printStackTrace();
                }
            }

            if (frontHostLayout != null && previewBitmap != null && !previewBitmap.isRecycled()) {
                if (CanvasPickerUtils.isValidContext(this)) {
                    // The picker view samples colors from the snapshot, not from the live layout.
                    colorPickerView = new CanvasColorPickerView(this, previewBitmap);
                }
                if (colorPickerView != null) {
                    frontHostLayout.addView(colorPickerView);
                }
            }

            // Snapshot of the background state at the moment the picker opens, handed to the
            // listener holder with this activity. The local savedColor shadows the field of the
            // same name and holds BackgroundState.color, not the field.
            final Integer savedColor = BackgroundState.color;
            final GradientColor savedGradient = BackgroundState.gradient;
            final String savedImageUrl = BackgroundState.imageUrl;

            if (colorPickerView != null && previewBitmap != null && !previewBitmap.isRecycled()) {

                colorPickerView.setOnColorPickerListener(new ColorChangeCallbackHolder(this, savedColor, savedGradient, savedImageUrl));

                if (colorPickerView != null && ShapeCropUtils.isValidActivity(this)) {
                    /// Set the properties here, before showing the color picker.
                    if (frontHostLayout != null) {
                        // Circle drawable for the preview bubble and the theme's primary color for
                        // the selector ring.
                        colorPickerView.setPreviewDrawable(ResourceCompat.getDrawable(this, ShapeCropDrawables.ob_canvas_color_picker_ic_circle));
                        colorPickerView.setSelectorDrawableColor(ResourceCompat.getColor(this, ShapeCropColors.colorPrimary));

                        /// Start the selector at the center of the canvas
                        colorPickerView.selectorX = (int) (frontHostLayout.getWidth() / 2.0f);
                        // Integer truncation puts the selector at the center: a 1080×1350 layout
                        // gives (540, 675), and an odd width such as 1081 also gives 540.
                        colorPickerView.selectorY = (int) (frontHostLayout.getHeight() / 2.0f);

                        // Touches outside the picker are reported through this listener object
                        // built around the activity.
                        colorPickerView.setOnOutSideTouchListener(new OutsideTouchListener(this, 22));
                    }
                }
            }
        } else if (menuId == 3) {
            /// Gradient

            hideColorPickerFromCanvas();

            // Gradients require a purchase. Without one the purchase screen is requested through
            // the manager's listener, and the method returns without a dialog; with a null
            // listener it returns silently.
            if (!ShapeCropManager.getInstance().isPurchased) {
                if (ShapeCropManager.getInstance().listener != null && ShapeCropUtils.isValidActivity(this)) {
                    ShapeCropManager.getInstance().listener.showPurchaseScreen(this);
                }
                return;
            }

            // Same theme selection as the solid-color dialog.
            int themeId = ShapeCropManager.getInstance().useDarkTheme ? GradientColorPickerDialog.DARK_THEME :
                    GradientColorPickerDialog.LIGHT_THEME;

            GradientColorPickerDialog gradientDialog = null;
            if (ColorPickerUtils.isValidContext(this)) {
                ThemedContext themedContext = new ThemedContext(this, themeId);
                // The gradient dialog is built and wired field by field here rather than through a
                // constructor that does it, so every field it needs has to be set in this block.
                gradientDialog = new GradientColorPickerDialog(themedContext, themeId);

                /// Default state of the gradient color picker dialog
                gradientDialog.colorStops = new ArrayList<>();
                // Starting values are set before the layout is inflated because the setup below
                // reads some of them: rotationBitmap null triggers rendering the rotation icon,
                // and useDefaultStops and defaultStopCount are checked again after setup.
                gradientDialog.lastSelectedIndex = -1;
                gradientDialog.currentSelectedIndex = -1;
                gradientDialog.selectedTabDrawable = null;
                gradientDialog.colorViews = new ArrayList<>();
                gradientDialog.colorViewCount = 0;
                gradientDialog.gradientInfo = new GradientInfo();
                gradientDialog.selectedColorPosition = -1;
                // Bounds given to the dialog for the number of color stops: at most 5 and at least
                // 2.
                gradientDialog.maxColorCount = 5;
                gradientDialog.minColorCount = 2;
                gradientDialog.orientation = -1;
                gradientDialog.hexColor = "#ffffffff";
                gradientDialog.rotationBitmap = null;
                gradientDialog.rotationAngle = 0;
                // The float radius and the integer seek-bar progress start at the same value, 19.
                gradientDialog.radialRadius = 19.0f;
                gradientDialog.radialProgress = 19;
                // Dialog gradient types run one higher than GradientColor types; see the mapping
                // near the end of this branch.
                gradientDialog.gradientType = 1;
                gradientDialog.presetPosition = -1;
                gradientDialog.useDefaultStops = true;
                gradientDialog.defaultStopCount = 10;
                gradientDialog.lastPresetPosition = -1;
                gradientDialog.isRotating = false;
                gradientDialog.previewColors = null;
                // The dialog's own color-change callback wraps the dialog itself, variant 28.
                gradientDialog.colorChangeCallback = new ColorChangeCallbackHolder(gradientDialog, 28);
                gradientDialog.context = themedContext;
                gradientDialog.initialWidth = -1;
                // -1 until overwritten from viewWidth and viewHeight after setup.
                gradientDialog.initialHeight = -1;

                // Without a valid themed context the dialog object exists but none of the
                // inflation, view binding or theming below runs.
                if (ColorPickerUtils.isValidContext(themedContext)) {
                    float density = themedContext.getResources().getDisplayMetrics().density;
                    // dp to px with rounding: at density 2.75, 50 dp gives (int)(137.5 + 0.5) =
                    // 138, 30 dp gives 83, and 5 dp gives (int)(13.75 + 0.5) = 14.
                    gradientDialog.colorViewWidth = (int) (50.0f * density + 0.5f);
                    gradientDialog.colorViewHeight = (int) (30.0f * density + 0.5f);
                    gradientDialog.colorViewMargin = (int) (density * 5.0f + 0.5f);
                    gradientDialog.styleRadiusWidth = (int) themedContext.getResources().getDimension(ColorPickerDimens.ob_color_picker_style_radius_width);
                    // Both dimensions are truncated to int before adding, e.g. a 12.5 px common
                    // radius plus a 3.0 px style width gives 12 + 3 = 15.
                    gradientDialog.commonRadius = (int) themedContext.getResources().getDimension(ColorPickerDimens.ob_color_picker_common_radius)
                            + gradientDialog.styleRadiusWidth;
                    gradientDialog.orientation = themedContext.getResources().getConfiguration().orientation;

                    if (gradientDialog.getWindow() != null) {
                        // requestFeature must come before setContentView below; the platform
                        // throws if it is called after content has been added.
                        gradientDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        if (gradientDialog.orientation == Configuration.ORIENTATION_PORTRAIT) {
                            // Only in portrait is the soft keyboard kept hidden when the dialog
                            // opens.
                            gradientDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                        }
                    }

                    gradientDialog.previewHandler = new Handler();
                    // Two handler and runnable pairs, variants 0 and 1, owned by the dialog for
                    // its preview and hex updates.
                    gradientDialog.previewRunnable = new GradientDialogRunnable(gradientDialog, 0);
                    gradientDialog.hexHandler = new Handler();
                    gradientDialog.hexRunnable = new GradientDialogRunnable(gradientDialog, 1);

                    // Inflated with a null parent, so the root's layout_* attributes are not
                    // applied.
                    gradientDialog.setContentView(LayoutInflater.from(themedContext)
                            .inflate(ColorPickerLayouts.ob_gradient_color_picker_dialog_root, null));

                    /// Render the rotation icon into a bitmap
                    if (gradientDialog.rotationBitmap == null) {
                        // The icon is drawn once into a bitmap of its intrinsic size, with bounds
                        // set to the same rectangle so it fills the bitmap exactly.
                        Drawable rotationDrawable = themedContext.getResources()
                                .getDrawable(ColorPickerDrawables.ob_color_picker_rotation, themedContext.getTheme());
                        if (rotationDrawable != null) {
                            gradientDialog.rotationBitmap = Bitmap.createBitmap(rotationDrawable.getIntrinsicWidth(),
                                    rotationDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(gradientDialog.rotationBitmap);
                            rotationDrawable.setBounds(0, 0, rotationDrawable.getIntrinsicWidth(),
                                    rotationDrawable.getIntrinsicHeight());
                            rotationDrawable.draw(canvas);
                        }
                    }

                    // An existing matrix is reset instead of replaced, so any reference to it
                    // stays valid.
                    Matrix matrix = gradientDialog.rotationMatrix;
                    if (matrix == null) {
                        gradientDialog.rotationMatrix = new Matrix();
                    } else {
                        matrix.reset();
                    }

                    // Every view looked up below must exist in the dialog layout, because many are
                    // used further down without null checks.
                    gradientDialog.huePicker = (ObColorPickerHuePicker) gradientDialog.findViewById(ColorPickerIds.hueBar);
                    gradientDialog.saveButton = (TextView) gradientDialog.findViewById(ColorPickerIds.btnSave);
                    gradientDialog.closeButton = (ImageView) gradientDialog.findViewById(ColorPickerIds.btnClose);
                    gradientDialog.rootView = (ObColorPickerRootView) gradientDialog.findViewById(ColorPickerIds.colorPickerRoot);
                    gradientDialog.colorSlider = (ObColorPickerGradientSeekBar) gradientDialog.findViewById(ColorPickerIds.colorSlider);
                    gradientDialog.dialogTitleText = (TextView) gradientDialog.findViewById(ColorPickerIds.txtDialogTitle);
                    gradientDialog.styleText = (TextView) gradientDialog.findViewById(ColorPickerIds.txtStyle);
                    gradientDialog.previewText = (TextView) gradientDialog.findViewById(ColorPickerIds.txtPreview);
                    gradientDialog.colorPickerText = (TextView) gradientDialog.findViewById(ColorPickerIds.txtColorPicker);
                    gradientDialog.gradientPresetText = (TextView) gradientDialog.findViewById(ColorPickerIds.txtGradientPreset);
                    gradientDialog.linearText = (TextView) gradientDialog.findViewById(ColorPickerIds.txtColorLinear);
                    gradientDialog.radialText = (TextView) gradientDialog.findViewById(ColorPickerIds.txtColorRadial);
                    gradientDialog.sweepText = (TextView) gradientDialog.findViewById(ColorPickerIds.txtColorSweep);
                    gradientDialog.hexLabel = (TextView) gradientDialog.findViewById(ColorPickerIds.txtHex);
                    gradientDialog.redLabel = (TextView) gradientDialog.findViewById(ColorPickerIds.txtRed);
                    gradientDialog.greenLabel = (TextView) gradientDialog.findViewById(ColorPickerIds.txtGreen);
                    gradientDialog.blueLabel = (TextView) gradientDialog.findViewById(ColorPickerIds.txtBlue);
                    gradientDialog.xLabel = (TextView) gradientDialog.findViewById(ColorPickerIds.txtX);
                    gradientDialog.yLabel = (TextView) gradientDialog.findViewById(ColorPickerIds.txtY);
                    gradientDialog.toolbarShadowView = gradientDialog.findViewById(ColorPickerIds.toolbarShadowView);
                    gradientDialog.styleShadowView = gradientDialog.findViewById(ColorPickerIds.styleShadowView);
                    gradientDialog.previewShadowView = gradientDialog.findViewById(ColorPickerIds.previewShadowView);
                    gradientDialog.colorPickerShadowView = gradientDialog.findViewById(ColorPickerIds.colorPickerShadowView);
                    gradientDialog.linearDegreeText = (TextView) gradientDialog.findViewById(ColorPickerIds.txtLinearDegree);
                    gradientDialog.radialDegreeText = (TextView) gradientDialog.findViewById(ColorPickerIds.txtRadialDegree);
                    gradientDialog.xTransactionText = (TextView) gradientDialog.findViewById(ColorPickerIds.txtXTransaction);
                    gradientDialog.yTransactionText = (TextView) gradientDialog.findViewById(ColorPickerIds.txtYTransaction);
                    gradientDialog.xTransactionSeekBar = (AppCompatSeekBar) gradientDialog.findViewById(ColorPickerIds.xTransactionControl);
                    gradientDialog.yTransactionSeekBar = (AppCompatSeekBar) gradientDialog.findViewById(ColorPickerIds.yTransactionControl);
                    gradientDialog.linearDegreeLayout = (LinearLayout) gradientDialog.findViewById(ColorPickerIds.layLinearDegree);
                    gradientDialog.xTransactionLayout = (LinearLayout) gradientDialog.findViewById(ColorPickerIds.layXTransaction);
                    gradientDialog.yTransactionLayout = (LinearLayout) gradientDialog.findViewById(ColorPickerIds.layYTransaction);
                    gradientDialog.radialRadiusLayout = (LinearLayout) gradientDialog.findViewById(ColorPickerIds.layRadialRadius);
                    gradientDialog.gradientPresetList = (RecyclerView) gradientDialog.findViewById(ColorPickerIds.listAllGradientColors);
                    gradientDialog.redInput = (EditText) gradientDialog.findViewById(ColorPickerIds.etColorRed);
                    gradientDialog.greenInput = (EditText) gradientDialog.findViewById(ColorPickerIds.etColorGreen);
                    gradientDialog.blueInput = (EditText) gradientDialog.findViewById(ColorPickerIds.etColorBlue);
                    gradientDialog.hexInput = (EditText) gradientDialog.findViewById(ColorPickerIds.etColorHexCode);
                    gradientDialog.linearGradientButton = (RelativeLayout) gradientDialog.findViewById(ColorPickerIds.btnLayLinearGradient);
                    gradientDialog.radialGradientButton = (RelativeLayout) gradientDialog.findViewById(ColorPickerIds.btnLayRadialGradient);
                    gradientDialog.sweepGradientButton = (RelativeLayout) gradientDialog.findViewById(ColorPickerIds.btnLaySweepGradient);
                    gradientDialog.radialSelectedImage = (ImageView) gradientDialog.findViewById(ColorPickerIds.imgSelectedRadialGradient);
                    gradientDialog.linearSelectedImage = (ImageView) gradientDialog.findViewById(ColorPickerIds.imgSelectedLinearGradient);
                    gradientDialog.sweepSelectedImage = (ImageView) gradientDialog.findViewById(ColorPickerIds.imgSelectedSweepGradient);
                    gradientDialog.previewImage = (ImageView) gradientDialog.findViewById(ColorPickerIds.imgPreviewGradient);
                    // Layout callback, variant 0, registered before the dialog is shown and laid
                    // out.
                    gradientDialog.previewImage.getViewTreeObserver()
                            .addOnGlobalLayoutListener(new GradientLayoutListener(gradientDialog, 0));
                    gradientDialog.rotationDegreeLayout = (LinearLayout) gradientDialog.findViewById(ColorPickerIds.layRotationDegree);
                    gradientDialog.reverseCheckBox = (CheckBox) gradientDialog.findViewById(ColorPickerIds.chkReverse);
                    gradientDialog.rotationButton = (ImageView) gradientDialog.findViewById(ColorPickerIds.btnLinearGradientRotation);

                    Drawable checkboxDrawable = themedContext.getResources()
                            .getDrawable(ColorPickerDrawables.ob_color_picker_checkbox_selector, themedContext.getTheme());
                    gradientDialog.reverseCheckBox.setButtonDrawable(checkboxDrawable);

                    // The layout may use either a vertical or a horizontal container under this
                    // id; only the matching field is set and the other stays null.
                    View scrollView = gradientDialog.findViewById(ColorPickerIds.scrollView);
                    if (scrollView instanceof ObColorPickerCompatScrollView) {
                        gradientDialog.scrollView = (ObColorPickerCompatScrollView) scrollView;
                    } else if (scrollView instanceof ObColorPickerCompatHorizontalScrollView) {
                        gradientDialog.horizontalScrollView = (ObColorPickerCompatHorizontalScrollView) scrollView;
                    }

                    View colorScrollView = gradientDialog.findViewById(ColorPickerIds.multipleColorScrollView);
                    if (colorScrollView instanceof ObColorPickerCompatScrollView) {
                        gradientDialog.colorScrollView = (ObColorPickerCompatScrollView) colorScrollView;
                    } else if (colorScrollView instanceof ObColorPickerCompatHorizontalScrollView) {
                        gradientDialog.colorHorizontalScrollView = (ObColorPickerCompatHorizontalScrollView) colorScrollView;
                    }

                    gradientDialog.radialSeekBar = (AppCompatSeekBar) gradientDialog.findViewById(ColorPickerIds.radialControl);

                    // Before the dialog is laid out, getWidth and getHeight return 0, so these
                    // reads give 0 here; the layout listener registered just below runs once
                    // layout has happened.
                    if (gradientDialog.rotationButtonHeight == 0 || gradientDialog.rotationButtonWidth == 0) {
                        View rotationButton = gradientDialog.rotationButton;
                        if (rotationButton != null) {
                            gradientDialog.rotationButtonHeight = rotationButton.getHeight();
                            gradientDialog.rotationButtonWidth = gradientDialog.rotationButton.getWidth();
                        }
                    }

                    gradientDialog.gradientColorLayout = (LinearLayout) gradientDialog.findViewById(ColorPickerIds.layGradientColorView);
                    gradientDialog.rotationButton.setOnTouchListener(new RotationTouchListener(gradientDialog, 3));
                    gradientDialog.rotationButton.getViewTreeObserver().addOnGlobalLayoutListener(new GradientLayoutListener(gradientDialog, 1));
                    gradientDialog.radialSeekBar.setOnSeekBarChangeListener(new RadialSeekBarListener(gradientDialog, 2));
                    gradientDialog.linearGradientButton.setOnClickListener(gradientDialog);
                    gradientDialog.radialGradientButton.setOnClickListener(gradientDialog);
                    gradientDialog.sweepGradientButton.setOnClickListener(gradientDialog);
                    // Each RGB field gets a ColorValueInputFilter, replacing any filters set in
                    // the layout.
                    gradientDialog.redInput.setFilters(new InputFilter[]{new ColorValueInputFilter()});
                    gradientDialog.greenInput.setFilters(new InputFilter[]{new ColorValueInputFilter()});
                    gradientDialog.blueInput.setFilters(new InputFilter[]{new ColorValueInputFilter()});
                    gradientDialog.reverseCheckBox.setOnCheckedChangeListener(gradientDialog);
                    gradientDialog.redInput.setOnEditorActionListener(gradientDialog);
                    gradientDialog.greenInput.setOnEditorActionListener(gradientDialog);
                    gradientDialog.blueInput.setOnEditorActionListener(gradientDialog);
                    gradientDialog.hexInput.setOnEditorActionListener(gradientDialog);
                    gradientDialog.huePicker.setOnHuePickedListener(gradientDialog);
                    gradientDialog.huePicker.setRefreshOnStopProgress(false);
                    // Hue range of 0–360 with the thumb starting at 50; refresh on stop is turned
                    // off.
                    gradientDialog.huePicker.setMax(360);
                    gradientDialog.huePicker.setProgress(50);

                    /// Let the hue picker know the scroll containers around it
                    HuePickerBase huePicker = gradientDialog.huePicker;
                    // The hue picker gets all four container references; from the instanceof
                    // checks above, at most one of each vertical/horizontal pair is non-null.
                    huePicker.scrollView = gradientDialog.scrollView;
                    huePicker.colorScrollView = gradientDialog.colorScrollView;
                    huePicker.horizontalScrollView = gradientDialog.horizontalScrollView;
                    huePicker.colorHorizontalScrollView = gradientDialog.colorHorizontalScrollView;

                    gradientDialog.colorSlider.setOnColorChangeListener(new GradientColorChangeListener(gradientDialog, 11));
                    gradientDialog.addColorButton = (ImageView) gradientDialog.findViewById(ColorPickerIds.imgAddNewColor);
                    gradientDialog.removeColorButton = (ImageView) gradientDialog.findViewById(ColorPickerIds.imgRemoveColor);
                    gradientDialog.saveButton.setOnClickListener(gradientDialog);
                    gradientDialog.rotationDegreeLayout.setOnClickListener(gradientDialog);
                    gradientDialog.closeButton.setOnClickListener(gradientDialog);
                    gradientDialog.addColorButton.setOnClickListener(gradientDialog);
                    gradientDialog.removeColorButton.setOnClickListener(gradientDialog);
                    // One text watcher per input field, each with its own variant number.
                    gradientDialog.hexInput.addTextChangedListener(new ColorTextWatcher(gradientDialog, 3));
                    gradientDialog.blueInput.addTextChangedListener(new ColorTextWatcher(gradientDialog, 0));
                    gradientDialog.greenInput.addTextChangedListener(new ColorTextWatcher(gradientDialog, 1));
                    gradientDialog.redInput.addTextChangedListener(new ColorTextWatcher(gradientDialog, 2));

                    // Theming follows the root view's isDarkTheme flag, not the themeId chosen
                    // above; without a root view, none of the theme resources are applied.
                    ObColorPickerRootView rootView = gradientDialog.rootView;
                    if (rootView != null) {
                        Context dialogContext = gradientDialog.context;
                        if (rootView.isDarkTheme) {
                            /// Dark theme colors and drawables
                            int editTextBackground = ColorPickerDrawables.ob_color_picker_bg_dialog_edittext_dark_theme;
                            gradientDialog.hexInput.setBackground(ResourceCompat.getDrawable(dialogContext, editTextBackground));
                            gradientDialog.redInput.setBackground(ResourceCompat.getDrawable(dialogContext, editTextBackground));
                            gradientDialog.greenInput.setBackground(ResourceCompat.getDrawable(dialogContext, editTextBackground));
                            gradientDialog.blueInput.setBackground(ResourceCompat.getDrawable(dialogContext, editTextBackground));

                            int editTextColor = ColorPickerColors.obColorPickerEditText_Dark_Theme_Color;
                            gradientDialog.hexInput.setTextColor(ResourceCompat.getColor(dialogContext, editTextColor));
                            gradientDialog.redInput.setTextColor(ResourceCompat.getColor(dialogContext, editTextColor));
                            gradientDialog.greenInput.setTextColor(ResourceCompat.getColor(dialogContext, editTextColor));
                            gradientDialog.blueInput.setTextColor(ResourceCompat.getColor(dialogContext, editTextColor));
                            gradientDialog.linearDegreeText.setTextColor(ResourceCompat.getColor(dialogContext, editTextColor));
                            gradientDialog.radialDegreeText.setTextColor(ResourceCompat.getColor(dialogContext, editTextColor));
                            gradientDialog.xTransactionText.setTextColor(ResourceCompat.getColor(dialogContext, editTextColor));
                            gradientDialog.yTransactionText.setTextColor(ResourceCompat.getColor(dialogContext, editTextColor));
                            gradientDialog.hexLabel.setTextColor(ResourceCompat.getColor(dialogContext, editTextColor));
                            gradientDialog.redLabel.setTextColor(ResourceCompat.getColor(dialogContext, editTextColor));
                            gradientDialog.greenLabel.setTextColor(ResourceCompat.getColor(dialogContext, editTextColor));
                            gradientDialog.blueLabel.setTextColor(ResourceCompat.getColor(dialogContext, editTextColor));
                            gradientDialog.reverseCheckBox.setTextColor(ResourceCompat.getColor(dialogContext, editTextColor));
                            gradientDialog.xLabel.setTextColor(ResourceCompat.getColor(dialogContext, editTextColor));
                            gradientDialog.yLabel.setTextColor(ResourceCompat.getColor(dialogContext, editTextColor));

                            int selectedTabBorder = ColorPickerDrawables.ob_color_picker_selected_tab_border_darktheme;
                            gradientDialog.linearSelectedImage.setImageDrawable(ResourceCompat.getDrawable(dialogContext, selectedTabBorder));
                            gradientDialog.radialSelectedImage.setImageDrawable(ResourceCompat.getDrawable(dialogContext, selectedTabBorder));
                            gradientDialog.sweepSelectedImage.setImageDrawable(ResourceCompat.getDrawable(dialogContext, selectedTabBorder));
                            // selectedTabDrawable is fetched as its own instance, separate from
                            // the three tab images.
                            gradientDialog.selectedTabDrawable = ResourceCompat.getDrawable(dialogContext, selectedTabBorder);

                            int groupTitleColor = ColorPickerColors.obColorPickerGroupTitleText_Dark_Theme_Color;
                            gradientDialog.styleText.setTextColor(ResourceCompat.getColor(dialogContext, groupTitleColor));
                            gradientDialog.previewText.setTextColor(ResourceCompat.getColor(dialogContext, groupTitleColor));
                            gradientDialog.colorPickerText.setTextColor(ResourceCompat.getColor(dialogContext, groupTitleColor));
                            gradientDialog.gradientPresetText.setTextColor(ResourceCompat.getColor(dialogContext, groupTitleColor));

                            int pickerNameColor = ColorPickerColors.obColorPickerColorPickerName_Dark_Theme_Color;
                            gradientDialog.linearText.setTextColor(ResourceCompat.getColor(dialogContext, pickerNameColor));
                            gradientDialog.radialText.setTextColor(ResourceCompat.getColor(dialogContext, pickerNameColor));
                            gradientDialog.sweepText.setTextColor(ResourceCompat.getColor(dialogContext, pickerNameColor));

                            int dropShadow = ColorPickerDrawables.ob_color_picker_toolbar_dropshadow_dark_theme;
                            gradientDialog.toolbarShadowView.setBackground(ResourceCompat.getDrawable(dialogContext, dropShadow));
                            gradientDialog.styleShadowView.setBackground(ResourceCompat.getDrawable(dialogContext, dropShadow));
                            gradientDialog.previewShadowView.setBackground(ResourceCompat.getDrawable(dialogContext, dropShadow));
                            gradientDialog.colorPickerShadowView.setBackground(ResourceCompat.getDrawable(dialogContext, dropShadow));

                            gradientDialog.addGradientDefaultDrawable = ResourceCompat.getDrawable(dialogContext,
                                    ColorPickerDrawables.ob_color_picker_add_gradient_default_dark_theme);
                            gradientDialog.addGradientSelectedDrawable = ResourceCompat.getDrawable(dialogContext,
                                    ColorPickerDrawables.ob_color_picker_add_gradient_selected_dark_theme);
                            // SRC_IN tints keep each icon's alpha shape and replace its color with
                            // the filter color.
                            PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
                            gradientDialog.addGradientDefaultFilter = new PorterDuffColorFilter(ResourceCompat.getColor(dialogContext,
                                    ColorPickerColors.obColorPickerAddGradientDefaultColorDarkTheme), mode);
                            gradientDialog.addGradientSelectedFilter = new PorterDuffColorFilter(ResourceCompat.getColor(dialogContext,
                                    ColorPickerColors.obColorPickerAddGradientSelectedColorDarkTheme), mode);
                            gradientDialog.radialSeekBar.setProgressDrawable(ResourceCompat.getDrawable(dialogContext,
                                    ColorPickerDrawables.ob_color_picker_seekbar_progress_dark_theme));
                        } else {
                            /// Light theme colors and drawables
                            int editTextBackground = ColorPickerDrawables.ob_color_picker_bg_dialog_edittext_light_theme;
                            gradientDialog.hexInput.setBackground(ResourceCompat.getDrawable(dialogContext, editTextBackground));
                            gradientDialog.redInput.setBackground(ResourceCompat.getDrawable(dialogContext, editTextBackground));
                            gradientDialog.greenInput.setBackground(ResourceCompat.getDrawable(dialogContext, editTextBackground));
                            gradientDialog.blueInput.setBackground(ResourceCompat.getDrawable(dialogContext, editTextBackground));

                            int editTextColor = ColorPickerColors.obColorPickerEditText_Light_Theme_Color;
                            gradientDialog.hexInput.setTextColor(ResourceCompat.getColor(dialogContext, editTextColor));
                            gradientDialog.redInput.setTextColor(ResourceCompat.getColor(dialogContext, editTextColor));
                            gradientDialog.greenInput.setTextColor(ResourceCompat.getColor(dialogContext, editTextColor));
                            gradientDialog.blueInput.setTextColor(ResourceCompat.getColor(dialogContext, editTextColor));
                            gradientDialog.linearDegreeText.setTextColor(ResourceCompat.getColor(dialogContext, editTextColor));
                            gradientDialog.radialDegreeText.setTextColor(ResourceCompat.getColor(dialogContext, editTextColor));
                            gradientDialog.xTransactionText.setTextColor(ResourceCompat.getColor(dialogContext, editTextColor));
                            gradientDialog.yTransactionText.setTextColor(ResourceCompat.getColor(dialogContext, editTextColor));
                            gradientDialog.hexLabel.setTextColor(ResourceCompat.getColor(dialogContext, editTextColor));
                            gradientDialog.redLabel.setTextColor(ResourceCompat.getColor(dialogContext, editTextColor));
                            gradientDialog.greenLabel.setTextColor(ResourceCompat.getColor(dialogContext, editTextColor));
                            gradientDialog.blueLabel.setTextColor(ResourceCompat.getColor(dialogContext, editTextColor));
                            gradientDialog.reverseCheckBox.setTextColor(ResourceCompat.getColor(dialogContext, editTextColor));
                            gradientDialog.xLabel.setTextColor(ResourceCompat.getColor(dialogContext, editTextColor));
                            gradientDialog.yLabel.setTextColor(ResourceCompat.getColor(dialogContext, editTextColor));

                            int selectedTabBorder = ColorPickerDrawables.ob_color_picker_selected_tab_border_light_theme;
                            gradientDialog.linearSelectedImage.setImageDrawable(ResourceCompat.getDrawable(dialogContext, selectedTabBorder));
                            gradientDialog.radialSelectedImage.setImageDrawable(ResourceCompat.getDrawable(dialogContext, selectedTabBorder));
                            gradientDialog.sweepSelectedImage.setImageDrawable(ResourceCompat.getDrawable(dialogContext, selectedTabBorder));
                            gradientDialog.selectedTabDrawable = ResourceCompat.getDrawable(dialogContext, selectedTabBorder);

                            int groupTitleColor = ColorPickerColors.obColorPickerGroupTitleText_Light_Theme_Color;
                            gradientDialog.styleText.setTextColor(ResourceCompat.getColor(dialogContext, groupTitleColor));
                            gradientDialog.previewText.setTextColor(ResourceCompat.getColor(dialogContext, groupTitleColor));
                            gradientDialog.colorPickerText.setTextColor(ResourceCompat.getColor(dialogContext, groupTitleColor));
                            gradientDialog.gradientPresetText.setTextColor(ResourceCompat.getColor(dialogContext, groupTitleColor));

                            int pickerNameColor = ColorPickerColors.obColorPickerColorPickerName_Light_Theme_Color;
                            gradientDialog.linearText.setTextColor(ResourceCompat.getColor(dialogContext, pickerNameColor));
                            gradientDialog.radialText.setTextColor(ResourceCompat.getColor(dialogContext, pickerNameColor));
                            gradientDialog.sweepText.setTextColor(ResourceCompat.getColor(dialogContext, pickerNameColor));

                            int dropShadow = ColorPickerDrawables.ob_color_picker_toolbar_dropshadow_light_theme;
                            gradientDialog.toolbarShadowView.setBackground(ResourceCompat.getDrawable(dialogContext, dropShadow));
                            gradientDialog.styleShadowView.setBackground(ResourceCompat.getDrawable(dialogContext, dropShadow));
                            gradientDialog.previewShadowView.setBackground(ResourceCompat.getDrawable(dialogContext, dropShadow));
                            gradientDialog.colorPickerShadowView.setBackground(ResourceCompat.getDrawable(dialogContext, dropShadow));

                            gradientDialog.addGradientDefaultDrawable = ResourceCompat.getDrawable(dialogContext,
                                    ColorPickerDrawables.ob_color_picker_add_gradient_default_light_theme);
                            gradientDialog.addGradientSelectedDrawable = ResourceCompat.getDrawable(dialogContext,
                                    ColorPickerDrawables.ob_color_picker_add_gradient_selected_light_theme);
                            PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
                            gradientDialog.addGradientDefaultFilter = new PorterDuffColorFilter(ResourceCompat.getColor(dialogContext,
                                    ColorPickerColors.obColorPickerAddGradientDefaultColorLightTheme), mode);
                            gradientDialog.addGradientSelectedFilter = new PorterDuffColorFilter(ResourceCompat.getColor(dialogContext,
                                    ColorPickerColors.obColorPickerAddGradientSelectedColorLightTheme), mode);
                            gradientDialog.radialSeekBar.setProgressDrawable(ResourceCompat.getDrawable(dialogContext,
                                    ColorPickerDrawables.ob_color_picker_seekbar_progress_light_theme));
                        }
                    }

                    // The views, the preset adapter and the gradient type are refreshed only after
                    // all binding and theming are done, since they read the views set above.
                    gradientDialog.refreshViews();
                    gradientDialog.refreshAdapter();
                    gradientDialog.refreshGradientType();
                }
            }

            // This assignment sits outside the context check, so it runs whether or not the dialog
            // was set up.
            gradientDialog.gradientListener = new SolidColorListener(this, 24);

            // viewWidth and viewHeight are copied as they are, including -1.
            int width = viewWidth;
            int height = viewHeight;

            gradientDialog.initialWidth = width;
            gradientDialog.initialHeight = height;

            // The default-stop settings are applied again only if they differ from true and 10. In
            // that case the views are refreshed and then the adapter: notifyDataSetChanged when
            // colorAdapter exists, otherwise refreshAdapter builds it.
            if (!gradientDialog.useDefaultStops || gradientDialog.defaultStopCount != 10) {
                gradientDialog.useDefaultStops = true;
                gradientDialog.defaultStopCount = 10;
                gradientDialog.refreshViews();
                if (gradientDialog.colorAdapter != null) {
                    gradientDialog.colorAdapter.notifyDataSetChanged();
                } else {
                    gradientDialog.refreshAdapter();
                }
            }

            // Not cancelable; the back key is handled by the key listener attached after show().
            gradientDialog.setCancelable(false);

            GradientColor gradientColor = BackgroundState.gradient;
            if (gradientColor != null) {
                // The current gradient's stops are cloned, so the dialog's array is separate from
                // the one getColorArray returned.
                gradientDialog.setColorStops(gradientColor.getColorArray().clone(), true);

                // Stored type to dialog type: 0 (linear) → 1, 1 (radial) → 2, 2 (sweep) → 3,
                // matching the cases in applyGradientToView. Any other stored type leaves the
                // dialog at type 1.
                switch (BackgroundState.gradient.getGradientType()) {
                    case 0:
                        gradientDialog.gradientType = 1;
                        gradientDialog.refreshGradientType();
                        break;
                    case 1:
                        gradientDialog.gradientType = 2;
                        gradientDialog.refreshGradientType();
                        break;
                    case 2:
                        gradientDialog.gradientType = 3;
                        gradientDialog.refreshGradientType();
                        break;
                }
            }

            // Shown after all fields are set, so the dialog's first draw already reflects the
            // current gradient.
            gradientDialog.show();

            /// track background gradient applied
            AnalyticsTracker.logEvent("gradient_colorpicker", "cropshape_menu_background_gradient");

            // Variant 1 of the back-key listener, versus 0 for the solid-color dialog.
            gradientDialog.setOnKeyListener(new DialogBackKeyListener(1));
        }
    }

    /**
     * Resets the background of the shape to a transparent or default state and clears saved appearance states (color, gradient, image).
     * <p>
     * Called when the user selects "Remove Background" from the bottom menu.
     * The method hides the background layer, clears any applied gradient, image, or solid color,
     * and ensures that the transparent shape overlay is visible for future edits.
     */
    public final void resetBackground() {

        // Records the no-background state unless skipped: menuState 0 sends the next save down the
        // mask cut-out path, and savedColor and BackgroundState.color get 9999, the same value
        // onCreate writes.
        if (!skipNextCallback) {
            menuState = 0;
            savedColor = 9999;
            BackgroundState.color = 9999;
            BackgroundState.gradient = null;
            BackgroundState.imageUrl = "";
        }

        // Cleared so the skip affects only this call, as in the other background callbacks.
        skipNextCallback = false;

        // Hiding the mask layer and clearing backImage removes any gradient or image from view.
        if (maskFrameLayout != null) {
            maskFrameLayout.setVisibility(View.GONE);
        }

        if (backImage != null) {
            backImage.setBackground(null);
        }

        if (transShapeImage != null) {
            if (ShapeCropUtils.isValidActivity(this)) {
                transShapeImage.setVisibility(View.VISIBLE);
                // The overlay goes back to its MULTIPLY tint with obCShapeTransBGColor, the same
                // tint the no-background save path restores when it finishes.
                transShapeImage.setColorFilter(ResourceCompat.getColor(this, ShapeCropColors.obCShapeTransBGColor), PorterDuff.Mode.MULTIPLY);
            }
        }
    }

    /**
     * Clears all fragments from the back stack of the fragment manager.
     * <p>
     * This method pops the back stack until its entry count is zero.
     */
    public final void clearFragmentBackStack() {
        // Any Throwable from the fragment manager is printed and swallowed.
        try {

            FragmentManager fm = getSupportFragmentManager();
            if (fm != null) {
                // popBackStackImmediate pops one entry synchronously, so looping on the count
                // empties the stack; each pop's boolean result is logged.
                while (fm.getBackStackEntryCount() > 0) {
                    Log.println(Log.INFO, TAG, "Remove Fragment : " + fm.popBackStackImmediate());
                }
            } else {
                Log.println(Log.INFO, TAG, "Back Stack Entry Count : ");
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Places the specified fragment in the container, applying animations and adding it to the back stack.
     * <p>
     * Also logs the name of the new fragment being shown.
     *
     * @param fragment The fragment to be displayed in the container.
     */
    public final void showFragment(Fragment fragment) {

        try {
            // The class name serves as both the back-stack name and the fragment tag;
            // refreshBackgroundFragment looks up BackgroundFragment by this tag.
            String name = fragment.getClass().getName();
            Log.println(Log.INFO, TAG, "fragments -> " + name);

            if (ShapeCropUtils.isValidActivity(this)) {
                // The stack is emptied first, so it holds at most this one menu fragment.
                clearFragmentBackStack();

                FragmentManager frgManager = getSupportFragmentManager();
                if (frgManager != null) {
                    FragmentTransaction transaction = frgManager.beginTransaction();

                    int animEnter = ShapeCropAnims.ob_cs_bottom_to_top_enter_anim;
                    int animExit = ShapeCropAnims.ob_cs_top_to_bottom_exit_anim;

                    // Enter and exit animations only; the pop animations are 0, so popping runs
                    // without animation.
                    transaction.setCustomAnimations(animEnter, animExit, 0, 0);
                    transaction.addToBackStack(fragment.getClass().getName());
                    transaction.replace(ShapeCropIds.loadFragment, fragment, fragment.getClass().getName());
                    // commitAllowingStateLoss avoids the IllegalStateException a plain commit
                    // throws after onSaveInstanceState; the transaction may then be lost if the
                    // activity is recreated.
                    transaction.commitAllowingStateLoss();
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the back button click event.
     * <p>
     * If the color picker is visible, it is hidden.
     * If a menu is currently selected, it is deselected and the fragment back stack is cleared.
     * Otherwise, an exit dialog is displayed.
     */
    @Override
    public final void onBackPressed() {
        // Back handling has three levels in order: close the canvas picker, else close the open
        // menu, else ask to exit.
        if (colorPickerView != null && frontHostLayout != null) {
            hideColorPickerFromCanvas();
        } else if (selectedMenu != -1) {
            // Resetting selectedMenu lets the same bottom button open its fragment again.
            selectedMenu = -1;
            clearFragmentBackStack();
        } else {
            // pendingAction is set before the dialog so any later ad callback finishes instead of
            // saving.
            pendingAction = ACTION_CANCEL;
            showExitDialog();
        }
    }

    /**
     * onCreate is the first method that gets called when the activity is created.
     * <p>
     * Here we call the setContentView to set the activity layout.
     *
     * In this method we initialize all the views and listeners, and start loading the shape and the source image.
     *
     * @param savedInstanceState
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ShapeCropLayouts.ob_cs_activity_main);

        // finish() only schedules closing, so the rest of onCreate still runs when the listener is
        // null.
        if (ShapeCropManager.getInstance().listener == null) {
            finish();
        }

        // Any back-stack entries, such as ones the fragment manager restores after recreation, are
        // removed so no menu fragment is open at start.
        clearFragmentBackStack();

        handler = new Handler();
        hideRunnable = new DelayedActionRunnable(this, 8);

        // The same values resetBackground records; menuState keeps its initial 0, so the first
        // save without a background uses the mask path.
        savedColor = 9999;
        BackgroundState.color = 9999;
        BackgroundState.gradient = null;
        BackgroundState.imageUrl = "";

        // The shape URL comes from the "shapeUrl" key inside the "bundle" extra; without it
        // shapeUrl stays null and loadShapeImage does nothing.
        Bundle extra = getIntent().getBundleExtra("bundle");
        if (extra != null) {
            shapeUrl = (String) extra.get("shapeUrl");
        }

        sourceUrl = ShapeCropManager.getInstance().sourceImagePath;

        imageLoader = new ImageLoader(this);

        shapeImage = (ImageView) findViewById(ShapeCropIds.ImageShape);

        backImage = (ImageView) findViewById(ShapeCropIds.backImage);

        cancelImage = (ImageView) findViewById(ShapeCropIds.btnCancel);

        transShapeImage = (ImageView) findViewById(ShapeCropIds.transShape);

        stickerView = (ObCShapeStickerView) findViewById(ShapeCropIds.ImageSrc);
        maskFrameLayout = (ObCShapeMaskableFrameLayout) findViewById(ShapeCropIds.frm_mask_animated);

        bannerAdLayout = (FrameLayout) findViewById(ShapeCropIds.bannerAdView);

        shapeButton = (LinearLayout) findViewById(ShapeCropIds.btnShape);
        backgroundButton = (LinearLayout) findViewById(ShapeCropIds.btnBackground);
        adjustmentButton = (LinearLayout) findViewById(ShapeCropIds.btnAdjustment);

        editorLayer = (RelativeLayout) findViewById(ShapeCropIds.editorLayer);

        saveText = (TextView) findViewById(ShapeCropIds.save);
        appTitleText = (TextView) findViewById(ShapeCropIds.txtAppTitle);

        frontHostLayout = (FrameLayout) findViewById(ShapeCropIds.layoutFHostFront);

        sourceUrl = ShapeCropManager.getInstance().sourceImagePath;

        if (backImage != null) {
            // Layout listener on backImage, built around this activity with variant 3.
            backImage.getViewTreeObserver().addOnGlobalLayoutListener(new BackImageLayoutListener(this, 3));
        }

        if (editorLayer != null) {
            // An editorLayer click closes the canvas picker (see onClick).
            editorLayer.setOnClickListener(this);
        }
        if (saveText != null) {
            saveText.setOnClickListener(this);
        }
        if (cancelImage != null) {
            cancelImage.setOnClickListener(this);
        }
        if (shapeButton != null) {
            shapeButton.setOnClickListener(this);
        }
        if (adjustmentButton != null) {
            adjustmentButton.setOnClickListener(this);
        }
        if (backgroundButton != null) {
            backgroundButton.setOnClickListener(this);
        }

        // The banner is only requested for unpurchased users; onResume hides the layout once a
        // purchase is recorded.
        if (!ShapeCropManager.getInstance().isPurchased) {
            /// showBanner()
            Log.println(Log.INFO, TAG, "loadBanner: ");
            if (AdManager.getInstance() != null && bannerAdLayout != null) {
                AdManager.getInstance().loadAdaptiveBannerAd(bannerAdLayout, this, AdPosition.BOTH);
            }
        }

        // The interstitial is preloaded under INSIDE_EDITOR, the same event finishOrSave shows, so
        // it may be ready by the time the user saves.
        if (!ShapeCropManager.getInstance().isPurchased && AdManager.getInstance() != null) {
            /// Preload Interstitial Ad for editor mode
            AdManager.getInstance().requestNewInterstitialAd(AdEvent.INSIDE_EDITOR);
        }

        /// performCrop()
        if (sourceUrl != null && !sourceUrl.isEmpty()) {

            // Progress dialog shown while loading; it is dismissed through hideProgressBar, which
            // onPause also calls.
            showProgressDialog2(ShapeCropStrings.ob_cs_please_wait);

            Log.println(Log.INFO, TAG, "PerformCrop: shapeUrl : " + shapeUrl);

            // The shape is requested before the source image, each with its own
            // ImageRequestListener variant (0 for shape, 1 for source).
            loadShapeImage();

            if (imageLoader != null) {
                if (sourceUrl != null) {

                    ImageRequestListener sourceListener = new ImageRequestListener(this, 1);

                    ImageTarget sourceTarget = new ImageTarget(3);

                    // Both sizes start at 0. For a local file the real size is read and capped per
                    // side: 4000×3000 gives 1920×1920, 1200×800 stays 1200×800, and a size of 0
                    // becomes 1920.
                    int width = 0;
                    int maxWidth = 1920;
                    int height = 0;
                    int maxHeight = 1920;

                    /// Remote images are loaded at their own size, local ones are limited to 1920px
                    try {
                        if (sourceUrl != null && !sourceUrl.isEmpty()) {

                            if (!sourceUrl.startsWith("https://") && !sourceUrl.startsWith("http://")) {

                                String localFilePath = sourceUrl.replace("file:/", "");
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // inJustDecodeBounds reads only the header into
                                // outWidth/outHeight, without allocating pixel memory.
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(localFilePath, options);
                                width = options.outWidth;

                                if (width > maxWidth || width == 0) {
                                    width = maxWidth;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // On an exception the same fallback applies, so the width becomes 1920
                        // when it is still 0.
                        e.printStackTrace();

                        if (width > maxWidth || width == 0) {
                            width = maxWidth;
                        }
                    }

                    // The height is measured with a second, separate bounds decode and capped in
                    // the same way.
                    try {
                        if (sourceUrl != null && !sourceUrl.isEmpty()) {
                            if (!sourceUrl.startsWith("https://") && !sourceUrl.startsWith("http://")) {

                                String localFilePath = sourceUrl.replace("file:/", "");
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(localFilePath, options);
                                height = options.outHeight;

                                if (height > maxHeight || height == 0) {
                                    height = maxHeight;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (height > maxHeight || height == 0) {
                            height = maxHeight;
                        }
                    }

                    LoadPriority priority = LoadPriority.IMMEDIATE;

                    if (!sourceUrl.isEmpty()) {

                        String urlDrawable = null;
                        Uri urlImage = null;

                        // Exactly one of urlImage and urlDrawable is set, depending on whether the
                        // string parses as a URI; the matching branch below loads it.
                        if (ImageLoader.isUriString(sourceUrl)) {
                            urlImage = ImageLoader.toUri(sourceUrl);
                        } else {
                            urlDrawable = ImageLoader.toPath(sourceUrl);
                        }

                        // The Glide request is built here directly with the loader's default
                        // options, placeholder and context instead of going through an ImageLoader
                        // method.
                        if (imageLoader.isValidContext()) {

                            ImageRequestOptions requestOptions = imageLoader.requestOptions;
                            Drawable placeholderDrawable = imageLoader.placeholderDrawable;
                            Context loaderContext = imageLoader.context;

                            if (urlDrawable != null) {
                                // asBitmap makes the target receive a Bitmap; override sets the
                                // decode size computed above, and the listener observes success or
                                // failure.
                                RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(loaderContext)
                                        .applyDefaultRequestOptions(requestOptions).asBitmap()
                                        .override(width, height)
                                        .load(urlDrawable)
                                        .placeholder(placeholderDrawable)
                                        .listener(sourceListener).priority(priority.glidePriority);
                                requestBuilder
                                        .into(sourceTarget);
                            } else if (urlImage != null) {
                                // Same request built for the URI form.
                                RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(loaderContext)
                                        .applyDefaultRequestOptions(requestOptions).asBitmap()
                                        .override(width, height)
                                        .load(urlImage)
                                        .placeholder(placeholderDrawable)
                                        .listener(sourceListener).priority(priority.glidePriority);
                                requestBuilder.into(sourceTarget);
                            }
                        }
                    }
                }
            }

            if (shapeImage != null) {
                // The shape layer is made visible as soon as loading has been started, not when it
                // finishes.
                shapeImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * onDestroy is the final method to be called before your Activity gets destroyed.
     * This method is responsible for releasing resources.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (AdManager.getInstance() != null) {
            // Ad resources are released first, before the view references are dropped.
            AdManager.getInstance().destroy();
        }

        if (shapeImage != null) {
            shapeImage = null;
        }

        if (transShapeImage != null) {
            transShapeImage = null;
        }

        if (backImage != null) {
            backImage = null;
        }

        if (cancelImage != null) {
            cancelImage = null;
        }

        if (stickerView != null) {
            stickerView = null;
        }

        if (saveText != null) {
            // Click listeners are cleared on the views that had this activity registered, then the
            // references are dropped.
            saveText.setOnClickListener(null);
            saveText = null;
        }

        if (appTitleText != null) {
            appTitleText = null;
        }

        if (shapeButton != null) {
            shapeButton.setOnClickListener(null);
            shapeButton = null;
        }

        if (adjustmentButton != null) {
            adjustmentButton.setOnClickListener(null);
            adjustmentButton = null;
        }

        if (backgroundButton != null) {
            backgroundButton.setOnClickListener(null);
            backgroundButton = null;
        }

        if (frontHostLayout != null) {
            frontHostLayout = null;
        }

        if (maskFrameLayout != null) {
            maskFrameLayout = null;
        }

        if (editorLayer != null) {
            editorLayer.setOnClickListener(null);
            // editorLayer's children are removed as well, so they are detached before the
            // reference is dropped.
            editorLayer.removeAllViews();
            editorLayer = null;
        }

        // Must run before progressDialog is set to null below; otherwise a showing dialog would
        // never be dismissed.
        hideProgressBar();

        if (imageLoader != null) {
            imageLoader = null;
        }

        if (progressDialog != null) {
            progressDialog = null;
        }

        if (bannerAdLayout != null) {
            bannerAdLayout = null;
        }

        if (shapeUrl != null) {
            shapeUrl = null;
        }

        if (backgroundDrawable != null) {
            backgroundDrawable = null;
        }

        if (handler != null && hideRunnable != null) {
            // Pending callbacks are removed before the references are dropped, so the delayed
            // runnable cannot run after destroy.
            handler.removeCallbacks(hideRunnable);
            handler = null;
            hideRunnable = null;
        }

        /// Clear the image memory cache.
        ImageBitmapPool trimmer = EditorHelper.getImageCache().bitmapPool;
        // The debug line is written only when the "ow" tag is loggable at DEBUG.
        boolean debugEnabled = Log.isLoggable("ow", Log.DEBUG);
        if (debugEnabled) {
            Log.d("ow", "clearMemory");
        }
        // The shared bitmap pool is trimmed to size 0 as the last step of teardown.
        trimmer.trimToSize(0);
    }

    /**
     * onPause is called when the activity goes to the background or when the user navigates away from the activity.
     * Here we pause the ads and hide the progress dialog.
     */
    @Override
    public final void onPause() {
        super.onPause();

        if (AdManager.getInstance() != null) {
            AdManager.getInstance().pause();
        }

        // Dismissed here so a progress dialog is not left showing while the activity is in the
        // background.
        hideProgressBar();
    }

    /**
     * onResume is called when the activity comes back to the foreground.
     * Here we resume the ads and hide the banner when it is not needed.
     */
    @Override
    public final void onResume() {
        super.onResume();

        Log.println(Log.INFO, TAG, "onResume: ");
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().resume();
        }

        // For purchased users the banner layout is hidden on every resume; nothing here shows it
        // again.
        if (ShapeCropManager.getInstance().isPurchased) {

            Log.println(Log.INFO, TAG, "onResume: notify data");
            Log.println(Log.INFO, TAG, "hideBanner: ");

            if (bannerAdLayout != null) {
                bannerAdLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Dismisses the progress dialog only when it exists and is showing, keeping the object so
     * showProgressDialog2 can reuse it. Called from hideProgressDialog, onPause, onDestroy and
     * both save error paths.
     */
    public final void hideProgressBar() {
        Log.println(Log.INFO, TAG, "hideProgressBar: ");

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Requests the storage permissions needed before saving.
     * On Android 13 and above no request is made and the pending action goes ahead directly.
     */
    public final void requestStoragePermission() {

        // From Android 13 (API 33) no storage permission is requested, and the pending action goes
        // straight to finishOrSave.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            finishOrSave(this.pendingAction);

        } else {

            // READ is always requested and WRITE only below Q (API 29): API 28 asks for both, API
            // 30 only for READ.
            ArrayList<String> permission = new ArrayList<>();
            permission.add("android.permission.READ_EXTERNAL_STORAGE");

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                permission.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }

            // onSameThread delivers Dexter's callbacks on the calling thread. The result continues
            // in StoragePermissionListener, and errors go to PermissionErrorListener.
            Dexter.withContext(this)
                    .withPermissions(permission)
                    .withListener(new StoragePermissionListener(this, 4))
                    .withErrorListener(new PermissionErrorListener(7))
                    .onSameThread()
                    .check();
        }
    }

    /**
     * Saves the currently cropped shape image from the canvas.
     * <p>
     * - Takes a screenshot of a shape canvas (`frontHostLayout`) or transparent shape.
     * - Applies necessary drawing operations to capture layered content.
     * - Hands the final bitmap to the save task.
     * - Manages visibility and cleanup of overlays, caches, and background layers.
     * <p>
     * Also handles UI cleanup and error catching to avoid dialog leaks or memory issues.
     */
    public final void saveCroppedImage() {
        // A null or empty source makes this a no-op, with no progress dialog.
        if (sourceUrl == null || sourceUrl.isEmpty()) {

        } else {
            // Progress dialog shown for the render and save.
            showProgressDialog2(ShapeCropStrings.ob_cs_please_wait);

            // Non-zero menuState means a background is applied, so the whole frontHostLayout is
            // captured; zero uses the mask cut-out path below.
            if (menuState != 0) {

                try {
                    String message = "takeScreenshot: ";
                    Log.println(Log.INFO, TAG, message);

                    View shareView = frontHostLayout;
                    // The layout's own background is removed before capture so it is not drawn
                    // into the saved image; it is set back after the render.
                    if (shareView != null) {
                        /// Remove background
                        shareView.setBackground(null);

                        /// Enable caching
                        shareView.setDrawingCacheEnabled(true);
                        shareView.buildDrawingCache(true);
                    }

                    View view = frontHostLayout;
                    view.setDrawingCacheEnabled(true);
                    view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

                    Canvas canvas = new Canvas();

                    // The output has the layout's size, e.g. a 1080×1080 layout gives a 1080×1080
                    // ARGB_8888 bitmap of 4,665,600 bytes.
                    int width = view.getWidth();
                    int height = view.getHeight();

                    /// Create Bitmap
                    croppedBitmap = EditorHelper.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                    /// Attach Canvas to the Bitmap
                    canvas.setBitmap(croppedBitmap);

                    /// Scale 1:1 (No Zoom/Crop)
                    float scale = 1.0f;
                    canvas.scale(scale, scale);

                    /// Draw the View Contents onto the Canvas
                    view.draw(canvas);

                    /// Pass the Bitmap reference (Not the copy)
                    new ImageSaveTask(this, 2).execute(new Bitmap[]{croppedBitmap});

                    // The shape view is cleared after the bitmap is handed to the save task.
                    if (this.shapeImage != null) {
                        shapeImage.setImageBitmap(null);
                    }

                    if (frontHostLayout != null) {

                        /// Restore view
                        frontHostLayout.destroyDrawingCache();

                        /// Set transparent background to reflect deleted layer
                        Drawable bgTrans = ResourceCompat.getDrawable(this, ShapeCropDrawables.ob_cs_bg_trans);
                        // The transparent-pattern background removed before capture is put back
                        // for display.
                        frontHostLayout.setBackground(bgTrans);
                    }

                } catch (Throwable e) {

                    // Errors dismiss the progress dialog only while the activity is still valid;
                    // the error is then printed.
                    if (ShapeCropUtils.isValidActivity(this)) {
                        hideProgressBar();
                    }
                    e.printStackTrace();
                }

            } else {

                // Tinting the overlay black makes its drawing cache a solid-color mask for the
                // DST_OUT pass; the MULTIPLY tint is restored once this path ends.
                if (transShapeImage != null) {
                    transShapeImage.setColorFilter(Color.BLACK);
                }

                try {
                    String message = "transparentSS: ";
                    Log.println(Log.INFO, TAG, message);

                    if (frontHostLayout != null) {
                        // Background cleared so it does not show behind the mask render.
                        frontHostLayout.setBackground(null);
                    }

                    if (null != transShapeImage) {
                        // Builds the overlay's drawing cache, which getDrawingCache returns below
                        // as the mask source.
                        transShapeImage.buildDrawingCache();
                    }

                    /// Render the sticker view into a bitmap
                    // The sticker view's size defines the output size for the transparent path,
                    // e.g. 1080×1080.
                    int width = stickerView.getWidth();
                    // Output size comes from the sticker view as it is currently laid out.
                    int height = stickerView.getHeight();
                    Bitmap viewBitmap;
                    try {
                        viewBitmap = EditorHelper.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(viewBitmap);
                        // The view is laid out at the origin with its own size before drawing, so
                        // it renders from (0, 0).
                        stickerView.layout(0, 0, stickerView.getWidth(), stickerView.getHeight());
                        stickerView.draw(canvas);
                    } catch (Throwable t) {
                        t.printStackTrace();
                        // A failed render leaves viewBitmap and backgroundBitmap null.
                        viewBitmap = null;
                    }
                    backgroundBitmap = viewBitmap;

                    // The canvas draws into backgroundBitmap itself, so the mask pass edits that
                    // bitmap in place.
                    Canvas canvas = new Canvas(backgroundBitmap);
                    Bitmap returnedBitmap = transShapeImage.getDrawingCache();

                    // The mask is stretched to the sticker view size so it lines up pixel for
                    // pixel, e.g. a 540×540 cache becomes 1080×1080.
                    shapeMaskBitmap = Bitmap.createScaledBitmap(returnedBitmap, stickerView.getWidth(), stickerView.getHeight(), true);

                    /// Cut the shape mask out of the rendered content
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    // DST_OUT keeps destination pixels scaled by (1 − mask alpha): under opaque
                    // mask pixels the result is transparent, under transparent ones it is
                    // unchanged, and a mask alpha of 128 leaves about half the original alpha.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

                    if (!backgroundBitmap.isRecycled()) {
                        canvas.drawBitmap(backgroundBitmap, 0.0f, 0.0f, null);
                    }
                    if (!shapeMaskBitmap.isRecycled()) {
                        canvas.drawBitmap(shapeMaskBitmap, 0.0f, 0.0f, paint);
                    }

                    // Resetting the xfermode means later drawing with this paint is normal again.
                    paint.setXfermode(null);

                    // The cache bitmap and the scaled mask are recycled once the cut-out is drawn,
                    // since only backgroundBitmap is needed afterwards.
                    if (returnedBitmap != null) {
                        returnedBitmap.recycle();
                    }
                    if (shapeMaskBitmap != null && !shapeMaskBitmap.isRecycled()) {
                        EditorHelper.recycleBitmap(shapeMaskBitmap);
                    }

                    // showPreviewBitmap draws the shape layer over the result and hands it to the
                    // save task.
                    showPreviewBitmap(backgroundBitmap);

                } catch (Throwable e) {

                    if (ShapeCropUtils.isValidActivity(this)) {
                        hideProgressBar();
                    }
                    e.printStackTrace();
                }

                if (transShapeImage != null) {
                    // Placed after the try block, so the overlay tint is restored even when
                    // rendering failed.
                    transShapeImage.setColorFilter(ResourceCompat.getColor(this, ShapeCropColors.obCShapeTransBGColor), PorterDuff.Mode.MULTIPLY);
                }
            }
        }
    }

    /**
     * Called when something wants us to move on without needing to wait for the ad to be loaded.
     */
    @Override
    public final void notLoadedYetGoAhead() {
        Log.println(Log.INFO, TAG, "notLoadedYetGoAhead: ");

        // Reads the pendingAction field, not a parameter, so the value set by the click or back
        // handler decides between saving and finishing.
        if (pendingAction == ACTION_SAVE) {
            saveCroppedImage();
        } else {
            finish();
        }
    }

    /**
     * Hides the canvas color picker view from the front host layout.
     * <p>
     * Retains the last selected color and clears the gradient and image background states.
     * Recycles the temporary preview bitmap to free memory.
     */

    public final void hideColorPickerFromCanvas() {
        // A no-op when no picker is showing, so callers may call it unconditionally.
        if (colorPickerView != null && frontHostLayout != null) {
            String message = "hideColorPickerFromCanvas: ";
            Log.println(Log.INFO, TAG, message);
            frontHostLayout.removeView(colorPickerView);
            // The picker is released and set to null so the next menu 1 selection builds a fresh
            // picker and snapshot.
            colorPickerView.release();
            colorPickerView = null;

            // BackgroundState goes back to savedColor with gradient and image cleared: a null
            // color after a gradient or image selection, the picked color after a solid-color
            // selection.
            BackgroundState.color = savedColor;
            BackgroundState.gradient = null;
            BackgroundState.imageUrl = "";

            // The snapshot is recycled but the field keeps the reference; the isRecycled checks in
            // the picker code depend on that.
            if (previewBitmap != null && !previewBitmap.isRecycled()) {
                EditorHelper.recycleBitmap(previewBitmap);
            }
        }
    }

    /**
     * Handles the result of an activity launched for a result.
     *
     * If the requestCode is 123, the pending action goes ahead on Android 13 and above;
     * otherwise the storage permissions are requested again.
     *
     * @param requestCode The request code originally supplied to startActivityForResult(), allowing you to identify who this result came from.
     * @param resultCode  The integer result code returned by the child activity through its setResult().
     * @param intent      An Intent, which can return result data to the caller (various data can be attached to Intent "extras").
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only request code 123 is handled: on Android 13 and above the pending action runs
        // directly, below that the permission request is repeated.
        if (requestCode == 123) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                finishOrSave(pendingAction);
            } else {
                requestStoragePermission();
            }
        }
    }

    /**
     * Called when the current ad has finished showing.
     */
    @Override
    public final void onAdClosed() {
        String message = "mInterstitialAd - onAdClosed()";
        Log.println(Log.INFO, TAG, message);

        // Same routing as notLoadedYetGoAhead: ACTION_SAVE saves, anything else finishes.
        if (pendingAction == ACTION_SAVE) {
            saveCroppedImage();
        } else {
            finish();
        }
    }

    /**
     * Called when an ad could not be loaded.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        // Only logs; this callback does not run the pending action.
        String msg = " onAdFailedToLoad : ";
        Log.println(Log.INFO, TAG, msg);
    }

    /**
     * Routes clicks from the six views registered in onCreate by id; save, shape, adjustment and
     * background also log an analytics event when ShapeCropManager has a non-empty
     * analyticsSource.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == ShapeCropIds.save) {

            /// Prevent multiple click handling
            if (!isSaving) {
                // The canvas picker lives inside frontHostLayout, which the save render draws, so
                // it is removed first.
                hideColorPickerFromCanvas();

                // Set before the permission or ad step because their callbacks read pendingAction,
                // not a parameter.
                pendingAction = ACTION_SAVE;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    finishOrSave(pendingAction);
                } else {
                    requestStoragePermission();
                }
                // Set after the flow starts; in the purchased case on Android 13+ saveCroppedImage
                // has already run synchronously at this point.
                isSaving = true;

                if (handler != null && hideRunnable != null) {
                    // The runnable is posted 1 s after the save click.
                    handler.postDelayed(hideRunnable, 1000);
                }
            }

            // Logged on every save click, including ones ignored by the isSaving guard.
            if (ShapeCropManager.getInstance().analyticsSource != null && !ShapeCropManager.getInstance().analyticsSource.isEmpty()) {
                String source = ShapeCropManager.getInstance().analyticsSource;
                /// save button clicked
                AnalyticsTracker.logEvent("cropshape_menu_save", source);
            }

        } else if (id == ShapeCropIds.btnShape) {
            /// Shape button click
            if (selectedMenu != 2) {
                /// Select Shape
                selectedMenu = 2;

                // The fragment gets its listener and shape URL through fields; arguments are
                // explicitly null.
                ShapeFragment shapeFragment = new ShapeFragment();
                shapeFragment.listener = this;
                shapeFragment.shapeUrl = shapeUrl;
                shapeFragment.setArguments(null);
                showFragment(shapeFragment);
            }

            if (ShapeCropManager.getInstance().analyticsSource != null && !ShapeCropManager.getInstance().analyticsSource.isEmpty()) {
                String source = ShapeCropManager.getInstance().analyticsSource;
                /// menu_click shape
                AnalyticsTracker.logEvent("cropshape_menu_shape", source);
            }

        } else if (id == ShapeCropIds.btnCancel) {
            /// Cancel button click
            pendingAction = ACTION_CANCEL;
            // Closing the picker first means only the exit dialog remains on screen.
            hideColorPickerFromCanvas();
            showExitDialog();

        } else if (id == ShapeCropIds.btnAdjustment) {
            /// Adjustment button click
            if (selectedMenu != 3) {
                /// Select Adjustment
                selectedMenu = 3;

                AdjustmentFragment filterFragment = new AdjustmentFragment();
                filterFragment.listener = this;
                filterFragment.setArguments(null);
                showFragment(filterFragment);
            }

            if (ShapeCropManager.getInstance().analyticsSource != null && !ShapeCropManager.getInstance().analyticsSource.isEmpty()) {
                String source = ShapeCropManager.getInstance().analyticsSource;
                /// menu_click adjustment
                AnalyticsTracker.logEvent("cropshape_menu_adjustment", source);
            }

        } else if (id == ShapeCropIds.btnBackground) {
            /// Background button click
            if (selectedMenu != 4) {
                /// Select Background
                selectedMenu = 4;

                BackgroundFragment backgroundFragment = new BackgroundFragment();
                backgroundFragment.listener = this;
                backgroundFragment.setArguments(null);
                showFragment(backgroundFragment);
            }

            if (ShapeCropManager.getInstance().analyticsSource != null && !ShapeCropManager.getInstance().analyticsSource.isEmpty()) {
                String source = ShapeCropManager.getInstance().analyticsSource;
                /// menu_click background
                AnalyticsTracker.logEvent("cropshape_menu_background", source);
            }

        } else if (id == ShapeCropIds.editorLayer) {
            // A tap on the editor area closes the canvas picker.
            hideColorPickerFromCanvas();

        }
    }

    /**
     * Refreshes the page currently shown inside the background fragment, if that fragment is present.
     */
    public static void refreshBackgroundFragment(ObCShapeMainActivity activity) {

        // Static so it can be called with the activity passed in; it returns early when the
        // activity is no longer valid.
        if (!ShapeCropUtils.isValidActivity(activity)) {
            return;
        }
        // Found by class-name tag, the tag showFragment uses, so this only finds a fragment shown
        // through showFragment.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(BackgroundFragment.class.getName());
        if (fragment instanceof BackgroundFragment) {

            BackgroundPagerAdapter adapter = ((BackgroundFragment) fragment).pagerAdapter;
            if (adapter != null) {

                Fragment currentFragment = adapter.currentFragment;
                // Only the color and gradient pages are refreshed; any other current page is left
                // as it is.
                if (currentFragment instanceof BackgroundColorFragment) {
                    ((BackgroundColorFragment) currentFragment).refreshSelection();
                } else if (currentFragment instanceof BackgroundGradientFragment) {
                    ((BackgroundGradientFragment) currentFragment).refreshSelection();
                }
            }
        }
    }

    /**
     * Applies the given gradient to the target ImageView by generating a drawable
     * according to the gradient type (linear, radial, or sweep) and setting it
     * as the view's background.
     *
     * @param gradient The {@link GradientColor} object containing gradient data.
     * @param view     The {@link ImageView} where the generated gradient background will be applied.
     */
    public final void applyGradientToView(GradientColor gradient, ImageView view) {

        /// Exit early if gradient or view is null
        if (gradient == null || view == null) {
            // A null gradient or view leaves the view's current background unchanged.
            return;
        }

        /// Switch on the gradient type: LINEAR, RADIAL, or SWEEP
        switch (gradient.getGradientType()) {

            // Type 0 (linear) uses the stored colors and angle.
            case 0:

                /// Create a linear gradient drawable and apply it
                GradientDrawableBuilder linearDrawable = new GradientDrawableBuilder(GradientStyle.LINEAR, null);

                /// Get colors from gradient and apply to drawable
                int[] linearColors = gradient.getColorArray();
                linearDrawable.setColors(linearColors);

                /// Set the gradient angle using float value
                float linearAngle = gradient.getAngle();
                linearDrawable.setAngle(linearAngle);

                /// Apply the drawable as the view's background
                linearDrawable.applyTo(view);
                break;

            case 1:

                /// Calculate radial gradient radius based on view dimensions
                float viewSize = Math.min(viewWidth, viewHeight);
                float percentRadius = gradient.getGradientRadius(); // % value
                // The radius is a percentage of the smaller view side, e.g. 50% of min(1080, 1350)
                // = 540 px.
                float radialRadius = (percentRadius * viewSize) / 100f;

                /// Create a radial gradient drawable with calculated radius
                GradientDrawableBuilder radialDrawable = new GradientDrawableBuilder(GradientStyle.RADIAL, radialRadius);

                /// Apply gradient colors
                int[] radialColors = gradient.getColorArray();
                radialDrawable.setColors(radialColors);

                /// Apply the drawable as the view's background
                radialDrawable.applyTo(view);
                break;

            // Type 2 (sweep) uses colors and angle like linear. Any type other than 0–2 matches no
            // case and sets nothing.
            case 2:

                /// Create a sweep gradient drawable and apply it
                GradientDrawableBuilder sweepDrawable = new GradientDrawableBuilder(GradientStyle.SWEEP, null);

                /// Apply gradient colors
                int[] sweepColors = gradient.getColorArray();
                sweepDrawable.setColors(sweepColors);

                /// Set the gradient angle
                float sweepAngle = gradient.getAngle();
                sweepDrawable.setAngle(sweepAngle);

                /// Apply the drawable as the view's background
                sweepDrawable.applyTo(view);
                break;
        }
    }

    /**
     * Handles either saving the cropped image or finishing the activity
     * based on whether ads are shown and the current pending action.
     *
     * @param action The action to perform: ACTION_SAVE or other.
     */
    public final void finishOrSave(int action) {
        /// Show an interstitial ad first; its callbacks continue the action
        if (!ShapeCropManager.getInstance().isPurchased) {

            // When the user has not purchased, the action does not run here. It continues later in
            // onAdClosed or notLoadedYetGoAhead, and both of those read the pendingAction field,
            // not this parameter. So pendingAction must already hold the intended action before
            // this is called. If the activity is no longer valid, nothing happens at all.
            if (ShapeCropUtils.isValidActivity(this)) {
                // The activity is passed as both context and ad callback, so onAdClosed or
                // notLoadedYetGoAhead continues the action.
                AdManager.getInstance().showInterstitialAd(
                        this,
                        this,
                        AdEvent.INSIDE_EDITOR,
                        false
                );
            }

        } else {
            /// No ad, check pending action
            if (action == ACTION_SAVE) {
                /// Save cropped image
                saveCroppedImage();
            } else {
                /// Finish activity for any other pending action
                finish();
            }
        }
    }

    /**
     * Shows a dialog to exit the app.
     */
    public final void showExitDialog() {
        // The dialog is built on every call, even when the guard below then shows nothing.
        ExitConfirmDialog baseDialog = ExitConfirmDialog.newInstance(
                getString(ShapeCropStrings.ob_cs_dialog_title),
                getString(ShapeCropStrings.ob_cs_dialog_description),
                getString(ShapeCropStrings.ob_cs_dialog_ok),
                getString(ShapeCropStrings.ob_cs_dialog_cancel));

        // Exit choices are handled by this listener object built around the activity.
        baseDialog.listener = new ExitDialogListener(this, 0);

        // The flag is set once the guard passes, even if createDialog returned null, so the exit
        // dialog appears at most once per activity instance.
        if (ShapeCropUtils.isValidActivity(this) && !exitDialogShown) {
            Dialog dialog = baseDialog.createDialog(this);
            if (dialog != null) {
                dialog.show();
            } else {
                AppLog.log("BaseDialogFragment", "show: dialog getting null.");
            }
            exitDialogShown = true;
        }
    }

    /**
     * Displays a progress dialog with the given resource string ID.
     * If there is already a dialog, it updates its message if shown,
     * or updates and shows the message if not shown.
     *
     * @param title The resource ID of the string to be displayed on the progress dialog.
     */
    public final void showProgressDialog2(int title) {
        // Any Throwable while creating or showing the dialog is printed and swallowed.
        try {
            if (ShapeCropUtils.isValidActivity(this)) {

                // A title of 0 is ignored and no dialog is created or shown.
                if (title != 0) {
                    // One dialog instance is created and then reused: later calls only change its
                    // message and show it if it is hidden.
                    if (progressDialog == null) {
                        /// If no dialog exists, initialize it

                        if (ShapeCropManager.getInstance().useRoundedProgressDialog) {
                            // The rounded style is chosen from the manager flag the first time
                            // only; later calls keep the existing instance.
                            progressDialog = new ProgressDialog(this, ShapeCropStyles.ObCSRoundedProgressDialog);
                        } else {
                            progressDialog = new ProgressDialog(this);
                        }
                        progressDialog.setMessage(getString(title));
                        // The dialog is an indeterminate spinner and cannot be cancelled by the
                        // user.
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setIndeterminate(true);
                        progressDialog.setCancelable(false);

                        /// Show the dialog
                        progressDialog.show();
                    } else {
                        /// If the dialog already exists
                        if (progressDialog.isShowing()) {
                            /// If the dialog is showing, just update the message
                            progressDialog.setMessage(getString(title));
                        } else if (!progressDialog.isShowing()) {
                            /// If the dialog is not showing, update the message and show it
                            progressDialog.setMessage(getString(title));
                            // A hidden dialog is shown again with the new message.
                            progressDialog.show();
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * This method shows cropped image preview and reset the cropped image UI elements that are not required while generating the image.
     *
     * @param bitmap The cropped bitmap to preview and save
     */
    public final void showPreviewBitmap(final Bitmap bitmap) {
        // Does nothing once the activity is invalid or any of the three views is null, which also
        // skips the save task.
        if (ShapeCropUtils.isValidActivity(this)) {

            if (this.shapeImage != null && frontHostLayout != null && transShapeImage != null) {

                // The shape view shows the bitmap and is then drawn back into that same bitmap,
                // layering the shape view's drawing onto it.
                shapeImage.setImageBitmap(bitmap);

                frontHostLayout.setBackground(ResourceCompat.getDrawable(this, ShapeCropDrawables.ob_cs_bg_trans));

                View shapeDrawerLayout = shapeImage;
                shapeDrawerLayout.setDrawingCacheEnabled(true);
                shapeDrawerLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

                // The Canvas constructor requires a mutable bitmap, so the bitmap passed here must
                // be mutable.
                Canvas canvas = new Canvas(bitmap);
                canvas.scale(1.0f, 1.0f);
                shapeDrawerLayout.draw(canvas);

                // The same save task as the screenshot path, with the bitmap passed by reference.
                new ImageSaveTask(this, 2).execute(new Bitmap[]{bitmap});

                // Cleanup after hand-off: the shape view is cleared and both drawing caches built
                // for the render are destroyed.
                shapeImage.setImageBitmap(null);
                frontHostLayout.destroyDrawingCache();
                transShapeImage.destroyDrawingCache();
            }
        }
    }

    /**
     * Loads a shape from the provided URL.
     */
    public final void loadShapeImage() {
        // A null or empty shapeUrl skips the load, leaving the shape view empty.
        if (shapeUrl == null || shapeUrl.isEmpty()) {
        } else {
            // The shape is loaded at IMMEDIATE priority with listener variant 0 and target variant
            // 2.
            imageLoader.loadShapeImage(
                    shapeUrl,
                    new ImageRequestListener(this, 0),
                    new ImageTarget(2),
                    LoadPriority.IMMEDIATE
            );
        }
    }

    /**
     * Displays the global progress dialog using the default ad loading message.
     * typically used before showing interstitial ads or during background tasks.
     */
    @Override
    public final void showProgressDialog() {
        Log.println(Log.INFO, TAG, "showProgressDialog: ");
        // Uses the same shared dialog as showProgressDialog2, with the ad-loading message instead
        // of "please wait".
        showProgressDialog2(ShapeCropStrings.ob_cs_loading_ad);
    }
}
