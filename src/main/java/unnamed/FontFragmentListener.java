package unnamed;

/**
 * The editor's font list as the font picker sees it: it opens the purchase screen for the pro
 * gate and takes the font the picker returns.
 */
public interface FontFragmentListener {
    void showPurchaseScreen(BaseActivity activity);

    void onFontPicked(String fontPath);
}
