/*
 * Shows a centred title in a dialog stretched to full screen, scales the view up when it first
 * starts, and schedules close after SHOW_MILLIS on a main-thread Handler. close acts only once,
 * whether the timer or a tap on the root reaches it first. It cancels pending callbacks, dismisses
 * the dialog while it is still added, and finishes the activity field when one is set and not
 * already finishing.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.businesscardmaker.R;
import com.ui.activity.BaseFragmentActivity;

import java.util.ArrayList;

/**
 * Full-screen "you are Pro now" after a purchase: a short grow animation, then it closes by
 * itself (or on a tap) and the purchase screen finishes.
 */
public class CelebrationDialog extends DialogFragment {
    /**
     * 2.5 seconds from onStart to the automatic close, counted from the start of the 600 ms grow
     * animation.
     */
    public static final long SHOW_MILLIS = 2500L;

    public BaseFragmentActivity activity;
    public boolean isAnimationStarted = false;
    public boolean isDismissed = false;
    public ArrayList items = new ArrayList();
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView title = new TextView(inflater.getContext());
        title.setText(R.string.purchase_success);
        title.setTextSize(24);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        items.add(title);
        root.setOnClickListener(v -> close());
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // onStart runs again whenever the dialog becomes visible after being stopped, and the flag
        // keeps the animation and timer from starting a second time.
        if (!isAnimationStarted && getView() != null) {
            isAnimationStarted = true;
            // Scales from 60% to full size around the view's centre.
            ScaleAnimation grow = new ScaleAnimation(0.6f, 1f, 0.6f, 1f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            grow.setDuration(600);
            getView().startAnimation(grow);
            handler.postDelayed(this::close, SHOW_MILLIS);
        }
    }

    public void close() {
        if (isDismissed) {
            return;
        }
        isDismissed = true;
        // Removing every posted callback drops the pending timer when a tap closes the dialog
        // first.
        handler.removeCallbacksAndMessages(null);
        if (isAdded()) {
            // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss
            // throws after the host has saved its state.
            dismissAllowingStateLoss();
        }
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
