/*
 * Runs the custom-font screen, where the user picks font files to import. Click listeners are
 * attached in `onViewCreated`. `onAddClicked` then either shows the purchase screen, opens the
 * file chooser at once, or first asks for confirmation in a dialog. `openFileChooser` keeps the
 * chooser in `fileChooser`, and `onActivityResult` later shows a loading dialog, collects the
 * picked URIs and starts a `FileCopyThread` that reports to the chooser's callback. The lifecycle
 * methods set the activity, view and callback references, and `onDestroyView`, `onDestroy` and
 * `onDetach` release them again.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;

import java.util.ArrayList;

public class CustomFontFragment extends BaseFontFragment {
    /**
     * Copied from `baseActivity` in `onAttach` and used for the dialog and snackbar checks;
     * `clearReferences` nulls it.
     */
    public Activity activity;
    /**
     * Created lazily by `getDialogHelper`.
     */
    public FontFileManager dialogHelper;
    public FontFragmentListener listener;
    public Button addFontButton;
    public LinearLayout addFontLayout;
    /**
     * Starts empty and is replaced in `onCreate` by the configured storage path plus a fixed
     * subfolder.
     */
    public String storageFolder = "";
    public LinearLayout proLabelLayout;
    public LinearLayout rootLayout;
    public FontResultCallback resultCallback;
    /**
     * Set by `openFileChooser`; `onActivityResult` processes picked files only while this is
     * non-null.
     */
    public FileChooser fileChooser;

    /**
     * Static, so it is shared by every instance; `clearReferences` sets it to null, and any later
     * log call from any instance then passes a null tag.
     */
    public static String TAG = "ObFontCustomFragment";

    /**
     * Static entry point that takes the fragment explicitly and decides between the chooser, the
     * confirmation dialog and the purchase screen.
     */
    public static void onAddClicked(CustomFontFragment customFontFragment) {
        // The negated test holds when pro mode is off or the user has already purchased; only a
        // locked pro state reaches the purchase branch.
        if (!(FontPickerConfig.getInstance().proEnabled && !FontPickerConfig.getInstance().purchased)) {
            // When the stored confirmation flag is true, the dialog is skipped and the chooser
            // opens directly.
            if (FontPreferences.getInstance().preferences.getBoolean("ob_font_is_confirmation", false)) {
                customFontFragment.openFileChooser();
                return;
            }
            try {
                if (ActivityUtils.isValidActivity(customFontFragment.activity)) {
                    AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance(customFontFragment.getString(StringIds.ob_font_alert), customFontFragment.getString(StringIds.ob_font_dialog_msg), customFontFragment.getString(StringIds.ob_font_accept), customFontFragment.getString(StringIds.ob_font_cancel));
                    dialogFragment.listener = new TaggedHolder(customFontFragment, 25);
                    Dialog dialog = dialogFragment.createDialog(customFontFragment.activity);
                    // `createDialog` can return null, and that case is only logged.
                    if (dialog != null)
                        dialog.show();
                     else
                        AppLogger2.logDebug("BaseDialogFragment", "show: dialog getting null.");

                }
                return;
            } catch (Throwable th) {
                th.printStackTrace();
                return;
            }
        } else if (customFontFragment.listener != null && ActivityUtils.isValidActivity(customFontFragment.getActivity()) && customFontFragment.isAdded()) {
            // Reached only with a listener, a valid activity and an attached fragment; the casts
            // require the configured listener to be a `FontFragment` and the host to be a
            // `BaseActivity`.
            FontFragmentListener fontFragmentListener = customFontFragment.listener;
            BaseActivity baseActivity = (BaseActivity) customFontFragment.getActivity();

            ((FontFragment) fontFragmentListener).showPurchaseScreen(baseActivity);
            return;
        } else {
            return;
        }
    }

    /**
     * The chooser's callback is detached before the chooser is dropped, so the chooser no longer
     * holds `resultCallback`. Both `onDestroy` and `onDetach` call this, and the null checks make
     * the second call do nothing.
     */
    public final void clearReferences() {
        if (this.activity != null)
            this.activity = null;
        if (this.dialogHelper != null)
            this.dialogHelper = null;
        if (TAG != null)
            TAG = null;
        if (this.fileChooser != null) {
            this.fileChooser.callback = null;
            this.fileChooser = null;
        }
        if (this.resultCallback != null)
            this.resultCallback = null;
        if (this.storageFolder != null)
            this.storageFolder = null;
    }

    /**
     * Before `onAttach` runs, `activity` is null and the helper would be built with null;
     * `onCreate` calls this after attach.
     */
    public final FontFileManager getDialogHelper() {
        if (this.dialogHelper == null) {
            this.dialogHelper = new FontFileManager(this.activity);
        }
        return this.dialogHelper;
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 7555 with RESULT_OK is handled; any other result just hides the
        // progress bar.
        if (requestCode == 7555 && resultCode == Activity.RESULT_OK) {
            // The loading dialog is built once and then reused. It is a non-cancelable,
            // indeterminate spinner, rounded when the config asks for that, and it is re-shown
            // only if it is hidden.
            try {
                if (ActivityUtils.isValidActivity(this.baseActivity)) {
                    Dialog dialog = this.loadingDialog;
                    if (dialog == null) {
                        if (FontPickerConfig.getInstance().roundedDialogEnabled) {
                            this.loadingDialog = new ProgressDialog(this.baseActivity, StyleIds.ObFontRoundedProgressDialog);
                        } else {
                            this.loadingDialog = new ProgressDialog(this.baseActivity);
                        }
                        this.loadingDialog.setMessage(getString(StringIds.ob_font_please_wait));
                        this.loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        this.loadingDialog.setIndeterminate(true);
                        this.loadingDialog.setCancelable(false);
                        this.loadingDialog.show();
                    } else if (!dialog.isShowing()) {
                        this.loadingDialog.setMessage(getString(StringIds.ob_font_please_wait));
                        this.loadingDialog.show();
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
            // The separate progress dialog is reset to 0 and dismissed before copying starts.
            ProgressDialog progressDialog = this.progressDialog;
            if (progressDialog != null) {
                progressDialog.setProgress(0);
                this.progressDialog.dismiss();
            }

            FileChooser chooser = this.fileChooser;
            if (chooser != null) {
                // Entries come from the single data string or, when there is none, from every
                // ClipData item. Any "uris" extra is then appended to those. For example, a data
                // string plus a "uris" list of 2 gives 3 paths. A null intent adds nothing and
                // starts no copy.
                ArrayList<String> selectedPhotos = new ArrayList<>();

                // Collect the picked file URIs from the result intent
                if(intent != null){
                    if (intent.getDataString() != null) {
                        String filePath = intent.getDataString();

                        FileLogger.log("al", "handleFileData: " + filePath);
                    selectedPhotos.add(filePath);
                } else if (intent.getClipData() != null) {
                    ClipData clipData = intent.getClipData();
                    FileLogger.log("al", "handleFileData: " + "Multiple files with ClipData");
                    for (int index = 0; index < clipData.getItemCount(); index++) {
                        ClipData.Item item = clipData.getItemAt(index);
                        FileLogger.log("al", "Item [" + index + "]: " + item.getUri().toString());
                        selectedPhotos.add(item.getUri().toString());
                    }
                }
                    if (intent.hasExtra("uris")) {
                        final ArrayList<Uri> uriList = intent.getParcelableArrayListExtra("uris");
                        for (int index = 0; index < uriList.size(); index++) {
                            Uri uri = uriList.get(index);
                            selectedPhotos.add(uri.toString());
                        }
                    }

                    // Copying starts only while the chooser's activity is alive.
                    if (AppLogger2.isActivityAlive(chooser.getActivity())) {
                        Activity chooserActivity = chooser.getActivity();
                        ArrayList mediaItems = new ArrayList();
                        for (String path : selectedPhotos) {
                            MediaItem mediaItem = new MediaItem();
                            mediaItem.path = path;
                            mediaItem.directory = Environment.DIRECTORY_DOCUMENTS;
                            mediaItem.type = "file";

                            mediaItems.add(mediaItem);
                        }
                        // Each path becomes a Documents-directory item of type "file". The thread
                        // is capped at `maxFiles` (200 from `openFileChooser`) and reports to the
                        // chooser's callback.
                        FileCopyThread copyThread = new FileCopyThread(chooserActivity, mediaItems, chooser.maxFiles);
                        copyThread.callback = chooser.callback;
                        copyThread.copyMode = 0;
                        copyThread.start();
                    }
                }
            }

        } else {
            // Reached on cancel or any other request code.
            hideProgressBar_();
        }
    }

    public final void onAttach(Context context) {
        super.onAttach(context);
        // Reads the base class's `baseActivity` after `super.onAttach` has run.
        this.activity = this.baseActivity;
    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getDialogHelper();
        this.storageFolder = FontPickerConfig.storagePath + "/22071995";

        // The listener is read from the global config on each create, so it may be null when none
        // is configured.
        this.listener = FontPickerConfig.getInstance().fontListener;
    }

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(LayoutIds.ob_font_custom_fragment, viewGroup, false);
        this.rootLayout = view.findViewById(ViewIds.rootView);
        this.addFontLayout = view.findViewById(ViewIds.btnLayAddCustomFont);
        this.addFontButton = view.findViewById(ViewIds.btnAddCustomFont);
        this.proLabelLayout = view.findViewById(ViewIds.proLabel);
        return view;
    }

    public final void onDestroy() {
        super.onDestroy();
        AppLogger2.logDebug(this.TAG, "onDestroy: ");
        clearReferences();
    }

    /**
     * Drops the click listener and view references so the destroyed view tree is not kept alive;
     * the root layout's children are removed first.
     */
    public final void onDestroyView() {
        super.onDestroyView();
        AppLogger2.logDebug(this.TAG, "onDestroyView: ");
        Button button = this.addFontButton;
        if (button != null) {
            button.setOnClickListener(null);
            this.addFontButton = null;
        }

        LinearLayout layout = this.rootLayout;
        if (layout != null) {
            layout.removeAllViews();
            this.rootLayout = null;
        }
        if (this.proLabelLayout != null)
            this.proLabelLayout = null;
    }

    public final void onDetach() {
        super.onDetach();
        AppLogger2.logDebug(this.TAG, "onDetach: ");
        clearReferences();
    }

    public final void onResume() {
        super.onResume();
        // Repeated from `onViewCreated`, so a purchase made elsewhere hides the pro label when the
        // screen resumes.
        if (FontPickerConfig.getInstance().proEnabled && !FontPickerConfig.getInstance().purchased && this.proLabelLayout != null) {
            this.proLabelLayout.setVisibility(View.VISIBLE);
        } else if (this.proLabelLayout != null) {
            this.proLabelLayout.setVisibility(View.GONE);
        }
    }

    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (FontPickerConfig.getInstance().proEnabled && !FontPickerConfig.getInstance().purchased && this.proLabelLayout != null) {
            this.proLabelLayout.setVisibility(View.VISIBLE);
        } else if (this.proLabelLayout != null) {
            this.proLabelLayout.setVisibility(View.GONE);
        }

        // Both the button and its surrounding layout get click listeners, using modes 0 and 1.
        this.addFontButton.setOnClickListener(new CustomFontClickListener(this, 0));
        this.addFontLayout.setOnClickListener(new CustomFontClickListener(this, 1));
        // Created here, so a chooser opened before `onViewCreated` would carry a null callback.
        this.resultCallback = new FontResultCallback(this, 25);
    }

    public final void openFileChooser() {
        // Accepts any MIME type and allows up to 200 files.
        FileChooser chooser = new FileChooser(this);
        chooser.mimeType = "*/*";
        chooser.callback = this.resultCallback;
        chooser.maxFiles = 200;
        this.fileChooser = chooser;

        try {
            chooser.open();
        } catch (FileChooserException e) {
            // A failure to open the chooser is printed and not rethrown.
            e.printStackTrace();
            FontResultCallback callback = this.fileChooser.callback;
            if (callback != null) {
                callback.getClass();
            }
        }
    }

    public final void showSnackBar(String message) {
        // Only logs when the activity is invalid or the fragment is detached.
        if (!ActivityUtils.isValidActivity(this.activity) || !isAdded()) {
            AppLogger2.logInfo(this.TAG, "Hide SnackBar");
            return;
        }
        Activity activity = this.activity;
        // Only an `ObFontMainActivity` host shows the snackbar, anchored to its own views; other
        // hosts do nothing.
        if (activity instanceof ObFontMainActivity) {
            ObFontMainActivity obFontMainActivity = (ObFontMainActivity) activity;
            ActivityUtils.showSnackbar(obFontMainActivity, obFontMainActivity.snackbarRoot, obFontMainActivity.snackbarAnchor, message);
        }
    }
}
