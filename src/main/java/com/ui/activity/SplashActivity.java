/*
 * Runs the launch screen. It first checks whether the device is rooted and, if so, shows an exit
 * dialog and stops setting up. Otherwise it schedules a reminder, stores today's formatted date as
 * app_use_date, shows the version name and starts a SplashProgressTimer. Moving on is gated by two
 * flags: startWhenReady posts ObjectTaskRunnable code 21 only when ready and resumed are both
 * true. onResume sets resumed and calls it, and onPause clears resumed so the step is not posted
 * while the screen is in the background.
 */
package com.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.businesscardmaker.R;
import com.google.firebase.crashlytics.internal.common.CommonUtils;

import java.util.Date;

import unnamed.AnalyticsLogger;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.AppVersionProvider;
import unnamed.BaseActivity;
import unnamed.ConfirmDialog;
import unnamed.DateFormats;
import unnamed.IconAction;
import unnamed.ImageLoader;
import unnamed.ObjectTaskRunnable;
import unnamed.ReminderScheduler;
import unnamed.SplashProgressTimer;

public class SplashActivity extends BaseActivity implements View.OnClickListener {
    public static String TAG = "SplashActivity";

    public ImageLoader imageLoader;
    public RelativeLayout splashView, rootView;
    public CountDownTimer countDownTimer;
    /**
     * ready starts false and resumed starts true; rooted records the root check and keeps onResume
     * from proceeding.
     */
    public boolean ready = false, resumed = true, rooted = false;

    public AnalyticsLogger analytics;

    public final void startWhenReady() {
        if (ready && resumed) {
            // Posting through a new main-thread Handler runs the next step after the current
            // lifecycle call returns.
            new Handler().post(new ObjectTaskRunnable(this, 21));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getApplicationContext();

        imageLoader = new ImageLoader(context);
        analytics = new AnalyticsLogger(this);

        setContentView(R.layout.activity_splash);

        rootView = (RelativeLayout) findViewById(R.id.rootView);
        splashView = (RelativeLayout) findViewById(R.id.splashView);

        ProgressBar progress = (ProgressBar) findViewById(R.id.horizontal_progress);
        TextView progTxt = (TextView) findViewById(R.id.loadingCounter);
        TextView appVername = (TextView) findViewById(R.id.appVersion);

        // On a rooted device the dialog, with IconAction code 7 as its listener and an empty
        // second label, is shown and onCreate returns early, so no reminder, date, version text or
        // timer is set up.
        if (AppUtils.isValidContext(this)) {
            rooted = CommonUtils.isRooted();
            if (rooted) {
                try {
                    ConfirmDialog cd = ConfirmDialog.newInstance(getString(R.string.closing_title),
                            getString(R.string.closing_msg), getString(R.string.root_dialog_exit_app),
                            "");
                    cd.listener = new IconAction(7);
                    Dialog dialog = cd.createDialog(this);
                    if (dialog != null) {
                        dialog.show();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }
        }

        (new ReminderScheduler(this, 1)).scheduleReminder();

        AppPreferences preferences = AppPreferences.getInstance();
        // Formatted with the shared DateFormats pattern and written with commit, which saves
        // synchronously.
        String useDate = DateFormats.dateFormat.format(new Date());
        preferences.editor.putString("app_use_date", useDate);
        preferences.editor.commit();

        appVername.setText(AppVersionProvider.getInstance().getVersionName());

        if (splashView != null) {
            splashView.setVisibility(View.VISIBLE);
        }

        // Example: a logged-in user gets a bar maximum of 4 and timer mode 0; anyone else gets a
        // maximum of 9 and mode 1.
        if (AppPreferences.getInstance().preferences.getBoolean("is_login", false)) {
            progress.setMax(4);
            countDownTimer = new SplashProgressTimer(this, progress,
                    progTxt, 0);

        } else {
            progress.setMax(9);
            countDownTimer = new SplashProgressTimer(this, progress,
                    progTxt, 1);

        }
        countDownTimer.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The timer is cancelled so it cannot tick into views that are being released.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (splashView != null) {
            splashView.removeAllViews();
            splashView = null;
        }

        if (rootView != null) {
            rootView.removeAllViews();
            rootView = null;
        }

        if (imageLoader != null) {
            imageLoader = null;
        }

        if (analytics != null) {
            analytics = null;
        }

        if (TAG != null) {
            TAG = null;
        }

        if (ready) {
            ready = false;
        }

        if (resumed) {
            resumed = false;
        }

        if (rooted) {
            rooted = false;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A rooted device never sets resumed or calls startWhenReady, and no analytics event is
        // logged for it.
        if (!rooted) {
            resumed = true;
            startWhenReady();

            if (analytics != null) {
                analytics.logCustomEvent("SplashActivity", null);
            }
        }
    }
}
