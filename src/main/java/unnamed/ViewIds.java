package unnamed;

import com.businesscardmaker.R;

/**
 * Names the app's view id resources that this part of the code uses. Each field is the R constant,
 * so it can be a case label.
 */
public final class ViewIds {
    public static final int adViewContainer = R.id.adViewContainer;
    public static final int btnAddCustomFont = R.id.btnAddCustomFont;
    public static final int btnLayAddCustomFont = R.id.btnLayAddCustomFont;
    public static final int cardCanvasColorPicker = R.id.cardCanvasColorPicker;
    public static final int cardColorPicker = R.id.cardColorPicker;
    public static final int dividerBottom = R.id.dividerBottom;
    public static final int dividerTop = R.id.dividerTop;
    public static final int layLoadingView = R.id.layLoadingView;
    public static final int layStaticOption = R.id.layStaticOption;
    public static final int listAllColor = R.id.listAllColor;
    public static final int proLabel = R.id.proLabel;
    public static final int rootView = R.id.rootView;
    public static final int shimmer_view_container = R.id.shimmer_view_container;

    public static final int view_tree_saved_state_registry_owner;

    static {
        // It is assigned in a static block, so it is not a compile-time constant and callers read
        // it at run time.
        view_tree_saved_state_registry_owner = 2131363090;
    }

    private ViewIds() {
    }
}
