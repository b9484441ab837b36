/*
 * Builds its layout in code: a row with a close button and a promo button, then a frame filling
 * the rest that stacks the WebView, a centred progress bar and a full-size error text. Loading
 * begins as the view is made, with showDefaultProgressBarWithoutHide showing the spinner. When the
 * page finishes, the WebViewClient calls hideProgressBar, which shows either the page or the error
 * view depending on isShowErrorWiew. The three taps go to PrivacyPolicyClickListener with codes 1
 * for close, 0 for promo and 2 for the error view.
 */
package com.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import unnamed.PrivacyPolicyClickListener;

/**
 * Shows the privacy policy page in a WebView, with a progress bar while it loads, an error view
 * whose retry reloads it, a close button and the promo button.
 */
public class PrivacyPolicyFragment extends Fragment {
    public static final String POLICY_URL = "https://app.example/privacy-policy/";

    /**
     * Set when the fragment is attached; null before that.
     */
    public Activity baseActivity;
    public WebView webView;
    public ProgressBar progressBar;
    public View errorView;
    /**
     * Set by a main-frame load error and read by hideProgressBar.
     */
    public boolean isShowErrorWiew = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        baseActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(new PrivacyPolicyClickListener(this, 1));
        bar.addView(close);
        Button promo = new Button(context);
        promo.setText("More apps");
        promo.setOnClickListener(new PrivacyPolicyClickListener(this, 0));
        bar.addView(promo);
        root.addView(bar);
        FrameLayout content = new FrameLayout(context);
        webView = new WebView(context);
        content.addView(webView);
        progressBar = new ProgressBar(context);
        content.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView error = new TextView(context);
        error.setText("Could not load the page. Tap to retry.");
        error.setGravity(Gravity.CENTER);
        error.setOnClickListener(new PrivacyPolicyClickListener(this, 2));
        error.setVisibility(View.GONE);
        errorView = error;
        content.addView(error, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1 makes the content frame take all the height left below the button
        // row.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only errors of the page itself count; a failed image or script inside it leaves
                // the page shown, and a null request is treated as the page.
                if (request == null || request.isForMainFrame()) {
                    isShowErrorWiew = true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Whether the page or the error view appears is decided here, from the flag
                // onReceivedError may have set.
                hideProgressBar();
            }
        });
        // The client is set before loadUrl, so it receives this load's callbacks.
        showDefaultProgressBarWithoutHide();
        webView.loadUrl(POLICY_URL);
        return root;
    }

    /** Shows the progress bar and hides the page and the error view until the load ends. */
    public void showDefaultProgressBarWithoutHide() {
        // The null checks are needed because these views exist only after onCreateView has run.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    public void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(isShowErrorWiew ? View.VISIBLE : View.GONE);
        }
        if (webView != null) {
            // INVISIBLE rather than GONE keeps the WebView's place in the frame.
            webView.setVisibility(isShowErrorWiew ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
