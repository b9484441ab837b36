/*
 * Lists the user's saved card designs and opens a chosen one in EditActivity, putting an
 * interstitial ad in front of the editor for non-premium users. Designs are read from
 * CardRepository on create and again on every resume. updateJsonList puts a null header at index 0
 * before the designs, and BgImageAdapter shows that same list. gotoEditScreen acts on whichever
 * design selectedJsonListObj holds, and showAd reaches it either directly or through the
 * AdCallback methods. A Handler created on demand runs delayed MyDesignRunnable tasks and is
 * cleared in onDetach.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.businesscardmaker.R;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.EditActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class MyDesignFragment extends BaseHostedFragment implements AdCallback {

    public static final String TAG = "HomeMyDesignFragment";
    private ImageLoaderHolder imageLoader;
    private Activity activity;
    private RecyclerView listBgImg;
    private RelativeLayout emptyView;
    BgImageAdapter bgImageAdapter;

    private FrameLayout frameLayout;
    private LinearLayout anchorView;
    /**
     * Starts at 0 and is sent as the "orientation" extra in openEditScreen.
     */
    private int ori_type = 0;

    FontManager databaseUtils;
    /**
     * The exact list the adapter shows. After updateJsonList, index 0 holds a null placeholder, so
     * a size of 1 means there are no saved designs.
     */
    ArrayList<CardDesign> jsonListListObj = new ArrayList<>();

    int selectedPosition;
    /**
     * A null value makes gotoEditScreen do nothing and makes printDesign show its error dialog.
     */
    CardDesign selectedJsonListObj;
    CardRepository reEditDAO;
    private Gson gson;
    private ProgressDialog progress;
    AnalyticsLogger analyticsManager;

    private final int ITEM_TYPE_MAIN = 1;
    private final int ITEM_TYPE_CUSTOM_DESIGN = 2;

    /**
     * Created on demand in onCreate or setUserVisibleHint, because setUserVisibleHint may run
     * before onCreate. It is set back to null in onDetach.
     */
    Handler handler;
    Runnable runnable;
    boolean isClicked;


    public MyDesignFragment() {
        String baseHost = AppConstants.BASE_HOST;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = baseActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imageLoader = new ImageLoader(baseActivity);

        databaseUtils = new FontManager(baseActivity);
        reEditDAO = new CardRepository(baseActivity);

        analyticsManager = new AnalyticsLogger(baseActivity);
        // Called only to build the cached Gson early; the returned value is not kept.
        getGson();

        if (reEditDAO != null) {
            // At this point the view does not exist yet, so bgImageAdapter and emptyView are null
            // and updateJsonList only fills the list.
            updateJsonList(reEditDAO.getAllDesigns());
        }
        setToolbarTitle("My Design");
        // Keeps a handler made by an earlier setUserVisibleHint call, so posts already queued on
        // it stay reachable for onDetach to clear.
        if (handler == null) {
            handler = new Handler();
        }
        // onDetach clears the handler only when both handler and runnable are set, so this
        // assignment is what enables that cleanup.
        runnable = new MyDesignRunnable(this, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mydesign_img_list, container, false);

        listBgImg = (RecyclerView) view.findViewById(R.id.listAllImgByCat);

        emptyView = (RelativeLayout) view.findViewById(R.id.emptyView);

        frameLayout = view.findViewById(R.id.bannerAdView);
        anchorView = view.findViewById(R.id.anchorView);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaching the adapter lets the RecyclerView drop its view holders when the view goes
        // while the fragment stays.
        if (bgImageAdapter != null && listBgImg != null) {
            listBgImg.setAdapter(null);
            listBgImg = null;
        }

        // Removes the banner ad views before the container reference is dropped.
        if (frameLayout != null) {
            frameLayout.removeAllViews();
            frameLayout = null;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the ad timer that onPause pauses and onResume resumes.
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
        }

        if (bgImageAdapter != null && listBgImg != null) {
            listBgImg.setAdapter(null);
            listBgImg = null;
        }
        if (handler != null && runnable != null) {
            // Removes any pending runs on this handler so they cannot act on a detached fragment.
            handler.removeCallbacksAndMessages(null);
            // Nulling the handler lets a later setUserVisibleHint call build a fresh one.
            handler = null;
            runnable = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().pauseTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (AdManager.getInstance() != null) {
            AdManager.getInstance().resumeTimer();
        }
        try {
            // Checked on every resume, so a user who became premium while away has the banner
            // hidden on return.
            if (AppPreferences.getInstance().isPremium()) {
                if (frameLayout != null) {
                    frameLayout.setVisibility(View.GONE);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (analyticsManager != null)
            analyticsManager.logCustomEvent(MyDesignFragment.class.getSimpleName(), null);
        try {
            if (reEditDAO != null) {
                // Reloading here makes changes saved while another screen was in front show up. A
                // failure while reading leaves the old list as it was.
                updateJsonList(reEditDAO.getAllDesigns());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter receives the jsonListListObj instance itself, so later updateJsonList calls
        // only need to call notifyDataSetChanged.
        listBgImg.setLayoutManager(new LinearLayoutManager(baseActivity));
        bgImageAdapter = new BgImageAdapter(baseActivity, new ImageLoader(baseActivity), jsonListListObj);
        listBgImg.setAdapter(bgImageAdapter);

        bgImageAdapter.listener = new MultiTypeWrapper(this, 16);

        // A size of 1 or less means nothing beyond the null header.
        if (jsonListListObj.size() <= 1) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        // check premium user or not
        if (!AppPreferences.getInstance().isPremium()) {
            if (frameLayout != null) {
                AdManager.getInstance().loadAdaptiveBannerAd(frameLayout, getActivity(), AdPosition.TOP);
            }
            if (AdManager.getInstance() != null) {
                // Loads an interstitial for the CARD_CLICK event ahead of time, for showAd to show
                // later.
                AdManager.getInstance().requestNewInterstitialAd(AdEvent.CARD_CLICK);
            }
        }
    }

    /**
     * Keeps every design and only clears the original-preview flag on those whose sample path is
     * empty or whose file is missing. For example, designs A, B and C, where B's file is gone,
     * give [null, A, B, C] with B's flag set to false.
     */
    public final void updateJsonList(ArrayList arrayList) {
        ArrayList tempJsonListObj = new ArrayList<>();
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            CardDesign jsonObj = (CardDesign) iterator.next();

            if (jsonObj.getSampleImg() != null && !jsonObj.getSampleImg().isEmpty()) {
                File file = new File(jsonObj.getSampleImg().replace("file://", ""));
                if (file.exists()) {
                    // file found in local storage
                } else {
                    jsonObj.setPreviewOriginall(false);
                }
                tempJsonListObj.add(jsonObj);
            } else {
                jsonObj.setPreviewOriginall(false);
                tempJsonListObj.add(jsonObj);
            }
        }

        // The list is cleared in place rather than replaced, because the adapter holds this exact
        // list.
        jsonListListObj.clear();
        // to add the first item in the list...
        jsonListListObj.add(null);
        jsonListListObj.addAll(tempJsonListObj);
        // Null before onViewCreated, when only the data is updated.
        if (bgImageAdapter != null) {
            bgImageAdapter.notifyDataSetChanged();
        }
        // Only the null header item left: no saved design.
        if (emptyView != null) {
            emptyView.setVisibility(jsonListListObj.size() <= 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showProgressDialog() {
        showDefaultProgressBarWithoutHide(getString(R.string.loading_ad));
    }

    @Override
    public void hideProgressDialog() {
        hideProgressBar_();
    }

    @Override
    public void onAdClosed() {
        // Whether the ad closes or was never ready, the user still reaches the editor.
        gotoEditScreen();
    }

    @Override
    public void notLoadedYetGoAhead() {
        gotoEditScreen();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {

    }

    /**
     * Does nothing when the activity is not available. gotoEditScreen passes -1 for a missing
     * re-edit id, and passes 0 as json_id whenever it sends the full JSON instead.
     */
    public final void openEditScreen(int is_offline, int json_id, String json_obj, String sample_img, float sample_width, float sample_height, int re_edit_id) {
        // to open edit activity...
        if (AppUtils.isActivityAvailable(baseActivity)) {
            Intent intent = new Intent(baseActivity, EditActivity.class);
            // values
            intent.putExtra("orientation", ori_type);
            intent.putExtra("json_obj", json_obj);
            intent.putExtra("is_offline", is_offline);
            intent.putExtra("json_id", json_id);
            intent.putExtra("sample_img", sample_img);
            intent.putExtra("sample_width", sample_width);
            intent.putExtra("sample_height", sample_height);
            intent.putExtra("re_edit_id", re_edit_id);
            // Tells EditActivity that it was opened from this list.
            intent.putExtra("is_come_from_my_design", true);
            startActivity(intent);
        }
    }

    public final void showErrorDialog(String title, String message) {
        try {
            // newInstance takes the message first and the title second.
            ConfirmDialog confirmDialog = ConfirmDialog.newInstance(message, title);
            confirmDialog.listener = new NoActionCallbacks(18);
            // The dialog is shown only while the activity is available. Any exception is printed
            // and no dialog appears.
            if (AppUtils.isActivityAvailable(baseActivity)) {
                Dialog dialog = confirmDialog.createDialog(baseActivity);
                if (dialog != null) {
                    dialog.show();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final Gson getGson() {
        if (gson == null) {
            // Writes only fields marked @Expose. It also writes NaN and infinite floats instead of
            // throwing, which Gson does by default.
            gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().serializeSpecialFloatingPointValues().create();
        }
        return gson;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every call, visible or not, posts a MyDesignRunnable 2000 ms later on the fragment's handler.
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(new MyDesignRunnable(this, 1), 2000);
    }

    public void showAd() {
        // Premium users go straight to the editor. Others get the CARD_CLICK interstitial with
        // this fragment as the callback, so the AdCallback methods above can open the editor.
        if (AppPreferences.getInstance().isPremium()) {
            gotoEditScreen();
        } else {
            if (AppUtils.isActivityAvailable(baseActivity)) {
                AdManager.getInstance().showInterstitialAd(baseActivity, this, AdEvent.CARD_CLICK, true);
            }
        }
    }

    public static void showSnackbarMessage(MyDesignFragment fragment, String message) {
        // Skipped before onCreateView has set emptyView, or when the activity is gone.
        if (fragment.emptyView != null && AppUtils.isActivityAvailable(fragment.activity)) {
            AppUtils.showSnackbar(fragment.activity, fragment.emptyView, fragment.anchorView, message);
        }
    }

    // loads the preview image of the selected design for printing
    public static void printDesign(MyDesignFragment fragment) {
        if (fragment.imageLoader == null) {
            fragment.imageLoader = new ImageLoader(fragment.baseActivity);
        }
        CardDesign selectedJsonListObj = fragment.selectedJsonListObj;
        String sampleImg;
        // A null design, a null path and an empty path all give an empty sampleImg and lead to the
        // error dialog.
        if (selectedJsonListObj != null && selectedJsonListObj.getSampleImg() != null
                && fragment.selectedJsonListObj.getSampleImg().length() > 0) {
            sampleImg = fragment.selectedJsonListObj.getSampleImg();
        } else {
            sampleImg = "";
        }
        if (!sampleImg.isEmpty()) {
            // A value starting with "http", which also covers "https", is loaded as it is. Any
            // other value is treated as a local path and converted with PathUtils.toLocalUri.
            String imageUrl = !sampleImg.startsWith("http") && !sampleImg.startsWith("https")
                    ? PathUtils.toLocalUri(sampleImg) : sampleImg;
            ((ImageLoader) fragment.imageLoader).loadImage(imageUrl, new ImageRequestOptions(1),
                    new PrintImageListener(fragment, 0), LoadPriority.IMMEDIATE);
        } else {
            fragment.showErrorDialog("Print unavailable!",
                    "Design preview was not generated so you can't print it.\nPlease save again to generate a new preview.");
        }
    }

    public static void openSignUpScreen(MyDesignFragment fragment, int signUpType) {
        if (AppUtils.isActivityAvailable(fragment.baseActivity)) {
            Intent intent = new Intent(fragment.baseActivity, BaseFragmentActivity.class);
            intent.putExtra("EXTRA_FRAGMENT_SIGNUP", signUpType);
            fragment.startActivity(intent);
        }
    }

    public static void showMyDesignOptions(MyDesignFragment fragment) {
        // Inflated with no parent because the BottomSheetDialog supplies the container through
        // setContentView.
        View view = fragment.getLayoutInflater().inflate(R.layout.bottom_sheet_my_design, null);
        ImageView btnPrint = (ImageView) view.findViewById(R.id.btnPrint);
        ImageView btnShare = (ImageView) view.findViewById(R.id.btnShare);
        ImageView btnDelete = (ImageView) view.findViewById(R.id.btnDelete);
        ImageView btnDuplicate = (ImageView) view.findViewById(R.id.btnDuplicate);
        ImageView btnPreview = (ImageView) view.findViewById(R.id.btnPreview);
        ImageView btnReEdit = (ImageView) view.findViewById(R.id.btnReEdit);
        BottomSheetDialog dialog = new BottomSheetDialog(fragment.baseActivity);
        dialog.setContentView(view);
        dialog.show();
        // Each button listener receives both the fragment and this dialog.
        btnReEdit.setOnClickListener(new ReEditClickListener(fragment, dialog));
        btnDelete.setOnClickListener(new DeleteClickListener(fragment, dialog));
        btnDuplicate.setOnClickListener(new DuplicateClickListener(fragment, dialog));
        btnShare.setOnClickListener(new ShareClickListener(fragment, dialog));
        btnPrint.setOnClickListener(new PrintClickListener(fragment, dialog));
        btnPreview.setOnClickListener(new PreviewClickListener(fragment, dialog));
    }

    /**
     * Offline designs (isOffline 1) go to the editor as full JSON, with their re-edit id or -1.
     * Online designs with a real re-edit id also go as full JSON. All other designs go by json id
     * only, with empty JSON and a re-edit id of -1. For example, an online design with re-edit id
     * 7 opens with is_offline 0, json_id 0, its JSON and re_edit_id 7.
     */
    public void gotoEditScreen() {
        String json_obj_str = "";
        if (selectedJsonListObj != null) {
            if (selectedJsonListObj.getIsOffline() == 1) {
                json_obj_str = getGson().toJson(selectedJsonListObj,
                        CardDesign.class);
                openEditScreen(1, 0, json_obj_str, selectedJsonListObj.getSampleImg(),
                        selectedJsonListObj.getWidth(), selectedJsonListObj.getHeight(),
                        selectedJsonListObj.getReEdit_Id() != null ? selectedJsonListObj.getReEdit_Id() : -1);
            } else {
                // Both null and -1 count as having no saved edit.
                if ((selectedJsonListObj.getReEdit_Id() != null
                        && selectedJsonListObj.getReEdit_Id() != -1)) {
                    json_obj_str = getGson().toJson(selectedJsonListObj,
                            CardDesign.class);
                    openEditScreen(0, 0, json_obj_str, selectedJsonListObj.getSampleImg(),
                            selectedJsonListObj.getWidth(), selectedJsonListObj.getHeight(),
                            selectedJsonListObj.getReEdit_Id());
                } else {
                    openEditScreen(0, selectedJsonListObj.getJsonId(), "", selectedJsonListObj.getSampleImg(),
                            selectedJsonListObj.getWidth(), selectedJsonListObj.getHeight(), -1);
                }
            }
        }
    }
}
