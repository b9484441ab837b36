package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import com.businesscardmaker.R;
import com.ui.view.MyCardViewNew;
import com.ui.view.sticker.StickerView;
import java.util.ArrayList;

/**
 * Editor screen for one card design. Frame, background and three sticker layers (image, plain
 * sticker, text) are rebuilt from a CardDesign, and the design is recorded in the undo stack.
 */
public class EditorFragment extends BaseFragment implements View.OnClickListener, ColorPickerCallback, ActionListener, DataLoadListener {

    public StickerView stickerView;
    public StickerView textStickerView;
    public StickerView imageStickerView;
    /**
     * Holds the resolved frame location after applyTemplate, including the BASE_HOST prefix when
     * one was added. Stays empty when the template has no frame image.
     */
    public String frameJsonPath = "";

    /**
     * Resolved background image location, built the same way as frameJsonPath. Stays empty when
     * the background is a plain color.
     */
    public String backgroundImagePath = "";
    public int defaultTool = AppConstants.API_INT_ONE;
    public CardDesign template;
    public ImageView backgroundImage;
    public LinearLayoutCompat sideToolsLayout;
    public LinearLayout optionsLayout;
    public ImageView frameImageView;
    public ImageView bgTransparentView;
    public ImageView borderView;
    public MyCardViewNew myCardView;
    public LinearLayoutCompat backgroundLayout;
    public ImageLoader imageLoader;
    public CardDesign cardTemplate;
    public ArrayList undoStack, redoStack;
    /**
     * Static, so its value is shared by every instance of this fragment. It is passed unchanged to
     * every image and sticker placement call.
     */
    public static float scaleFactor;
    public ImageView undoImageView;
    public ImageView redoImageView;
    public Activity activity;
    public EditorHelper mHelper;
    public LinearLayoutCompat layerToolsLayout;
    public ImageView layerCloseLayout;
    public String currentText;
    public int templateIndex;
    public TextView toolTitleTextView;
    public Bitmap loadedImage, backgroundImageBitmap;
    /**
     * Running id counter for placed stickers. It is reset by applyTemplate and shared by all three
     * layers, so ids are unique across image, sticker and text layers within one load.
     */
    public int stickerId;
    public boolean isAlreadySaved;


    /**
     * Rebuilds all layers from the given design. Ids assigned while placing stickers are written
     * into cardTemplate at the same list positions, so cardTemplate's lists must line up index for
     * index with the argument's lists. A null template only resets the three sticker views.
     */
    public final void applyTemplate(CardDesign template) {
        // Reset happens before the liveness check, so even an early return leaves the counter at
        // zero for the next load.
        stickerId = 0;

        // Loading needs a live activity for drawables, assets and resources. A detached fragment
        // would fail on getResources().
        if (!AppUtils.isActivityAlive(activity) || !isAdded()) {
            return;
        }
        // Each sticker view gets its own icon drawables and icon objects. No icon instance is held
        // by two views.
        Drawable drawableAllignLeft = DrawableProvider.getDrawable(activity, R.drawable.sticker_ic_scale);
        Drawable drawable = DrawableProvider.getDrawable(activity, R.drawable.sticker_ic_remove);
        Drawable drawableFlip = DrawableProvider.getDrawable(activity, R.drawable.sticker_ic_rotate);

        StickerActionIcon deleteIcon1 = new StickerActionIcon(drawableAllignLeft, 3);
        deleteIcon1.setAction(new IconAction(26));


        StickerActionIcon deleteIcon = new StickerActionIcon(drawable, 0);
        deleteIcon.setAction(new DeleteIconAction(18));

        StickerActionIcon zoomIcon = new StickerActionIcon(drawableFlip, 2);
        zoomIcon.setAction(new IconAction(2));

        ArrayList<StickerActionIcon> icons = new ArrayList<>();
        icons.add(deleteIcon1);
        icons.add(deleteIcon);
        icons.add(zoomIcon);


        Drawable drawableAllignLeftText = DrawableProvider.getDrawable(activity, R.drawable.sticker_ic_scale);
        Drawable drawableText = DrawableProvider.getDrawable(activity, R.drawable.sticker_ic_remove);
        Drawable drawableTextFlip = DrawableProvider.getDrawable(activity, R.drawable.sticker_ic_rotate);

        StickerActionIcon deleteIconText1 = new StickerActionIcon(drawableAllignLeftText, 3);
        deleteIconText1.setAction(new IconAction(26));


        StickerActionIcon deleteIconText = new StickerActionIcon(drawableText, 0);
        deleteIconText.setAction(new DeleteIconAction(18));

        StickerActionIcon zoomIconText = new StickerActionIcon(drawableTextFlip, 2);
        zoomIconText.setAction(new IconAction(2));

        ArrayList<StickerActionIcon> iconsText = new ArrayList<>();
        iconsText.add(deleteIconText1);
        iconsText.add(deleteIconText);
        iconsText.add(zoomIconText);


        Drawable drawableAllignLeftImage = DrawableProvider.getDrawable(activity, R.drawable.sticker_ic_scale);
        Drawable drawableImage = DrawableProvider.getDrawable(activity, R.drawable.sticker_ic_remove);
        Drawable drawableImageFlip = DrawableProvider.getDrawable(activity, R.drawable.sticker_ic_rotate);

        StickerActionIcon deleteIcon1Image = new StickerActionIcon(drawableAllignLeftImage, 3);
        deleteIcon1Image.setAction(new IconAction(26));


        StickerActionIcon deleteIconImage = new StickerActionIcon(drawableImage, 0);
        deleteIconImage.setAction(new DeleteIconAction(18));

        StickerActionIcon zoomIconImage = new StickerActionIcon(drawableImageFlip, 2);
        zoomIconImage.setAction(new IconAction(2));

        ArrayList<StickerActionIcon> iconsImage = new ArrayList<>();
        iconsImage.add(deleteIcon1Image);
        iconsImage.add(deleteIconImage);
        iconsImage.add(zoomIconImage);


        // Icons are set before initView on every layer. The layer is then unlocked and redrawn
        // empty, before any sticker is added below.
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
                    // Paths without an http, https or file scheme are relative. Online templates
                    // (isOffline 0) get BASE_HOST prefixed, for example "frames/a.png" becomes
                    // BASE_HOST + "frames/a.png". Offline templates use the path as it stands.
                    if (!template.getFrameJson().getFrameImage().startsWith("http://") && !template.getFrameJson().getFrameImage().startsWith("https://") && !template.getFrameJson().getFrameImage().startsWith("file://")) {
                        if (template.getIsOffline() == 0
                        ) {
                            frameJsonPath = AppConstants.BASE_HOST + template.getFrameJson().getFrameImage();
                            loadImareInLayer(frameImageView, AppConstants.BASE_HOST + template.getFrameJson().getFrameImage());
                        } else {
                            {
                                frameJsonPath = template.getFrameJson().getFrameImage();
                                loadImareInLayer(frameImageView, template.getFrameJson().getFrameImage());

                            }
                        }
                    } else {
                        frameJsonPath = template.getFrameJson().getFrameImage();
                        loadImareInLayer(frameImageView, template.getFrameJson().getFrameImage());

                    }
                }
                if (template.getBackgroundJson() != null) {
                    if (template.getBackgroundJson().getBackgroundImage() != null && template.getBackgroundJson().getBackgroundImage().length() > 0) {
                        if (!template.getBackgroundJson().getBackgroundImage().startsWith("http://") &&
                                !template.getBackgroundJson().getBackgroundImage().startsWith("https://") &&
                                !template.getBackgroundJson().getBackgroundImage().startsWith("file://")) {
                            if (template.getIsOffline() == 0) {
                                backgroundImagePath = AppConstants.BASE_HOST + template.getBackgroundJson().getBackgroundImage();
                                loadImareInLayer(backgroundImage, AppConstants.BASE_HOST + template.getBackgroundJson().getBackgroundImage());
                            } else {
                                backgroundImagePath = template.getBackgroundJson().getBackgroundImage();
                                loadImareInLayer(backgroundImage, template.getBackgroundJson().getBackgroundImage());
                            }
                        } else {
                            backgroundImagePath = template.getBackgroundJson().getBackgroundImage();
                            loadImareInLayer(backgroundImage, template.getBackgroundJson().getBackgroundImage());
                        }
                    } else {
                        // With no background image, any earlier bitmap is cleared, and the
                        // background color is applied only if one is given. An unparsable color
                        // makes Color.parseColor throw IllegalArgumentException, which lands in
                        // the catch below and stops the rest of the load.
                        backgroundImage.setImageBitmap(null);

                        if (template.getBackgroundJson().getBackgroundColor() != null && !template.getBackgroundJson().getBackgroundColor().isEmpty()) {
                            int bckColor = Color.parseColor(template.getBackgroundJson().getBackgroundColor());
                            backgroundImage.setBackgroundColor(bckColor);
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
                        // The border is hidden only for relative preview paths. Absolute URLs and
                        // file paths leave its visibility unchanged.
                        if (borderView != null)
                            borderView.setVisibility(View.GONE);
                    }
                }

                float width = template.getWidth();
                float height = template.getHeight();
                // A zero dimension would make the width / height aspect ratio undefined. This
                // return is inside the try, so shakeStickers and the undo push are skipped as
                // well, unlike the catch path.
                if (width == 0 || height == 0) {

                    showCanvasMessageRes(R.string.err_process_img);
                    return;
                }


                // All three layers get the canvas size before any sticker is placed, because every
                // placement call below uses width and height. Example: 1050 x 600 gives an aspect
                // ratio of 1.75 for myCardView.
                imageStickerView.setCanvasSize(width, height);
                stickerView.setCanvasSize(width, height);
                textStickerView.setCanvasSize(width, height);
                myCardView.setSize(width / height, width, height);

                myCardView.setRestartActivity(this);

                if (template.getImageStickerJson() != null) {
                    ArrayList<ImageStickerJson> imageObjects = template.getImageStickerJson();
                    if (imageObjects != null && imageObjects.size() > 0) {
                        imageObjects.toString();

                        // Entries with a null or empty image name are skipped and receive no id.
                        for (ImageStickerJson imageJson : imageObjects) {
                            if (imageJson != null && imageJson.getImageStickerImage() != null && imageJson.getImageStickerImage().length() > 0) {
                                float viewWidth = imageJson.getWidth();
                                float viewHeight = imageJson.getHeight();
                                float xPosition = imageJson.getXPos();
                                float yPosition = imageJson.getYPos();
                                double angle = imageJson.getAngle();
                                if (imageJson.getImageStickerImage().startsWith("file://")) {
                                    backgroundImageBitmap = Bitmap.createBitmap(BitmapFactory.decodeFile(imageJson.getImageStickerImage().replace("file://", "")));

                                    if (this.backgroundImageBitmap != null) {
                                        final Drawable drawable = new BitmapDrawable(getResources(), this.backgroundImageBitmap);

                                        ImageSticker imageSticker1 = new ImageSticker(drawable, viewWidth, viewHeight);
                                        // Each placed sticker gets a running id, mirrored into cardTemplate
                                        stickerId++;
                                        // indexOf returns the first equal element. Two entries
                                        // equal to each other would both write their id into the
                                        // first matching slot of cardTemplate.
                                        cardTemplate.getImageStickerJson().get(imageObjects.indexOf(imageJson)).setId(stickerId);
                                        imageSticker1.setImageName(imageJson.getImageStickerImage());
                                        imageSticker1.setOpacity(imageJson.getOpacity());
                                        // Placement rule, repeated for every sticker. In editor
                                        // mode 1, an empty matrix uses addStickerMatrix and
                                        // anything else uses addSticker. In other modes, an empty
                                        // matrix uses addStickerMatrix unless the entry is marked
                                        // re-edited. A non-empty matrix always uses addSticker.
                                        if (EditorOptions.getInstance().getEditorMode() == 1) {
                                            if (isMatrixEmpty(imageJson.getValues())) {
                                                imageStickerView.addStickerMatrix(imageSticker1, stickerId, xPosition, yPosition, width, height, scaleFactor, angle, false);
                                            } else {
                                                imageStickerView.addSticker(imageSticker1, stickerId, xPosition, yPosition, width, height, scaleFactor, angle, false);
                                            }

                                        } else {
                                            if (isMatrixEmpty(imageJson.getValues())) {

                                                if (imageJson.getReEdited()) {
                                                    imageStickerView.addSticker(imageSticker1, stickerId, xPosition, yPosition, width, height, scaleFactor, angle, false);
                                                } else {
                                                    imageStickerView.addStickerMatrix(imageSticker1, stickerId, xPosition, yPosition, width, height, scaleFactor, angle, false);

                                                }

                                            } else {
                                                imageStickerView.addSticker(imageSticker1, stickerId, xPosition, yPosition, width, height, scaleFactor, angle, false);
                                            }
                                        }
                                    }

                                } else if (imageJson.getImageStickerImage().startsWith("http://") || imageJson.getImageStickerImage().startsWith("https://") || imageJson.getImageStickerImage().startsWith("file://")) {


                                    // Remote images load asynchronously. No id is taken from
                                    // stickerId here; the callback receives this fragment and the
                                    // entry's geometry, and places the sticker after this method
                                    // has returned.
                                    imageLoader.load(imageJson.getImageStickerImage(), new ImageStickerLoadCallback(this, viewWidth, viewHeight, imageObjects, imageJson, xPosition, yPosition, width, height, angle, 0), new ErrorHandler(2), LoadPriority.IMMEDIATE);

                                } else {
                                    if (template.getIsOffline() == 0) {
                                        // Same asynchronous path for a relative name on an online
                                        // template, with BASE_HOST prefixed.
                                        imageLoader.load(AppConstants.BASE_HOST + imageJson.getImageStickerImage(), new ImageStickerLoadCallback(this, viewWidth, viewHeight, imageObjects, imageJson, xPosition, yPosition, width, height, angle, 1), new ErrorHandler(3), LoadPriority.IMMEDIATE);

                                    } else {
                                        // Offline relative names are read from the app assets. A
                                        // missing asset throws IOException, which ends the load
                                        // through the catch below.
                                        ImageSticker imageSticker = new ImageSticker(Drawable.createFromStream(activity.getAssets().open(imageJson.getImageStickerImage()), null), viewWidth, viewHeight);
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

                            // Plain stickers follow the same rules as image stickers: skip empty
                            // names, resolve the path, assign the next id, then choose the
                            // placement call.
                            if (stickerJson != null && stickerJson.getStickerImage() != null && stickerJson.getStickerImage().length() > 0) {
                                float viewWidth = stickerJson.getWidth();
                                float viewHeight = stickerJson.getHeight();
                                float xPosition = stickerJson.getXPos();
                                float yPosition = stickerJson.getYPos();
                                double angle = stickerJson.getAngle();
                                if (stickerJson.getStickerImage().startsWith("file://")) {
                                    loadedImage = Bitmap.createBitmap(BitmapFactory.decodeFile(stickerJson.getStickerImage().replace("file://", "")));

                                    if (this.loadedImage != null) {
                                        final Drawable drawable = new BitmapDrawable(getResources(), this.loadedImage);
                                        ImageSticker imageSticker = new ImageSticker(drawable, viewWidth, viewHeight);
                                        stickerId++;
                                        cardTemplate.getStickerJson().get(stickerObjects.indexOf(stickerJson)).setId(stickerId);
                                        imageSticker.setImageName(stickerJson.getStickerImage());
                                        // Plain stickers use setAlpha, where image stickers use
                                        // setOpacity.
                                        imageSticker.setAlpha(stickerJson.getOpacity());
                                        // The template's own entry is updated too, so the
                                        // color-changeable flag travels with the data as well as
                                        // with the view sticker.
                                        stickerJson.setStickerColorChange((stickerJson.getColor() != null && !stickerJson.getColor().isEmpty()));
                                        imageSticker.setColorChangeable((stickerJson.getColor() != null && !stickerJson.getColor().isEmpty()));
                                        imageSticker.setVisible(stickerJson.getStickerVisible());
                                        if (stickerJson.getColor() != null && !stickerJson.getColor().isEmpty()) {
                                            String colorCode = stickerJson.getColor();
                                            // The stored color is normalized before parsing. A
                                            // value that still fails to parse throws and ends the
                                            // load.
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
                                    }
                                } else if (stickerJson.getStickerImage().startsWith("http://") || stickerJson.getStickerImage().startsWith("https://") || stickerJson.getStickerImage().startsWith("file://")) {


                                    // Asynchronous load; id assignment and placement happen in
                                    // StickerLoadCallback.
                                    imageLoader.load(stickerJson.getStickerImage(), new StickerLoadCallback(this, viewWidth, viewHeight, stickerObjects, stickerJson, xPosition, yPosition, width, height, angle, 0), new ErrorHandler(4), LoadPriority.IMMEDIATE);

                                } else {
                                    if (template.getIsOffline() == 0) {
                                        imageLoader.load(AppConstants.BASE_HOST + stickerJson.getStickerImage(), new StickerLoadCallback(this, viewWidth, viewHeight, stickerObjects, stickerJson, xPosition, yPosition, width, height, angle, 1), new ErrorHandler(5), LoadPriority.IMMEDIATE);

                                    } else {
                                        ImageSticker imageSticker = new ImageSticker(Drawable.createFromStream(activity.getAssets().open(stickerJson.getStickerImage()), null));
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
                                    }
                                }
                            }
                        }
                    }
                }

                if (template.getTextJson() != null) {
                    ArrayList<TextJson> textStickerObjects = template.getTextJson();

                    // Text entries with a null or empty text are skipped and get no id. Text is
                    // always built synchronously, so its ids follow the synchronously placed image
                    // and plain stickers.
                    for (TextJson textJson : textStickerObjects) {
                        if (textJson != null && textJson.getText() != null && textJson.getText().length() > 0) {
                            // Both coordinates are needed for position-based placement. With
                            // either missing, the stored matrix values decide where the text goes.
                            if (textJson.getXPos() != null && textJson.getYPos() != null) {

                                textJson.toString();
                                EditableTextSticker textSticker = createTextSticker(textJson);
                                stickerId++;
                                float x = textJson.getXPos();
                                float y = textJson.getYPos();
                                cardTemplate.getTextJson().get(textStickerObjects.indexOf(textJson)).setId(stickerId);
                                // Text placement passes the canvas width and height but no
                                // scaleFactor.
                                textStickerView.addTextAtPosition(textSticker, stickerId, x, y, width, height, textJson.getAngle());

                            } else {
                                EditableTextSticker textSticker = createTextSticker(textJson);
                                Matrix matrix = new Matrix();
                                // Matrix.setValues reads nine values. A shorter or null array
                                // throws and ends the load through the catch.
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

            // Runs after both a completed and a failed load. It is skipped only when the template
            // is null or its size is zero.
            shakeStickers();
            cardTemplate.toString();

            // cardTemplate is pushed as the first undo entry, carrying the ids written during this
            // load.
            undoStack.add(cardTemplate);

        }
    }
}
