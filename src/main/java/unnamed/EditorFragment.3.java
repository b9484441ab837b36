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

import androidx.appcompat.widget.LinearLayoutCompat;
import com.ui.view.MyCardViewNew;
import com.ui.view.sticker.StickerView;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Fragment that applies a card template's changed background, image stickers, stickers, text and
 * layer order to the editor canvas views.
 */
public class EditorFragment extends BaseFragment implements View.OnClickListener, ColorPickerCallback, ActionListener, DataLoadListener {


    //region Member Variables
    public static float scaleFactor;
    public Activity activity;
    public MyCardViewNew cardView;
    public LinearLayoutCompat backgroundButton;
    public StickerView imageStickerView, stickerView;
    public StickerView textStickerView;
    public final int maxStickers;
    public ImageView previewImage, doneIcon;
    public ImageView backgroundImage;
    public ImageView frameImage;
    public ImageView borderView;
    public ImageLoader imageLoader;
    public CardDesign template;
    public int displayMode = 1;
    public int editMode = 1;
    public ArrayList layerList;


    public ArrayList fontList;
    /**
     * Reset to empty when the template background is a plain color; otherwise it holds the full
     * path or URL that was loaded.
     */
    public String backgroundImagePath = "";
    public int selectedIndex = -1;
    public LayerPositionJson layerOrderHelper;
    public Bitmap decodedImageBitmap;
    public Bitmap decodedStickerBitmap;
    public int pageIndex;
    public boolean hasAutoSaved;
    //endregion

    public final void applyTemplate(CardDesign template) {
        // A null template is ignored with no error message.
        if (template == null) return;
        try {
            if (template.getChangedBackgroundJson() != null) {
                // A null or empty background image means a color background: the bitmap is cleared
                // and the color string is parsed instead. A color string that Color.parseColor
                // rejects throws, which ends up in the catch below.
                if (template.getChangedBackgroundJson().getBackgroundImage() == null || template.getChangedBackgroundJson().getBackgroundImage().length() <= 0) {

                    backgroundImage.setImageBitmap(null);
                    backgroundImage.setBackgroundColor(Color.parseColor(template.getChangedBackgroundJson().getBackgroundColor()));
                    backgroundImagePath = "";

                } else {
                    // Values that already carry a scheme are used as they are, whatever the
                    // offline flag is.
                    if (template.getChangedBackgroundJson().getBackgroundImage().startsWith("http://") || template.getChangedBackgroundJson().getBackgroundImage().startsWith("https://") || template.getChangedBackgroundJson().getBackgroundImage().startsWith("file://")) {
                        backgroundImagePath = template.getChangedBackgroundJson().getBackgroundImage();
                        loadImageInto(backgroundImage, template.getChangedBackgroundJson().getBackgroundImage());
                    } else if (template.getIsOffline() == 0) {
                        String baseHost = ServerConfig.BASE_HOST;
                        backgroundImagePath = baseHost + template.getChangedBackgroundJson().getBackgroundImage();
                        loadImageInto(backgroundImage, baseHost + template.getChangedBackgroundJson().getBackgroundImage());
                    } else {
                        backgroundImagePath = template.getChangedBackgroundJson().getBackgroundImage();
                        loadImageInto(backgroundImage, template.getChangedBackgroundJson().getBackgroundImage());
                    }
                }
                // The background history entry is recorded before the size check, so a zero-sized
                // template still keeps this change.
                applyHistoryChange(12, template);
            }
            float width = template.getWidth();
            float height = template.getHeight();
            // Guards the width / height ratio below against division by zero. Returning here also
            // skips every sticker, text and layer change.
            if (width == 0 || height == 0) {
                showCanvasMessageRes(com.businesscardmaker.R.string.err_process_img);
                return;
            }
            imageStickerView.setCanvasSize(width, height);
            stickerView.setCanvasSize(width, height);
            textStickerView.setCanvasSize(width, height);
            cardView.setCardRatio(width / height, width, height);
            cardView.setRestartActivity(this);

            // Status: 1 = add, 2 = replace, 3 = remove, 4 = update the current sticker
            if (template.getChangedImageStickerJson() != null) {
                ImageStickerJson imageStickerJson2 = template.getChangedImageStickerJson();
                if (imageStickerJson2 != null && imageStickerJson2.getReEdited() && imageStickerJson2.getStatus() != null) {
                    switch (imageStickerJson2.getStatus()) {
                        case 1: {
                            // Anything not on http or https goes through FilePathResolver. The
                            // last callback argument (1 vs 0) tells the callback which source was
                            // used.
                            if (!imageStickerJson2.getImageStickerImage().startsWith("http://") && !imageStickerJson2.getImageStickerImage().startsWith("https://")) {
                                imageLoader.loadImage(FilePathResolver.resolvePath(imageStickerJson2.getImageStickerImage()), new ImageStickerCallback(this, imageStickerJson2, width, height, 1), new ErrorHandler(23), LoadPriority.IMMEDIATE);

                            } else {
                                imageLoader.loadImage(imageStickerJson2.getImageStickerImage(), new ImageStickerCallback(this, imageStickerJson2, width, height, 0), new ErrorHandler(22), LoadPriority.IMMEDIATE);
                            }
                            // Recorded as soon as the load is requested, not when the image
                            // arrives through the callback.
                            applyHistoryChange(0, template);
                            break;
                        }
                        case 2: {
                            // If no sticker has this id, break leaves the switch, so no replace
                            // happens and no history entry is recorded.
                            if (imageStickerView.getStickerById(imageStickerJson2.getId()) == null) {
                                break;
                            }
                            if (imageStickerJson2.getImageStickerImage() != null && imageStickerJson2.getImageStickerImage().length() > 0) {
                                float x = imageStickerJson2.getWidth();
                                float y = imageStickerJson2.getHeight();
                                float XPOS = imageStickerJson2.getXPos();
                                float YPOS = imageStickerJson2.getYPos();
                                double ANGLE = imageStickerJson2.getAngle();

                                // Local files are decoded on this thread with the scheme stripped,
                                // and the sticker is swapped in right away instead of through the
                                // loader.
                                if (imageStickerJson2.getImageStickerImage().startsWith("file://")) {
                                    decodedImageBitmap = Bitmap.createBitmap(BitmapFactory.decodeFile(imageStickerJson2.getImageStickerImage().replace("file://", "")));
                                    if (decodedImageBitmap != null) {
                                        BitmapDrawable bd = new BitmapDrawable(getResources(), decodedImageBitmap);
                                        // The old sticker is removed before the new one is added
                                        // under the same id, so only one sticker holds that id.
                                        imageStickerView.removeStickerById(imageStickerJson2.getId());
                                        ImageSticker sticker = new ImageSticker(bd, x, y);
                                        sticker.setStickerPath(imageStickerJson2.getImageStickerImage());
                                        sticker.setOpacity(imageStickerJson2.getOpacity());
                                        imageStickerView.addStickerAt(sticker, imageStickerJson2.getId(), XPOS, YPOS, width, height, scaleFactor, ANGLE, false);
                                    }
                                } else {
                                    if (!imageStickerJson2.getImageStickerImage().startsWith("http://") && !imageStickerJson2.getImageStickerImage().startsWith("https://")) {
                                        // Relative paths are server paths for online templates and
                                        // asset paths for offline ones.
                                        if (template.getIsOffline() == 0) {
                                            imageLoader.loadImage(ServerConfig.BASE_HOST + imageStickerJson2.getImageStickerImage(), new ImageStickerSuccessCallback(this, imageStickerJson2, x, y, XPOS, YPOS, width, height, ANGLE, 7), new ErrorHandler(25), LoadPriority.IMMEDIATE);

                                        } else {
                                            // Read from the APK assets on this thread. A missing
                                            // asset throws IOException, which the outer catch
                                            // turns into the error message.
                                            InputStream ims = activity.getAssets().open(imageStickerJson2.getImageStickerImage());
                                            Drawable d = Drawable.createFromStream(ims, null);
                                            ImageSticker sticker = new ImageSticker(d, x, y);
                                            imageStickerView.removeStickerById(imageStickerJson2.getId());
                                            sticker.setStickerPath(imageStickerJson2.getImageStickerImage());
                                            sticker.setOpacity(imageStickerJson2.getOpacity());
                                            imageStickerView.addStickerAt(sticker, imageStickerJson2.getId(), XPOS, YPOS, width, height, scaleFactor, ANGLE, true);
                                        }
                                    } else {
                                        imageLoader.loadImage(imageStickerJson2.getImageStickerImage(), new ImageStickerSuccessCallback(this, imageStickerJson2, x, y, XPOS, YPOS, width, height, ANGLE, 6), new ErrorHandler(24), LoadPriority.IMMEDIATE);
                                    }
                                }
                            }
                            applyHistoryChange(3, template);
                            break;
                        }
                        case 3: {
                            imageStickerView.removeStickerById(imageStickerJson2.getId());
                            applyHistoryChange(2, template);
                            break;
                        }
                        case 4: {
                            imageStickerView.setCurrentSticker(imageStickerJson2.getId());
                            replaceCurrentStickerImage(imageStickerJson2.getImageStickerImage(), imageStickerView);
                            applyHistoryChange(1, template);
                            break;
                        }
                    }
                }
            }

            if (template.getChangedStickerJson() != null) {
                StickerJson stickerJson2 = template.getChangedStickerJson();
                // Same status meanings as for image stickers. These stickers also carry color and
                // visibility, and most changes are pushed on to the other fragments.
                if (stickerJson2 != null && stickerJson2.getReEdited() && stickerJson2.getStatus() != null) {
                    switch (stickerJson2.getStatus()) {
                        case 1: {
                            if (!stickerJson2.getStickerImage().startsWith("http://") && !stickerJson2.getStickerImage().startsWith("https://")) {
                                // Three sources: file URIs resolved locally, offline template
                                // paths used as given, and online paths prefixed with BASE_HOST.
                                // The last callback argument differs for each.
                                if (stickerJson2.getStickerImage().startsWith("file://")) {
                                    imageLoader.loadImage(FilePathResolver.resolvePath(stickerJson2.getStickerImage()), new StickerSuccessCallback(this, stickerJson2, width, height, 1), new ErrorHandler(27), LoadPriority.IMMEDIATE);
                                } else if (template.getIsOffline() == 1) {
                                    imageLoader.loadImage(stickerJson2.getStickerImage(), new StickerSuccessCallback(this, stickerJson2, width, height, 2), new ErrorHandler(28), LoadPriority.IMMEDIATE);
                                } else {
                                    imageLoader.loadImage(ServerConfig.BASE_HOST + stickerJson2.getStickerImage(), new StickerSuccessCallback(this, stickerJson2, width, height, 3), new ErrorHandler(29), LoadPriority.IMMEDIATE);
                                }
                            } else {
                                imageLoader.loadImage(stickerJson2.getStickerImage(), new StickerSuccessCallback(this, stickerJson2, width, height, 0), new ErrorHandler(26), LoadPriority.IMMEDIATE);
                            }
                            applyHistoryChange(4, template);
                            break;
                        }
                        case 2: {
                            if (stickerView.getStickerById(stickerJson2.getId()) == null) {
                                break;
                            }
                            if (stickerJson2.getStickerImage() != null && stickerJson2.getStickerImage().length() > 0) {
                                float x = stickerJson2.getWidth();
                                float y = stickerJson2.getHeight();
                                float XPOS = stickerJson2.getXPos();
                                float YPOS = stickerJson2.getYPos();
                                double ANGLE = stickerJson2.getAngle();
                                if (stickerJson2.getStickerImage().startsWith("file://")) {
                                    decodedStickerBitmap = Bitmap.createBitmap(BitmapFactory.decodeFile(stickerJson2.getStickerImage().replace("file://", "")));
                                    if (decodedStickerBitmap != null) {
                                        BitmapDrawable bd = new BitmapDrawable(getResources(), decodedStickerBitmap);
                                        stickerView.removeStickerById(stickerJson2.getId());
                                        ImageSticker sticker = new ImageSticker(bd, x, y);
                                        sticker.setStickerPath(stickerJson2.getStickerImage());
                                        sticker.setOpacity(stickerJson2.getOpacity());
                                        sticker.setColorChangeEnabled(stickerJson2.getStickerColorChange());
                                        sticker.setStickerVisible(stickerJson2.getStickerVisible());
                                        // Color is applied only when color change is enabled and a
                                        // non-empty color is stored. The value goes through
                                        // AppUtils.toColorString before Color.parseColor.
                                        if (stickerJson2.getStickerColorChange() && stickerJson2.getColor() != null && !stickerJson2.getColor().isEmpty()) {
                                            AppUtils.toColorString(stickerJson2.getColor());
                                            sticker.setStickerColor(Color.parseColor(AppUtils.toColorString(stickerJson2.getColor())));
                                        }

                                        stickerView.addStickerAt(sticker, stickerJson2.getId(), XPOS, YPOS, width, height, scaleFactor, ANGLE, false);
                                    }
                                } else {
                                    if (!stickerJson2.getStickerImage().startsWith("http://") && !stickerJson2.getStickerImage().startsWith("https://")) {
                                        if (template.getIsOffline() == 0) {
                                            imageLoader.loadImage(ServerConfig.BASE_HOST + stickerJson2.getStickerImage(), new StickerCallback(this, stickerJson2, x, y, XPOS, YPOS, width, height, ANGLE, 7), new StickerErrorHandler(1), LoadPriority.IMMEDIATE);

                                        } else {
                                            // Offline asset path: the replacement is built here,
                                            // as in the file branch, and passed true as the last
                                            // addStickerAt argument instead of false.
                                            InputStream ims = activity.getAssets().open(stickerJson2.getStickerImage());
                                            Drawable d = Drawable.createFromStream(ims, null);
                                            ImageSticker sticker = new ImageSticker(d, x, y);
                                            stickerView.removeStickerById(stickerJson2.getId());
                                            sticker.setStickerPath(stickerJson2.getStickerImage());
                                            sticker.setOpacity(stickerJson2.getOpacity());
                                            sticker.setColorChangeEnabled(stickerJson2.getStickerColorChange());
                                            sticker.setStickerVisible(stickerJson2.getStickerVisible());
                                            if (stickerJson2.getStickerColorChange() && stickerJson2.getColor() != null && !stickerJson2.getColor().isEmpty()) {
                                                AppUtils.toColorString(stickerJson2.getColor());
                                                sticker.setStickerColor(Color.parseColor(AppUtils.toColorString(stickerJson2.getColor())));
                                            }
                                            stickerView.addStickerAt(sticker, stickerJson2.getId(), XPOS, YPOS, width, height, scaleFactor, ANGLE, true);
                                        }
                                    } else {
                                        imageLoader.loadImage(stickerJson2.getStickerImage(), new StickerCallback(this, stickerJson2, x, y, XPOS, YPOS, width, height, ANGLE, 6), new StickerErrorHandler(0), LoadPriority.IMMEDIATE);
                                    }
                                }
                                // Only reached when the stored image path is non-empty; a replace
                                // with an empty path pushes nothing.
                                pushStickerToFragments(null, stickerJson2, true);
                            }
                            applyHistoryChange(7, template);
                            break;
                        }
                        case 3: {
                            stickerView.removeStickerById(stickerJson2.getId());
                            applyHistoryChange(6, template);
                            pushStickerToFragments(null, stickerJson2, true);
                            break;
                        }
                        case 4: {
                            stickerView.setCurrentSticker(stickerJson2.getId());
                            replaceCurrentStickerImage(stickerJson2.getStickerImage(), stickerView);
                            pushStickerToFragments(null, stickerJson2, true);
                            applyHistoryChange(5, template);
                            break;
                        }
                    }
                }
            }


            if (template.getChangedTextJson() != null) {
                TextJson r = template.getChangedTextJson();
                // Text changes need non-empty text as well as the re-edit flag and a status. Text
                // has no status 4.
                if (r != null && r.getText() != null && r.getText().length() > 0 && r.getReEdited() && r.getStatus() != null) {
                    switch (r.getStatus()) {

                        case 1: {
                            TextSticker ImageStickerJson = createTextSticker(r);
                            Matrix matrix = new Matrix();
                            // Restores position, scale and rotation from the stored values.
                            // Matrix.setValues reads 9 entries, so shorter arrays throw.
                            matrix.setValues(r.getValues());
                            ImageStickerJson.setMatrix(matrix);
                            textStickerView.addTextSticker(ImageStickerJson, r.getId());
                            matrix.toString();
                            applyHistoryChange(8, template);
                            pushStickerToFragments(r, null, true);
                            break;


                        }
                        case 2: {
                            // A replace removes the old text sticker and re-adds a new one under
                            // the same id instead of editing it in place.
                            textStickerView.removeStickerById(r.getId());
                            TextSticker ImageStickerJson = createTextSticker(r);
                            Matrix matrix = new Matrix();
                            matrix.setValues(r.getValues());
                            ImageStickerJson.setMatrix(matrix);
                            textStickerView.addTextSticker(ImageStickerJson, r.getId());
                            matrix.toString();
                            applyHistoryChange(11, template);
                            pushStickerToFragments(r, null, true);
                            break;
                        }
                        case 3: {
                            textStickerView.removeStickerById(r.getId());
                            applyHistoryChange(10, template);
                            break;
                        }
                    }
                }
            }


            // Runs only for a non-empty list of moves.
            if (template.getChangedLayerJson() != null && template.getChangedLayerJson().getLayerPositionList() != null && template.getChangedLayerJson().getLayerPositionList().size() != 0) {
                ArrayList SubList = (ArrayList) template.getStickerJson().clone();
                // Moves are applied in list order; each swap acts on the order left by the
                // previous one, so the list order matters.
                for (int i = 0; i < template.getChangedLayerJson().getLayerPositionList().size(); i++) {
                    int fromPosition = ((LayerPositionJson) template.getChangedLayerJson().getLayerPositionList().get(i)).getFromPosition();
                    int toPosition = ((LayerPositionJson) template.getChangedLayerJson().getLayerPositionList().get(i)).getToPosition();
                    if ((SubList.size() >= fromPosition && SubList.size() >= toPosition)) {
                        Collections.swap(SubList, fromPosition, toPosition);
                    }
                    // The view swap is applied for every entry.
                    stickerView.swapLayers(((LayerPositionJson) template.getChangedLayerJson().getLayerPositionList().get(i)).getFromPosition(), ((LayerPositionJson) template.getChangedLayerJson().getLayerPositionList().get(i)).getToPosition());
                }
                // Stores the applied layer change in layerOrderHelper.
                layerOrderHelper.setAllValues(template.getChangedLayerJson());
                // Layer history is recorded with a null template, unlike the other change types.
                applyHistoryChange(14, null);
            }
            // Runs after every change group, even when the template held no changes.
            refreshStickerList();
        } catch (Throwable e) {
            e.printStackTrace();
            showCanvasMessageRes(com.businesscardmaker.R.string.err_process_img);
        }
    }

    /**
     * Starts an image load request anchored on doneIcon with the given path.
     */
    public final void loadBackgroundImage(String imagepath) {
        try {
            // Does nothing when the activity is gone or the fragment is detached, so no request
            // targets a dead view.
            if (AppUtils.isActivityAlive(activity) && isAdded()) {
                ImageLoadRequest request = new ImageLoadRequest(doneIcon);
                request.autoShow = true;
                request.cancelOnTouch = false;
                request.cornerRadius = 20.0F;
                request.padding = 80;
                request.listener = new ImageLoadListener2(this);
                request.imagePath = imagepath;
                request.start();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


}
