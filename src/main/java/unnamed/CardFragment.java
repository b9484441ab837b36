/*
 * Builds its view in code: a two-column grid under a pull-to-refresh layout, with a spinner and an
 * empty message stacked over it. reloadCards fills the shared cards list from loadCards. loadCards
 * prefers the cards in the JSON argument and otherwise reads this catalog's rows from the content
 * provider, newest first, with rowToJson turning each row into card JSON. openEditor starts
 * EditActivity with the chosen card's data. clickLocked is cleared by unlockTask, and any pending
 * post of that task is removed when the view goes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.core.database.providers.BusinessCardContentProvider;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ui.activity.EditActivity;

import java.util.ArrayList;

/**
 * One catalog's cards in the catalog browser: a grid of sample images with PRO labels. An offline
 * catalog brings its cards in the JSON argument ("image_list"); an online one reads the cards the
 * sync stored for it. A tap goes through ObjectHolder kind 7 (purchase screen for a pro card when
 * unpaid, else the card opens); pull to refresh reads the cards again.
 */
public class CardFragment extends Fragment {
    /**
     * Argument keys that newInstance writes and onCreate reads back.
     */
    public static final String ARG_TYPE = "card_list_type";
    public static final String ARG_CATALOG_ID = "catalog_id";
    public static final String ARG_JSON = "json";

    public Activity activity;
    public final Gson gson = new Gson();
    public final Handler clickHandler = new Handler(Looper.getMainLooper());
    /**
     * Cleared by unlockTask when that task runs on the main thread through clickHandler.
     */
    public boolean clickLocked = false;
    public final Runnable unlockTask = () -> clickLocked = false;
    public CardModel selectedCard;
    public View progressView;
    public TextView emptyView;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public MixedCardAdapter adapter;
    public final ArrayList<CardModel> cards = new ArrayList<>();
    public int listType;
    public int catalogId;
    /**
     * "{}" carries no image_list, so unless the argument supplies cards, loadCards reads the
     * database.
     */
    public String cardsJson = "{}";

    public static CardFragment newInstance(int listType, int catalogId, String json) {
        CardFragment fragment = new CardFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, listType);
        args.putInt(ARG_CATALOG_ID, catalogId);
        args.putString(ARG_JSON, json);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the database query and for starting EditActivity; while it is null, loadCards
        // returns only cards from the JSON argument and openEditor does nothing.
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            listType = args.getInt(ARG_TYPE);
            catalogId = args.getInt(ARG_CATALOG_ID);
            // getString with a default returns "{}" when the key is missing or holds null.
            cardsJson = args.getString(ARG_JSON, "{}");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        refreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        refreshLayout.addView(recyclerView);
        root.addView(refreshLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        progressView = progressBar;
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyView = new TextView(context);
        emptyView.setText("No cards yet. Pull down to refresh.");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        adapter = new MixedCardAdapter();
        // The adapter holds this same list, so reloadCards refills it in place and only has to
        // notify.
        adapter.items = cards;
        adapter.callbacks = new ImageLoader(context);
        adapter.host = new ObjectHolder(this, 7);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this::reloadCards);
        // The first load runs here on the main thread, database query included, before the view is
        // returned.
        reloadCards();
        return root;
    }

    /** Reads the catalog's cards again and shows them. */
    public void reloadCards() {
        // The null checks let reloadCards run before onCreateView has built the views; the list is
        // still refilled then.
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
        // Because the list is cleared first, a failed load leaves it empty and shows the empty
        // message rather than the old cards.
        cards.clear();
        cards.addAll(loadCards());
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (emptyView != null) {
            emptyView.setVisibility(cards.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    public ArrayList<CardModel> loadCards() {
        ArrayList<CardModel> result = new ArrayList<>();
        try {
            // Cards from the JSON argument are copied through JSON into CardTemplate objects,
            // which the list accepts as CardModel.
            ImageListModel list = cardsJson == null ? null : gson.fromJson(cardsJson, ImageListModel.class);
            // A non-empty JSON list wins outright and the database is not read; an empty or
            // missing list, or JSON that fails to parse, falls through to the query.
            if (list != null && list.getImageList() != null && !list.getImageList().isEmpty()) {
                for (CardModel card : list.getImageList()) {
                    if (card != null) {
                        result.add(gson.fromJson(gson.toJson(card), CardTemplate.class));
                    }
                }
                return result;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (activity == null) {
            return result;
        }
        // Selects this catalog's rows, most recently updated first; try-with-resources closes the
        // cursor even when a row throws.
        try (Cursor cursor = activity.getContentResolver().query(BusinessCardContentProvider.JSON_CONTENT_URI, null,
                "catalog_id = ?", new String[]{String.valueOf(catalogId)}, "updated_time DESC")) {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    result.add(gson.fromJson(rowToJson(cursor), CardTemplate.class));
                } while (cursor.moveToNext());
            }
        } catch (Throwable e) {
            // An error part way through keeps the rows already added to result.
            e.printStackTrace();
        }
        return result;
    }

    /** One stored card row as the JSON of a card, its size taken from the stored design. */
    public static JsonObject rowToJson(Cursor cursor) {
        // getColumnIndexOrThrow throws if a column is missing, and the catch in loadCards then
        // stops reading rows.
        JsonObject card = new JsonObject();
        card.addProperty("json_id", cursor.getInt(cursor.getColumnIndexOrThrow("json_id")));
        card.addProperty("catalog_id", cursor.getInt(cursor.getColumnIndexOrThrow("catalog_id")));
        card.addProperty("sample_image", cursor.getString(cursor.getColumnIndexOrThrow("sample_image")));
        card.addProperty("is_free", cursor.getInt(cursor.getColumnIndexOrThrow("is_free")));
        card.addProperty("is_featured", cursor.getInt(cursor.getColumnIndexOrThrow("is_featured")));
        card.addProperty("is_cache", cursor.getInt(cursor.getColumnIndexOrThrow("is_cache")));
        // Only width and height are copied from the stored design. For json_data
        // {"width":1080,"height":600,...} the card gets width 1080 and height 600, and a design
        // without them leaves the card with neither.
        String jsonData = cursor.getString(cursor.getColumnIndexOrThrow("json_data"));
        if (jsonData != null && !jsonData.isEmpty()) {
            try {
                JsonElement design = JsonParser.parseString(jsonData);
                if (design.isJsonObject()) {
                    JsonObject designObject = design.getAsJsonObject();
                    if (designObject.has("width")) {
                        card.add("width", designObject.get("width"));
                    }
                    if (designObject.has("height")) {
                        card.add("height", designObject.get("height"));
                    }
                }
            } catch (Throwable ignored) {
                // A design that does not parse leaves the card without a size.
            }
        }
        return card;
    }

    /** Opens the card preview for a card: offline cards pass their JSON, others their json id. */
    public void openEditor(int isOffline, int jsonId, String json, String sampleImg, float width, float height) {
        // Does nothing before attach or once the fragment is no longer added, so a late tap cannot
        // start an activity from a detached fragment.
        if (activity == null || !isAdded()) {
            return;
        }
        Intent intent = new Intent(activity, EditActivity.class);
        // Gives 1 when the height is at least the width, else 0: 600 x 1080 gives 600 - 1080 =
        // -480, so 1; 1080 x 600 gives 480, so 0; a square card gives 0.0, so 1.
        intent.putExtra("orientation", width - height <= 0.0f ? 1 : 0);
        intent.putExtra("json_obj", json);
        intent.putExtra("is_offline", isOffline);
        intent.putExtra("json_id", jsonId);
        intent.putExtra("sample_img", sampleImg);
        intent.putExtra("sample_width", width);
        intent.putExtra("sample_height", height);
        intent.putExtra("re_edit_id", -1);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // Removes a pending unlockTask so it does not run after the view is gone.
        clickHandler.removeCallbacks(unlockTask);
        super.onDestroyView();
    }
}
