/*
 * Builds a colour list from assets each time the view is created and shows it through a
 * ColorPickerAdapter in mode 2. Taps go to TextColorClickCallback, and the StickerListener is
 * passed as the adapter's activity. refreshColor marks the text's current colour and can be called
 * again whenever that colour changes.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.businesscardmaker.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Colour tab of the text panel: the colours of assets/colors.json after a first row with the
 * colour dialog and eyedropper; a tapped colour goes to the selected text through the editor.
 * Argument "color" (the text's colour string) marks the current colour.
 */
public class ColorFragment extends BaseFragment {
    public StickerListener listener;
    public RecyclerView recyclerView;
    public ColorPickerAdapter adapter;
    public final ArrayList colors = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.background_color_fragment_new, container, false);
        recyclerView = root.findViewById(R.id.listAllFont);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cleared first so a re-created view does not append the asset colours twice. The leading
        // null is the slot for the dialog and eyedropper row, so asset colours start at index 1.
        colors.clear();
        colors.add(null);
        try {
            JSONArray array = new JSONObject(FileUtils2.readAssetFile(hostActivity, "colors.json")).getJSONArray("colors");
            for (int i = 0; i < array.length(); i++) {
                colors.add(Color.parseColor(array.getJSONObject(i).getString("rgb")));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        adapter = new ColorPickerAdapter(2);
        adapter.items = colors;
        adapter.callback = new TextColorClickCallback(this);
        adapter.activity = listener;
        adapter.selectedPosition = -1;
        LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity);
        // Orientation value 1 is Configuration.ORIENTATION_PORTRAIT, so the list scrolls
        // horizontally in portrait and vertically otherwise.
        layoutManager.setOrientation(getResources().getConfiguration().orientation == 1 ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
        refreshColor();
    }

    /** Marks the text's current colour (EditorToolState.textColor) in the list. */
    public void refreshColor() {
        if (adapter == null) {
            return;
        }
        // indexOf matches by equals; a colour not in the list gives -1, which marks no row.
        adapter.selectedPosition = colors.indexOf(EditorToolState.textColor);
        adapter.notifyDataSetChanged();
        // Only positive positions scroll, so neither -1 nor the fixed first row moves the list.
        if (adapter.selectedPosition > 0 && recyclerView != null) {
            recyclerView.scrollToPosition(adapter.selectedPosition);
        }
    }
}
