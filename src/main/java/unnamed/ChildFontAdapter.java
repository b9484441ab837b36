/*
 * Feeds a RecyclerView with FontModel rows, where the host activity (layers) and the list (items)
 * are set from outside after construction. Binding writes the name and typeface and wires a tap
 * that hands the row's current font to the host.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.businesscardmaker.R;
import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;

import java.util.ArrayList;

/**
 * The fonts inside one expanded family of the font picker's list. Each row shows the font name in
 * its own typeface; a tap picks that font.
 */
public class ChildFontAdapter extends RecyclerView.Adapter<TabViewHolder> {
    public Activity layers;
    public ArrayList items;
    public TaskDispatcher imageLoader;

    public ChildFontAdapter(int mode) {
    }

    @Override
    public int getItemCount() {
        // A list not yet assigned counts as empty, so the adapter can be attached before items is
        // set.
        return items == null ? 0 : items.size();
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_font_item, parent, false);
        TabViewHolder holder = new TabViewHolder(view);
        holder.label = view.findViewById(R.id.txtFontName);
        return holder;
    }

    @Override
    public void onBindViewHolder(TabViewHolder holder, int position) {
        FontModel font = (FontModel) items.get(position);
        holder.label.setText(font.getFontName());
        Typeface typeface = font.getTypeface();
        // Only a font with no cached typeface but a url is loaded. Storing the result on the model
        // lets later binds of the same row skip the load.
        if (typeface == null && font.getFontUrl() != null) {
            typeface = FontListAdapter.loadTypeface(layers, font.getFontUrl());
            font.setTypeface(typeface);
        }
        holder.label.setTypeface(typeface);
        holder.itemView.setOnClickListener(view -> {
            // The position is read at click time, not captured at bind. A value of -1 means the
            // row is no longer in the adapter, so the tap is dropped.
            if (layers instanceof ObFontMainActivity && holder.getBindingAdapterPosition() != -1) {
                ((ObFontMainActivity) layers).onFontClicked((FontModel) items.get(holder.getBindingAdapterPosition()));
            }
        });
    }
}
