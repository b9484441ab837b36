package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list screen filled by a background task: shows a progress view while loading, then the items.
 */
public class ResultFragment extends Fragment {
    public static final String TAG = "ResultFragment";
    public Activity activity;
    public View progressView;
    public RecyclerView.Adapter adapter;
    public final ArrayList<Object> items = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    public void showProgress(boolean show) {
        if (progressView != null) {
            progressView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Replaces the shown items with the loaded ones and hides the progress view.
     */
    public void showItems(List loaded) {
        items.clear();
        items.addAll(loaded);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        showProgress(false);
    }
}
