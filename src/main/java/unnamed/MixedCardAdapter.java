/*
 * Serves three different lists from one RecyclerView adapter, chosen by the final mode field: 0
 * for business-card templates with create-your-own and see-more tiles, 1 for font previews and 2
 * for colour swatches. The untyped items, host and callbacks fields hold different objects per
 * mode: an ImageLoader in callbacks for mode 0, the Activity used as Context for mode 1, and a
 * ColorClickCallback for mode 2. The no-argument constructor sets mode 0 but leaves items and
 * callbacks null, so they must be assigned before the list is shown. selectedPosition marks the
 * highlighted row in modes 1 and 2.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.businesscardmaker.R;

import java.util.ArrayList;

public final class MixedCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set once by each constructor; every overridden method below switches on it.
     */
    public final int mode;
   
    /**
     * Index of the highlighted row, -1 for none in modes 1 and 2; the no-argument constructor
     * leaves it at 0.
     */
    public int selectedPosition;
    /**
     * Holds the EffectFragment in mode 1 and the attached RecyclerView in mode 2; mode 0 leaves it
     * null.
     */
    public Object host;
    public Object callbacks;

    public ArrayList items;

    public MixedCardAdapter() {
        this.mode = 0;
    }

    @Override
    public final int getItemCount() {
        // All modes report items.size(), so items must not be null.
        switch (mode) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            default:
                return items.size();

        }
    }

    @Override
    public int getItemViewType(int position) {
        // In mode 0 the card's JSON id picks the row type: -1 gives the create-your-own tile, -2
        // the see-more tile, and any other id, for example 57, a template card of type 0; other
        // modes use one default type.
        switch (mode) {
            case 0:
                if (((CardModel) items.get(position)).getJsonId() != -1) {
                    if (((CardModel) items.get(position)).getJsonId() == -2) {
                        return -2;
                    } else {
                        return 0;
                    }
                } else {
                    return -1;
                }

            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Mode 2 keeps the RecyclerView in host instead of calling the superclass; other modes
        // defer to RecyclerView.Adapter.
        switch (mode) {
            case 2:
                this.host = recyclerView;
                return;
            default:
                super.onAttachedToRecyclerView(recyclerView);
                return;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Mode 0 binds by holder class; mode 1 binds fonts; mode 2 and any other mode fall to the
        // swatch binding in default.
        switch (mode) {
            case 0:
                if ((holder instanceof CategoryCardHolder)) {
                    CategoryCardHolder categoryHolder = (CategoryCardHolder) holder;
                    CardModel card = (CardModel) items.get(position);
                    // A null or empty sample image counts as no image, and the spinner is hidden
                    // at once instead of loading.
                    String imageUrl = (card.getSampleImage() == null || card.getSampleImage().length() <= 0) ? null : card.getSampleImage();
                    if (imageUrl != null) {
                        // The image loads with IMMEDIATE priority; if the loader throws, the
                        // spinner is hidden so the cell does not keep spinning.
                        try {
                            ((ImageLoader) callbacks).load(categoryHolder.frontImage, imageUrl, new CardImageCallback(categoryHolder, 4), LoadPriority.IMMEDIATE);
                        } catch (Throwable th) {
                            View progressView = categoryHolder.progressBar;
                            if (progressView != null) {
                                progressView.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        View progressView = categoryHolder.progressBar;
                        if (progressView != null) {
                            progressView.setVisibility(View.GONE);
                        }
                    }
                    // The pro label shows only when isFree is exactly 0 and the user is not pro; a
                    // null isFree counts as free. Example: isFree 0 for a non-pro user shows it,
                    // isFree 1 hides it.
                    if (card.getIsFree() == null || card.getIsFree().intValue() != 0 || AppPreferences.getInstance().isProUser()) {
                        View proLabel = categoryHolder.proLabel;
                        if (proLabel != null) {
                            proLabel.setVisibility(View.GONE);
                        }
                    } else {
                        View proLabel = categoryHolder.proLabel;
                        if (proLabel != null) {
                            proLabel.setVisibility(View.VISIBLE);
                        }
                    }
                    categoryHolder.itemView.setOnClickListener(new ItemClickListener(this, 3, categoryHolder, card));
                } else if ((holder instanceof CreateOwnCardHolder)) {
                    CreateOwnCardHolder createOwnCardHolder = (CreateOwnCardHolder) holder;
                    createOwnCardHolder.categoryName.setText(R.string.btnCustomDesign);
                    // The create-your-own and see-more tiles get OptionClickListener with 0 and 1
                    // respectively.
                    createOwnCardHolder.itemView.setOnClickListener(new OptionClickListener(this, 0));
                } else if ((holder instanceof SeeMoreCardHolder)) {
                    ((SeeMoreCardHolder) holder).itemView.setOnClickListener(new OptionClickListener(this, 1));
                }
                return;
            case 1:
                FontViewHolder fontHolder = (FontViewHolder) holder;
                // Each font row previews the word Text in its own typeface, coloured with the
                // accent colour when selected and the primary font colour otherwise, both read
                // through the Activity in callbacks; any failure is printed and leaves the row
                // partly bound.
                try {
                    FontItem font = (FontItem) items.get(position);
                    // A null item throws NullPointerException here and is caught below.
                    font.getClass();
                    fontHolder.previewText.setText("Text");
                    fontHolder.previewText.setTypeface(font.typeface);
                    if (selectedPosition == position) {
                        fontHolder.previewText.setTextColor(DrawableLoader.getColor((Context) callbacks, R.color.colorAccent));
                    } else {
                        fontHolder.previewText.setTextColor(DrawableLoader.getColor((Context) callbacks, R.color.color_app_font_primary));
                    }
                    fontHolder.itemView.setOnClickListener(new ClickListener(this, fontHolder));
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            default:
                ImageViewHolder gradientHolder = (ImageViewHolder) holder;
                // Mode 2 items are colour strings for Color.parseColor, such as #RRGGBB; a string
                // it rejects throws IllegalArgumentException, and this branch has no catch.
                int color = Color.parseColor((String) items.get(position));
                gradientHolder.imageView.setBackgroundColor(color);
                // The selected swatch gets the select border and the check image; others get the
                // transparent border with the check hidden.
                if (selectedPosition == position) {
                    gradientHolder.cardView.setBackgroundResource(DrawableIds.ob_color_picker_select_border);
                    gradientHolder.thumbnailView.setVisibility(View.VISIBLE);
                } else {
                    gradientHolder.cardView.setBackgroundResource(DrawableIds.ob_color_picker_selectborder_transperant);
                    gradientHolder.thumbnailView.setVisibility(View.GONE);
                }
                gradientHolder.itemView.setOnClickListener(new MultiClickListener(8, this, gradientHolder));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0:
                RecyclerView.ViewHolder cardHolder;
                // Mode 0 picks one of three layouts by view type: -1 create-your-own, -2 see-more,
                // anything else the template card with spinner, image and pro label.
                if (viewType == -1) {
                    View view = BundleFactory.inflate(parent, R.layout.card_create_your_own, parent, false);
                    CreateOwnCardHolder createOwnCardHolder = new CreateOwnCardHolder(view);
                    cardHolder = createOwnCardHolder;
                    createOwnCardHolder.categoryName = (TextView) view.findViewById(R.id.categoryName);
                } else if (viewType == -2) {
                    View view = BundleFactory.inflate(parent, R.layout.card_see_more, parent, false);
                    cardHolder = new SeeMoreCardHolder(view);
                    CardView seeMoreButton = (CardView) view.findViewById(R.id.btnSeeMore);
                } else {
                    View view = BundleFactory.inflate(parent, R.layout.card_category_img, parent, false);
                    CategoryCardHolder categoryCardHolder = new CategoryCardHolder(view);
                    cardHolder = categoryCardHolder;
                    categoryCardHolder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
                    categoryCardHolder.frontImage = (ImageView) view.findViewById(R.id.frontCard);
                    categoryCardHolder.proLabel = (TextView) view.findViewById(R.id.proLabel);
                }
                return cardHolder;
            case 1:
                View fontView = BundleFactory.inflate(parent, R.layout.text_card_font, parent, false);
                FontViewHolder fontViewHolder = new FontViewHolder(fontView);
                fontViewHolder.previewText = (TextView) fontView.findViewById(R.id.previewText);
                return fontViewHolder;
            default:
                // Inflated with a null parent, so the root's XML layout parameters are not applied
                // and RecyclerView supplies default ones.
                View swatchView = LayoutInflater.from(parent.getContext()).inflate(GradientLayoutIds.ob_color_picker_coll_card_gradient, null);
                ImageViewHolder gradientHolder = new ImageViewHolder(swatchView);
                gradientHolder.imageView = (ImageView) swatchView.findViewById(GradientViewIds.layGradient);
                gradientHolder.cardView = (CardView) swatchView.findViewById(GradientViewIds.laySelectGradient);
                gradientHolder.thumbnailView = (ImageView) swatchView.findViewById(GradientViewIds.imgSelectRight);
                ImageView proLabel = (ImageView) swatchView.findViewById(GradientViewIds.proLabel);
                return gradientHolder;
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        switch (this.mode) {
            case 0:
                super.onViewRecycled(viewHolder);
                // In mode 0 a recycled template card passes its image view to the loader's
                // cancelLoad before the cell is reused.
                if ((viewHolder instanceof CategoryCardHolder) && this.callbacks != null) {
                    ((ImageLoader) this.callbacks).cancelLoad(((CategoryCardHolder) viewHolder).frontImage);
                    return;
                }
                return;
            default:
                super.onViewRecycled(viewHolder);
                return;
        }
    }

    /**
     * Copies the given colours into a new list, so later changes to the caller's list do not show
     * here; a null or empty list leaves it empty.
     */
    public MixedCardAdapter(ColorClickCallback colorClickListener, ArrayList colorItems) {
        this.mode = 2;
        this.items = new ArrayList();
        this.selectedPosition = -1;
        this.callbacks = colorClickListener;
        if (colorItems != null && colorItems.size() > 0) {
            this.items.addAll(colorItems);
        }
    }

    /**
     * Unlike the colour constructor, this keeps the caller's fonts list itself in place of the
     * empty list just created, so fonts must not be null.
     */
    public MixedCardAdapter(EffectFragment fragment, Activity activity, ArrayList fonts) {
        this.mode = 1;
        this.host = fragment;
        this.items = new ArrayList();
        this.selectedPosition = -1;
        this.callbacks = activity;
        this.items = fonts;
        if (activity != null) {
            activity.getAssets();
        }
    }

}
