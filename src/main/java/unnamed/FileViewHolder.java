package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a file in a FileAdapter.
 */
public class FileViewHolder extends RecyclerView.ViewHolder {
    public FileViewHolder(View itemView) {
        super(itemView);
    }
}
