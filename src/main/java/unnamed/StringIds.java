package unnamed;

import com.businesscardmaker.R;

/**
 * Names the app's string resources that this part of the code uses. Each field is the R constant,
 * so it can be a case label.
 */
public final class StringIds {
    public static final int ob_cs_err_no_internet = R.string.ob_cs_err_no_internet;
    public static final int ob_font_accept = R.string.ob_font_accept;
    public static final int ob_font_alert = R.string.ob_font_alert;
    public static final int ob_font_cancel = R.string.ob_font_cancel;
    public static final int ob_font_dialog_msg = R.string.ob_font_dialog_msg;
    public static final int ob_font_please_wait = R.string.ob_font_please_wait;

    private StringIds() {
    }
}
