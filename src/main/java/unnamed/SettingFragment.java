/*
 * Settings screen that binds its views in onCreateView and routes every button through one onClick
 * switch on the view id. Most branches log an analytics event tagged with this class name, then
 * open a link, launch BaseFragmentActivity with a fragment type, show a share chooser or show a
 * rating dialog. The notification switch only reflects the system notification state, which
 * onResume reads and saves to preferences; touching the switch opens the system notification
 * settings. When the switch turns on, on API 31 and above, an exact-alarm permission dialog may
 * appear, and its Yes button opens the exact-alarm settings screen. The dialog field holds that
 * one dialog, and onDestroyView dismisses and clears it.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import com.businesscardmaker.R;
import com.ui.activity.BaseFragmentActivity;
import com.ui.user_guide.UserGuideActivity;

public class SettingFragment extends BaseHostedFragment implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance; onDestroy and onDetach set it to null.
     */
    public static String TAG = "SettingFragment";
    private LinearLayout btnPrivacyPolicy, btnMoreApp, btnFeedBack, btnRateUs, btnAboutUs, btnShare, btnPremium,
            btnUserGuide, btnVideoTutorial, btnLanguage;
    private ImageView btnTwitter, btnFacebook, btnInstagram, btnYouTube, btnLinkIn;
    private SwitchCompat switchNotification;
    /**
     * Created in onCreate and set to null in onDestroy and onDetach, so every use checks for null
     * first.
     */
    private AnalyticsLogger analyticsManager;
    private RatingDialog ratingDialog;
    /**
     * Holds the exact-alarm permission dialog; a new one is built only when this is null or not
     * showing.
     */
    AlertDialog dialog;

    /**
     * Last notification-enabled state read in onResume, also saved under the "open_notification"
     * preference.
     */
    boolean isSwitchOpenNotification;

    public SettingFragment() {
        // Required empty public constructor
    }

    /**
     * Sets both the older app_package/app_uid pair and the newer APP_PACKAGE extra, so the
     * settings screen can find this app on older and newer platform versions.
     */
    public static void openNotificationSettings(SettingFragment fragment) {
        // Fragment.startActivity throws IllegalStateException when the fragment is not attached,
        // so isAdded is checked along with the activity.
        if (AppUtils.isActivityValid(fragment.baseActivity) && fragment.isAdded()) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", fragment.baseActivity.getPackageName());
            intent.putExtra("app_uid", fragment.baseActivity.getApplicationInfo().uid);
            intent.putExtra("android.provider.extra.APP_PACKAGE", fragment.baseActivity.getPackageName());
            fragment.startActivity(intent);
        }
    }

    /**
     * Shows the dialog only when every gate passes: API 31 or higher, a valid activity, exact
     * alarms not yet allowed, the "don't show" preference unset, and no dialog already showing.
     */
    public static void showAlarmPermissionDialog(SettingFragment fragment) {
        // AlarmManager.canScheduleExactAlarms exists only from API 31, so older versions return
        // here without doing anything.
        if (Build.VERSION.SDK_INT >= 31) {
            if (AppUtils.isActivityValid(fragment.baseActivity)) {
                AlarmManager alarmManager = (AlarmManager) fragment.baseActivity.getSystemService(Context.ALARM_SERVICE);
                // A null AlarmManager is skipped, and a stored true for
                // "is_alarm_permission_dialog_show" stops the dialog from appearing again.
                if (alarmManager != null && !alarmManager.canScheduleExactAlarms()
                        && !AppPreferences.getInstance().preferences.getBoolean("is_alarm_permission_dialog_show", false)) {
                    // Checks the existing dialog so a second one is not stacked on top of a dialog
                    // that is already visible.
                    Dialog currentDialog = fragment.dialog;
                    if ((currentDialog == null || !currentDialog.isShowing())
                            && AppUtils.isActivityValid(fragment.baseActivity) && fragment.isAdded()) {
                        // Inflated with a null parent because the dialog supplies its own
                        // container once setView is called.
                        View dialogView = LayoutInflater.from(fragment.baseActivity).inflate(R.layout.dialog_alarm_permission, null);
                        TextView txtYes = dialogView.findViewById(R.id.txtViewRE_Yes);
                        TextView txtNo = dialogView.findViewById(R.id.txtViewRE_No);
                        ImageView imgClose = dialogView.findViewById(R.id.imageViewRE_close);
                        AppCompatCheckBox checkBox = dialogView.findViewById(R.id.checkboxRE);
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.baseActivity,
                                android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
                        builder.setView(dialogView);
                        fragment.dialog = builder.create();
                        // A transparent window background lets the inflated layout's own
                        // background and shape show through.
                        if (fragment.dialog.getWindow() != null) {
                            fragment.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        }
                        if (fragment.dialog != null) {
                            // Touching outside the dialog does not close it, so it closes only
                            // through its buttons or the back key.
                            fragment.dialog.setCanceledOnTouchOutside(false);
                        }
                        // Writes the flag on every toggle and commits it synchronously; a checked
                        // box blocks later dialogs at the preference check, and unchecking it
                        // allows them again.
                        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                            AppPreferences preferences = AppPreferences.getInstance();
                            preferences.editor.putBoolean("is_alarm_permission_dialog_show", isChecked);
                            preferences.editor.commit();
                        });
                        txtNo.setOnClickListener(v -> {
                            if (fragment.dialog != null) {
                                fragment.dialog.dismiss();
                            }
                        });
                        imgClose.setOnClickListener(v -> {
                            if (fragment.dialog != null) {
                                fragment.dialog.dismiss();
                            }
                        });
                        // Dismisses first and then opens the settings screen, so the dialog is not
                        // left showing behind it.
                        txtYes.setOnClickListener(v -> {
                            if (fragment.dialog != null) {
                                fragment.dialog.dismiss();
                            }
                            openExactAlarmSettings(fragment);
                        });
                        if (fragment.dialog != null) {
                            fragment.dialog.show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Targets this app's page on the exact-alarm settings screen through a package: URI. Any
     * failure to start it, including no matching screen, is only printed, and the user stays on
     * this screen.
     */
    public static void openExactAlarmSettings(SettingFragment fragment) {
        if (AppUtils.isActivityValid(fragment.baseActivity) && Build.VERSION.SDK_INT >= 31) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                intent.setData(Uri.parse("package:" + fragment.baseActivity.getPackageName()));
                fragment.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built with baseActivity, so baseActivity must already be non-null when onCreate runs.
        analyticsManager = new AnalyticsLogger(baseActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        // Every view later used with setOnClickListener or setChecked is bound here.
        btnYouTube = rootView.findViewById(R.id.btnYouTube);
        btnLinkIn = rootView.findViewById(R.id.btnLinkIn);
        btnTwitter = rootView.findViewById(R.id.btnTwitter);
        btnInstagram = rootView.findViewById(R.id.btnInstagram);
        btnFacebook = rootView.findViewById(R.id.btnFacebook);
        btnMoreApp = rootView.findViewById(R.id.btnMoreApp);
        btnFeedBack = rootView.findViewById(R.id.btnFeedBack);
        btnRateUs = rootView.findViewById(R.id.btnRateUs);
        btnShare = rootView.findViewById(R.id.btnShare);
        btnAboutUs = rootView.findViewById(R.id.btnAboutUs);
        btnPremium = rootView.findViewById(R.id.btnPremium);
        btnUserGuide = rootView.findViewById(R.id.btnUserGuide);
        btnVideoTutorial = rootView.findViewById(R.id.btnVideoTutorial);
        btnPrivacyPolicy = rootView.findViewById(R.id.btnPrivacyPolicy);
        switchNotification = rootView.findViewById(R.id.switchNotification);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarTitle("Settings");
        // Each of these views shares the single onClick handler below, which tells them apart by
        // id.
        btnPrivacyPolicy.setOnClickListener(this);
        btnMoreApp.setOnClickListener(this);
        btnFeedBack.setOnClickListener(this);
        btnRateUs.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnAboutUs.setOnClickListener(this);
        btnPremium.setOnClickListener(this);
        btnUserGuide.setOnClickListener(this);
        btnVideoTutorial.setOnClickListener(this);
        btnFacebook.setOnClickListener(this);
        btnInstagram.setOnClickListener(this);
        btnLinkIn.setOnClickListener(this);
        btnTwitter.setOnClickListener(this);
        btnYouTube.setOnClickListener(this);
        // The switch only mirrors the system state; touching it leads to the system settings
        switchNotification.setClickable(false);
        // Returning true consumes every touch event, and only ACTION_UP opens the settings, so one
        // tap opens them once and never flips the switch directly.
        switchNotification.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    openNotificationSettings(SettingFragment.this);
                }
                return true;
            }
        });

        // Fires whenever the checked state changes, including through setChecked in onResume; a
        // change to on, such as after notifications are enabled in system settings, asks for the
        // alarm permission.
        switchNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showAlarmPermissionDialog(SettingFragment.this);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Case labels must be compile-time constants, so each R.id value used here must be a
        // constant in this module's R class.
        switch (v.getId()) {
            // Logs the click, then opens BaseFragmentActivity with fragment type 5 in
            // EXTRA_FRAGMENT_SIGNUP.
            case R.id.btnAboutUs:
                if (analyticsManager != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", SettingFragment.class.getName());
                    analyticsManager.logEvent("btnAboutUs", bundle);
                }
                openFragment(5);
                break;
            // The social profile buttons log no analytics event; each opens its page only while
            // the activity is valid and the fragment is attached.
            case R.id.btnFacebook:
                if (AppUtils.isActivityValid(baseActivity) && isAdded()) {
                    AppUtils.openUrl(baseActivity, "https://facebook.com/examplestudio/");
                }
                break;
            case R.id.btnInstagram:
                if (AppUtils.isActivityValid(baseActivity) && isAdded()) {
                    AppUtils.openUrl(baseActivity, "https://instagram.com/examplestudio/");
                }
                break;
            case R.id.btnLinkIn:
                if (AppUtils.isActivityValid(baseActivity) && isAdded()) {
                    AppUtils.openUrl(baseActivity, "https://in.linkedin.com/showcase/examplestudio");
                }
                break;
            case R.id.btnTwitter:
                if (AppUtils.isActivityValid(baseActivity) && isAdded()) {
                    AppUtils.openUrl(baseActivity, "https://twitter.com/examplestudio");
                }
                break;
            case R.id.btnYouTube:
                if (AppUtils.isActivityValid(baseActivity) && isAdded()) {
                    AppUtils.openUrl(baseActivity, "https://youtube.com/channel/examplestudio");
                }
                break;
            case R.id.btnFeedBack:
                if (analyticsManager != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", SettingFragment.class.getName());
                    analyticsManager.logEvent("btnFeedBack", bundle);
                }
                // Fragment type 4 goes through openFragment, which does nothing if the activity is
                // not valid.
                openFragment(4);
                break;
            case R.id.btnVideoTutorial:
                if (analyticsManager != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", SettingFragment.class.getName());
                    analyticsManager.logEvent("btnVideoTutorial", bundle);
                }
                if (AppUtils.isActivityValid(baseActivity) && isAdded()) {
                    // The tutorial address comes from AppConstants rather than being written
                    // inline.
                    AppUtils.openUrl(baseActivity, AppConstants.VIDEO_TUTORIAL_LINK);
                }
                break;
            case R.id.btnUserGuide:
                if (analyticsManager != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", SettingFragment.class.getName());
                    analyticsManager.logEvent("btnUserGuide", bundle);
                }
                // Unlike the other launches, this one has no activity-validity or isAdded check.
                startActivity(new Intent(baseActivity, UserGuideActivity.class));
                break;
            case R.id.btnPremium:
                if (analyticsManager != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", SettingFragment.class.getName());
                    analyticsManager.logEvent("btnPremium", bundle);
                }
                // Premium users go straight to fragment type 3. Others reach the same type 3, with
                // an added "bundle" extra whose come_from value is "setting".
                if (AppPreferences.getInstance().isPremium()) {
                    openFragment(3);
                } else {
                    Bundle bundle = BundleFactory.create("come_from", "setting");
                    if (AppUtils.isActivityValid(baseActivity)) {
                        Intent intent = new Intent(baseActivity, BaseFragmentActivity.class);
                        intent.putExtra("bundle", bundle);
                        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 3);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.btnRateUs:
                if (analyticsManager != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", SettingFragment.class.getName());
                    analyticsManager.logEvent("btnRateUs", bundle);
                }
                // The whole dialog setup sits in a Throwable catch, so any failure while building
                // or showing the rating dialog is only printed and the click does nothing visible.
                if (AppUtils.isActivityValid(baseActivity)) {
                    try {
                        if (AppUtils.isActivityValid(baseActivity)) {
                            RateUsDialog rateUsDialog = new RateUsDialog(baseActivity);
                            rateUsDialog.icon = DrawableHelper.getDrawable(baseActivity, R.drawable.edited_logo);
                            rateUsDialog.ratingAction = getString(com.karumi.dexter.R.string.app_name);
                            rateUsDialog.ratedFlag = false;
                            rateUsDialog.shownFlag = true;
                            // The store address is built from this app's package name, so it
                            // always points at the running app.
                            rateUsDialog.marketUrl = "http://play.google.com/store/apps/details?id=" + baseActivity.getPackageName();
                            // Only a rating action does anything; the later and skip callbacks are
                            // intentionally empty.
                            rateUsDialog.listener = new RateUsDialog.Listener() {
                                @Override
                                public void onLaterClick() {
                                }

                                @Override
                                public void onRatingAction(String action, String marketUrl) {
                                    // Opens the store address given by the dialog; if no app can
                                    // handle it, the error is printed and nothing else happens.
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
                                    try {
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException anfe) {
                                        anfe.printStackTrace();
                                    }
                                }

                                @Override
                                public void onSkipClick() {
                                }
                            };
                            // The presenter is given the dialog's own activity and shows it with
                            // the LOTTIE animation style.
                            DialogPresenter dialogPresenter = new DialogPresenter(rateUsDialog.activity, rateUsDialog);
                            dialogPresenter.show(DialogAnimation.LOTTIE);

                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }
                break;
            // The braces scope the local baseActivity, which shadows the field for the rest of
            // this case.
            case R.id.btnShare: {
                if (analyticsManager != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", SettingFragment.class.getName());
                    analyticsManager.logEvent("btnShare", bundle);
                }
                BaseFragmentActivity baseActivity = this.baseActivity;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Share Application");
                // For example, if share_email_body is "Try %s" and the app name is X, the text
                // becomes "Try X", followed by the store listing address ending in the package
                // name.
                intent.putExtra(Intent.EXTRA_TEXT,
                        String.format(baseActivity.getString(R.string.share_email_body),
                                baseActivity.getString(com.karumi.dexter.R.string.app_name))
                                + " http://play.google.com/store/apps/details?id=" + baseActivity.getPackageName());
                try {
                    // A chooser is always shown; if no app can handle it, a toast reports
                    // err_no_app_found instead of crashing.
                    baseActivity.startActivity(Intent.createChooser(intent, "Share with.."));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(baseActivity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                }
                break;
            }
            case R.id.btnMoreApp:
                if (analyticsManager != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", SettingFragment.class.getName());
                    analyticsManager.logEvent("btnMoreApp", bundle);
                }
                if (AppUtils.isActivityValid(baseActivity) && isAdded()) {
                    // The address comes from a string resource rather than being written inline.
                    AppUtils.openUrl(baseActivity, getString(R.string.OB_LAB_PLAYSTORE_LINK));
                }
                break;
            case R.id.btnPrivacyPolicy:
                if (analyticsManager != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("source", SettingFragment.class.getName());
                    analyticsManager.logEvent("btnPrivacyPolicy", bundle);
                }
                if (AppUtils.isActivityValid(baseActivity) && isAdded()) {
                    AppUtils.openUrl(baseActivity, "https://studio.example/privacy-policy/");
                }
                break;
        }
    }

    /**
     * Sends only the fragment type in EXTRA_FRAGMENT_SIGNUP, with no bundle, and silently skips
     * the launch when the activity is not valid.
     */
    public final void openFragment(int fragmentType) {
        if (AppUtils.isActivityValid(baseActivity)) {
            Intent intent = new Intent(baseActivity, BaseFragmentActivity.class);
            intent.putExtra("EXTRA_FRAGMENT_SIGNUP", fragmentType);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing a showing dialog here keeps its window from outliving the fragment's view and
        // host activity.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        // Listeners are detached and the fields set to null, so the fragment holds no references
        // to destroyed views; each null check makes a repeated call harmless.
        if (btnAboutUs != null) {
            btnAboutUs.setOnClickListener(null);
            btnAboutUs = null;
        }
        if (btnShare != null) {
            btnShare.setOnClickListener(null);
            btnShare = null;
        }
        if (btnRateUs != null) {
            btnRateUs.setOnClickListener(null);
            btnRateUs = null;
        }
        if (btnFeedBack != null) {
            btnFeedBack.setOnClickListener(null);
            btnFeedBack = null;
        }
        if (btnMoreApp != null) {
            btnMoreApp.setOnClickListener(null);
            btnMoreApp = null;
        }
        if (btnPremium != null) {
            btnPremium.setOnClickListener(null);
            btnPremium = null;
        }
        if (btnUserGuide != null) {
            btnUserGuide.setOnClickListener(null);
            btnUserGuide = null;
        }
        if (btnVideoTutorial != null) {
            btnVideoTutorial.setOnClickListener(null);
            btnVideoTutorial = null;
        }
        if (btnPrivacyPolicy != null) {
            btnPrivacyPolicy.setOnClickListener(null);
            btnPrivacyPolicy = null;
        }
        if (switchNotification != null) {
            // Removing the checked listener stops a late state change from opening the alarm
            // dialog after the view is gone.
            switchNotification.setOnCheckedChangeListener(null);
            switchNotification = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroy and onDetach both clear the same fields; the null checks let either run first
        // without trouble.
        if (TAG != null) {
            TAG = null;
        }
        if (analyticsManager != null) {
            analyticsManager = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (TAG != null) {
            TAG = null;
        }
        if (analyticsManager != null) {
            analyticsManager = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen event under the simple class name on every resume.
        if (analyticsManager != null) {
            analyticsManager.logCustomEvent(SettingFragment.class.getSimpleName(), null);
        }

        // The system state is read again on each resume, so returning from notification settings
        // updates the switch and the stored "open_notification" value, which is committed
        // synchronously.
        if (AppUtils.isActivityValid(baseActivity) && isAdded()) {
            new NotificationStatusChecker(baseActivity);
            isSwitchOpenNotification = new NotificationStatusChecker(baseActivity).isEnabled();
            AppPreferences preferences = AppPreferences.getInstance();
            preferences.editor.putBoolean("open_notification", isSwitchOpenNotification);
            preferences.editor.commit();
            // setChecked calls the checked listener only when the value actually changes, so a
            // change from off to on triggers the alarm dialog check.
            if (isSwitchOpenNotification) {
                switchNotification.setChecked(true);
            } else {
                switchNotification.setChecked(false);
            }
        }
    }

}
