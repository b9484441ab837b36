/*
 * Binds the categories list, each entry a CatalogItem, to rows built in code: a title TextView
 * followed by a horizontal RecyclerView strip. The strip's cards are parsed from the catalog's
 * offline_json, a trailing tile with jsonId -2 is added after them, and a MixedCardAdapter that
 * shares this adapter's imageLoader shows them. Taps on the title, a card or the tile all end in
 * listener(), whose default OpenCatalogListener sets the activity's catalogId and calls
 * openCatalog. Rows without parsable cards show only the title.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ui.activity.NEWBusinessCardMainActivity;

import java.util.ArrayList;

/**
 * The home screen's catalog list: one row per catalog with its name and, when the catalog brings
 * its cards along, a strip of their samples ending in a "see more" tile. Tapping the name or a
 * card opens that catalog in the catalog browser.
 */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public NEWBusinessCardMainActivity activity;
    /**
     * A raw list; onBindViewHolder casts each entry to CatalogItem, so an element of any other
     * type throws ClassCastException.
     */
    public ArrayList categories = new ArrayList();
    public ImageLoader imageLoader;
    public ItemListener listener;
    public ReloadListener reloadListener;
    public final Gson gson = new Gson();

    /** Without a listener of its own, a catalog opens in the catalog browser. */
    public ItemListener listener() {
        if (listener == null) {
            listener = new OpenCatalogListener();
        }
        return listener;
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Converts 8 dp to pixels with the display density, e.g. 24 px at density 3.0.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        TextView name = new TextView(context);
        name.setTextSize(18);
        // The title must be child 0 and the strip child 1, because onBindViewHolder looks them up
        // by those indexes.
        row.addView(name);
        RecyclerView strip = new RecyclerView(context);
        strip.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // The strip scrolls only sideways and does not hand nested scrolls to the outer list.
        strip.setNestedScrollingEnabled(false);
        row.addView(strip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CatalogHolder(row);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CatalogItem catalog = (CatalogItem) categories.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        TextView name = (TextView) row.getChildAt(0);
        RecyclerView strip = (RecyclerView) row.getChildAt(1);
        name.setText(catalog.getName());
        // Called for its side effect of creating the default listener before any click can reach
        // it.
        listener();
        name.setOnClickListener(new ItemClickListener(this, 2, catalog, holder));
        ArrayList<CardModel> cards = sampleCards(catalog);
        if (cards.isEmpty()) {
            // Rows are recycled, so clearing the adapter stops a strip bound earlier to another
            // catalog from still showing that catalog's cards.
            strip.setAdapter(null);
            return;
        }
        CardModel seeMore = new CardModel();
        // An empty CardModel with jsonId -2, placed last, stands for the see-more tile.
        // sampleCards returns a new list on each bind, so the tile is never appended twice.
        seeMore.setJsonId(-2);
        cards.add(seeMore);
        MixedCardAdapter cardAdapter = new MixedCardAdapter();
        cardAdapter.items = cards;
        cardAdapter.callbacks = imageLoader;
        // Every tap in the strip, at any position, opens this row's catalog.
        cardAdapter.host = new CatalogCardListener(catalog);
        strip.setAdapter(cardAdapter);
    }

    /** The catalog's own cards, when its JSON carries them. */
    public ArrayList<CardModel> sampleCards(CatalogItem catalog) {
        ArrayList<CardModel> cards = new ArrayList<>();
        try {
            if (catalog.getOffline_json() != null && !catalog.getOffline_json().isEmpty()) {
                ImageListModel list = gson.fromJson(catalog.getOffline_json(), ImageListModel.class);
                if (list != null && list.getImageList() != null) {
                    cards.addAll(list.getImageList());
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return cards;
    }

    /** Opens a catalog in the catalog browser. */
    public final class OpenCatalogListener implements ItemListener {
        @Override
        public void onItemClick(int catalogId, Object item) {
            // Ignores taps when no activity is set or when the id is 0 or negative.
            if (activity != null && catalogId > 0) {
                activity.catalogId = catalogId;
                activity.openCatalog();
            }
        }

        @Override
        public void onItemChecked(int position, Boolean checked) {
        }

        @Override
        public void onItemClick(android.view.View view, int position) {
        }

        @Override
        public void onItemClick(int catalogId, String value) {
            // The string variant forwards to the Object variant, so both share the same id check.
            onItemClick(catalogId, (Object) value);
        }
    }

    /** A card or the "see more" tile of one catalog's strip: opens that catalog. */
    public final class CatalogCardListener implements ItemListener {
        public final CatalogItem catalog;

        public CatalogCardListener(CatalogItem catalog) {
            this.catalog = catalog;
        }

        @Override
        public void onItemClick(int position, Object item) {
            // The position and item are ignored; only the catalog id is passed on, with an empty
            // string as the value.
            listener().onItemClick(catalog.getCatalogId(), "");
        }

        @Override
        public void onItemChecked(int position, Boolean checked) {
        }

        @Override
        public void onItemClick(android.view.View view, int position) {
            listener().onItemClick(catalog.getCatalogId(), "");
        }

        @Override
        public void onItemClick(int position, String value) {
            listener().onItemClick(catalog.getCatalogId(), value);
        }
    }
}
