package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.businesscardmaker.R;

/**
 * A row of the editor's layer list: the layer's thumbnail, its drag handle, and lock and
 * visibility buttons.
 */
public class LayerHolder extends RecyclerView.ViewHolder {
    public final CardAdapter adapter;
    public final ImageView layerImage;
    public final View dragHandle;
    public final ImageView lockButton;
    public final ImageView visibilityButton;

    public LayerHolder(CardAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.layerImage = itemView.findViewById(R.id.btnLayerThumb);
        this.dragHandle = itemView.findViewById(R.id.btnLayerDrag);
        this.lockButton = itemView.findViewById(R.id.btnLock);
        this.visibilityButton = itemView.findViewById(R.id.btnLayerVisibility);
    }
}
