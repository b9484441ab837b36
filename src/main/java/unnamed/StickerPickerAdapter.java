package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The strip of picked images with how often each is used on the card.
 */
public abstract class StickerPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<UsageCount> usages = new ArrayList<>();
    public PickerCallback callback;
}
