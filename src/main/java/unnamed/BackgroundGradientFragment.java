package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;

import java.util.ArrayList;

/**
 * The gradients page of the background menu: "custom" (the gradient dialog) and preset gradients.
 * Gradients are a pro feature: without a purchase a tap opens the purchase screen.
 */
public class BackgroundGradientFragment extends Fragment {
    public ObCShapeMainActivity listener;
    public RecyclerView recyclerView;
    public final ArrayList<GradientColor> gradients = new ArrayList<>();
    public int selectedPosition = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.HORIZONTAL, false));
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gradients.clear();
        for (int i = 0; i < 10; i++) {
            float hue = i * 36f;
            int[] colors = {Color.HSVToColor(new float[]{hue, 0.8f, 1f}), Color.HSVToColor(new float[]{(hue + 60f) % 360f, 0.9f, 0.8f})};
            gradients.add(new GradientColor(colors, i % 3, 45f * (i % 8), 50f));
        }
        recyclerView.setAdapter(new GradientAdapter());
        refreshSelection();
    }

    /** Marks the background's current gradient, if it is one of the presets. */
    public void refreshSelection() {
        selectedPosition = -1;
        GradientColor current = BackgroundState.gradient;
        for (int i = 0; current != null && i < gradients.size(); i++) {
            if (java.util.Arrays.equals(gradients.get(i).getColorArray(), current.getColorArray())
                    && gradients.get(i).getGradientType() == current.getGradientType()) {
                selectedPosition = i + 1;
            }
        }
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private boolean passesGate() {
        if (ShapeCropManager.getInstance().isPurchased) {
            return true;
        }
        if (ShapeCropManager.getInstance().listener != null && listener != null && ShapeCropUtils.isValidActivity(listener)) {
            ShapeCropManager.getInstance().listener.showPurchaseScreen(listener);
        }
        return false;
    }

    /** Position 0 is "custom", then one chip per preset. */
    private class GradientAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return gradients.size() + 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            int size = (int) (56 * parent.getResources().getDisplayMetrics().density);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
            params.setMargins(8, 8, 8, 8);
            view.setLayoutParams(params);
            view.setGravity(android.view.Gravity.CENTER);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView view = (TextView) holder.itemView;
            if (position == 0) {
                view.setText("+");
                view.setBackgroundColor(Color.LTGRAY);
            } else {
                view.setText("");
                GradientColor gradient = gradients.get(position - 1);
                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradient.getColorArray());
                if (position == selectedPosition) {
                    drawable.setStroke(6, Color.DKGRAY);
                }
                view.setBackground(drawable);
            }
            view.setOnClickListener(v -> {
                int adapterPosition = holder.getBindingAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION || listener == null) {
                    return;
                }
                if (adapterPosition == 0) {
                    // The activity's gradient menu keeps its own purchase gate.
                    listener.onMenuSelected(3);
                    return;
                }
                if (!passesGate()) {
                    return;
                }
                listener.OnBackgroundGradientChange(recyclerView, adapterPosition, gradients.get(adapterPosition - 1));
                refreshSelection();
            });
        }
    }
}
