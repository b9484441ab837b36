package unnamed;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.businesscardmaker.R;
import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;
import com.ui.activity.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The editor's font tool: one row per font catalog of the stored font JSON, each with its fonts.
 * A tap on a font applies it to the selected text; the fonts of a pro catalog are locked for an
 * unpaid user, and a tap on such a catalog opens the purchase screen. The last row opens the font
 * picker (ObFontMainActivity) for custom fonts. Above the rows, the server's font catalogs
 * (FontPickerAdapter): a free one is downloaded (BgImageFragment, shown in place of the rows),
 * stored in the font JSON and its first font applied; a pro one opens the purchase screen for an
 * unpaid user. "Search fonts" shows the font search (BackgroundImageFragment) there.
 */
public class FontFragment extends BaseFragment implements FontFragmentListener {
    public static String fontPath = "";
    public static String selectedFontUrl = "";
    public static String selectedUrl = "";
    public static String selectedItem = "";
    public static String selectedFont = "";

    public StickerListener listener;
    public ArrayList<FontCatalog> catalogList = new ArrayList<>();
    public ArrayList<String> removedFontUrls = new ArrayList<>();
    public FontListAdapter fontAdapter;
    public CatalogAdapter adapter;
    public RecyclerView recyclerView;
    public FontPickerAdapter catalogPicker;
    public RecyclerView catalogView;
    public FrameLayout panel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            fontPath = getArguments().getString("font_path", "");
        }
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView customFont = new TextView(inflater.getContext());
        customFont.setText(R.string.obfontpicker_toolbar_title);
        customFont.setGravity(Gravity.CENTER);
        customFont.setOnClickListener(v -> openFontPicker());
        root.addView(customFont, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        catalogView = new RecyclerView(inflater.getContext());
        catalogView.setLayoutManager(new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.HORIZONTAL, false));
        root.addView(catalogView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView search = new TextView(inflater.getContext());
        search.setText("Search fonts");
        search.setGravity(Gravity.CENTER);
        search.setOnClickListener(v -> showPanel(new BackgroundImageFragment()));
        root.addView(search, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        panel = new FrameLayout(inflater.getContext());
        panel.setId(View.generateViewId());
        panel.setVisibility(View.GONE);
        root.addView(panel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new CatalogAdapter();
        recyclerView.setAdapter(adapter);
        refreshFont(false);
        catalogPicker = new FontPickerAdapter();
        catalogPicker.gate = this;
        catalogPicker.activity = (BaseActivity) getActivity();
        catalogPicker.listener = new ItemListener() {
            @Override
            public void onItemClick(int position, Object item) {
                downloadCatalog((FontCatalog) item);
            }

            @Override
            public void onItemChecked(int position, Boolean checked) {
            }

            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemClick(int position, String value) {
            }
        };
        catalogView.setAdapter(catalogPicker);
        loadCatalogs();
    }

    /** Asks the server for its font catalogs (logging in as guest first) and syncs removed fonts. */
    public void loadCatalogs() {
        if (getActivity() == null) {
            return;
        }
        String token = AppPreferences.getInstance().getSessionToken();
        if (token == null || token.isEmpty()) {
            JsonPostRequest<GuestLoginResponse> login = new JsonPostRequest<>(ApiEndpoints.LOGIN_GUEST, "{}", GuestLoginResponse.class, null, response -> {
                if (response != null && response.getSessionToken() != null && !response.getSessionToken().isEmpty()) {
                    AppPreferences.getInstance().setSessionToken(response.getSessionToken());
                    loadCatalogs();
                }
            }, error -> AppLogger2.logDebug("FontFragment", "guest login failed: " + error));
            login.setShouldCache(false);
            TaggedHolder.getInstance(getActivity()).addToRequestQueue(login);
            return;
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        JsonPostRequest<FontConfigResponse> request = new JsonPostRequest<>(ApiEndpoints.ALL_FONTS_BY_CATALOG, "{\"catalog_id\":0}", FontConfigResponse.class, headers, response -> {
            if (catalogPicker == null || response == null || response.getData() == null || response.getData().getFontFamily() == null) {
                return;
            }
            catalogPicker.items.clear();
            catalogPicker.items.addAll(response.getData().getFontFamily());
            catalogPicker.notifyDataSetChanged();
        }, error -> AppLogger2.logDebug("FontFragment", "font catalogs failed: " + error));
        request.setShouldCache(false);
        TaggedHolder.getInstance(getActivity()).addToRequestQueue(request);
        AppConfig.getInstance().syncDeletedFonts(headers);
    }

    /** A free catalog (or any, for a premium user) was chosen: download, store, apply. */
    public void downloadCatalog(FontCatalog catalog) {
        if (getActivity() == null || catalog == null || catalog.getFontList() == null || catalog.getFontList().isEmpty()) {
            return;
        }
        showPanel(BgImageFragment.newInstance(catalog));
    }

    /** Shows a catalog's download or the font search in place of the user's fonts. */
    public void showPanel(Fragment fragment) {
        recyclerView.setVisibility(View.GONE);
        panel.setVisibility(View.VISIBLE);
        getChildFragmentManager().beginTransaction().replace(panel.getId(), fragment).commitAllowingStateLoss();
    }

    /** A catalog's fonts are stored: list them again and apply the first one. */
    public void onCatalogStored(FontCatalog catalog) {
        panel.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        refreshFont(false);
        onFontPicked(catalog.getFontList().get(0).getFontUrl());
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshState(false);
    }

    /** Reads the stored font JSON again and lists its catalogs. */
    public void refreshFont(boolean scrollToSelection) {
        catalogList.clear();
        try {
            FontConfigResponse response = AppConfig.getInstance().getGson().fromJson(AppPreferences.getInstance().getFontJson(), FontConfigResponse.class);
            if (response != null && response.getData() != null && response.getData().getFontFamily() != null) {
                catalogList.addAll(response.getData().getFontFamily());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (scrollToSelection && recyclerView != null && EditorToolState.selectedTab >= 0 && EditorToolState.selectedTab < catalogList.size()) {
            recyclerView.scrollToPosition(EditorToolState.selectedTab);
        }
    }

    /** Re-binds the rows, e.g. after a purchase changed which catalogs are locked. */
    public void refreshState(boolean scrollToSelection) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (scrollToSelection && recyclerView != null && EditorToolState.selectedTab >= 0 && EditorToolState.selectedTab < catalogList.size()) {
            recyclerView.scrollToPosition(EditorToolState.selectedTab);
        }
    }

    /** Opens the font picker; its custom font import keeps its own pro gate. */
    public void openFontPicker() {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        FontPickerConfig.getInstance().fontListener = this;
        FontPickerConfig.getInstance().purchased = AppPreferences.getInstance().isPurchased();
        startActivity(new Intent(getActivity(), ObFontMainActivity.class));
    }

    /** A pro catalog was tapped without a purchase. */
    public void requestPremium(BaseActivity activity) {
        showPurchaseScreen(activity);
    }

    @Override
    public void showPurchaseScreen(BaseActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, BaseFragmentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("come_from", "font");
        intent.putExtra("bundle", bundle);
        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 3);
        activity.startActivity(intent);
    }

    @Override
    public void onFontPicked(String path) {
        if (path == null || !(listener instanceof EditorFragment)) {
            return;
        }
        Typeface typeface = FontListAdapter.loadTypeface(getActivity(), path);
        selectedUrl = path;
        ((EditorFragment) listener).applyFont(path, typeface);
    }

    /** One row per catalog: its name and, inside, a FontListAdapter (mode 0) of its fonts. */
    public class CatalogAdapter extends RecyclerView.Adapter<FontCategoryHolder> {
        @Override
        public int getItemCount() {
            return catalogList.size();
        }

        @Override
        public FontCategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            FontCategoryHolder holder = new FontCategoryHolder(row);
            holder.title = new TextView(parent.getContext());
            row.addView(holder.title);
            holder.fontList = new RecyclerView(parent.getContext());
            holder.fontList.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
            row.addView(holder.fontList);
            return holder;
        }

        @Override
        public void onBindViewHolder(FontCategoryHolder holder, int position) {
            FontCatalog catalog = catalogList.get(position);
            boolean locked = catalog.getIsFree() != null && catalog.getIsFree() == 0 && !AppPreferences.getInstance().isPurchased();
            holder.title.setText(catalog.getName());
            FontListAdapter fonts = new FontListAdapter(FontListAdapter.MODE_TEXT);
            fonts.activity = getActivity();
            fonts.items = catalog.getFontList() == null ? new ArrayList() : catalog.getFontList();
            fonts.showPreview = true;
            fonts.categoryHolder = holder;
            fonts.recyclerView = recyclerView;
            // A locked catalog gets no editor listener, so its fonts are not applied.
            fonts.listener = locked ? null : listener;
            holder.fontList.setAdapter(fonts);
            if (fontAdapter == null) {
                fontAdapter = fonts;
            }
            holder.itemView.setOnClickListener(locked ? v -> requestPremium((BaseActivity) getActivity()) : null);
            holder.title.setOnClickListener(locked ? v -> requestPremium((BaseActivity) getActivity()) : null);
        }
    }
}
