package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * Shows the rate-us prompt described by a RateUsDialog: a bottom sheet with a star bar, "rate"
 * and "later". A rating of minRating or more asks the store's in-app review (when it does not show,
 * the caller's rating action opens the store); a lower one turns the sheet into a feedback form
 * that mails the text.
 */
public final class DialogPresenter {
    /** How many times a presenter was asked to show in this process. */
    public static int launchCount = 0;
    public static int reviewRequestCode = 0;

    public final Activity activity;
    public final RateUsDialog config;
    public DialogAnimation dialogAnimation;
    public boolean isReviewRunning = false;
    public ReviewInfo reviewInfo;
    public ReviewManager reviewManager;
    public long reviewStartTime;

    public DialogPresenter(Activity activity, RateUsDialog config) {
        this.activity = activity;
        this.config = config;
    }

    /**
     * The prompt is offered only to a live activity, and, when it was not opened from a rate
     * button, only until the user rated once and at most minLaunchCount times in this process.
     */
    public boolean isReadyToShow() {
        if (!RateUsUtils.isActivityValid(activity)) {
            return false;
        }
        if (config.openedFromButton || config.shownFlag) {
            return true;
        }
        return !AppPreferences.getInstance().preferences.getBoolean("is_rated", false)
                && launchCount < config.minLaunchCount;
    }

    public void show(DialogAnimation animation) {
        this.dialogAnimation = animation;
        if (!isReadyToShow()) {
            return;
        }
        launchCount++;
        BottomSheetDialog sheet = new BottomSheetDialog(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(activity);
        title.setTextSize(20);
        title.setText(config.title != null ? config.title : config.rateTitle);
        root.addView(title);
        TextView subTitle = new TextView(activity);
        subTitle.setText(config.rateSubTitle);
        root.addView(subTitle);
        final RatingBar ratingBar = new RatingBar(activity);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        root.addView(ratingBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Button rate = new Button(activity);
        rate.setText(config.rateButtonText != null ? config.rateButtonText : "Rate");
        root.addView(rate);
        Button later = new Button(activity);
        later.setText(config.noText != null ? config.noText : "Later");
        root.addView(later);
        sheet.setContentView(root);
        sheet.setCancelable(config.cancelable);
        rate.setOnClickListener(v -> {
            if (ratingBar.getRating() >= config.minRating) {
                AppPreferences preferences = AppPreferences.getInstance();
                preferences.editor.putBoolean("is_rated", true);
                preferences.editor.commit();
                requestReview(sheet);
            } else {
                if (config.listener != null) {
                    config.listener.onSkipClick();
                }
                showFeedback(sheet, root);
            }
        });
        later.setOnClickListener(v -> {
            if (config.listener != null) {
                config.listener.onLaterClick();
            }
            dismiss(this, sheet);
        });
        sheet.show();
    }

    /**
     * A rating below minRating turns the sheet into the feedback form; its text is mailed with the
     * app name in the subject, as the settings feedback does.
     */
    public void showFeedback(BottomSheetDialog sheet, LinearLayout root) {
        root.removeAllViews();
        TextView title = new TextView(activity);
        title.setTextSize(20);
        title.setText(config.feedbackTitle);
        root.addView(title);
        TextView subTitle = new TextView(activity);
        subTitle.setText(config.feedbackSubTitle);
        root.addView(subTitle);
        final EditText message = new EditText(activity);
        message.setHint(config.feedbackHint);
        message.setMinLines(3);
        root.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Button send = new Button(activity);
        send.setText(config.sendFeedbackText);
        root.addView(send);
        send.setOnClickListener(v -> {
            AppUtils.sendFeedback(activity, "FeedBack (" + activity.getString(com.businesscardmaker.R.string.app_name)
                    + ")", message.getText().toString());
            dismiss(this, sheet);
        });
    }

    /** Asks the store's in-app review; a failure comes back through TaskDispatcher.onFailure. */
    public void requestReview(BottomSheetDialog sheet) {
        if (isReviewRunning) {
            return;
        }
        isReviewRunning = true;
        reviewStartTime = SystemClock.elapsedRealtime();
        try {
            reviewManager = ReviewManagerFactory.create(activity);
            reviewManager.requestReviewFlow()
                    .addOnCompleteListener(new ObjectHolder(this, 0))
                    .addOnFailureListener(new TaskDispatcher(0, sheet, this));
        } catch (Throwable e) {
            e.printStackTrace();
            isReviewRunning = false;
        }
        dismiss(this, sheet);
    }

    /** The fallback when the store review did not show: the caller's rating action, else the store page. */
    public void showRatingDialog() {
        if (config.marketUrl == null || !RateUsUtils.isActivityValid(activity)) {
            return;
        }
        if (config.listener != null) {
            config.listener.onRatingAction(config.ratingAction, config.marketUrl);
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.marketUrl)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** The "hope" variant's fallback: close the sheet, then offer the store page. */
    public void showHopeRating(BottomSheetDialog sheet) {
        dismiss(this, sheet);
        showRatingDialog();
    }

    public static void dismiss(DialogPresenter presenter, BottomSheetDialog sheet) {
        if (sheet != null && sheet.isShowing() && RateUsUtils.isActivityValid(presenter.activity)) {
            sheet.dismiss();
        }
    }
}
