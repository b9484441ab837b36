/*
 * Shows a list of font families built from the stored font JSON, with a "Custom" family of
 * imported font files put first when there are any. onViewCreated wires the adapter to the shared
 * catalogs list and fills it through reload, which can be called again later to pick up new
 * imports. applyFont passes the picked font's url to the hosting ObFontMainActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;

import java.util.ArrayList;

/**
 * The font picker's list of font families (stored font JSON plus the imported custom fonts). A
 * tap on a single-font family or on a font of an open family picks it.
 */
public class FontSelectFragment extends Fragment {
    public static String TAG = "ObFontSelectFragment";

    public Activity activity;
    public FontModel selectedFont;
    public RecyclerView recyclerView;
    public FontListAdapter adapter;
    /**
     * The same list object is handed to the adapter, so clearing and refilling it here changes
     * what the adapter shows.
     */
    public final ArrayList<FontCatalog> catalogs = new ArrayList<>();

    /** Forgets the previous pick before a new one. */
    public static void clearSelection(FontSelectFragment fragment) {
        fragment.selectedFont = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the adapter and for applyFont, which only forwards a font when this activity is
        // an ObFontMainActivity.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new FontListAdapter(1);
        adapter.activity = activity;
        // The adapter gets this list by reference, not a copy, so reload only has to refill it and
        // notify.
        adapter.items = catalogs;
        adapter.listener = new TaggedHolder(this, 0);
        recyclerView.setAdapter(adapter);
        reload();
    }

    /** Reads the stored font JSON again and shows its families. */
    public void reload() {
        // Cleared first, so calling reload again replaces the rows instead of appending
        // duplicates.
        catalogs.clear();
        try {
            String json = AppPreferences.getInstance().getFontJson();
            FontConfigResponse response = AppConfig.getInstance().getGson().fromJson(json, FontConfigResponse.class);
            if (response != null && response.getData() != null && response.getData().getFontFamily() != null) {
                catalogs.addAll(response.getData().getFontFamily());
            }
        } catch (Throwable e) {
            // Unreadable or malformed JSON leaves the list empty, and custom fonts can still be
            // added below.
            e.printStackTrace();
        }
        ArrayList<FontModel> customFonts = customFonts();
        if (!customFonts.isEmpty()) {
            FontCatalog custom = new FontCatalog();
            custom.setCatalogId(-1);
            custom.setName("Custom");
            custom.setFontList(customFonts);
            // Index 0 puts the custom family above the stored ones; the id -1 marks it as not
            // coming from the stored JSON.
            catalogs.add(0, custom);
        }
        // reload can run before onViewCreated has made the adapter; the list is still filled and
        // shown once the adapter is attached.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Folder of imported custom fonts (CustomFontFragment copies them there). */
    public static String customFontFolder() {
        // The imported fonts sit in a fixed subfolder of the picker's storage root.
        return FontPickerConfig.storagePath + "/22071995";
    }

    /** The imported .ttf / .otf files, by name. */
    public static ArrayList<FontModel> customFonts() {
        ArrayList<FontModel> fonts = new ArrayList<>();
        // listFiles gives null when the folder is missing or unreadable, which yields an empty
        // list.
        java.io.File[] files = new java.io.File(customFontFolder()).listFiles();
        if (files == null) {
            return fonts;
        }
        // Sorting by path keeps the custom fonts in a stable, name-based order between reloads.
        java.util.Arrays.sort(files);
        for (java.io.File file : files) {
            if (file.isFile() && FontResultCallback.isFontFile(file.getName())) {
                FontModel font = new FontModel();
                // isFontFile has already required a ".ttf" or ".otf" ending, so a dot is always
                // there; "Serif.ttf" becomes "Serif".
                font.setFontName(file.getName().substring(0, file.getName().lastIndexOf('.')));
                font.setFontFile(file.getName());
                font.setFontUrl("file://" + file.getAbsolutePath());
                fonts.add(font);
            }
        }
        return fonts;
    }

    /** Hands the picked font's file to the editor. */
    public void applyFont(FontModel font) {
        // A font without a url has nothing to apply, so it is logged and dropped.
        if (font == null || font.getFontUrl() == null) {
            AppLogger2.logError(TAG, "applyFont: font getting null.");
            return;
        }
        if (activity instanceof ObFontMainActivity) {
            ((ObFontMainActivity) activity).returnFont(font.getFontUrl());
        }
    }
}
