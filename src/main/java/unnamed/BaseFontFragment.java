package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;
import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;

/**
 * Parent of the font picker's fragments: the loading dialogs, the 500 ms double-tap lock and the
 * picked font, which goes back to the editor once any interstitial is done.
 */
public class BaseFontFragment extends BaseFragment implements AdCallback {
    public ProgressDialog loadingDialog;
    public ProgressDialog progressDialog;
    public boolean isClickLocked;
    public Handler clickHandler = new Handler(Looper.getMainLooper());
    public Runnable unlockRunnable = () -> isClickLocked = false;
    public String selectedFontPath;

    /** Hands the picked font file to the editor and closes the picker. */
    public void applyFont(String fontPath) {
        if (fontPath == null || fontPath.isEmpty()) {
            return;
        }
        Activity activity = getActivity();
        if (activity instanceof ObFontMainActivity) {
            ((ObFontMainActivity) activity).returnFont(fontPath);
        } else if (FontPickerConfig.getInstance().fontListener != null) {
            FontPickerConfig.getInstance().fontListener.onFontPicked(fontPath);
        }
    }

    /** Deletes the imported custom font at this position of the custom list and refreshes it. */
    public void deleteFont(int position) {
        java.util.ArrayList<FontModel> fonts = FontSelectFragment.customFonts();
        if (position < 0 || position >= fonts.size()) {
            return;
        }
        java.io.File file = new java.io.File(fonts.get(position).getFontUrl().replace("file://", ""));
        AppLogger2.logDebug("BaseFontFragment", "deleteFont: " + file.delete());
        Activity activity = getActivity();
        if (activity instanceof ObFontMainActivity && ((ObFontMainActivity) activity).fontSelectFragment != null) {
            ((ObFontMainActivity) activity).fontSelectFragment.reload();
        }
    }

    @Override
    public void hideProgressBar_() {
        super.hideProgressBar_();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showProgressDialog() {
        showDefaultProgressBarWithoutHide();
    }

    @Override
    public void hideProgressDialog() {
        hideProgressBar_();
    }

    @Override
    public void notLoadedYetGoAhead() {
        applyFont(selectedFontPath);
    }

    @Override
    public void onAdClosed() {
        applyFont(selectedFontPath);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AppLogger2.logDebug("BaseFontFragment", "onAdFailedToLoad");
    }

    @Override
    public void onDestroy() {
        if (clickHandler != null && unlockRunnable != null) {
            clickHandler.removeCallbacks(unlockRunnable);
        }
        super.onDestroy();
    }
}
