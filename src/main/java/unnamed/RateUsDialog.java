/*
 * Holds the settings for a rate-us prompt: texts, thresholds, store link and listeners, with
 * defaults filled in by the constructor.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public final class RateUsDialog {
    public final Activity activity;
    /**
     * Starts empty.
     */
    public final ArrayList options;

    public String rateTitle;
    public String rateSubTitle;
    public String rateButtonText;
    public String noText;
    public String yesText;
    public String feedbackTitle;
    public String feedbackSubTitle;
    public String sendFeedbackText;
    public String ratingTitle;
    public String ratingSubTitle;
    public String rateAfterPurchaseSubTitle;
    public String feedbackHint;
    /**
     * Fixed by the constructor at 4; minLaunchCount is fixed at 1 and delayMillis at 1000.
     */
    public final float minRating;
    public RateUsListener listener;
    public final int minLaunchCount;
    public final long delayMillis;
    public boolean ratedFlag;
    public boolean shownFlag;
    public String marketUrl;
    public String ratingAction;
    public Drawable icon;
    public String title;
    public boolean cancelable;
    public boolean openedFromButton;
    public long minReviewDelay = 2000;
    public RatingListener ratingListener;

    /** The callbacks a caller writes inline; every RateUsListener is one. */
    public interface Listener extends RateUsListener {
    }

    public RateUsDialog(Activity activity) {
        options = new ArrayList();
        minRating = 4;
        minLaunchCount = 1;
        delayMillis = 1000;
        ratedFlag = false;
        shownFlag = false;
        this.activity = activity;
        // Store link built from the activity's package name, so it names the running app.
        marketUrl = "market://details?id=" + activity.getPackageName();
        // The texts are loaded only when the activity passes RateUsUtils.isActivityValid;
        // otherwise every text field stays null.
        if (RateUsUtils.isActivityValid(activity)) {
            ratingTitle = activity.getString(Strings.obrateus_dialog_confirm_rating_title);
            ratingSubTitle = activity.getString(Strings.obrateus_dialog_full_screen_confirm_sub_title);
            noText = activity.getString(Strings.obrateus_dialog_confirm_no);
            yesText = activity.getString(Strings.obrateus_dialog_confirm_yes);
            rateTitle = activity.getString(Strings.obrateus_dialog_title_rate);
            rateSubTitle = activity.getString(Strings.obrateus_dialog_sub_title_rate);
            rateButtonText = activity.getString(Strings.obrateus_dialog_rate);
            rateAfterPurchaseSubTitle = activity.getString(Strings.obrateus_dialog_sub_title_rate_after_purchase);
            feedbackTitle = activity.getString(Strings.obrateus_dialog_title_feedback);
            feedbackSubTitle = activity.getString(Strings.obrateus_dialog_sub_title_feedback);
            sendFeedbackText = activity.getString(Strings.obrateus_dialog_send_feedback);
            feedbackHint = activity.getString(Strings.obrateus_dialog_feedback_hint);
        }

    }
}
