package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Adapter of the font catalogs in the font picker; free fonts (or premium users) go to the listener, others to the fragment's premium gate.
 */
public class FontPickerAdapter extends RecyclerView.Adapter<FontCardHolder> {
    public String label;
    public ItemListener listener;
    public FontFragment gate;
    public BaseActivity activity;
    public final ArrayList<FontCatalog> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public FontCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(24, 16, 24, 16);
        return new FontCardHolder(view);
    }

    @Override
    public void onBindViewHolder(FontCardHolder holder, int position) {
        FontCatalog catalog = items.get(position);
        label = catalog.getName();
        ((TextView) holder.itemView).setText(catalog.getIsFree() != null && catalog.getIsFree() == 0 ? label + " (PRO)" : label);
        holder.itemView.setOnClickListener(new ItemClickListener(this, 7, catalog, holder));
    }
}
