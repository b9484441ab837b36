package unnamed;

import com.businesscardmaker.R;

/**
 * Names the app's view id resources that this part of the code uses. Each field is the R constant,
 * so it can be a case label.
 */
public final class ShapeCropIds {
    public static final int ImageShape = R.id.ImageShape;
    public static final int ImageSrc = R.id.ImageSrc;
    public static final int backImage = R.id.backImage;
    public static final int bannerAdView = R.id.bannerAdView;
    public static final int btnAdjustment = R.id.btnAdjustment;
    public static final int btnBackground = R.id.btnBackground;
    public static final int btnCancel = R.id.btnCancel;
    public static final int btnShape = R.id.btnShape;
    public static final int editorLayer = R.id.editorLayer;
    public static final int frm_mask_animated = R.id.frm_mask_animated;
    public static final int layoutFHostFront = R.id.layoutFHostFront;
    public static final int loadFragment = R.id.loadFragment;
    public static final int save = R.id.save;
    public static final int transShape = R.id.transShape;
    public static final int txtAppTitle = R.id.txtAppTitle;

    private ShapeCropIds() {
    }
}
