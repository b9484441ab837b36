package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ui.view.MyCardViewNew;

public class EditorFragment extends BaseFragment implements View.OnClickListener,
    ColorPickerCallback, ActionListener, DataLoadListener {
    private static final String TAG = "NEWEditorFragment";
    private static final int STATE_HOME = 1;
    private static final String HEX_COLOR_PATTERN = "^#([a-fA-F0-9]{3}|[a-fA-F0-9]{6}|[a-fA-F0-9]{8})$";

    private static final float DEFAULT_FONT_SIZE = 20.0F;
    public MyCardViewNew cardView;
    public ImageView backgroundImage;
    public EditorHelper editorHelper;
    public CardDesign cardTemplate;
    public EditorHelper cameraPicker;
    public String currentText;
    public ColorPickerView canvasColorPicker;
    public static float scaleFactor;
    public FrameLayout textFragmentContainer;
    public Gson gson;
    public Activity activity;
    public boolean hasChanges = false;
    public int currentTargetType;
    public int currentState = STATE_HOME;
    public final TextJson createTextItem(String text) {
        TextJson textJson = new TextJson();
        int bgColor = Color.BLACK;
        if (cardTemplate != null) {
            if (cardTemplate.getBackgroundJson() != null) {
                if(cardTemplate.getBackgroundJson().getBackgroundColor() != null && !cardTemplate.getBackgroundJson().getBackgroundColor().isEmpty()) {
                    // A fully transparent background "#00000000" is skipped, which leaves the text
                    // colour at black.
                    if(!cardTemplate.getBackgroundJson().getBackgroundColor().equals("#00000000")) {
                        String backgroundColor = cardTemplate.getBackgroundJson().getBackgroundColor();
                        int parsedColor;
                        if (backgroundColor != null && !backgroundColor.isEmpty()) {
                            // "#-123" style values are stored negative integers
                            if (backgroundColor.startsWith("#-")) {
                                backgroundColor = backgroundColor.replace("#", "");
                            }
                            if (backgroundColor.startsWith("#") && backgroundColor.matches(HEX_COLOR_PATTERN)) {
                                parsedColor = Color.parseColor(backgroundColor);
                            } else if (backgroundColor.matches("^-\\d*\\.?\\d+$")) {
                                parsedColor = Integer.parseInt(backgroundColor);
                            } else if (!backgroundColor.startsWith("#")) {
                                // "0" is parsed as the int 0 because "#0" has one hex digit and
                                // would fail the pattern, which needs 3, 6 or 8.
                                if (backgroundColor.equals("0")) {
                                    parsedColor = Integer.parseInt(backgroundColor);
                                } else {
                                    // A bare hex value like "ff0000" gets its "#" back. Anything
                                    // that still fails the pattern is reported and falls back to
                                    // white.
                                    String prefixedColor = "#".concat(backgroundColor);
                                    if (prefixedColor.matches(HEX_COLOR_PATTERN)) {
                                        try {
                                            parsedColor = Color.parseColor(prefixedColor);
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
                        // The stored background colour is swapped for a text colour that contrasts
                        // with it, so new text stays readable on the card.
                        bgColor = getContrastingTextColor(parsedColor);
                    }
                }
                else {
                    // With no stored colour, the text colour comes from what is actually drawn on
                    // screen.
                    if(backgroundImage != null && backgroundImage.getRootView() != null) {
                        View rootView = backgroundImage.getRootView();
                        // Scale the screen down to one pixel to get its average colour
                        rootView.setDrawingCacheEnabled(true);
                        rootView.buildDrawingCache(true);
                        Bitmap fullScreenshot  = Bitmap.createBitmap(rootView.getDrawingCache());
                        if(fullScreenshot != null) {
                            Bitmap smallBitmap = Bitmap.createScaledBitmap(fullScreenshot, 1, 1, true);
                            if(smallBitmap != null) {
                                int pixel = smallBitmap.getPixel(0, 0);
                                // The pixel is read before recycling, because a recycled bitmap
                                // can no longer be read.
                                smallBitmap.recycle();
                                bgColor = pixel;
                            }
                        }
                        // If no screenshot was made, black goes in here, so a contrasting colour
                        // is still chosen.
                        bgColor = getContrastingTextColor(bgColor);
                        rootView.setDrawingCacheEnabled(false);
                    }
                }
            }
        }
        textJson.setXPos(20.0F);
        textJson.setYPos(20.0F);
        textJson.setText(text);
        // The size scales with the screen factor. For example, a scaleFactor of 1.5 gives 30.
        textJson.setSize(scaleFactor * DEFAULT_FONT_SIZE);
        textJson.setColor(AppUtils.formatColor(bgColor));
        textJson.setTextAlign(2);
        textJson.setFontName("fonts/Chivo-Light.ttf");
        textJson.setAngle(0.0);
        return textJson;
    }
    public final Gson getGson() {
        // Built once and reused. Only @Expose fields are serialized, and NaN or Infinity floats
        // are written out instead of rejected.
        if(gson == null)
            gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                .serializeSpecialFloatingPointValues().create();
        return gson;
    }
    public final void hideColorPicker() {
        // The picker is released and nulled, so a second call does nothing.
        if (!(canvasColorPicker == null || cardView == null)) {
            Log.i(TAG, "hideColorPickerFromCanvas: ");
            cardView.removeView(canvasColorPicker);
            canvasColorPicker.release();
            canvasColorPicker = null;
        }
    }
    public final void hideToolbar() {
        // The selection is cleared before the try, so it is reset even if the animation fails.
        FontFragment.selectedItem = "";
        currentTargetType = -1;
        try {
            if (textFragmentContainer.getVisibility() == View.VISIBLE) {
                // The exit animation goes top-to-bottom in portrait and left-to-right in any other
                // orientation.
                Animation animation = getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_PORTRAIT?
                    AnimationUtils.loadAnimation(activity, com.businesscardmaker.R.anim.top_to_bottom_exit_anim):
                    AnimationUtils.loadAnimation(activity, com.businesscardmaker.R.anim.left_to_right_exit_anim);
                textFragmentContainer.startAnimation(animation);
                textFragmentContainer.setVisibility(View.GONE);
            }
        } catch (Throwable anim) {anim.printStackTrace();}
    }
}
