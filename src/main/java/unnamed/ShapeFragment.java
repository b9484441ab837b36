/*
 * Builds the shape menu in code as a horizontal RecyclerView beside a More button. After the view
 * exists, it loads the first page of shape urls into shapeUrls, the same list the adapter shows. A
 * tap in the row and a url returned by the full list both go through applyShape, which stores the
 * url on the editor activity and asks it to load the shape image.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrono.obshapecrop.ui.activity.ObCShapeListActivity;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;

import java.util.ArrayList;

/**
 * The shape menu: the first page of shapes in a row, and "More" for the full list
 * (ObCShapeListActivity). A picked shape replaces the editor's shape.
 */
public class ShapeFragment extends Fragment {
    /**
     * Request code for the full shape list; onActivityResult acts only on this code.
     */
    public static final int REQUEST_SHAPE_LIST = 4101;

    public ObCShapeMainActivity listener;
    public String shapeUrl;
    public final ArrayList<String> shapeUrls = new ArrayList<>();
    public RecyclerView shapeList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.HORIZONTAL);
        shapeList = new RecyclerView(inflater.getContext());
        shapeList.setLayoutManager(new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Zero width with weight 1 lets the list take all the width the More button leaves.
        root.addView(shapeList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button more = new Button(inflater.getContext());
        more.setText("More");
        more.setOnClickListener(v -> startActivityForResult(new Intent(getActivity(), ObCShapeListActivity.class), REQUEST_SHAPE_LIST));
        root.addView(more);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Activity activity = getActivity();
        // The adapter is given the same shapeUrls list, so refilling that list and calling
        // notifyDataSetChanged updates the row in place.
        shapeList.setAdapter(new ObCShapeListActivity.ShapeAdapter(activity, shapeUrls, this::applyShape));
        // Only page 1 is requested, and the next value passed to the callback is not used here.
        ObCShapeListActivity.loadShapes(activity, 1, (urls, next) -> {
            // The callback may arrive after the fragment is detached; isAdded stops the view
            // update then. A null result leaves the row as it was.
            if (urls == null || !isAdded()) {
                return;
            }
            shapeUrls.clear();
            shapeUrls.addAll(urls);
            shapeList.getAdapter().notifyDataSetChanged();
        });
    }

    /** The editor loads the picked shape as its mask. */
    public void applyShape(String url) {
        // A null url, or an editor that is missing, finishing or destroyed, stops the change, so
        // no shape is loaded into a closing activity.
        if (url == null || listener == null || !ShapeCropUtils.isValidActivity(listener)) {
            return;
        }
        shapeUrl = url;
        listener.shapeUrl = url;
        listener.loadShapeImage();
        AnalyticsTracker.logClickEvent("shape_click", "cropshape_menu_shape");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results and null data are ignored. A missing extra gives null, which applyShape
        // rejects.
        if (requestCode == REQUEST_SHAPE_LIST && resultCode == Activity.RESULT_OK && data != null) {
            applyShape(data.getStringExtra(ObCShapeListActivity.EXTRA_SHAPE_URL));
        }
    }
}
