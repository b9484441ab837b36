/*
 * Binds each stock image thumbnail into a square cell built in code and keeps one selection: a tap
 * moves the highlight and hands the item to the fragment's onImageSelected.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The grid of stock images: thumbnails, the selected one marked, and the paging state (next page,
 * more data, a page loading) that the list's scroll listener reads.
 */
public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<ImageListData.ImageItem> imageList;
    public final StockImageFragment fragment;
    public boolean isLoading;
    public boolean hasMoreData;
    public int nextPage = 1;
    /**
     * -1 means nothing is selected yet, so the first tap has no old cell to redraw.
     */
    public int selectedPosition = -1;

    public ImageAdapter(StockImageFragment fragment, ArrayList<ImageListData.ImageItem> imageList) {
        this.fragment = fragment;
        this.imageList = imageList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        // Three cells per screen width, e.g. a 1080 px wide screen gives 360 px squares.
        int size = parent.getResources().getDisplayMetrics().widthPixels / 3;
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The 4 px padding lets the background colour show as a frame, which is how the selected
        // cell is marked.
        view.setPadding(4, 4, 4, 4);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageItem item = imageList.get(position);
        ImageView view = (ImageView) holder.itemView;
        Glide.with(view).load(item.getThumbnailImg()).into(view);
        view.setBackgroundColor(position == selectedPosition ? 0xFF2196F3 : 0x00000000);
        view.setOnClickListener(v -> {
            // Read at tap time rather than taken from the bound position, which may have moved;
            // NO_POSITION means the row is gone or awaiting layout.
            int clicked = holder.getBindingAdapterPosition();
            if (clicked == RecyclerView.NO_POSITION) {
                return;
            }
            int previous = selectedPosition;
            selectedPosition = clicked;
            // Redraws the old cell so only one cell keeps the highlight.
            if (previous >= 0) {
                notifyItemChanged(previous);
            }
            notifyItemChanged(clicked);
            fragment.onImageSelected(imageList.get(clicked));
        });
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }
}
