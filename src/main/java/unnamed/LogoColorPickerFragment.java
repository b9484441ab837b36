/*
 * Shows a scrollable list of colors read from the colors.json asset and keeps its highlighted
 * entry in step with the shared EditorToolState.selectedColor. onCreateView inflates the layout
 * and finds the RecyclerView and, in landscape, the cancel button. onViewCreated then fills
 * colors, builds a ColorPickerAdapter around that same list and calls scrollToSelection.
 * refreshSelection reruns the match each time the fragment becomes visible. Cancel asks the
 * listener to hide the picker and pops the back stack. onDestroyView drops the view and adapter,
 * after which the selection methods leave them alone until a new view exists.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.businesscardmaker.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogoColorPickerFragment extends BaseFragment implements View.OnClickListener {

    public RecyclerView recyclerView;
    public ColorPickerAdapter adapter = null;
    public ImageView cancelButton;
    /**
     * Index 0 holds null as an empty entry, followed by one Integer per color from colors.json.
     * The adapter shares this list, so edits made here show after notifyDataSetChanged.
     */
    public final ArrayList colors = new ArrayList<>();
    /**
     * The cancel click casts this to EditorFragment, and onViewCreated hands it to the adapter as
     * its activity.
     */
    public ActionListener listener;

    /**
     * Highlights EditorToolState.selectedColor. -2 only clears the highlight. 0 clears it and scrolls
     * to the start. Any other value is searched for and, if absent, put in the custom slot.
     */
    public final void scrollToSelection() {
        // When the adapter or view is missing, the else-if below still clears the highlight if the
        // adapter exists.
        if (EditorToolState.selectedColor != -2 && colors != null && adapter != null && recyclerView != null) {
            int index = 0;
            if (EditorToolState.selectedColor == 0) {
                adapter.setSelectedPosition(-2);
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(0);
            } else {
                // This is a linear search that skips the null at index 0. The adapter receives the
                // color value itself as its selected position, not the index where it was found.
                while (index < colors.size()) {
                    if (colors.get(index) != null && EditorToolState.selectedColor == ((Integer) colors.get(index)).intValue()) {
                        adapter.setSelectedPosition(EditorToolState.selectedColor);
                        recyclerView.scrollToPosition(index);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    ++index;
                }
                // The list holds an empty entry at index 0; a custom color takes index 1
                if (colors.size() > 257) {
                    colors.remove(1);
                    colors.add(1, Integer.valueOf(EditorToolState.selectedColor));
                    adapter.setSelectedPosition(EditorToolState.selectedColor);
                    recyclerView.smoothScrollToPosition(1);
                    adapter.notifyDataSetChanged();
                } else if (colors.size() == 257) {
                    colors.add(1, Integer.valueOf(EditorToolState.selectedColor));
                    adapter.setSelectedPosition(EditorToolState.selectedColor);
                    recyclerView.smoothScrollToPosition(1);
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (adapter != null) {
            adapter.setSelectedPosition(-2);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Any value other than -2 goes through scrollToSelection. In both cases the final
     * notifyDataSetChanged redraws the list, and any Throwable is printed rather than rethrown.
     */
    public final void refreshSelection() {
        try {
            int i = EditorToolState.selectedColor;
            if (adapter != null) {
                if (i != -2) {
                    this.scrollToSelection();
                } else {
                    adapter.setSelectedPosition(-2);
                    recyclerView.scrollToPosition(0);
                }
                adapter.notifyDataSetChanged();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.btnCancel) {

            if (listener != null) {
                ((EditorFragment) listener).hideColorPicker();
            }

            // Errors from the fragment manager, such as an IllegalStateException from popping
            // after state is saved, are printed and not thrown.
            try {
                FragmentManager fm = getFragmentManager();
                // fm.popBackStackImmediate() is called only when the parent manager has back-stack entries.
                if (fm != null && fm.getBackStackEntryCount() > 0) {
                    fm.popBackStackImmediate();
                } else {
                    getChildFragmentManager().getBackStackEntryCount();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate = layoutInflater.inflate(R.layout.background_color_fragment_new, viewGroup, false);
        try {
            recyclerView = (RecyclerView) inflate.findViewById(R.id.listAllFont);
            // Orientation 2 is landscape. The cancel button is looked up only then, so in portrait
            // it stays null and never gets a click listener.
            if (getResources().getConfiguration().orientation == 2) {
                cancelButton = (ImageView) inflate.findViewById(R.id.btnCancel);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return inflate;
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();

    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (recyclerView != null) {
            // Detaching the adapter and nulling both fields releases the old view. The null checks
            // in the selection methods rely on this to skip work between views.
            recyclerView.setAdapter((RecyclerView.Adapter) null);
            recyclerView = null;

        }
        if (adapter != null) {
            adapter = null;
        }

    }

    @Override
    public final void onDetach() {
        super.onDetach();

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getResources().getConfiguration().orientation == 2) {
            if (cancelButton != null) {
                cancelButton.setOnClickListener(this);
            }

        }
        // arrayList aliases colors, so the adapter below gets the same list that scrollToSelection
        // edits.
        ArrayList arrayList = colors;
        try {
            JSONObject jSONObject = new JSONObject(FileUtils2.readAssetFile(hostActivity, "colors.json"));
            if (jSONObject != null) {
                JSONArray jSONArray = jSONObject.getJSONArray("colors");
                if (jSONArray != null) {
                    // Clearing happens only after the asset has parsed and its colors array was
                    // found, so a read or parse failure keeps the previous entries.
                    arrayList.clear();
                    arrayList.add((Object) null);
                    for (int i = 0; i < jSONArray.length(); i++) {
                        // Each rgb string goes through Color.parseColor; for example, "#FF0000"
                        // gives the int 0xFFFF0000. An unparseable value throws, which ends the
                        // loop and keeps the colors added before it.
                        arrayList.add(Integer.valueOf(Color.parseColor(jSONArray.getJSONObject(i).getString("rgb"))));
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (AppUtils.isActivityValid(hostActivity)) {
            ColorClickCallback callback = new ColorClickCallback(this, 11);
            ContextCompat.getColor(hostActivity, android.R.color.transparent);
            ContextCompat.getColor(hostActivity, R.color.color_dark);
            ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(1);
            new ArrayList<>();
            this.adapter = colorPickerAdapter;

            // The adapter starts at -1 and then takes the shared color unless that is -1. As in
            // scrollToSelection, the color value serves as the position.
            colorPickerAdapter.selectedPosition = -1;
            colorPickerAdapter.callback = callback;
            colorPickerAdapter.items = arrayList;

            if (EditorToolState.selectedColor != -1) {
                this.adapter.setSelectedPosition(EditorToolState.selectedColor);
            }
            this.adapter.activity = listener;

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(hostActivity);
            // Orientation 1 is portrait, where the list scrolls horizontally (0); otherwise it
            // scrolls vertically (1).
            if (getResources().getConfiguration().orientation == 1) {
                linearLayoutManager.setOrientation(0);
            } else {
                linearLayoutManager.setOrientation(1);
            }

            if (recyclerView != null && adapter != null) {
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(adapter);
            }

            // This runs after the adapter is attached, so the saved color is found, or inserted if
            // custom, and then scrolled into view.
            this.scrollToSelection();
        }

    }

    @Override
    public final void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // Only becoming visible triggers refreshSelection; becoming hidden does nothing here.
        if (z) {
            this.refreshSelection();
        }

    }


}
