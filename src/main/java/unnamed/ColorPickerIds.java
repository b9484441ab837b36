/*
 * Gives the colour picker code short static names for the app's generated view ids, each copied
 * unchanged from R.id, so code that looks up a view or switches on a clicked id through these
 * names matches the id the layout declares. The class holds constants only, and nothing reads or
 * changes them at run time.
 */
package unnamed;

import com.businesscardmaker.R;

/**
 * Names the app's view id resources that this part of the code uses. Each field is the R constant,
 * so it can be a case label.
 */
public final class ColorPickerIds {
    /**
     * Each name matches its R.id field exactly and the list is kept alphabetical. An id added here
     * must exist in the app's resources, or R.id has no such field and this class stops compiling.
     */
    public static final int btnClose = R.id.btnClose;
    public static final int btnLayLinearGradient = R.id.btnLayLinearGradient;
    public static final int btnLayRadialGradient = R.id.btnLayRadialGradient;
    public static final int btnLaySweepGradient = R.id.btnLaySweepGradient;
    public static final int btnLinearGradientRotation = R.id.btnLinearGradientRotation;
    public static final int btnSave = R.id.btnSave;
    public static final int chkReverse = R.id.chkReverse;
    public static final int colorPickerRoot = R.id.colorPickerRoot;
    public static final int colorPickerShadowView = R.id.colorPickerShadowView;
    public static final int colorSlider = R.id.colorSlider;
    /**
     * The four et-prefixed ids sit apart from the txt-prefixed ids of the same colour names, so a
     * lookup must use the exact name of the view it wants.
     */
    public static final int etColorBlue = R.id.etColorBlue;
    public static final int etColorGreen = R.id.etColorGreen;
    public static final int etColorHexCode = R.id.etColorHexCode;
    public static final int etColorRed = R.id.etColorRed;
    public static final int hueBar = R.id.hueBar;
    public static final int imgAddNewColor = R.id.imgAddNewColor;
    public static final int imgPreviewGradient = R.id.imgPreviewGradient;
    public static final int imgRemoveColor = R.id.imgRemoveColor;
    public static final int imgSelectedLinearGradient = R.id.imgSelectedLinearGradient;
    public static final int imgSelectedRadialGradient = R.id.imgSelectedRadialGradient;
    public static final int imgSelectedSweepGradient = R.id.imgSelectedSweepGradient;
    /**
     * The lay-prefixed ids are separate resources from the btnLay-prefixed ones above, even where
     * the names share a word.
     */
    public static final int layGradientColorView = R.id.layGradientColorView;
    public static final int layLinearDegree = R.id.layLinearDegree;
    public static final int layRadialRadius = R.id.layRadialRadius;
    public static final int layRotationDegree = R.id.layRotationDegree;
    public static final int layXTransaction = R.id.layXTransaction;
    public static final int layYTransaction = R.id.layYTransaction;
    public static final int listAllGradientColors = R.id.listAllGradientColors;
    public static final int multipleColorScrollView = R.id.multipleColorScrollView;
    public static final int previewShadowView = R.id.previewShadowView;
    public static final int radialControl = R.id.radialControl;
    public static final int scrollView = R.id.scrollView;
    public static final int styleShadowView = R.id.styleShadowView;
    public static final int toolbarShadowView = R.id.toolbarShadowView;
    public static final int txtBlue = R.id.txtBlue;
    public static final int txtColorLinear = R.id.txtColorLinear;
    public static final int txtColorPicker = R.id.txtColorPicker;
    public static final int txtColorRadial = R.id.txtColorRadial;
    public static final int txtColorSweep = R.id.txtColorSweep;
    public static final int txtDialogTitle = R.id.txtDialogTitle;
    public static final int txtGradientPreset = R.id.txtGradientPreset;
    public static final int txtGreen = R.id.txtGreen;
    public static final int txtHex = R.id.txtHex;
    public static final int txtLinearDegree = R.id.txtLinearDegree;
    public static final int txtPreview = R.id.txtPreview;
    public static final int txtRadialDegree = R.id.txtRadialDegree;
    public static final int txtRed = R.id.txtRed;
    public static final int txtStyle = R.id.txtStyle;
    public static final int txtX = R.id.txtX;
    public static final int txtXTransaction = R.id.txtXTransaction;
    public static final int txtY = R.id.txtY;
    public static final int txtYTransaction = R.id.txtYTransaction;
    public static final int xTransactionControl = R.id.xTransactionControl;
    public static final int yTransactionControl = R.id.yTransactionControl;

    /**
     * Private so that the class is never instantiated; its only use is as a holder of the static
     * ids.
     */
    private ColorPickerIds() {
    }
}
