/*
 * Builds a small screen in code with a title and two buttons. Each button calls openBlankCard with
 * the card's width and height. openBlankCard writes a blank design JSON, turns it into a
 * CardDesign with Gson, puts it in the editor's bundle and starts the editor activity for the
 * orientation. It then finishes the host activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.businesscardmaker.R;
import com.google.gson.GsonBuilder;
import com.ui.activity.EditorActivity;
import com.ui.activity.LandScapEditorActivity;

/**
 * "Create your own": offers a blank card in landscape (1050 x 600) or portrait (600 x 1050) and
 * opens it in the editor as a custom design, whose preview Back captures.
 */
public class CreateCardFragment extends Fragment {
    /**
     * The two sides in design units. Landscape uses long by short and portrait uses short by long.
     */
    public static final float CARD_LONG_SIDE = 1050f;
    public static final float CARD_SHORT_SIDE = 600f;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels; at density 2.0 this is 32 px of padding on each side.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(inflater.getContext());
        title.setText(R.string.btnCustomDesign);
        title.setTextSize(20);
        root.addView(title);
        Button landscape = new Button(inflater.getContext());
        landscape.setText("Landscape 3.5 x 2 in");
        landscape.setOnClickListener(v -> openBlankCard(CARD_LONG_SIDE, CARD_SHORT_SIDE));
        root.addView(landscape);
        Button portrait = new Button(inflater.getContext());
        portrait.setText("Portrait 2 x 3.5 in");
        portrait.setOnClickListener(v -> openBlankCard(CARD_SHORT_SIDE, CARD_LONG_SIDE));
        root.addView(portrait);
        return root;
    }

    /** A blank design: only its size and no layers. */
    public static String blankCardJson(float width, float height) {
        // Float concatenation writes the sizes with a decimal point. For example,
        // blankCardJson(1050f, 600f) gives "width":1050.0,"height":600.0, and the three layer
        // arrays are empty.
        return "{\"json_id\":0,\"width\":" + width + ",\"height\":" + height + ",\"is_offline\":1,\"is_free\":1,\"is_preview_original\":true,"
                + "\"sticker_json\":[],\"text_json\":[],\"image_sticker_json\":[]}";
    }

    public void openBlankCard(float width, float height) {
        // A detached fragment has no activity to start the editor from or to finish.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        // The editor's bundle as EditActivity.openEditor builds it, marked as a custom design.
        Bundle bundle = new Bundle();
        // 0 when width is greater than height (1050 by 600), otherwise 1. A square size would
        // count as portrait.
        bundle.putInt("orientation", width > height ? 0 : 1);
        bundle.putInt("re_edit_id", -1);
        bundle.putBoolean("is_fresh_card", true);
        // Only CardDesign fields marked @Expose are filled from the JSON; all others keep their
        // defaults.
        bundle.putSerializable("json_obj", new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                .fromJson(blankCardJson(width, height), CardDesign.class));
        bundle.putInt("is_custom_design", 1);
        // Uses the same width > height test as the orientation, so the bundle's orientation and
        // the activity always agree.
        Intent intent = new Intent(getActivity(), width > height ? LandScapEditorActivity.class : EditorActivity.class);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
        // Closes the host activity, so Back from the editor does not return to this screen.
        getActivity().finish();
    }
}
