/*
 * Shows a horizontal row of colour swatches read from a bundled JSON asset and keeps its selection
 * in step with the shared AppUtils.selectedColor. onViewCreated builds the list with a leading
 * null entry, records how many entries came from the asset, and wires a ColorPickerAdapter.
 * refreshCustomGradientSelection then selects a known swatch, or inserts or replaces one custom
 * swatch at index 1. The host activity gets menu choices from the two picker cards and is told to
 * hide its canvas picker when this page stops being visible.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ColorPickerFragment extends Fragment implements View.OnClickListener {
    /**
     * Entry 0 is a null placeholder ahead of the asset colours; a custom colour, when present,
     * sits at index 1.
     */
    public ArrayList colorItems = new ArrayList();

    public Activity activity;
    /**
     * Cast to ObCShapeMainActivity wherever it is used, so whatever is assigned here must be that
     * activity.
     */
    public ColorPickerHost host;
    public ColorPickerAdapter adapter;
    public RecyclerView colorRecycler;
    /**
     * Size of colorItems right after the asset loads, counting the placeholder; for example 1 null
     * plus 20 asset colours gives 21, and a larger size means a custom swatch was inserted.
     */
    public int defaultItemCount;
    public View staticOptionView;

    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast means this fragment can only attach to an Activity; any other Context throws
        // ClassCastException.
        this.activity = (Activity) context;
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.ob_cs_fragment_background, container, false);
        this.colorRecycler = (RecyclerView) rootView.findViewById(ViewIds.listAllColor);
        this.staticOptionView = rootView.findViewById(ViewIds.layStaticOption);
        // The static-option area is hidden whenever the layout includes it.
        if (this.staticOptionView != null) {
            CropSettings.getInstance().getClass();
            this.staticOptionView.setVisibility(View.GONE);
        }
        return rootView;
    }

    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.println(Log.INFO, "PB", "populateColorAdapter: ");
        this.colorItems.clear();
        // The placeholder fills index 0, which is also where the list scrolls when no custom
        // colour is chosen.
        this.colorItems.add(null);

        try {
            // Each rgb string is normalised by AppLogger2.normalizeRgb and upper-cased before
            // Color.parseColor; a read or parse failure stops the loop, keeps the colours added so
            // far and leaves defaultItemCount unset.
            JSONArray jsonArray = new JSONObject(FileUtils.readAssetFile(this.activity, "obColorPickerColors.json")).getJSONArray("colors");
            for (int i = 0; i < jsonArray.length(); i++) {
                this.colorItems.add(Integer.valueOf(Color.parseColor(AppLogger2.normalizeRgb(jsonArray.getJSONObject(i).getString("rgb")).toUpperCase())));
            }
            this.defaultItemCount = this.colorItems.size();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // The adapter is built only for a valid activity; if the layout has no RecyclerView it is
        // created but never attached.
        if (AppLogger2.isActivityValid(this.activity)) {
            this.adapter = new ColorPickerAdapter(this.activity, this.colorItems, this.host);
            if (this.colorRecycler != null) {
                this.adapter.setSelectedValue(AppUtils.selectedColor);
                // Orientation 0 is LinearLayoutManager.HORIZONTAL, not reversed.
                this.colorRecycler.setLayoutManager(new LinearLayoutManager(this.activity, 0, false));
                this.colorRecycler.setAdapter(this.adapter);
            }
        }
        // Runs even when no adapter was built; the refresh returns at once if the adapter or
        // recycler is missing.
        refreshCustomGradientSelection();
    }

    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible resyncs the selection with AppUtils.selectedColor; becoming hidden asks
        // the host to hide its canvas colour picker.
        if (isVisibleToUser) {
            refreshCustomGradientSelection();
        } else if (this.host != null) {
            ((ObCShapeMainActivity) this.host).hideColorPickerFromCanvas();
        }
    }

    public final void onResume() {
        super.onResume();
        CropSettings.getInstance().getClass();
        // Only in custom mode is the whole list redrawn on resume.
        if (CropSettings.getInstance().isCustom && this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Both cards log an analytics event and send the host a menu selection, 1 for the canvas card
     * and 2 for the solid-colour card; the isCustom branches end in the same call, so the choice
     * depends only on which card was tapped.
     */
    public final void onClick(View view) {
        if (view.getId() == ViewIds.cardCanvasColorPicker) {
            ColorModel clr = CropSettings.getInstance().colorModel;
            Analytics.logEvent("canvas_colorpicker", "cropshape_menu_background_color");
            if (!CropSettings.getInstance().isCustom) {
                CropSettings.getInstance().getClass();
                if (this.host != null) {
                    ((ObCShapeMainActivity) this.host).onMenuSelected(1);
                }
            } else if (CropSettings.getInstance().isCustom && this.host != null) {
                ((ObCShapeMainActivity) this.host).onMenuSelected(1);
            }
        } else if (view.getId() == ViewIds.cardColorPicker) {
            Log.println(Log.INFO, "PB", "onClick: cardColorPicker ");
            ColorModel clr = CropSettings.getInstance().colorModel;
            Analytics.logEvent("solid_colorpicker", "cropshape_menu_background_color");
            if (!CropSettings.getInstance().isCustom) {
                CropSettings.getInstance().getClass();
                if (this.host != null) {
                    ((ObCShapeMainActivity) this.host).onMenuSelected(2);
                }
            } else if (CropSettings.getInstance().isCustom && this.host != null) {
                ((ObCShapeMainActivity) this.host).onMenuSelected(2);
            }
        }
    }

    /**
     * An existing swatch equal to the selected colour is selected and scrolled to; the value 9999
     * is not searched for and selects index 0; any other colour replaces the custom swatch at
     * index 1 or is inserted there. With no selection, any custom swatch is removed and the
     * selection cleared.
     */
    public final void refreshCustomGradientSelection() {
        if (this.colorItems != null && this.adapter != null && this.colorRecycler != null) {
            if (AppUtils.selectedColor != null) {
                int size;
                if (AppUtils.selectedColor.intValue() != 9999) {
                    // Integer.equals compares the ARGB values, so the first equal entry wins and
                    // the null at index 0 never matches.
                    for (size = 0; size < this.colorItems.size(); size++) {
                        if (AppUtils.selectedColor.equals(this.colorItems.get(size))) {
                            this.adapter.setSelectedValue(AppUtils.selectedColor);
                            this.colorRecycler.scrollToPosition(size);
                            this.adapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    // Example: with defaultItemCount 21 and 22 entries, the old custom colour at
                    // index 1 is swapped for the new one and the size stays 22.
                    if (this.colorItems.size() > this.defaultItemCount) {
                        this.colorItems.remove(1);
                        this.colorItems.add(1, AppUtils.selectedColor);
                        this.adapter.setSelectedValue(AppUtils.selectedColor);
                        this.colorRecycler.scrollToPosition(1);
                        this.adapter.notifyDataSetChanged();
                        return;
                    }
                    // With exactly defaultItemCount entries there is no custom swatch yet, so the
                    // new colour goes in at index 1 and the asset colours shift right by one.
                    if (this.colorItems.size() == this.defaultItemCount) {
                        this.colorItems.add(1, AppUtils.selectedColor);
                        this.adapter.setSelectedValue(AppUtils.selectedColor);
                        this.colorRecycler.scrollToPosition(1);
                        this.adapter.notifyDataSetChanged();
                        return;
                    }
                    // A list shorter than defaultItemCount is left as it is.
                    return;
                }
                this.adapter.setSelectedValue(AppUtils.selectedColor);
                this.colorRecycler.scrollToPosition(0);
                this.adapter.notifyDataSetChanged();
            } else {
                Log.println(Log.INFO, "PB", "addCustomGradientInList: Else ");
                // Removes the custom swatch, if any, so the list goes back to its asset-only size.
                if (this.colorItems.size() > this.defaultItemCount) {
                    this.colorItems.remove(1);
                }
                this.colorRecycler.scrollToPosition(0);
                this.adapter.setSelectedValue(null);
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The list is cleared and nulled here and again in onDetach; the null checks make the second
     * pass harmless, and the refresh guard already handles a null list.
     */
    public final void onDestroy() {
        super.onDestroy();
        if (this.colorItems != null) {
            this.colorItems.clear();
            this.colorItems = null;
        }
    }

    /**
     * Detaches the adapter from the RecyclerView and drops the view references, so later refresh
     * calls stop at their null guards.
     */
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.colorRecycler != null) {
            this.colorRecycler.setAdapter(null);
            this.colorRecycler = null;
        }
        if (this.adapter != null) {
            this.adapter = null;
        }
        if (this.staticOptionView != null) {
            this.staticOptionView = null;
        }
    }

    public final void onDetach() {
        super.onDetach();
        if (this.colorItems != null) {
            this.colorItems.clear();
            this.colorItems = null;
        }
    }
}
