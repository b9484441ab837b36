/*
 * Lets the user choose a background as a plain color or as a cropped image from the gallery or
 * camera, then returns the choice to the host activity as a result intent and finishes it. Color
 * buttons call setBackgroundResult directly. Image buttons first request permissions through
 * Dexter, then hand off to an EditorHelper whose callback, resultListener, passes the picked path
 * into a UCrop session. onActivityResult sends picker and crop results back into that chain, and
 * imagePath plus the sample size are shared across those steps. Views bound in onCreateView get
 * listeners in onViewCreated and are released in onDestroyView.
 */
package unnamed;

import android.view.ContextThemeWrapper;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.businesscardmaker.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.ui.fragment.background.new_ui.BackgroundActivityLandscape;
import com.ui.fragment.background.new_ui.BackgroundActivityPortrait;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BackgroundImagePickFragment extends BaseFragment implements View.OnClickListener {

    public int pickSource = 0; // 0 - GALLERY , 1 - CAMERA
    /**
     * Together with sampleWidth, this sets the aspect ratio of the crop frame; both come from the
     * fragment arguments in onCreate.
     */
    public float sampleHeight;
    public float sampleWidth;
    /**
     * Compared with 1 in setBackgroundResult to pick the portrait result target; any other value
     * selects landscape.
     */
    public int orientation = 1;
    public CardView addToGalleryButton;
    public CardView addToCameraButton;
    public EditorHelper galleryPicker;
    public LinearLayout sandButton, brownButton, purpleButton, skyBlueButton, navyButton, turquoiseButton, limeButton, yellowButton, orangeButton, redButton, customColorButton, transparentButton;
    public EditorHelper cameraPicker;
    /**
     * Holds the most recent picked or capture path. It is shared by resultListener, openCamera,
     * startCrop and the camera branch of onActivityResult, so it has to survive between the
     * capture request and its result.
     */
    public String imagePath;
    public LinearLayout errorView;
    public Activity activity;

    /* listener */
    public final ImagePickResultHandler resultListener = new ImagePickResultHandler() {
        @Override
        public final void HandleResultImages(ArrayList<String> imagesPath) {

        }

        @Override
        public final void HandleResultVideos(ArrayList<VideoModel> videosPath) {

        }

        @Override
        public void imageCellClicked(int index, int orientation) {

        }

        @Override
        public final void HandleResultVideo(VideoModel path) {

        }

        @Override
        public final void HandleResultImage(String path) {
            // A null or empty path counts as a failed pick and shows a snackbar. A non-empty path
            // is stored before startCrop runs, because startCrop reads imagePath rather than
            // taking it as a parameter.
            if (path != null && path.length() > 0) {
                imagePath = path;
                startCrop(sampleWidth, sampleHeight);
            } else {
                showError(getResources().getString(R.string.err_failed_to_pick_img));
            }
        }
    };

    /**
     * Static so the Dexter listeners can call it with the outer fragment. It checks that
     * fragment.activity is alive before building the dialog, and checks baseActivity again before
     * showing it, because the dialog is built against baseActivity.
     */
    public static void showPermissionDialog(BackgroundImagePickFragment fragment) {
        if (AppUtils.isAlive(fragment.activity)) {
            ConfirmDialog confirm = ConfirmDialog.create("Permission Required", "This app needs permission for you to give access to app features. You can grant them in app settings.", "GOTO SETTINGS", "Cancel");
            confirm.listener = new ConfirmDialog.Listener() {
                @Override
                public final void onNegation() {
                }

                @Override
                public final void onAffirmation() {
                    // Choosing the affirmative button opens this app's settings screen, which is
                    // the only place a permanently denied permission can be granted again. Cancel
                    // only dismisses.
                    AppUtils.startPackageMainSettings(fragment.getContext());
                }
            };
            if (AppUtils.isAlive(fragment.baseActivity)) {
                Dialog dialog = confirm.build(fragment.baseActivity);
                // build may return null, so the dialog is shown only when one was actually
                // created.
                if (dialog != null) dialog.show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        // When a bundle is present, missing keys fall back to Bundle defaults of 0. For example,
        // arguments without "orientation" set orientation to 0, which takes the landscape branch.
        // The field default of 1 holds only when there are no arguments at all.
        if (data != null) {
            orientation = data.getInt("orientation");
            sampleWidth = data.getFloat("sample_width");
            sampleHeight = data.getFloat("sample_height");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.background_fragment_pick_image, container, false);

        // Views are only looked up here; listeners are attached in onViewCreated, which runs after
        // this method returns, so these fields are non-null by then.
        sandButton = view.findViewById(R.id.btnSandColor);
        brownButton = view.findViewById(R.id.btnBrownColor);
        purpleButton = view.findViewById(R.id.btnPurpleColor);
        skyBlueButton = view.findViewById(R.id.btnSkyBlueColor);
        navyButton = view.findViewById(R.id.btnNavyColor);
        turquoiseButton = view.findViewById(R.id.btnTurquoiseColor);
        limeButton = view.findViewById(R.id.btnLimeColor);
        yellowButton = view.findViewById(R.id.btnYellowColor);
        orangeButton = view.findViewById(R.id.btnOrangeColor);
        redButton = view.findViewById(R.id.btnRedColor);
        customColorButton = view.findViewById(R.id.btnCustomColor);
        transparentButton = view.findViewById(R.id.btnTransparentColor);
        addToGalleryButton = view.findViewById(R.id.btnAddToGallery);
        addToCameraButton = view.findViewById(R.id.btnAddToCamera);

        return view;
    }

    public final void showError(String text) {
        // After onDestroyView sets addToGalleryButton to null, errors are silently dropped,
        // because the snackbar is anchored on that button.
        if (addToGalleryButton != null && AppUtils.isAlive(activity))
            AppUtils.showSnackbar(activity, addToGalleryButton, text);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnTransparentColor:
                // Transparent is reported as color 0 with an empty image path.
                setBackgroundResult(0, "");
                break;
            case R.id.btnCustomColor:
                try {
                    // The dialog is only opened while the activity is alive, not finishing, and
                    // the fragment is still added, so it is never attached to a dying window. Any
                    // exception is caught below and only printed.
                    if (AppUtils.isAlive(activity) && isAdded() && !activity.isFinishing()) {
                        ColorPickerDialog picker = null;
                        if (AppUtils.isActivityValid(activity)) {
                            int theme = ColorPickerDialog.themeResId;
                            picker = new ColorPickerDialog(new ContextThemeWrapper(activity, theme), theme);
                        }
                        if (picker != null) {
                            picker.clickCallback = new ColorPickerDialog.ColorClickCallback() {
                                @Override
                                public void onColorClicked(int color) {
                                    // The picked color is returned at once, which finishes the
                                    // host activity.
                                    setBackgroundResult(color, "");
                                }
                            };
                            int customColor = EditorToolState.customColor;
                            // The picker starts on the stored custom color, or on white when that
                            // value is 0.
                            picker.selectedColor = customColor == 0 ? Color.WHITE : customColor;
                            // Made non-cancelable, so the dialog is closed through its own
                            // controls.
                            picker.setCancelable(false);
                            picker.show();
                        }
                    }

                } catch (Throwable th) {
                    th.printStackTrace();
                }
                break;
            case R.id.btnRedColor:
                setBackgroundResult(Color.parseColor(""), "");
                break;
            case R.id.btnOrangeColor:
                setBackgroundResult(Color.parseColor(""), "");
                break;
            case R.id.btnYellowColor:
                setBackgroundResult(Color.parseColor(""), "");
                break;
            case R.id.btnLimeColor:
                setBackgroundResult(Color.parseColor(""), "");
                break;
            case R.id.btnTurquoiseColor:
                setBackgroundResult(Color.parseColor(""), "");
                break;
            case R.id.btnNavyColor:
                setBackgroundResult(Color.parseColor(""), "");
                break;
            case R.id.btnSkyBlueColor:
                setBackgroundResult(Color.parseColor(""), "");
                break;
            case R.id.btnPurpleColor:
                setBackgroundResult(Color.parseColor(""), "");
                break;
            case R.id.btnBrownColor:
                setBackgroundResult(Color.parseColor(""), "");
                break;
            case R.id.btnSandColor:
                setBackgroundResult(Color.parseColor(""), "");
                break;
            case R.id.btnAddToCamera:
                // Recorded before the permission check, so pickSource reflects the last image
                // button pressed.
                pickSource = 1;
                if (AppUtils.isAlive(activity)) {
                    List<String> permissionList = new ArrayList<>();
                    // The permission set depends on the API level. On API 28 it holds CAMERA, READ
                    // and WRITE. On API 30 it holds CAMERA and READ. On API 33 and above it holds
                    // CAMERA only.
                    permissionList.add(Manifest.permission.CAMERA);

                    if (Build.VERSION.SDK_INT < 33)
                        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);

                    if (Build.VERSION.SDK_INT < 29) {
                        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }

                    Dexter.withContext(activity)
                            .withPermissions(permissionList)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    // check if all permissions are granted
                                    if (report.areAllPermissionsGranted()) {
                                        // The granted check and the permanent-denial check are
                                        // independent, so a partial grant with one permanent
                                        // denial shows only the settings dialog.
                                        openCamera();
                                    }

                                    // check for permanent denial of any permission
                                    if (report.isAnyPermissionPermanentlyDenied()) {
                                        showPermissionDialog(BackgroundImagePickFragment.this);
                                    }

                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<com.karumi.dexter.listener.PermissionRequest> permissions, PermissionToken token) {
                                    // No custom rationale is shown; the request simply continues
                                    // to the system prompt.
                                    token.continuePermissionRequest();
                                }
                            }).withErrorListener(new PermissionRequestErrorListener() {
                                @Override
                                public void onError(DexterError error) {
                                }
                            })
                            .onSameThread()
                            .check();
                }
                break;
            case R.id.btnAddToGallery:
                pickSource = 0;
                if (AppUtils.isAlive(activity)) {
                    // From API 33 the gallery opens with no permission request at all. Below that,
                    // READ is always requested, and WRITE is added under API 29.
                    if (Build.VERSION.SDK_INT >= 33) {
                        switch (pickSource) {
                            case 0: {
                                openGallery();
                                break;
                            }
                            case 1: {
                                openCamera();
                                break;
                            }
                        }
                    } else {
                        List<String> permissionList = new ArrayList<>();
                        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                        if (Build.VERSION.SDK_INT < 29) {
                            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                        Dexter.withContext(activity)
                                .withPermissions(permissionList)
                                .withListener(new MultiplePermissionsListener() {
                                    @Override
                                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                                        // check if all permissions are granted
                                        if (report.areAllPermissionsGranted()) {
                                            openGallery();
                                        }

                                        // check for permanent denial of any permission
                                        if (report.isAnyPermissionPermanentlyDenied()) {
                                            showPermissionDialog(BackgroundImagePickFragment.this);
                                        }

                                    }

                                    @Override
                                    public void onPermissionRationaleShouldBeShown(List<com.karumi.dexter.listener.PermissionRequest> permissions, PermissionToken token) {
                                        token.continuePermissionRequest();
                                    }
                                }).withErrorListener(new PermissionRequestErrorListener() {
                                    @Override
                                    public void onError(DexterError error) {
                                    }
                                })
                                .onSameThread()
                                .check();
                    }
                }
                break;
        }
    }

    /**
     * Ends the picker flow: it packs the choice into the result intent and finishes the host
     * activity, so nothing in this fragment should run afterwards. Callers use these conventions:
     * color 0 with an empty path for transparent, a picked color with an empty path, or -1 with
     * the cropped image URI.
     */
    public final void setBackgroundResult(int colorCode, String path) {
        if (AppUtils.isAlive(activity)) {
            // Only the intent's target class differs between the branches; the extras are the same
            // in both.
            if (orientation == 1) {
                Intent data = new Intent(activity, BackgroundActivityPortrait.class);
                data.putExtra("img_path", path);
                data.putExtra("bg_color", colorCode);
                data.putExtra("orientation", orientation);
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            } else {
                Intent data = new Intent(activity, BackgroundActivityLandscape.class);
                data.putExtra("img_path", path);
                data.putExtra("bg_color", colorCode);
                data.putExtra("orientation", orientation);
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
        }
    }

    public final void openGallery() {
        if (AppUtils.isAlive(activity)) {
            // A new helper is created on every pick and registered in galleryPicker, so
            // onActivityResult can reuse it; autoSave and showProgress are turned off first.
            galleryPicker = new EditorHelper(activity, 1);
            galleryPicker.listener = resultListener;
            galleryPicker.autoSave = false;
            galleryPicker.showProgress = false;
            galleryPicker.pickFromGallery();
        }
    }

    public final void openCamera() {
        try {
            if (AppUtils.isAlive(activity)) {
                final boolean permissionEnabled;
                // Devices without a camera feature get a snackbar instead of a capture attempt.
                final boolean hasCameraSystemFeature = activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
                if (hasCameraSystemFeature) {
                    permissionEnabled = true;
                } else {
                    permissionEnabled = false;
                }

                if (!permissionEnabled) {
                    showError("Your device doesn't support camera");
                } else {
                    cameraPicker = new EditorHelper(activity, 0);
                    cameraPicker.listener = resultListener;
                    cameraPicker.autoSave = false;
                    cameraPicker.showProgress = false;
                    // The capture path is kept in imagePath before the camera returns, so the
                    // result handler can rebuild the helper or crop straight from it.
                    imagePath = cameraPicker.capturePath();
                }
            }
        } catch (Throwable e) {
            // Any failure, permission-related or not, is wrapped in a new Throwable with this
            // prefix and logged rather than rethrown.
            String msg = "Permission Grant Issue Resolve By Try/ Catch : " + e;
            AppUtils.logError(new Throwable(msg));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every bound button shares this fragment as its click listener, and onClick dispatches on
        // the view id.
        addToGalleryButton.setOnClickListener(this);
        addToCameraButton.setOnClickListener(this);
        transparentButton.setOnClickListener(this);
        customColorButton.setOnClickListener(this);
        redButton.setOnClickListener(this);
        orangeButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
        limeButton.setOnClickListener(this);
        turquoiseButton.setOnClickListener(this);
        navyButton.setOnClickListener(this);
        skyBlueButton.setOnClickListener(this);
        purpleButton.setOnClickListener(this);
        brownButton.setOnClickListener(this);
        sandButton.setOnClickListener(this);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Listeners are removed and fields cleared so the fragment stops holding destroyed views.
        // Any later showError or crop-error snackbar becomes a no-op because addToGalleryButton is
        // null.
        if (addToGalleryButton != null) {
            addToGalleryButton.setOnClickListener(null);
            addToGalleryButton = null;
        }
        if (addToCameraButton != null) {
            addToCameraButton.setOnClickListener(null);
            addToCameraButton = null;
        }
        if (transparentButton != null) {
            transparentButton.setOnClickListener(null);
            transparentButton = null;
        }
        if (customColorButton != null) {
            customColorButton.setOnClickListener(null);
            customColorButton = null;
        }
        if (redButton != null) {
            redButton.setOnClickListener(null);
            redButton = null;
        }
        if (orangeButton != null) {
            orangeButton.setOnClickListener(null);
            orangeButton = null;
        }
        if (yellowButton != null) {
            yellowButton.setOnClickListener(null);
            yellowButton = null;
        }
        if (limeButton != null) {
            limeButton.setOnClickListener(null);
            limeButton = null;
        }
        if (turquoiseButton != null) {
            turquoiseButton.setOnClickListener(null);
            turquoiseButton = null;
        }
        if (navyButton != null) {
            navyButton.setOnClickListener(null);
            navyButton = null;
        }
        if (skyBlueButton != null) {
            skyBlueButton.setOnClickListener(null);
            skyBlueButton = null;
        }
        if (purpleButton != null) {
            purpleButton.setOnClickListener(null);
            purpleButton = null;
        }
        if (brownButton != null) {
            brownButton.setOnClickListener(null);
            brownButton = null;
        }
        if (sandButton != null) {
            sandButton.setOnClickListener(null);
            sandButton = null;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The activity is copied from the base class's baseActivity; every alive check and result
        // call in this class reads this copy.
        activity = baseActivity;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Clearing the helpers here is why onActivityResult rebuilds them when they are null.
        if (activity != null)
            activity = null;
        if (galleryPicker != null)
            galleryPicker = null;
        if (cameraPicker != null)
            cameraPicker = null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (activity != null)
            activity = null;
        if (galleryPicker != null)
            galleryPicker = null;
        if (cameraPicker != null)
            cameraPicker = null;
    }

    /**
     * Network paths go through AppUtils.resolveUrl and all other paths through FilePathResolver,
     * so imagePath must be non-null; a null value throws, and the exception is only printed. The
     * output goes to a new timestamped PNG in the app files directory, such as
     * U_Crop_Image_12345.png.
     */
    public final void startCrop(float width, float height) {
        try {
            Uri sourceUri;
            if (imagePath.startsWith("https://") || imagePath.startsWith("http://")) {
                sourceUri = Uri.parse(AppUtils.resolveUrl(imagePath));
            } else {
                sourceUri = Uri.parse(FilePathResolver.resolveFilePath(imagePath));
            }
            Uri destUri = Uri.fromFile(new File(activity.getFilesDir(), "U_Crop_Image_" + System.currentTimeMillis() + ".png"));
            if (sourceUri != null && destUri != null) {
                UCrop uCrop = UCrop.of(sourceUri, destUri);
                // Output is capped at 1024 by 1024. The aspect ratio comes from the sample size,
                // so a width of 600 and a height of 400 give a 3:2 frame.
                uCrop = uCrop.withMaxResultSize(1024, 1024);
                uCrop = applyCropOptions(uCrop);
                uCrop.withAspectRatio(width, height);
                // The crop result returns through onActivityResult under UCrop.REQUEST_CROP.
                uCrop.start(activity);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Lossless PNG at quality 100 with freestyle cropping, tinted with the app accent and
     * secondary font colors.
     */
    public final UCrop applyCropOptions(UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        options.setToolbarColor(DrawableLoader.getColor(activity, R.color.colorAccent));
        options.setStatusBarColor(DrawableLoader.getColor(activity, R.color.colorAccent));
        options.setActiveWidgetColor(DrawableLoader.getColor(activity, R.color.colorAccent));
        options.setToolbarWidgetColor(DrawableLoader.getColor(activity, R.color.color_app_font_secondary));
        return uCrop.withOptions(options);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3111: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // If onDetach cleared the helper before the result arrived, a fresh one is
                    // built with the same listener so the result still reaches resultListener.
                    if (galleryPicker == null && AppUtils.isAlive(activity)) {
                        galleryPicker = new EditorHelper(activity, 1);
                        galleryPicker.listener = resultListener;
                    }
                    if (galleryPicker != null)
                        galleryPicker.handleResult(data);
                }
                break;
            }
            case 4222: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (cameraPicker == null && AppUtils.isAlive(activity)) {
                        cameraPicker = new EditorHelper(activity, 0);
                        // A rebuilt camera helper has to be told the earlier capture path, which
                        // is why imagePath is saved in openCamera.
                        cameraPicker.outputPath = imagePath;
                        cameraPicker.listener = resultListener;
                    }
                    if (cameraPicker != null)
                        cameraPicker.handleResult(data);
                } else
                    if (resultCode != Activity.RESULT_CANCELED) {
                        if (imagePath != null && imagePath.length() > 0) {
                            startCrop(sampleWidth, sampleHeight);
                        } else {
                            showError(getResources().getString(R.string.err_failed_to_pick_img));
                        }
                    }
                break;
            }
            case UCrop.REQUEST_CROP: {
                if (resultCode == Activity.RESULT_OK) {
                    Uri croppedUri = UCrop.getOutput(data);
                    Objects.toString(croppedUri);
                    try {
                        if (croppedUri != null) {
                            if (croppedUri.toString().length() > 0) {
                                // The cropped URI string is sent with color -1, which finishes the
                                // host activity.
                                setBackgroundResult(-1, croppedUri.toString());
                            }
                        }
                    } catch (Throwable thrw) {
                        thrw.printStackTrace();
                    }
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    // On a crop error, a connection-failure snackbar is shown only when the error
                    // has a message and the view is still bound.
                    try {
                        final Throwable e = UCrop.getError(data);
                        if (e != null) {
                            if (e.getMessage() != null) {
                                e.getMessage();
                                if (addToGalleryButton != null)
                                    AppUtils.showSnackbarWithContainer(activity, addToGalleryButton, errorView, getString(R.string.err_no_unable_to_connect));
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    }
}
