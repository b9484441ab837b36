package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.businesscardmaker.R;
import com.core.database.providers.BusinessCardContentProvider;
import com.ui.activity.BaseFragmentActivity;
import com.ui.view.MyCardViewNew;
import com.ui.view.sticker.StickerView;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Card editor screen. It holds three sticker layers (image, text, logo) over the card background,
 * and keeps undo and redo as stacks of whole-card snapshots.
 */
public class EditorFragment extends BaseFragment implements View.OnClickListener, ColorPickerCallback, ActionListener, DataLoadListener {

    public final int imageStickerType;
    public final ShapeStickerListener cardLayoutHelper;
    public MyCardViewNew cardView;
    public StickerView imageStickerView;
    public StickerView textStickerView;
    public StickerView stickerView;
    public ImageView previewImage;
    public ImageView clickOverlay;
    public ImageView backButton;
    public TextView titleText;
    public ImageView undoButton, redoButton;
    public LinearLayout bannerLayout;
    public LinearLayout layersLayout;
    public ImageView cornerBadgeTop;
    public ImageView backgroundImage;
    /**
     * Static, so the value is shared by every editor instance; 0 until it is first set.
     */
    public static float scaleFactor = 0f;
    public ImageView bgTransparentView;
    public ImageView frameImage;
    public LinearLayoutCompat addTextButton, addImageButton, flipLayout, bottomToolbar,
            duplicateLayout, deleteLayout, layerToolsLayout, backgroundButton, backgroundImageButton,
            textArtButton, cameraButton;
    public int displayMode = 1;
    public int editMode = 1;
    public boolean allLocked = false;
    public int currentState = 1;
    public boolean hasChanges = false;
    public int defaultTool = AppConstants.INT_ONE;
    public String frameImagePath = "";
    /**
     * -1 marks a card that is not being re-edited from storage.
     */
    public int selectedIndex = -1;
    public int backAction = -1;
    public boolean isFreshCard = false;
    public boolean backgroundChanged = false;
    // State flags
    public boolean historyDirty = false;
    public boolean isDirty = false;
    public Sticker selectedSticker = null;
    /**
     * Holds CardDesign snapshots; the last element is the top of the stack.
     */
    public ArrayList undoStack;
    public ArrayList redoStack;
    public CardDesign template;
    public CardDesign cardTemplate;
    public boolean hasAutoSaved = false;
    public CardRepository bitmapHelper;
    public EditorHelper cameraPicker;
    public Activity activity;
    public FontManager assetStore;
    /**
     * Last sticker id handed out. It is incremented before each new sticker is added.
     */
    public int stickerIdCounter;
    public ImageLoader imageLoader;
    public ImageView doneIcon;
    public ImageView layerButton;
    public ImageView borderView;
    public ImageView closeLayerButton;
    public int panelHeight;
    public FrameLayout textFragmentContainer;
    public RecyclerView layerListView;
    /**
     * Tracks whether the layer panel is open; the layer buttons read it to decide the slide
     * direction.
     */
    public boolean canvasPickerOpen = false;

    @Override
    public final void onClick(View viewItemClicked) {
        int buttonId = viewItemClicked.getId();
        Drawable redoDrawable = null;
        switch (buttonId) {
            case R.id.btnAddText:
                hideColorPicker();
                showTextInputDialog("", false);
                break;
            case R.id.btnAddImage:
                // Each action hides the color picker first, so the picker never stays open over
                // another tool.
                hideColorPicker();
                // displayMode is reset so the picked image is handled as a new sticker.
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
                editMode = 2;
                navigateToTool(4, null);//stickers
                break;
            case R.id.btnGraphics:
                hideColorPicker();
                editMode = 2;
                // panelHeight picks the panel that tool 4 opens: 1 for graphics, 2 for shapes, 3
                // for text art. The sticker button leaves it at whatever an earlier button set.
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
                Intent intent = new Intent(this.activity, BaseFragmentActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("come_from", "water_mark");
                intent.putExtra("bundle", bundle1);
                intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 3);
                startActivity(intent);
                break;
            case R.id.btnUndo:
                hideColorPicker();
                try {
                    // At least two snapshots must remain, so the oldest entry is never popped and
                    // undo always has a base state left. The top snapshot is handed to background
                    // task 19 and then moved onto the redo stack.
                    if (this.undoStack != null && this.undoStack.size() > 1) {
                        this.backgroundChanged = false;
                        CardDesign undoCard = (CardDesign) this.undoStack.get(this.undoStack.size() - 1);
                        if (undoCard != null){
                            TaskDispatcher builder = new TaskDispatcher(this, 19, undoCard, false);
                            TaskResultHandler handler = new TaskResultHandler(this, 19, undoCard, false);
                            BackgroundTask task = new BackgroundTask();
                            task.work = builder;
                            task.resultHandler = handler;
                            task.errorHandler = null;
                            task.execute();
                        }
                        // The move to redo happens even when the top entry is null, so the two
                        // stacks keep their combined size across undo and redo.
                        this.redoStack.add((CardDesign) this.undoStack.get(this.undoStack.size() - 1));
                        this.undoStack.remove(this.undoStack.get(this.undoStack.size() - 1));
                        updateUndoRedoButtons();
                        this.undoStack.size();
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
                // previewImage holds the copy button; it is disabled here because every selection
                // has just been cleared and there is nothing to copy.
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
                        // Redo applies the top snapshot on the calling thread, unlike undo, and
                        // then pushes it back onto the undo stack.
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
                // One flag locks or unlocks all three layers together, and the lock button's icon
                // shows the new state.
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
                // Only the logo layer's stickers also get the per-sticker locked flag, which is
                // what the layer list shows after the refresh.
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
                // Copies are shifted by ten scaled pixels on both axes. With scaleFactor 1.5 a
                // copy lands 15 px right of and 15 px below the original.
                float offset = scaleFactor * 10.0f;
                if (this.selectedSticker != null && this.selectedSticker.visible) {
                    this.backgroundChanged = true;
                    if (this.textStickerView != null && this.textStickerView.getCurrentSticker() != null && (this.textStickerView.getCurrentSticker() instanceof TextSticker)) {
                        // The counter is raised before use, so each copy gets an id above every id
                        // handed out before it.
                        this.stickerIdCounter++;
                        TextJson textCopy = ((TextSticker) this.textStickerView.getCurrentSticker()).getTextJson();
                        Sticker copiedText = createTextSticker(textCopy);
                        Matrix matrixCopy = new Matrix();
                        // The copy starts from the original's full transform and only then gets
                        // the offset, so rotation and scale carry over unchanged.
                        matrixCopy.setValues(textCopy.getValues());
                        matrixCopy.postTranslate(offset, offset);
                        copiedText.setMatrix(matrixCopy);
                        // Add the copy straight to the text layer and make it the active sticker
                        StickerView textView = this.textStickerView;
                        int newId = this.stickerIdCounter;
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
                        // The image layer is used only when its current sticker has type 2, which
                        // onCreateView assigns to that layer, and the activity is still alive.
                        // Otherwise the logo layer is tried.
                        if (this.imageStickerView != null && this.imageStickerView.getCurrentSticker() != null && this.imageStickerView.getCurrentSticker().stickerType == 2 && AppUtils.isActivityAlive(this.activity)) {
                            Sticker current = this.imageStickerView.getCurrentSticker();
                            ImageStickerJson imageJson = new ImageStickerJson();
                            imageJson.setId(current.id);
                            // Positions and sizes are divided by the layer's own scale to store
                            // unscaled values. A sticker at x 300 on a layer scaled by 2 is stored
                            // as 150.
                            imageJson.setXPos(current.getPosition()[0] / this.imageStickerView.getScaleX());
                            imageJson.setYPos(current.getPosition()[1] / this.imageStickerView.getScaleY());
                            imageJson.setWidth(current.getWidth() / this.imageStickerView.getScaleX());
                            imageJson.setHeight(current.getHeight() / this.imageStickerView.getScaleY());
                            imageJson.setOpacity((int) (current instanceof ImageSticker ? ((ImageSticker) current).opacity : 100.0f));
                            Drawable drawable = current.getDrawable();
                            // A fresh drawable from the constant state, made mutable, keeps later
                            // opacity or tint changes on the copy from reaching the original. A
                            // drawable without a constant state leaves the copy without one, and
                            // the copy is then skipped.
                            imageJson.setDrawable(drawable.getConstantState() != null ? drawable.getConstantState().newDrawable().mutate() : redoDrawable);
                            imageJson.setImageStickerImage(current.imagePath);
                            double angle = current.calculateRotation(current.matrix);
                            // A NaN rotation would break the new matrix, so it is stored as zero
                            // degrees.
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
                                    this.stickerIdCounter++;
                                    imageCopy.imagePath = imageJson.getImageStickerImage();
                                    imageCopy.setOpacity(imageJson.getOpacity());
                                    this.imageStickerView.addSticker(imageCopy, this.stickerIdCounter, imageJson.getXPos() + offset, imageJson.getYPos() + offset, this.template.getWidth(), this.template.getHeight(), scaleFactor, imageJson.getAngle(), false);
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        } else if (this.stickerView != null && this.stickerView.getCurrentSticker() != null) {
                            Sticker current2 = this.stickerView.getCurrentSticker();
                            StickerJson stickerJson = new StickerJson();
                            stickerJson.setId(current2.id);
                            stickerJson.setXPos(current2.getPosition()[0] / this.stickerView.getScaleX());
                            stickerJson.setYPos(current2.getPosition()[1] / this.stickerView.getScaleY());
                            stickerJson.setWidth(current2.getWidth() / this.stickerView.getScaleX());
                            stickerJson.setHeight(current2.getHeight() / this.stickerView.getScaleY());
                            Drawable drawableCopy = current2.getDrawable();
                            stickerJson.setDrawable(drawableCopy.getConstantState() != null ? drawableCopy.getConstantState().newDrawable().mutate() : redoDrawable);
                            stickerJson.setStickerVisible(current2.visible);
                            stickerJson.setStickerLock(current2.locked);
                            stickerJson.setStickerImage(current2.imagePath);
                            int color = current2.color;
                            // A color of -2 is stored as an empty string, and an empty string
                            // leaves the copy's default color in place.
                            stickerJson.setColor(color != -2 ? AppUtils.colorToHex(color) : "");
                            stickerJson.setStickerColorChange(current2.colorChangeEnabled);
                            stickerJson.setOpacity((int) (current2 instanceof ImageSticker ? ((ImageSticker) current2).opacity : 100.0f));
                            double angle = current2.calculateRotation(current2.matrix);
                            if (Double.isNaN(angle)) {
                                angle = 0.0d;
                            }
                            stickerJson.setAngle(angle);
                            stickerJson.setReEdited(true);
                            float[] matrix = new float[9];
                            ((ImageSticker) current2).matrix.getValues(matrix);
                            stickerJson.toString();
                            // Any failure while building the copy is logged and dropped, so the
                            // layer stays as it was.
                            try {
                                if (stickerJson.getDrawable() != null) {
                                    ImageSticker stickerCopy = new ImageSticker(stickerJson.getDrawable(), stickerJson.getWidth().floatValue(), stickerJson.getHeight().floatValue());
                                    this.stickerIdCounter++;
                                    stickerCopy.imagePath = stickerJson.getStickerImage();
                                    stickerCopy.setOpacity(stickerJson.getOpacity());
                                    stickerCopy.colorChangeEnabled = stickerJson.getStickerColorChange();
                                    stickerCopy.visible = stickerJson.getStickerVisible();
                                    stickerCopy.locked = stickerJson.getStickerLock();
                                    if (stickerJson.getColor() != null && !stickerJson.getColor().isEmpty()) {
                                        stickerCopy.color = Color.parseColor(AppUtils.normalizeColor(stickerJson.getColor()));
                                    }
                                    this.stickerView.addSticker(stickerCopy, this.stickerIdCounter, stickerJson.getXPos() + offset, stickerJson.getYPos() + offset, this.template.getWidth(), this.template.getHeight(), scaleFactor, stickerJson.getAngle(), false);
                                    return;
                                }
                                return;
                            } catch (Throwable e2) {
                                e2.printStackTrace();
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
                // currentState tells the shared permission flow which action to resume: 1 for
                // save, 2 for add image.
                currentState = 1;
                // On API 33 and above the storage permission request is skipped and the save flow
                // runs directly.
                if (Build.VERSION.SDK_INT >= 33) {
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
                // The layer button toggles the panel in both directions.
                slidePanel(!this.canvasPickerOpen);
                break;
            case R.id.btnCloseLayer:
                hideColorPicker();
                boolean currentPickerState = this.canvasPickerOpen;
                // The panel is only toggled when it is open, so this button can never open it.
                if (currentPickerState) {
                    slidePanel(!currentPickerState);
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // 32 is the window's adjust-pan soft input mode, so the keyboard pans the editor instead
        // of resizing it.
        this.activity.getWindow().setSoftInputMode(32);
        this.imageLoader = new ImageLoader(this.activity);
        this.bitmapHelper = new CardRepository(this.activity);
        this.assetStore = new FontManager(this.activity);
        this.activity.getApplicationContext().getAssets();
        getGson();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0, not -1, when the key is absent, so a missing id is looked
            // up as id 0.
            this.selectedIndex = bundle.getInt("re_edit_id");
            int selectedId = this.selectedIndex;
            CardDesign card = null;
            if (this.bitmapHelper != null) {
                if (selectedId != -1) {
                    Uri uri = BusinessCardContentProvider.BUSINESS_CARD_URI;
                    ContentResolver contentResolver = this.bitmapHelper.contentResolver;
                    if (contentResolver != null && uri != null) {
                        // Rows come newest first, but each row overwrites card, so when several
                        // rows share an id the last row in this order is kept.
                        Cursor cursor = contentResolver.query(uri, null, "id = ?", new String[]{String.valueOf(selectedId)}, "updated_time DESC");
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                do {
                                    String json = cursor.getString(cursor.getColumnIndex("json_data"));
                                    card = this.bitmapHelper.getGson().fromJson(json, CardDesign.class);
                                    card.setReEdit_Id(cursor.getInt(cursor.getColumnIndex("id")));
                                } while (cursor.moveToNext());
                            }
                            cursor.close();
                        }
                    }
                    // The serialized card from the arguments is the fallback whenever no stored
                    // row was found, the id is -1, or no repository exists.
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
                this.template.setShowLastEditDialog(true);
            }
            // Both fields refer to the same object, so changes made through one are visible
            // through the other.
            this.cardTemplate = this.template;
            this.backAction = bundle.getInt("is_custom_design");
            this.isFreshCard = bundle.getBoolean("is_fresh_card");
            // Absent keys read as false here.
            this.isDirty = bundle.getBoolean("is_come_from_my_design", false);
            if (this.selectedIndex != -1) {
                boolean freshCard = this.isFreshCard;
            }
            int orientationMode = 0;
            if (this.template != null) {
                // A card whose width is not greater than its height gets INT_ONE, and a wider card
                // gets 0. For example, a 1050×600 card gets 0.
                if (this.template.getWidth() - this.template.getHeight() <= 0.0f) {
                    orientationMode = AppConstants.INT_ONE;
                } else {
                    String str2 = AppConstants.BASE_HOST;
                }
                // defaultTool keeps its field default when no card could be loaded.
                this.defaultTool = orientationMode;
            }
            if (this.template != null) {
                this.template.toString();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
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
        // doneIcon is the lock button, and its icon reflects the allLocked state.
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
        // The text editing container starts hidden.
        this.textFragmentContainer.setVisibility(View.GONE);

        // Bottom toolbar buttons
        this.addTextButton = fragmentView.findViewById(R.id.btnAddText);
        this.addImageButton = fragmentView.findViewById(R.id.btnAddImage);
        this.flipLayout = fragmentView.findViewById(R.id.btnText);
        this.bottomToolbar = fragmentView.findViewById(R.id.btnSticker);
        this.duplicateLayout = fragmentView.findViewById(R.id.btnGraphics);
        this.deleteLayout = fragmentView.findViewById(R.id.btnShapes);
        this.textArtButton = fragmentView.findViewById(R.id.btnTextArt);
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
        super.onDestroy();
        // The progress bar is hidden before resources are released.
        hideProgressBar_();
        releaseResources();
    }

}
