/*
 * Gives this class its own names for the resource ids of the rate-us dialog's strings: the confirm
 * question with its yes and no answers, titles and subtitles for rating and for feedback, a
 * subtitle for rating after a purchase, the feedback hint and the rate and send buttons. Each
 * constant copies the id from the app's generated R.string class, so it names the same resource.
 */
package unnamed;

import com.businesscardmaker.R;

/**
 * The rate-us prompt's string resources.
 */
public final class Strings {
    public static final int obrateus_dialog_confirm_no = R.string.obrateus_dialog_confirm_no;
    public static final int obrateus_dialog_confirm_rating_title = R.string.obrateus_dialog_confirm_rating_title;
    public static final int obrateus_dialog_confirm_yes = R.string.obrateus_dialog_confirm_yes;
    public static final int obrateus_dialog_feedback_hint = R.string.obrateus_dialog_feedback_hint;
    public static final int obrateus_dialog_full_screen_confirm_sub_title = R.string.obrateus_dialog_full_screen_confirm_sub_title;
    public static final int obrateus_dialog_rate = R.string.obrateus_dialog_rate;
    public static final int obrateus_dialog_send_feedback = R.string.obrateus_dialog_send_feedback;
    public static final int obrateus_dialog_sub_title_feedback = R.string.obrateus_dialog_sub_title_feedback;
    public static final int obrateus_dialog_sub_title_rate = R.string.obrateus_dialog_sub_title_rate;
    public static final int obrateus_dialog_sub_title_rate_after_purchase = R.string.obrateus_dialog_sub_title_rate_after_purchase;
    public static final int obrateus_dialog_title_feedback = R.string.obrateus_dialog_title_feedback;
    public static final int obrateus_dialog_title_rate = R.string.obrateus_dialog_title_rate;

    /**
     * A private constructor keeps code outside this class from creating instances of this constant
     * holder.
     */
    private Strings() {
    }
}
