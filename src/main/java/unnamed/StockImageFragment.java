/*
 * Loads the stock images of one catalog, twenty per request, into imageList, which the
 * ImageAdapter reads directly. The adapter's isLoading, hasMoreData and nextPage fields hold the
 * paging state: the scroll listener reads it and loadOfflineData sets it. Each request needs a
 * session token. A missing token triggers a guest login, and an unauthorised answer clears the
 * token so that the retry logs in again. Any other failure ends in loadOfflineData. A pick
 * downloads the file on a worker thread and finishes the activity with the file's path.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.businesscardmaker.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A page-by-page grid of the server's stock images of one catalog (getImagesByCatalogId). Pull to
 * refresh starts again from page 1; scrolling near the end asks for the next page. Picking an
 * image downloads it and returns the file to the opening screen ("img_path"); the editor's
 * background screen shows this list under its colours.
 */
public class StockImageFragment extends Fragment {
    public static final String ARG_CATALOG_ID = "catalog_id";
    public static final String ARG_SELECTED_IMAGE = "selected_image";
    /**
     * Sent as item_count, the page size asked of the server.
     */
    private static final int ITEM_COUNT = 20;

    public Activity activity;
    /**
     * Bound to the main looper so the download thread can post UI work back.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The same list instance is handed to the adapter, so it is cleared and filled in place.
     */
    public final ArrayList<ImageListData.ImageItem> imageList = new ArrayList<>();
    public ImageAdapter adapter;
    public View contentView;
    public View emptyView;
    public String selectedImage;

    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int catalogId;
    /** Asks for the next page through the handler (ObjectHolder kind 3 holds this fragment). */
    private final ObjectHolder pageAppend = new ObjectHolder(3);
    private ProgressBar progressBar;
    private SwipeRefreshLayout refreshLayout;

    {
        // The instance initializer runs before the constructor body, so the holder points at this
        // fragment before any scroll can use it.
        pageAppend.target = this;
    }

    public static StockImageFragment newInstance(int catalogId, String selectedImage) {
        StockImageFragment fragment = new StockImageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CATALOG_ID, catalogId);
        args.putString(ARG_SELECTED_IMAGE, selectedImage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        if (getArguments() != null) {
            catalogId = getArguments().getInt(ARG_CATALOG_ID, 0);
            selectedImage = getArguments().getString(ARG_SELECTED_IMAGE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        refreshLayout = new SwipeRefreshLayout(context);
        RecyclerView grid = new RecyclerView(context);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        grid.setLayoutManager(layoutManager);
        adapter = new ImageAdapter(this, imageList);
        grid.setAdapter(adapter);
        grid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a downward scroll loads more, and only with more pages and no request in
                // flight, once the last visible cell is within three of the end. With 40 images,
                // position 37 triggers it. Setting isLoading first stops the following scroll
                // events from asking again.
                if (dy > 0 && adapter.hasMoreData && !adapter.isLoading
                        && layoutManager.findLastVisibleItemPosition() >= imageList.size() - 3) {
                    adapter.isLoading = true;
                    pageAppend.onPageAppendClick(adapter.nextPage);
                }
            }
        });
        refreshLayout.addView(grid);
        refreshLayout.setOnRefreshListener(this::refresh);
        contentView = refreshLayout;
        TextView empty = new TextView(context);
        empty.setText("No images.");
        empty.setVisibility(View.GONE);
        emptyView = empty;
        progressBar = new ProgressBar(context);
        root.addView(refreshLayout);
        // The empty text and the progress bar sit centred over the grid; the bar shows from the
        // start until hideProgressBar runs.
        root.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first page is asked for only once the views and adapter exist, since loadPage writes
        // adapter.isLoading.
        loadPage(1);
    }

    private void refresh() {
        // Clearing first and resetting the selection to -1 keeps the grid from pointing at
        // positions of the old list.
        imageList.clear();
        adapter.selectedPosition = -1;
        adapter.notifyDataSetChanged();
        loadPage(1);
    }

    /** Requests one page; without a token a guest login runs first. */
    public void loadPage(int page) {
        Context context = getContext();
        // The fragment is detached: there is no context to queue the request on.
        if (context == null) {
            return;
        }
        String token = AppPreferences.getInstance().getSessionToken();
        // The guest login stores the new token and retries the same page; a failed login goes to
        // loadOfflineData with no further pages.
        if (token == null || token.isEmpty()) {
            JsonPostRequest<GuestLoginResponse> login = new JsonPostRequest<>(ApiEndpoints.LOGIN_GUEST, "{}", GuestLoginResponse.class, null,
                    response -> {
                        if (response != null && response.getSessionToken() != null) {
                            AppPreferences.getInstance().setSessionToken(response.getSessionToken());
                            loadPage(page);
                        }
                    }, error -> loadOfflineData(this, page, false));
            login.setShouldCache(false);
            TaggedHolder.getInstance(context).addToRequestQueue(login);
            return;
        }
        // Set for page 1 too, so scrolling cannot ask for another page while this one loads.
        adapter.isLoading = true;
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        // All three values are ints, so plain concatenation gives valid JSON: catalog 5, page 2
        // yields {"catalog_id":5,"page":2,"item_count":20}.
        String body = "{\"catalog_id\":" + catalogId + ",\"page\":" + page + ",\"item_count\":" + ITEM_COUNT + "}";
        JsonPostRequest<ImageListResponse> request = new JsonPostRequest<>(ApiEndpoints.IMAGES_BY_CATALOG, body,
                ImageListResponse.class, headers, response -> new StockImageResponseListener(this, page).onResponse(response),
                error -> {
                    if (GuestLoginListener.isUnauthorized(error)) {
                        // The empty token sends the retry through the guest login branch above.
                        AppPreferences.getInstance().setSessionToken("");
                        loadPage(page);
                    } else {
                        loadOfflineData(this, page, false);
                    }
                });
        request.setShouldCache(false);
        // Volley waits ApiEndpoints.TIMEOUT_MS, retries once, and keeps the same timeout for the
        // retry (backoff multiplier 1).
        request.setRetryPolicy(new DefaultRetryPolicy(ApiEndpoints.TIMEOUT_MS, 1, 1.0f));
        TaggedHolder.getInstance(context).addToRequestQueue(request);
    }

    /**
     * Nothing new came from the server for this page: the images already shown stay, paging
     * follows the server's answer, and an empty list shows the empty view.
     */
    public static void loadOfflineData(StockImageFragment fragment, Integer page, boolean isNextPage) {
        fragment.hideProgressBar();
        fragment.hideRefreshIndicator();
        if (fragment.adapter != null) {
            fragment.adapter.isLoading = false;
            // The error paths pass false, which stops paging. With true and page 3, the next
            // request would be for page 4.
            fragment.adapter.hasMoreData = isNextPage;
            if (isNextPage) {
                fragment.adapter.nextPage = page + 1;
            }
        }
        // The empty view replaces the grid only when no image is shown at all.
        if (fragment.imageList.isEmpty() && fragment.emptyView != null && fragment.contentView != null) {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.contentView.setVisibility(View.GONE);
        }
    }

    /** Downloads the picked image's full size into the app's files and returns the file to the caller. */
    public void onImageSelected(ImageItem item) {
        String url = selectedImage = item.getOriginalImg();
        // Prefixing the image id keeps apart images whose URLs end in the same segment; picking
        // the same image again overwrites the earlier file.
        File file = new File(activity.getFilesDir(), "stock/" + item.getImgId() + "_" + Uri.parse(url).getLastPathSegment());
        // Android forbids network I/O on the main thread, so the copy runs on its own thread.
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                file.getParentFile().mkdirs();
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                handler.post(() -> {
                    // The activity may have finished while the download ran.
                    if (activity != null && !activity.isFinishing()) {
                        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("img_path", file.getAbsolutePath()));
                        activity.finish();
                    }
                });
            } catch (Exception e) {
                // Any failure, such as a bad URL or a failed write, ends in a log line and a
                // toast, and the activity stays open.
                AppLogger2.logDebug("StockImageFragment", "download failed: " + e);
                handler.post(() -> {
                    if (activity != null && !activity.isFinishing()) {
                        Toast.makeText(activity, R.string.err_no_unable_to_connect, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }, "stock-image-download").start();
    }

    public void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void hideRefreshIndicator() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    public void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Undoes the empty state that loadOfflineData sets.
     */
    public void showImageList() {
        hideEmptyView();
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }
}
