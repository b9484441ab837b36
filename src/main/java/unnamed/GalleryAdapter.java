/*
 * A grid of square photo cells, each showing a downsampled thumbnail and, when selected, a badge
 * with its place in the selection order. setItems fills the grid; a tap calls toggle, which
 * updates selectedItems by the mode and maxCount rules, redraws every cell and reports the
 * selected paths to the listener. When the limit is reached, the listener is told instead and
 * nothing changes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ui.obgallarylib.activity.PhotoPickerActivity;

import java.util.ArrayList;

/**
 * The photo picker's grid: one square thumbnail per device photo; a tap selects or deselects it,
 * up to maxCount (mode 0 keeps a single choice), with the selection number shown on the photo.
 */
public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final PhotoPickerActivity activity;
    public final int mode;
    /**
     * Clamped to at least 1, so dividing the width into cells never divides by zero.
     */
    public final int rowCount;
    public final ArrayList<String> items = new ArrayList<>();
    /**
     * The selection in the order it was made; a path's index here gives its badge number.
     */
    public final ArrayList<SelectedItem> selectedItems = new ArrayList<>();
    public PickerListener listener;
    public int maxCount = 1;

    public GalleryAdapter(PhotoPickerActivity activity, int mode, int rowCount) {
        this.activity = activity;
        this.mode = mode;
        this.rowCount = Math.max(1, rowCount);
    }

    /**
     * The list is copied into items, so later changes to the caller's list do not reach the grid;
     * null clears it.
     */
    public void setItems(ArrayList<String> paths) {
        items.clear();
        if (paths != null) {
            items.addAll(paths);
        }
        notifyDataSetChanged();
    }

    public ArrayList<String> getSelectedPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (SelectedItem item : selectedItems) {
            paths.add(item.path);
        }
        return paths;
    }

    public void toggle(String path) {
        SelectedItem item = new SelectedItem(path);
        // contains, remove and indexOf match the fresh SelectedItem against the stored ones
        // through SelectedItem's equals, so matching by path depends on that method.
        if (selectedItems.contains(item)) {
            selectedItems.remove(item);
        } else if (mode == 0 || maxCount <= 1) {
            selectedItems.clear();
            selectedItems.add(item);
        } else if (selectedItems.size() < maxCount) {
            selectedItems.add(item);
        } else {
            // At the limit the tap is refused: the selection is unchanged, no redraw happens and
            // only onLimitReached is called.
            if (listener != null) {
                listener.onLimitReached(maxCount);
            }
            return;
        }
        // The whole grid is redrawn because removing one photo renumbers the badges of every photo
        // picked after it.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectionChanged(getSelectedPaths());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cells are square, a fraction of the measured width, or of the screen width before
        // layout; for example 1080 px over 3 rows gives 360 px cells.
        int size = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() / rowCount
                : parent.getResources().getDisplayMetrics().widthPixels / rowCount;
        FrameLayout cell = new FrameLayout(parent.getContext());
        cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView badge = new TextView(parent.getContext());
        badge.setTextColor(Color.WHITE);
        badge.setBackgroundColor(0x99000000);
        badge.setGravity(Gravity.CENTER);
        // The badge is a third of the cell on each side, for example 120 px in a 360 px cell, and
        // sits in the top end corner.
        cell.addView(badge, new FrameLayout.LayoutParams(size / 3, size / 3, Gravity.TOP | Gravity.END));
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final String path = items.get(position);
        FrameLayout cell = (FrameLayout) holder.itemView;
        ImageView imageView = (ImageView) cell.getChildAt(0);
        TextView badge = (TextView) cell.getChildAt(1);
        imageView.setImageBitmap(thumbnail(path));
        // indexOf gives -1 for an unselected photo, which hides the badge; otherwise the 0-based
        // index becomes the number shown, so the first pick shows 1.
        int index = selectedItems.indexOf(new SelectedItem(path));
        badge.setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
        badge.setText(String.valueOf(index + 1));
        // The path is captured, so the click toggles the photo bound now, not the one the holder
        // showed earlier.
        cell.setOnClickListener(v -> toggle(path));
    }

    public static Bitmap thumbnail(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The first decode only reads the image size, without loading its pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sample = 1;
        // Doubles the sample while both halved sides stay at least 256 px. For example, 4000x3000
        // goes to 2, 4 and then 8, which loads about 500x375; 16 would give 250 px. An unreadable
        // file reports no size and keeps sample 1.
        while (bounds.outWidth / (sample * 2) >= 256 && bounds.outHeight / (sample * 2) >= 256) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        // BitmapFactory.decodeFile gives null for a file it cannot decode, which leaves the cell
        // without an image.
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
