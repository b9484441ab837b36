/*
 * Builds a horizontally scrolling row of square colour swatches from the "colors" array of
 * colors.json and passes the tapped swatch's colour to callbacks. Each swatch stores its parsed
 * colour as its tag, and onClick reads the tag back.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The editor's background panel: a row of the colours in assets/colors.json; tapping one makes
 * it the card's background colour.
 */
public class BorderFragment extends BaseFragment implements View.OnClickListener {
    public EditorFragment callbacks;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HorizontalScrollView scroll = new HorizontalScrollView(inflater.getContext());
        LinearLayout row = new LinearLayout(inflater.getContext());
        scroll.addView(row);
        // This is 40 dp in pixels; at density 2.0 each swatch is 80 px square with a 10 px margin
        // on every side.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        int margin = size / 8;
        try {
            JSONArray array = new JSONObject(FileUtils2.readAssetFile(hostActivity, "colors.json")).getJSONArray("colors");
            for (int i = 0; i < array.length(); i++) {
                // A bad "rgb" string or a missing key throws and ends the loop, and the swatches
                // added before it stay in the row.
                int color = Color.parseColor(array.getJSONObject(i).getString("rgb"));
                View swatch = new View(inflater.getContext());
                swatch.setBackgroundColor(color);
                // The tag holds a boxed Integer, which is why the cast in onClick unboxes it
                // directly.
                swatch.setTag(color);
                swatch.setOnClickListener(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.setMargins(margin, margin, margin, margin);
                row.addView(swatch, params);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return scroll;
    }

    @Override
    public void onClick(View view) {
        // With no callbacks set, taps do nothing.
        if (callbacks != null) {
            callbacks.setBackgroundColor((int) view.getTag());
        }
    }
}
