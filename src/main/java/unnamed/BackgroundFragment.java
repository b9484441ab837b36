package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talrono.obshapecrop.ui.activity.ObCShapeListActivity;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;

import java.util.ArrayList;

/** The background menu: tabs for colours, gradients and pattern images. */
public class BackgroundFragment extends Fragment {
    public ObCShapeMainActivity listener;
    public BackgroundPagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        tabLayout = new TabLayout(inflater.getContext());
        root.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        viewPager = new ViewPager(inflater.getContext());
        viewPager.setId(View.generateViewId());
        int height = (int) (120 * inflater.getContext().getResources().getDisplayMetrics().density);
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pagerAdapter = new BackgroundPagerAdapter(getChildFragmentManager(), listener);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /** The pattern images page: a tap sets the image as the background. */
    public static class PatternFragment extends Fragment {
        public ObCShapeMainActivity listener;
        public RecyclerView recyclerView;
        public final ArrayList<String> urls = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            recyclerView = new RecyclerView(inflater.getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.HORIZONTAL, false));
            return recyclerView;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            recyclerView.setAdapter(new ObCShapeListActivity.ShapeAdapter(getActivity(), urls, url -> {
                if (listener != null && ShapeCropUtils.isValidActivity(listener)) {
                    listener.OnBackgroundImageChange(recyclerView, urls.indexOf(url), url);
                }
            }));
            ShapeState state = ShapeState.getInstance();
            ObCShapeListActivity.loadCatalog(getActivity(), state.imagesByCatalogPath, state.patternCategoryId, 1, (list, next) -> {
                if (list == null || !isAdded()) {
                    return;
                }
                urls.clear();
                urls.addAll(list);
                recyclerView.getAdapter().notifyDataSetChanged();
            });
        }
    }
}
