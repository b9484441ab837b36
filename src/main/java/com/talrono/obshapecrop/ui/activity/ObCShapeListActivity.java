/*
 * Pages through an image catalog on the server and shows its shapes in a three-column grid,
 * returning the tapped one to the caller. loadNextPage checks loading and hasNextPage, asks
 * loadShapes for page + 1, and on success appends to shapeUrls, the same list the ShapeAdapter
 * reads, then signals the inserted range. loadCatalog first makes sure a session token exists,
 * running a guest login when it is empty. It then posts catalog id, page and page size with a
 * Bearer header and reduces the answer to a list of image URLs. All requests go through one static
 * Volley queue, made on first use.
 */
package com.talrono.obshapecrop.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.ApiEndpoints;
import unnamed.AppPreferences;
import unnamed.GuestLoginListener;
import unnamed.GuestLoginResponse;
import unnamed.ImageItem;
import unnamed.JsonPostRequest;
import unnamed.ShapeState;

/**
 * All shapes of the shape catalog, page by page (20 a page, the next page loads at the end of the
 * list). A tap returns the shape's URL as the "shapeUrl" extra.
 */
public class ObCShapeListActivity extends AppCompatActivity {
    /**
     * Key of the result Intent extra that holds the tapped shape's image URL.
     */
    public static final String EXTRA_SHAPE_URL = "shapeUrl";
    /**
     * Sent as item_count with each request; a page can still yield fewer URLs, since items without
     * an image URL are dropped.
     */
    public static final int PAGE_SIZE = 20;

    /** Hears one page of shapes (null on failure). */
    public interface ShapeCallback {
        /**
         * urls is null after a failure (guest login, network, a non-401 error or an exception
         * while building the request) and a possibly empty list otherwise; hasNextPage copies
         * is_next_page, and is false when the answer had no data.
         */
        void onShapes(ArrayList<String> urls, boolean hasNextPage);
    }

    /** The server's answer: {"data": {"result": [...], "is_next_page": bool}}. */
    public static class ShapeResponse {
        @SerializedName("data")
        public Data data;

        public static class Data {
            @SerializedName("result")
            public ArrayList<ImageItem> imageList;
            @SerializedName("is_next_page")
            public boolean isNextPage;
        }
    }

    /**
     * Shared by every request from every instance; it is made from the application context, so it
     * holds no activity.
     */
    private static RequestQueue queue;

    public RecyclerView contentView;
    public ProgressBar progressView;
    /**
     * Backing list shared with the grid's adapter; loadNextPage only appends to it.
     */
    public final ArrayList<String> shapeUrls = new ArrayList<>();
    /**
     * Number of the last page loaded, 0 before any; the next request asks for page + 1, so the
     * first request asks for page 1.
     */
    public int page;
    public boolean hasNextPage = true;
    /**
     * True while a request is in flight; it stops the scroll listener, which fires on every scroll
     * step at the bottom, from sending the same page twice.
     */
    public boolean loading;

    /** Asks the server for one page of the shape catalog (ShapeState's sub-category). */
    public static void loadShapes(Context context, int page, ShapeCallback callback) {
        ShapeState state = ShapeState.getInstance();
        loadCatalog(context, state.contentByCatalogPath, state.shapeSubCategoryId, page, callback);
    }

    /** Asks the server for one page of the given catalog's images (shapes or patterns). */
    public static void loadCatalog(Context context, String url, int catalogId, int page, ShapeCallback callback) {
        try {
            // Without a token a guest login runs first; a 401 drops the token and asks again.
            String token = AppPreferences.getInstance().getSessionToken();
            if (token == null || token.isEmpty()) {
                addToQueue(context, new JsonPostRequest<>(ApiEndpoints.LOGIN_GUEST, "{}", GuestLoginResponse.class, null, login -> {
                    if (login != null && login.getSessionToken() != null) {
                        AppPreferences.getInstance().setSessionToken(login.getSessionToken());
                        // Retries with the new token now stored, so this call takes the normal
                        // branch.
                        loadCatalog(context, url, catalogId, page, callback);
                    } else {
                        callback.onShapes(null, false);
                    }
                }, error -> callback.onShapes(null, false)));
                return;
            }
            // JSONObject.put can throw JSONException; the catch below turns that into a failed
            // callback.
            JSONObject body = new JSONObject();
            body.put("catalog_id", catalogId);
            body.put("page", page);
            body.put("item_count", PAGE_SIZE);
            JsonPostRequest<ShapeResponse> request = new JsonPostRequest<>(url, body.toString(), ShapeResponse.class,
                    Collections.singletonMap("Authorization", "Bearer " + token), parsed -> {
                ArrayList<String> urls = new ArrayList<>();
                boolean next = false;
                if (parsed != null && parsed.data != null && parsed.data.imageList != null) {
                    for (ImageItem item : parsed.data.imageList) {
                        // Prefers the original image and falls back to the compressed one; an item
                        // whose chosen URL is null or empty is skipped.
                        String imageUrl = item.getOriginalImg() != null ? item.getOriginalImg() : item.getCompressedImg();
                        if (imageUrl != null && !imageUrl.isEmpty()) {
                            urls.add(imageUrl);
                        }
                    }
                    next = parsed.data.isNextPage;
                }
                // A null or data-less answer still reaches here with an empty list and next false,
                // so loadNextPage counts it as a loaded last page rather than a failure.
                callback.onShapes(urls, next);
            }, error -> {
                if (GuestLoginListener.isUnauthorized(error)) {
                    // Clearing the token makes the retry go through a guest login first.
                    AppPreferences.getInstance().setSessionToken("");
                    loadCatalog(context, url, catalogId, page, callback);
                } else {
                    callback.onShapes(null, false);
                }
            });
            addToQueue(context, request);
        } catch (Throwable e) {
            // Any throw while building or queueing the request is reported as a failed page, so
            // the caller's loading flag is still cleared.
            e.printStackTrace();
            callback.onShapes(null, false);
        }
    }

    private static void addToQueue(Context context, Request<?> request) {
        // With caching off, Volley neither reads nor stores a cached response for this request.
        request.setShouldCache(false);
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        queue.add(request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        contentView = new RecyclerView(this);
        contentView.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter keeps a reference to shapeUrls, not a copy, so appends made in loadNextPage
        // appear once the insert is signalled.
        contentView.setAdapter(new ShapeAdapter(this, shapeUrls, url -> {
            Intent data = new Intent();
            data.putExtra(EXTRA_SHAPE_URL, url);
            // The caller gets RESULT_OK with the URL under EXTRA_SHAPE_URL; leaving by back gives
            // the default cancelled result with no URL.
            setResult(RESULT_OK, data);
            finish();
        }));
        contentView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot move further down;
                // onScrolled also fires with zero deltas after a layout change, so a first page
                // too short to fill the screen can trigger the next load.
                if (!recyclerView.canScrollVertically(1)) {
                    loadNextPage();
                }
            }
        });
        root.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressView = new ProgressBar(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = android.view.Gravity.CENTER;
        root.addView(progressView, params);
        setContentView(root);
        // Starts the first page load; progressView must already exist here, because loadNextPage
        // shows it.
        loadNextPage();
    }

    /** The list's end was reached (TaggedHolder / PageAppendRunnable): fetch the next page. */
    public void onPageAppend(int position) {
        // position is not used; the request always follows the last page loaded.
        loadNextPage();
    }

    /** Loads the next page unless one is loading or the last was reached. */
    public void loadNextPage() {
        if (loading || !hasNextPage) {
            return;
        }
        loading = true;
        progressView.setVisibility(View.VISIBLE);
        loadShapes(this, page + 1, (urls, next) -> {
            // Cleared before the finishing check, so a late answer never leaves loading set.
            loading = false;
            if (isFinishing() || isDestroyed()) {
                return;
            }
            progressView.setVisibility(View.GONE);
            // After a failure hasNextPage goes false, so this instance requests no further page.
            if (urls == null) {
                hasNextPage = false;
                return;
            }
            // Example: with 20 URLs shown and page 1 loaded, a page-2 answer of 18 URLs sets page
            // to 2 and start to 20, and signals 18 rows inserted at positions 20 to 37.
            page++;
            hasNextPage = next;
            int start = shapeUrls.size();
            shapeUrls.addAll(urls);
            contentView.getAdapter().notifyItemRangeInserted(start, urls.size());
        });
    }

    /** Hears a tapped shape. */
    public interface OnShapeClickListener {
        void onShapeClick(String url);
    }

    /** Square thumbnails of shapes; used here and by the shape menu. */
    public static class ShapeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Used only to check that loading is still possible and as Glide's lifecycle owner.
         */
        private final Activity activity;
        private final ArrayList<String> urls;
        private final OnShapeClickListener listener;

        public ShapeAdapter(Activity activity, ArrayList<String> urls, OnShapeClickListener listener) {
            this.activity = activity;
            // Held by reference; the owner adds to this list and signals the changes itself.
            this.urls = urls;
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            // 80dp in pixels, e.g. 160 px at density 2.0.
            int size = (int) (80 * parent.getResources().getDisplayMetrics().density);
            view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String url = urls.get(position);
            // Loading is skipped once the activity is destroyed, since Glide does not accept a
            // destroyed activity.
            if (!activity.isDestroyed()) {
                Glide.with(activity).load(url).into((ImageView) holder.itemView);
            }
            holder.itemView.setOnClickListener(v -> {
                // The position is read at tap time rather than captured at bind time; NO_POSITION,
                // for a holder being removed or not yet laid out, is ignored.
                int adapterPosition = holder.getBindingAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onShapeClick(urls.get(adapterPosition));
                }
            });
        }
    }
}
