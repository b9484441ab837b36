package unnamed;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.businesscardmaker.R;
import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;
import com.ui.activity.BaseFragmentActivity;

import java.util.ArrayList;

/**
 * The editor's font tool: one row per font catalog of the stored font JSON, each with its fonts.
 * A tap on a font applies it to the selected text; the fonts of a pro catalog are locked for an
 * unpaid user, and a tap on such a catalog opens the purchase screen. The last row opens the font
 * picker (ObFontMainActivity) for custom fonts.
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
        if (scrollToSelection && recyclerView != null && AppConfig2.selectedTab >= 0 && AppConfig2.selectedTab < catalogList.size()) {
            recyclerView.scrollToPosition(AppConfig2.selectedTab);
        }
    }

    /** Re-binds the rows, e.g. after a purchase changed which catalogs are locked. */
    public void refreshState(boolean scrollToSelection) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (scrollToSelection && recyclerView != null && AppConfig2.selectedTab >= 0 && AppConfig2.selectedTab < catalogList.size()) {
            recyclerView.scrollToPosition(AppConfig2.selectedTab);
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
