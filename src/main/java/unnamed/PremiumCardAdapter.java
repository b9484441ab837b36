/*
 * Shows each cardList entry, turned into a string, as an image opened from the app's assets in a
 * fixed-size tile. Each bind decodes the asset again, and any failure leaves the tile empty.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * The purchase screen's feature cards: one image per asset path in cardList.
 */
public class PremiumCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList cardList = new ArrayList();
    public ImageLoader imageLoader;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // Tiles are 120 dp high and 1.4 times as wide: at density 2.0 that is 240 by 336 pixels,
        // with padding 240/16 = 15.
        int height = (int) (120 * parent.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new RecyclerView.LayoutParams((int) (height * 1.4f), height));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int pad = height / 16;
        imageView.setPadding(pad, pad, pad, pad);
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView;
        String path = String.valueOf(cardList.get(position));
        try (InputStream in = imageView.getContext().getAssets().open(path)) {
            imageView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            // Clearing the image keeps a recycled tile from showing the previous card when an
            // asset is missing or cannot be decoded.
            imageView.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return cardList == null ? 0 : cardList.size();
    }
}
