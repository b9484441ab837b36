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
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import com.ui.view.MyCardViewNew;
import com.ui.view.sticker.StickerView;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Editor screen for one card design. Each change record on a template (image sticker, sticker,
 * text, layer order) is replayed onto the matching sticker layer and the card view.
 */
public class EditorFragment extends BaseFragment implements View.OnClickListener, ColorPickerCallback, ActionListener, DataLoadListener {

    public final int maxStickers;
    public int pageIndex;
    public boolean allLocked = false;
    public Activity activity;
    public StickerView imageStickerView, stickerView, textStickerView;
    public MyCardViewNew cardView;
    public ImageView frameImage, backgroundImage, borderView, bgTransparentView;
    public ImageView undoButton, redoButton;
    public LinearLayoutCompat addTextButton, backgroundButton, stickerToolsLayout, layerToolsLayout, duplicateLayout;
    public CardDesign template;
    /**
     * Copy of the template taken after each applyTemplateChanges run. It is null when cloning
     * failed.
     */
    public CardDesign templateSnapshot;
    public int editMode = 1;
    public String backgroundImagePath = "";
    /**
     * Static, so every instance shares one value. Each sticker placement in applyTemplateChanges
     * reads it at call time.
     */
    public static float scaleFactor;
    public int selectedIndex = -1;
    /**
     * Set at the end of every non-null applyTemplateChanges run, including one that hit a caught
     * error. The zero-size early return is the exception.
     */
    public boolean templateApplied = false;
    public Bitmap cachedImageBitmap;
    public Bitmap cachedChangedImageBitmap;
    public Bitmap cachedImageStickerBitmap;
    public Bitmap cachedStickerBitmap;
    public Bitmap cachedChangedStickerBitmap;
    public Bitmap cachedLayerStickerBitmap;
    public boolean hasPreview;
    public ImageLoader imageLoader;
    public ArrayList layerList;
    public ArrayList fontList;
    public EditorHelper editorHelper;
    public TextView titleText;
    public ImageView previewImage;

    /**
     * Applies the pending change records carried by tmpl onto the views. A null tmpl does nothing,
     * and templateApplied keeps its value.
     */
    public final void applyTemplateChanges(CardDesign tmpl) {
        if (tmpl != null) {
            try {
                if (tmpl.getBackgroundJson() != null) {
                    // A null or empty image clears both the bitmap and the stored path so the
                    // colour shows through. A null or empty colour falls back to 0, which is fully
                    // transparent.
                    if (tmpl.getBackgroundJson().getBackgroundImage() == null || tmpl.getBackgroundJson().getBackgroundImage().length() <= 0) {
                        backgroundImage.setImageBitmap(null);
                        this.backgroundImagePath = "";
                        if (tmpl.getBackgroundJson().getBackgroundColor() == null || tmpl.getBackgroundJson().getBackgroundColor().isEmpty()) {
                            backgroundImage.setBackgroundColor(0);
                        } else {
                            // Color.parseColor throws on a malformed string. That exception aborts
                            // everything after the background, including the canvas sizing.
                            backgroundImage.setBackgroundColor(Color.parseColor(tmpl.getBackgroundJson().getBackgroundColor()));
                        }
                    } else {
                        // Absolute http, https and file references are used as given. Any other
                        // value is treated as relative and resolved below.
                        if (tmpl.getBackgroundJson().getBackgroundImage().startsWith("http://") || tmpl.getBackgroundJson().getBackgroundImage().startsWith("https://") || tmpl.getBackgroundJson().getBackgroundImage().startsWith("file://")) {
                            backgroundImagePath = tmpl.getBackgroundJson().getBackgroundImage();
                            loadImageInto(this.backgroundImage, tmpl.getBackgroundJson().getBackgroundImage());
                        } else {
                            // When isOffline is 0, a relative path is prefixed with BASE_HOST and
                            // loaded from there. Any other value uses the path unchanged.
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
                // A zero side would make the aspect ratio passed to the card view below infinite
                // or NaN, so the canvas is left untouched. Background changes above this check
                // have already been applied by this point.
                if (width == 0.0f || height == 0.0f) {
                    showCanvasMessageRes(com.businesscardmaker.R.string.err_process_img);
                    // Returning here exits the whole method, so the snapshot, the sticker list
                    // refresh and the templateApplied flag below are skipped. This differs from a
                    // thrown exception, which is caught and still reaches them.
                    return;
                }
                // All three sticker layers get the canvas size before any sticker is placed,
                // because each placement below passes the same width and height.
                imageStickerView.setCanvasSize(width, height);
                stickerView.setCanvasSize(width, height);
                textStickerView.setCanvasSize(width, height);
                // The first argument is the aspect ratio. For example, a 1050 by 600 template
                // gives 1.75.
                cardView.setCardSize(width / height, width, height);
                cardView.setRestartActivity(this);
                // Image sticker changes are replayed only when both the list and the change record
                // are present.
                if (tmpl.getImageStickerJson() != null && tmpl.getChangedImageStickerJson() != null) {
                    ArrayList imageStickerJson = tmpl.getImageStickerJson();
                    ImageStickerJson changedImageStickerJson = tmpl.getChangedImageStickerJson();
                    // Status 1 removes by id, 2 rebuilds an existing entry from the list, 3 adds
                    // the changed entry itself, and 4 selects the entry and swaps its image. Any
                    // other status leaves the layer as it is.
                    switch (changedImageStickerJson.getStatus()) {
                        case 1:
                            imageStickerView.removeSticker(changedImageStickerJson.getId());
                            break;
                        case 2:
                            // Collections.binarySearch needs imageStickerJson sorted by id in the
                            // order this comparator uses. If the id is absent, the result is
                            // negative, get() throws, and the outer catch reports the error.
                            int binarySearch = Collections.binarySearch(imageStickerJson, new ImageStickerJson(tmpl.getChangedImageStickerJson().getId()), new IdComparator(5));
                            ImageStickerJson imageItem = (ImageStickerJson) imageStickerJson.get(binarySearch);
                            if (!imageItem.getReEdited()) {
                                // The old sticker is removed before the image path is checked. An
                                // entry with an empty image path therefore just disappears from
                                // the view.
                                imageStickerView.removeSticker(imageItem.getId());
                                if (imageItem.getImageStickerImage() == null || imageItem.getImageStickerImage().length() <= 0) {
                                    break;
                                } else {
                                    float width2 = imageItem.getWidth();
                                    float height2 = imageItem.getHeight();
                                    float xPos = imageItem.getXPos();
                                    float yPos = imageItem.getYPos();
                                    double angle = imageItem.getAngle();
                                    if (imageItem.getImageStickerImage().startsWith("file://")) {
                                        this.cachedImageBitmap = Bitmap.createBitmap(BitmapFactory.decodeFile(imageItem.getImageStickerImage().replace("file://", "")));
                                        if (this.cachedImageBitmap != null) {
                                            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), this.cachedImageBitmap);
                                            ImageSticker imageSticker = new ImageSticker(bitmapDrawable, width2, height2);
                                            imageStickerView.removeSticker(imageItem.getId());
                                            imageSticker.setImagePath(imageItem.getImageStickerImage());
                                            imageSticker.setOpacity(imageItem.getOpacity());
                                            imageStickerView.insertSticker(imageSticker, imageItem.getId(), xPos, yPos, width, height, scaleFactor, angle, false);
                                        }
                                    } else if (!imageItem.getImageStickerImage().startsWith("http://") && !imageItem.getImageStickerImage().startsWith("https://")) {
                                        if (tmpl.getIsOffline() == 0) {
                                            // The load completes later. The sticker is placed from
                                            // the callback, after this method has returned and the
                                            // snapshot has been taken. The last constructor
                                            // argument tells the callback which of these branches
                                            // started the load.
                                            imageLoader.loadImage(AppConstants.BASE_HOST + imageItem.getImageStickerImage(), new ImageStickerSuccessCallback(this, imageItem, width2, height2, xPos, yPos, width, height, angle, 1), new ErrorHandler(11), LoadPriority.IMMEDIATE);
                                            break;
                                        } else {
                                            // Offline relative paths are opened from the app
                                            // assets. A missing asset throws, and the outer catch
                                            // handles it.
                                            ImageSticker imageSticker2 = new ImageSticker(Drawable.createFromStream(activity.getAssets().open(imageItem.getImageStickerImage()), null), width2, height2);
                                            imageSticker2.setImagePath(imageItem.getImageStickerImage());
                                            imageSticker2.setOpacity(imageItem.getOpacity());
                                            imageStickerView.removeSticker(imageItem.getId());
                                            imageStickerView.insertSticker(imageSticker2, imageItem.getId(), xPos, yPos, width, height, scaleFactor, angle, true);
                                            break;
                                        }
                                    } else {
                                        imageLoader.loadImage(imageItem.getImageStickerImage(), new ImageStickerSuccessCallback(this, imageItem, width2, height2, xPos, yPos, width, height, angle, 0), new ErrorHandler(10), LoadPriority.IMMEDIATE);
                                        break;
                                    }
                                }
                            } else {
                                // A re-edited entry is rebuilt only while the view still holds a
                                // sticker with that id. Otherwise it is skipped without error.
                                if (imageStickerView.getSticker(imageItem.getId()) == null || imageItem.getImageStickerImage() == null || imageItem.getImageStickerImage().length() <= 0) {
                                    break;
                                } else {
                                    float width3 = imageItem.getWidth();
                                    float height3 = imageItem.getHeight();
                                    float xPos2 = imageItem.getXPos();
                                    float yPos2 = imageItem.getYPos();
                                    double angle2 = imageItem.getAngle();
                                    if (imageItem.getImageStickerImage().startsWith("file://")) {
                                        // Each branch keeps its decoded bitmap in its own field,
                                        // replacing whatever that field held before.
                                        this.cachedChangedImageBitmap = Bitmap.createBitmap(BitmapFactory.decodeFile(imageItem.getImageStickerImage().replace("file://", "")));
                                        if (this.cachedChangedImageBitmap != null) {
                                            BitmapDrawable bitmapDrawable2 = new BitmapDrawable(getResources(), this.cachedChangedImageBitmap);
                                            imageStickerView.removeSticker(imageItem.getId());
                                            ImageSticker imageSticker3 = new ImageSticker(bitmapDrawable2, width3, height3);
                                            imageSticker3.setImagePath(imageItem.getImageStickerImage());
                                            imageSticker3.setOpacity(imageItem.getOpacity());
                                            imageStickerView.addSticker(imageSticker3, imageItem.getId(), xPos2, yPos2, width, height, scaleFactor, angle2, false);
                                        }
                                    } else if (!imageItem.getImageStickerImage().startsWith("http://") && !imageItem.getImageStickerImage().startsWith("https://")) {
                                        if (tmpl.getIsOffline() == 0) {
                                            imageLoader.loadImage(AppConstants.BASE_HOST + imageItem.getImageStickerImage(), new ImageStickerSuccessCallback(this, imageItem, width3, height3, xPos2, yPos2, width, height, angle2, 3), new ErrorHandler(13), LoadPriority.IMMEDIATE);
                                            break;
                                        } else {
                                            ImageSticker imageSticker4 = new ImageSticker(Drawable.createFromStream(activity.getAssets().open(imageItem.getImageStickerImage()), null), width3, height3);
                                            imageStickerView.removeSticker(imageItem.getId());
                                            imageSticker4.setImagePath(imageItem.getImageStickerImage());
                                            imageSticker4.setOpacity(imageItem.getOpacity());
                                            imageStickerView.addSticker(imageSticker4, imageItem.getId(), xPos2, yPos2, width, height, scaleFactor, angle2, true);
                                            break;
                                        }
                                    } else {
                                        imageLoader.loadImage(imageItem.getImageStickerImage(), new ImageStickerSuccessCallback(this, imageItem, width3, height3, xPos2, yPos2, width, height, angle2, 2), new ErrorHandler(12), LoadPriority.IMMEDIATE);
                                        break;
                                    }
                                }
                            }
                            break;
                        case 3:
                            // An added entry with a null or empty image path is ignored entirely.
                            if (changedImageStickerJson.getImageStickerImage() != null && changedImageStickerJson.getImageStickerImage().length() > 0) {
                                float width4 = changedImageStickerJson.getWidth();
                                float height4 = changedImageStickerJson.getHeight();
                                float xPos3 = changedImageStickerJson.getXPos();
                                float yPos3 = changedImageStickerJson.getYPos();
                                double angle3 = changedImageStickerJson.getAngle();
                                if (changedImageStickerJson.getImageStickerImage().startsWith("file://")) {
                                    this.cachedImageStickerBitmap = Bitmap.createBitmap(BitmapFactory.decodeFile(changedImageStickerJson.getImageStickerImage().replace("file://", "")));
                                    if (this.cachedImageStickerBitmap != null) {
                                        BitmapDrawable bitmapDrawable3 = new BitmapDrawable(getResources(), this.cachedImageStickerBitmap);
                                        ImageSticker imageSticker5 = new ImageSticker(bitmapDrawable3, width4, height4);
                                        imageSticker5.setImagePath(changedImageStickerJson.getImageStickerImage());
                                        imageSticker5.setOpacity(changedImageStickerJson.getOpacity());
                                        imageStickerView.addSticker(imageSticker5, changedImageStickerJson.getId(), xPos3, yPos3, width, height, scaleFactor, angle3, false);
                                    }
                                } else if (!changedImageStickerJson.getImageStickerImage().startsWith("http://") && !changedImageStickerJson.getImageStickerImage().startsWith("https://")) {
                                    if (tmpl.getIsOffline() == 0) {
                                        imageLoader.loadImage(AppConstants.BASE_HOST + changedImageStickerJson.getImageStickerImage(), new ImageStickerSuccessCallback(this, width4, height4, changedImageStickerJson, xPos3, yPos3, width, height, angle3, 5), new ErrorHandler(15), LoadPriority.IMMEDIATE);
                                        break;
                                    } else {
                                        ImageSticker imageSticker6 = new ImageSticker(Drawable.createFromStream(activity.getAssets().open(changedImageStickerJson.getImageStickerImage()), null), width4, height4);
                                        imageSticker6.setImagePath(changedImageStickerJson.getImageStickerImage());
                                        imageSticker6.setOpacity(changedImageStickerJson.getOpacity());
                                        imageStickerView.addSticker(imageSticker6, changedImageStickerJson.getId(), xPos3, yPos3, width, height, scaleFactor, angle3, true);
                                        break;
                                    }
                                } else {
                                    imageLoader.loadImage(changedImageStickerJson.getImageStickerImage(), new ImageStickerSuccessCallback(this, width4, height4, changedImageStickerJson, xPos3, yPos3, width, height, angle3, 4), new ErrorHandler(14), LoadPriority.IMMEDIATE);
                                    break;
                                }
                            }
                            break;
                        case 4:
                            // Same sorted-by-id precondition as the other lookups. The matched
                            // entry becomes the current sticker before its image is replaced.
                            ImageStickerJson selectedImageItem = (ImageStickerJson) imageStickerJson.get(Collections.binarySearch(imageStickerJson, new ImageStickerJson(tmpl.getChangedImageStickerJson().getId()), new IdComparator(4)));
                            imageStickerView.setCurrentSticker(selectedImageItem.getId());
                            replaceStickerImage(selectedImageItem.getImageStickerImage(), imageStickerView);
                            break;
                    }
                }
                if (tmpl.getChangedStickerJson() != null) {
                    ArrayList stickerJson = tmpl.getStickerJson();
                    StickerJson changedStickerJson = tmpl.getChangedStickerJson();
                    switch (changedStickerJson.getStatus()) {
                        case 1:
                            stickerView.removeSticker(changedStickerJson.getId());
                            break;
                        case 2:
                            // Same precondition as the image stickers: stickerJson must be sorted
                            // by id for this comparator, or the lookup can return a wrong or
                            // negative index.
                            int binarySearch2 = Collections.binarySearch(stickerJson, new StickerJson(tmpl.getChangedStickerJson().getId()), new IdComparator(7));
                            StickerJson stickerItem = (StickerJson) stickerJson.get(binarySearch2);
                            if (!stickerItem.getReEdited()) {
                                stickerView.removeSticker(stickerItem.getId());
                                if (stickerItem.getStickerImage() != null && stickerItem.getStickerImage().length() > 0) {
                                    float width5 = stickerItem.getWidth();
                                    float height5 = stickerItem.getHeight();
                                    float xPos4 = stickerItem.getXPos();
                                    float yPos4 = stickerItem.getYPos();
                                    double angle4 = stickerItem.getAngle();
                                    if (stickerItem.getStickerImage().startsWith("file://")) {
                                        this.cachedStickerBitmap = Bitmap.createBitmap(BitmapFactory.decodeFile(stickerItem.getStickerImage().replace("file://", "")));
                                        if (this.cachedStickerBitmap != null) {
                                            BitmapDrawable bitmapDrawable4 = new BitmapDrawable(getResources(), this.cachedStickerBitmap);
                                            ImageSticker imageSticker7 = new ImageSticker(bitmapDrawable4, width5, height5);
                                            stickerView.removeSticker(stickerItem.getId());
                                            imageSticker7.setImagePath(stickerItem.getStickerImage());
                                            imageSticker7.setOpacity(stickerItem.getOpacity());
                                            imageSticker7.setColorChangeable(stickerItem.getStickerColorChange());
                                            imageSticker7.setStickerVisible(stickerItem.getStickerVisible());
                                            // The colour is applied only when the sticker allows
                                            // colour change and a non-empty colour is stored. The
                                            // value goes through AppUtils.formatColor before
                                            // parsing, and a parse failure reaches the outer
                                            // catch.
                                            if (stickerItem.getStickerColorChange() && stickerItem.getColor() != null && !stickerItem.getColor().isEmpty()) {
                                                imageSticker7.setStickerColor(Color.parseColor(AppUtils.formatColor(stickerItem.getColor())));
                                            }
                                            stickerView.insertSticker(imageSticker7, stickerItem.getId(), xPos4, yPos4, width, height, scaleFactor, angle4, false);
                                        }
                                    } else if (!stickerItem.getStickerImage().startsWith("http://") && !stickerItem.getStickerImage().startsWith("https://")) {
                                        if (tmpl.getIsOffline() == 0) {
                                            imageLoader.loadImage(AppConstants.BASE_HOST + stickerItem.getStickerImage(), new StickerCallback(this, stickerItem, width5, height5, xPos4, yPos4, width, height, angle4, 1), new ErrorHandler(17), LoadPriority.IMMEDIATE);
                                        } else {
                                            ImageSticker imageSticker8 = new ImageSticker(Drawable.createFromStream(activity.getAssets().open(stickerItem.getStickerImage()), null), width5, height5);
                                            imageSticker8.setImagePath(stickerItem.getStickerImage());
                                            imageSticker8.setOpacity(stickerItem.getOpacity());
                                            imageSticker8.setColorChangeable(stickerItem.getStickerColorChange());
                                            imageSticker8.setStickerVisible(stickerItem.getStickerVisible());
                                            if (stickerItem.getStickerColorChange() && stickerItem.getColor() != null && !stickerItem.getColor().isEmpty()) {
                                                imageSticker8.setStickerColor(Color.parseColor(AppUtils.formatColor(stickerItem.getColor())));
                                            }
                                            stickerView.removeSticker(stickerItem.getId());
                                            stickerView.insertSticker(imageSticker8, stickerItem.getId(), xPos4, yPos4, width, height, scaleFactor, angle4, true);
                                        }
                                    } else {
                                        imageLoader.loadImage(stickerItem.getStickerImage(), new StickerCallback(this, stickerItem, width5, height5, xPos4, yPos4, width, height, angle4, 0), new ErrorHandler(16), LoadPriority.IMMEDIATE);
                                    }
                                }
                            } else {
                                Sticker existingSticker = stickerView.getSticker(stickerItem.getId());
                                if (existingSticker != null && stickerItem.getStickerImage() != null && stickerItem.getStickerImage().length() > 0) {
                                    float width6 = stickerItem.getWidth();
                                    float height6 = stickerItem.getHeight();
                                    float xPos5 = stickerItem.getXPos();
                                    float yPos5 = stickerItem.getYPos();
                                    double angle5 = stickerItem.getAngle();
                                    if (stickerItem.getStickerImage().startsWith("file://")) {
                                        this.cachedChangedStickerBitmap = Bitmap.createBitmap(BitmapFactory.decodeFile(stickerItem.getStickerImage().replace("file://", "")));
                                        if (this.cachedChangedStickerBitmap != null) {
                                            BitmapDrawable bitmapDrawable5 = new BitmapDrawable(getResources(), this.cachedChangedStickerBitmap);
                                            stickerView.removeSticker(stickerItem.getId());
                                            ImageSticker imageSticker9 = new ImageSticker(bitmapDrawable5, width6, height6);
                                            imageSticker9.setImagePath(stickerItem.getStickerImage());
                                            imageSticker9.setOpacity(stickerItem.getOpacity());
                                            imageSticker9.setColorChangeable(stickerItem.getStickerColorChange());
                                            imageSticker9.setStickerVisible(stickerItem.getStickerVisible());
                                            if (stickerItem.getStickerColorChange() && stickerItem.getColor() != null && !stickerItem.getColor().isEmpty()) {
                                                imageSticker9.setStickerColor(Color.parseColor(AppUtils.formatColor(stickerItem.getColor())));
                                            }
                                            stickerView.addSticker(imageSticker9, stickerItem.getId(), xPos5, yPos5, width, height, scaleFactor, angle5, false);
                                        }
                                    } else {
                                        if (!stickerItem.getStickerImage().startsWith("http://") && !stickerItem.getStickerImage().startsWith("https://")) {
                                            if (tmpl.getIsOffline() == 0) {
                                                imageLoader.loadImage(AppConstants.BASE_HOST + stickerItem.getStickerImage(), new StickerCallback(this, stickerItem, width6, height6, xPos5, yPos5, width, height, angle5, 3), new ErrorHandler(19), LoadPriority.IMMEDIATE);
                                            } else {
                                                ImageSticker imageSticker10 = new ImageSticker(Drawable.createFromStream(activity.getAssets().open(stickerItem.getStickerImage()), null), width6, height6);
                                                stickerView.removeSticker(stickerItem.getId());
                                                imageSticker10.setImagePath(stickerItem.getStickerImage());
                                                imageSticker10.setOpacity(stickerItem.getOpacity());
                                                imageSticker10.setColorChangeable(stickerItem.getStickerColorChange());
                                                imageSticker10.setStickerVisible(stickerItem.getStickerVisible());
                                                if (stickerItem.getStickerColorChange() && stickerItem.getColor() != null && !stickerItem.getColor().isEmpty()) {
                                                    imageSticker10.setStickerColor(Color.parseColor(AppUtils.formatColor(stickerItem.getColor())));
                                                }
                                                stickerView.addSticker(imageSticker10, stickerItem.getId(), xPos5, yPos5, width, height, scaleFactor, angle5, true);
                                            }
                                        } else {
                                            imageLoader.loadImage(stickerItem.getStickerImage(), new StickerCallback(this, stickerItem, width6, height6, xPos5, yPos5, width, height, angle5, 2), new ErrorHandler(18), LoadPriority.IMMEDIATE);
                                        }
                                    }
                                }
                            }
                            // Runs for every status 2 entry, even when no image was present and
                            // only a removal happened.
                            pushStickerToFragments(null, stickerItem, true);
                            break;
                        case 3:
                            if (changedStickerJson.getStickerImage() != null && changedStickerJson.getStickerImage().length() > 0) {
                                float width7 = changedStickerJson.getWidth();
                                float height7 = changedStickerJson.getHeight();
                                float xPos6 = changedStickerJson.getXPos();
                                float yPos6 = changedStickerJson.getYPos();
                                double angle6 = changedStickerJson.getAngle();
                                if (changedStickerJson.getStickerImage().startsWith("file://")) {
                                    this.cachedLayerStickerBitmap = Bitmap.createBitmap(BitmapFactory.decodeFile(changedStickerJson.getStickerImage().replace("file://", "")));
                                    if (this.cachedLayerStickerBitmap != null) {
                                        BitmapDrawable bitmapDrawable6 = new BitmapDrawable(getResources(), this.cachedLayerStickerBitmap);
                                        ImageSticker imageSticker11 = new ImageSticker(bitmapDrawable6, width7, height7);
                                        imageSticker11.setImagePath(changedStickerJson.getStickerImage());
                                        imageSticker11.setOpacity(changedStickerJson.getOpacity());
                                        imageSticker11.setColorChangeable(changedStickerJson.getStickerColorChange());
                                        imageSticker11.setStickerVisible(changedStickerJson.getStickerVisible());
                                        if (changedStickerJson.getStickerColorChange() && changedStickerJson.getColor() != null && !changedStickerJson.getColor().isEmpty()) {
                                            imageSticker11.setStickerColor(Color.parseColor(AppUtils.formatColor(changedStickerJson.getColor())));
                                        }
                                        stickerView.addSticker(imageSticker11, changedStickerJson.getId(), xPos6, yPos6, width, height, scaleFactor, angle6, false);
                                    }
                                } else if (!changedStickerJson.getStickerImage().startsWith("http://") && !changedStickerJson.getStickerImage().startsWith("https://")) {
                                    if (tmpl.getIsOffline() == 0) {
                                        imageLoader.loadImage(AppConstants.BASE_HOST + changedStickerJson.getStickerImage(), new StickerCallback(this, width7, height7, changedStickerJson, xPos6, yPos6, width, height, angle6, 5), new ErrorHandler(21), LoadPriority.IMMEDIATE);
                                    } else {
                                        ImageSticker imageSticker12 = new ImageSticker(Drawable.createFromStream(activity.getAssets().open(changedStickerJson.getStickerImage()), null), width7, height7);
                                        imageSticker12.setImagePath(changedStickerJson.getStickerImage());
                                        imageSticker12.updateOpacity(changedStickerJson.getOpacity());
                                        imageSticker12.setColorChangeable(changedStickerJson.getStickerColorChange());
                                        imageSticker12.setStickerVisible(changedStickerJson.getStickerVisible());
                                        if (changedStickerJson.getStickerColorChange() && changedStickerJson.getColor() != null && !changedStickerJson.getColor().isEmpty()) {
                                            imageSticker12.setStickerColor(Color.parseColor(AppUtils.formatColor(changedStickerJson.getColor())));
                                        }
                                        stickerView.addSticker(imageSticker12, changedStickerJson.getId(), xPos6, yPos6, width, height, scaleFactor, angle6, true);
                                    }
                                } else {
                                    imageLoader.loadImage(changedStickerJson.getStickerImage(), new StickerCallback(this, width7, height7, changedStickerJson, xPos6, yPos6, width, height, angle6, 4), new ErrorHandler(20), LoadPriority.IMMEDIATE);
                                }
                                // Only reached when the added entry has a non-empty image path. An
                                // empty one is neither placed nor pushed.
                                pushStickerToFragments(null, changedStickerJson, true);
                            }
                            break;
                        case 4:
                            // Another sorted-by-id lookup. The entry is selected and its image
                            // replaced on imageStickerView, then pushed like the other sticker
                            // changes.
                            StickerJson selectedStickerItem = (StickerJson) stickerJson.get(Collections.binarySearch(stickerJson, new StickerJson(tmpl.getChangedStickerJson().getId()), new IdComparator(6)));
                            imageStickerView.setCurrentSticker(selectedStickerItem.getId());
                            replaceStickerImage(selectedStickerItem.getStickerImage(), imageStickerView);
                            pushStickerToFragments(null, selectedStickerItem, true);
                            break;
                    }
                }
                // Text changes likewise need both the list and the change record. Status values
                // other than 1 to 3 are ignored.
                if (tmpl.getTextJson() != null && tmpl.getChangedTextJson() != null) {
                    ArrayList textJson = tmpl.getTextJson();
                    TextJson changedTextJson = tmpl.getChangedTextJson();
                    switch (changedTextJson.getStatus()) {
                        case 1:
                            this.textStickerView.removeSticker(changedTextJson.getId());
                            break;
                        case 2:
                            // textJson must be sorted by id for this comparator, for the same
                            // reason as the sticker lookups.
                            int binarySearch3 = Collections.binarySearch(textJson, new TextJson(tmpl.getChangedTextJson().getId()), new IdComparator(8));
                            TextJson textItem = (TextJson) textJson.get(binarySearch3);
                            // The text sticker is always removed first, so both branches below
                            // re-add it under the same id.
                            this.textStickerView.removeSticker(textItem.getId());
                            // A fresh entry is positioned from its x, y and angle. A re-edited
                            // entry restores its full stored transform instead.
                            if (!textItem.getReEdited()) {
                                textItem.toString();
                                TextSticker createTextSticker = createTextSticker(textItem);
                                this.textStickerView.addTextSticker(createTextSticker, textItem.getId(), textItem.getXPos(), textItem.getYPos(), width, height, textItem.getAngle());
                            } else {
                                TextSticker createTextSticker2 = createTextSticker(textItem);
                                Matrix matrix = new Matrix();
                                // Matrix.setValues reads nine values as a 3x3 matrix, so
                                // getValues() must supply at least nine.
                                matrix.setValues(textItem.getValues());
                                createTextSticker2.setMatrix(matrix);
                                this.textStickerView.addTextStickerWithMatrix(createTextSticker2, textItem.getId());
                                float[] matrixValues = new float[9];
                                matrix.getValues(matrixValues);
                                matrix.toString();
                                matrix.isIdentity();
                            }
                            pushStickerToFragments(textItem, null, true);
                            break;
                        case 3:
                            TextSticker createTextSticker3 = createTextSticker(changedTextJson);
                            Matrix matrix2 = new Matrix();
                            // New text stickers are always placed from their stored matrix, never
                            // from x, y and angle.
                            matrix2.setValues(changedTextJson.getValues());
                            createTextSticker3.setMatrix(matrix2);
                            this.textStickerView.addTextStickerWithMatrix(createTextSticker3, changedTextJson.getId());
                            matrix2.toString();
                            pushStickerToFragments(changedTextJson, null, true);
                            break;
                    }
                }
                // Skipped when there is no layer change record or when its position list is null
                // or empty.
                if (tmpl.getChangedLayerJson() != null && tmpl.getChangedLayerJson().getLayerPositionList() != null && tmpl.getChangedLayerJson().getLayerPositionList().size() != 0) {
                    // Swaps are applied to a shallow copy, so the order of the template's own
                    // sticker list is not changed.
                    ArrayList stickerJson2 = (ArrayList) tmpl.getStickerJson().clone();
                    // Entries are applied in list order. Each swap works on the order left by the
                    // previous one, so reordering the entries changes the result.
                    for (int i = 0; i < tmpl.getChangedLayerJson().getLayerPositionList().size(); i++) {
                        int fromPosition = ((LayerPosition) tmpl.getChangedLayerJson().getLayerPositionList().get(i)).getFromPosition();
                        int toPosition = ((LayerPosition) tmpl.getChangedLayerJson().getLayerPositionList().get(i)).getToPosition();
                        if (stickerJson2.size() >= fromPosition && stickerJson2.size() >= toPosition) {
                            Collections.swap(stickerJson2, fromPosition, toPosition);
                        }
                        // The view swap runs for every entry, whether or not the bounds check
                        // above allowed the swap on the copy.
                        this.stickerView.swapLayers(((LayerPosition) tmpl.getChangedLayerJson().getLayerPositionList().get(i)).getToPosition(), ((LayerPosition) tmpl.getChangedLayerJson().getLayerPositionList().get(i)).getFromPosition());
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
                // The snapshot reflects the template after the edits above, including one left
                // partly applied by a caught error. If clone fails, the snapshot becomes null
                // rather than keeping the previous copy.
                snapshot = tmpl.clone();
            } catch (Throwable th) {
                snapshot = null;
            }
            templateSnapshot = snapshot;
            refreshStickerList();
            templateApplied = true;
            // Runs last, after the flag is set, so the editor state sees the applied template.
            updateEditorState();
        }
    }
}
