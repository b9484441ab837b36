/*
 * Drives one RecyclerView list in one of several modes fixed at construction, and every adapter
 * callback branches on that mode. Data sits in untyped Object fields that the caller fills before
 * the list is shown: items holds an ArrayList for ads, designs and fonts, layers holds the sticker
 * List in layer mode and is cast to an Activity when a font file is loaded, and imageLoader serves
 * ad and design images. In design mode, getItemViewType turns each item into a holder kind that
 * onCreateViewHolder then inflates. Bound rows get listener objects built from this adapter and a
 * numeric action code.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.businesscardmaker.R;
import com.ui.view.MyCardViewNew;

import java.util.ArrayList;
import java.util.List;

public final class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Adapter mode: 0 in-house ads, 1 layers, 2 designs, otherwise fonts.
    public final int viewType;
    /**
     * Backing list for modes 0, 2 and fonts. Modes 0 and 2 call size() on it with no null check,
     * so it must be set before layout; font mode counts a null list as empty.
     */
    public Object items;
    /**
     * Cast to ImageLoaderHolder and then ImageLoader when images are loaded or cleared;
     * onViewRecycled skips clearing when it is null.
     */
    public Object imageLoader;
    /**
     * Holds the sticker List in layer mode; loadTypeface casts this same field to Activity to
     * reach the asset manager.
     */
    public Object layers;
    public Object context;
    public Object clickListener;
    public Object actionListener;

    public static final int TYPE_INHOUSE_AD = 0;

    public Typeface loadTypeface(FontModel fontModel) {
        try {
            Log.i("x1", "getTypeFace: " + fontModel.getFontUrl());
            if (fontModel.getFontUrl().startsWith("fonts/")) {
                return Typeface.createFromAsset(AppConfig.getInstance().getAssetManager((Activity) this.layers), fontModel.getFontUrl());
            }
            return Typeface.createFromFile(fontModel.getFontUrl().replace("file://", ""));
        } catch (Throwable e) {
            e.printStackTrace();
            return Typeface.DEFAULT;
        }
    }

    public CardAdapter(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return ((ArrayList) this.items).size();
            case 1:
                // Layer mode counts the layers field rather than items; a null layer list or font
                // list gives 0.
                List layerList = (List) this.layers;
                return layerList == null ? 0 : layerList.size();
            case 2:
                return ((ArrayList) this.items).size();
            default:
                ArrayList fonts = (ArrayList) this.items;
                return fonts == null ? 0 : fonts.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (this.viewType) {
            // The design's jsonId picks the card kind. -1 and -2 pass through as the create and
            // see-more markers, while null or any other id, such as 57, gives 0, an ordinary
            // design card.
            case 2:
                ArrayList designs = (ArrayList) this.items;
                if (((CardDesign) designs.get(position)).getJsonId() == null) {
                    return 0;
                }
                if (((CardDesign) designs.get(position)).getJsonId().intValue() == -1) {
                    return -1;
                }
                return ((CardDesign) designs.get(position)).getJsonId().intValue() == -2 ? -2 : 0;
            // Mode 3 gives every position its own view type, so RecyclerView reuses a font row
            // only for that same position. Other font-mode values fall back to the default type.
            case 3:
                return position;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        switch (this.viewType) {
            case 2:
                super.onAttachedToRecyclerView(recyclerView);
                return;
            default:
                super.onAttachedToRecyclerView(recyclerView);
                return;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0:
                // The whole ad bind sits in one try, so an exception from the list or loader
                // leaves the row partly bound instead of crashing the list.
                InHouseAdHolder inHouseAdHolder = (InHouseAdHolder) holder;
                ArrayList adItems = (ArrayList) this.items;
                try {
                    InHouseAdItem inHouseAdItem = (InHouseAdItem) adItems.get(position);
                    // Styling has its own try, so an unparsable color or a background that is not
                    // a GradientDrawable only skips styling. Missing values fall back to white
                    // text, the label Install and a green fill. A null item also fails here and is
                    // caught.
                    try {
                        TextView textView = inHouseAdHolder.btnInstall;
                        textView.setTextColor(Color.parseColor(((InHouseAdItem) adItems.get(position)).getCtaTextColor() != null ? ((InHouseAdItem) adItems.get(position)).getCtaTextColor() : "#FFFFFF"));
                        textView.setText(((InHouseAdItem) adItems.get(position)).getCtaText() != null ? ((InHouseAdItem) adItems.get(position)).getCtaText() : "Install");
                        ((GradientDrawable) textView.getBackground().getCurrent()).setColor(Color.parseColor(((InHouseAdItem) adItems.get(position)).getCtaBgColor() != null ? ((InHouseAdItem) adItems.get(position)).getCtaBgColor() : "#5FCE4E"));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // The URL stays null unless a non-empty source exists. Content type 2 uses the
                    // feature-graphic GIF; any other or missing type uses the compressed graphic.
                    // For example, type 2 with an empty GIF gives null even when a compressed
                    // image exists.
                    String fgUncompressedImg = null;
                    if (inHouseAdItem != null) {
                        if (inHouseAdItem.getContentType() != null && inHouseAdItem.getContentType().intValue() == 2) {
                            if (inHouseAdItem.getFeatureGraphicGif() != null && inHouseAdItem.getFeatureGraphicGif().length() > 0) {
                                fgUncompressedImg = inHouseAdItem.getFeatureGraphicGif();
                            }
                        } else if (inHouseAdItem.getFgCompressedImg() != null && inHouseAdItem.getFgCompressedImg().length() > 0) {
                            fgUncompressedImg = inHouseAdItem.getFgCompressedImg();
                        }
                    }
                    ((ImageLoader) ((ImageLoaderHolder) this.imageLoader)).loadImage(inHouseAdHolder.imageView, fgUncompressedImg, new CardImageCallback(inHouseAdHolder, 0));
                    // The card and its install button share one listener class and one item and
                    // are told apart only by codes 0 and 1.
                    inHouseAdHolder.itemView.setOnClickListener(new InHouseAdClickListener(this, inHouseAdItem, 0));
                    inHouseAdHolder.btnInstall.setOnClickListener(new InHouseAdClickListener(this, inHouseAdItem, 1));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                // The row shows the sticker at the same index of the layers list.
                LayerHolder layerHolder = (LayerHolder) holder;
                Sticker sticker = (Sticker) ((List) this.layers).get(position);
                try {
                    // Opaque copy of the sticker's drawable, or the drawable itself if it cannot be copied
                    Drawable drawable = sticker.getDrawable();
                    Drawable copy;
                    if (drawable.getConstantState() != null) {
                        // mutate gives the copy its own state, so setting alpha to 255 below does
                        // not change the sticker's drawable, which shares the original constant
                        // state.
                        copy = drawable.getConstantState().newDrawable().mutate();
                    } else {
                        copy = null;
                    }
                    if (copy != null) {
                        copy.setAlpha(255);
                    }
                    // When no copy could be made, the original drawable is shown as it is, with
                    // whatever alpha it has.
                    layerHolder.layerImage.setImageDrawable(copy == null ? sticker.getDrawable() : copy);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // The drag handle's touch and a long press on the row reach the same holder
                // through listener codes 0 and 1.
                layerHolder.dragHandle.setOnTouchListener(new LayerTouchListener(this, layerHolder, 0));
                layerHolder.itemView.setOnLongClickListener(new HolderLongClickListener(this, layerHolder, 1));
                // Icons mirror the sticker's locked and visible flags at bind time. The toggle
                // listeners get the sticker and holder, with code 0 for lock and 1 for visibility.
                layerHolder.lockButton.setImageResource(sticker.locked ? R.drawable.ic_editor_lock : R.drawable.ic_editor_unlock);
                layerHolder.visibilityButton.setImageResource(sticker.visible ? R.drawable.ic_editor_eye_open : R.drawable.ic_editor_eye_close);
                layerHolder.lockButton.setOnClickListener(new LayerToggleListener(this, layerHolder, sticker, 0));
                layerHolder.visibilityButton.setOnClickListener(new LayerToggleListener(this, layerHolder, sticker, 1));
                return;
            case 2:
                if (holder instanceof DesignHolder) {
                    DesignHolder designHolder = (DesignHolder) holder;
                    CardDesign cardDesign = (CardDesign) ((ArrayList) this.items).get(position);
                    // A null previewOriginal is treated like true. The failure overlay shows only
                    // when it is explicitly false.
                    if (cardDesign.getPreviewOriginal() == null || cardDesign.getPreviewOriginal().booleanValue()) {
                        View previewFailed = designHolder.imgPreviewFailed;
                        if (previewFailed != null) {
                            previewFailed.setVisibility(View.GONE);
                        }
                    } else {
                        View previewFailed = designHolder.imgPreviewFailed;
                        if (previewFailed != null) {
                            previewFailed.setVisibility(View.VISIBLE);
                        }
                    }
                    // An empty sampleImg string counts as missing, the same as null.
                    String sampleImg = (cardDesign.getSampleImg() == null || cardDesign.getSampleImg().length() <= 0) ? null : cardDesign.getSampleImg();
                    if (sampleImg != null) {
                        designHolder.layPreviewNotGenerate.setVisibility(View.GONE);
                        designHolder.icPreviewFailed.setVisibility(View.GONE);
                        designHolder.txtPreviewFailed.setVisibility(View.GONE);
                        // If starting the load throws, only the progress bar is hidden; the
                        // not-generated overlay stays hidden because it was just set to GONE.
                        try {
                            ((ImageLoader) ((ImageLoaderHolder) this.imageLoader)).loadImageWithPriority(designHolder.frontCard, sampleImg, new CardImageCallback(designHolder, 6), LoadPriority.IMMEDIATE);
                        } catch (Throwable e) {
                            designHolder.progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        // With no sample image there is nothing to load, so the spinner is hidden
                        // and the not-generated overlay is shown with its icon and text.
                        designHolder.progressBar.setVisibility(View.GONE);
                        designHolder.layPreviewNotGenerate.setVisibility(View.VISIBLE);
                        designHolder.icPreviewFailed.setVisibility(View.VISIBLE);
                        designHolder.txtPreviewFailed.setVisibility(View.VISIBLE);
                    }
                    // The design row gets click code 4 with its CardDesign, the menu button gets
                    // code 4, and the long press gets code 3.
                    designHolder.itemView.setOnClickListener(new ItemClickListener(this, 4, designHolder, cardDesign));
                    designHolder.btnMenu.setOnClickListener(new HolderClickListener(4, this, designHolder));
                    designHolder.itemView.setOnLongClickListener(new HolderLongClickListener(this, designHolder, 3));
                    return;
                } else if (holder instanceof CreateDesignHolder) {
                    ((CreateDesignHolder) holder).categoryName.setText(R.string.btnCustomDesign);
                    // Create and see-more cards share one listener class, with codes 0 and 1.
                    holder.itemView.setOnClickListener(new DesignActionListener(this, 0));
                    return;
                } else if (holder instanceof SeeMoreHolder) {
                    ((SeeMoreHolder) holder).itemView.setOnClickListener(new DesignActionListener(this, 1));
                    return;
                } else {
                    // Any other holder type is left unbound.
                    return;
                }
            default:
                FontHolder fontHolder = (FontHolder) holder;
                FontModel fontModel = (FontModel) ((ArrayList) this.items).get(position);
                try {
                    // A font named Text, in any letter case, is renamed on the model itself to the
                    // app's default font name, so the change stays in the list.
                    if (fontModel.getFontName().equalsIgnoreCase("Text")) {
                        fontModel.setFontName(AppConfig.getInstance().defaultFontName);
                    }
                    fontHolder.fontNameText.setText(fontModel.getFontName());
                    // A typeface cached on the model is used directly. Otherwise loadTypeface
                    // runs, and its result is applied to the view but not stored back, so it loads
                    // again on each bind.
                    Typeface typeface = fontModel.getTypeface();
                    TextView fontNameText = fontHolder.fontNameText;
                    try {
                        if (typeface != null) {
                            fontNameText.setTypeface(fontModel.getTypeface());
                        } else {
                            Typeface loadedTypeface = loadTypeface(fontModel);
                            if (loadedTypeface != null) {
                                fontNameText.setTypeface(loadedTypeface);
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Font rows use holder click code 7.
                fontHolder.container.setOnClickListener(new HolderClickListener(7, this, fontHolder));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemViewType) {
        switch (this.viewType) {
            case 0:
                View adView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_inhouse_ad, null);
                InHouseAdHolder inHouseAdHolder = new InHouseAdHolder(adView);
                inHouseAdHolder.btnInstall = (TextView) adView.findViewById(R.id.btnInstall);
                inHouseAdHolder.progressBar = (ProgressBar) adView.findViewById(R.id.progressBar);
                ImageView imageView = (ImageView) adView.findViewById(R.id.imageView);
                inHouseAdHolder.imageView = imageView;
                // The image view is optional in the layout; when it is present it is forced
                // visible.
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
                ((MyCardViewNew) adView.findViewById(R.id.myCardViewAdLay)).setAspectRatio(2.048f, 1024.0f, 500.0f);
                return inHouseAdHolder;
            case 1:
                return new LayerHolder(this, BundleFactory.inflate(viewGroup, R.layout.card_layer_list, viewGroup, false));
            case 2:
                // itemViewType comes from getItemViewType: -1 creates the create card, -2 the
                // see-more card, and anything else a design card.
                if (itemViewType == -1) {
                    View view = BundleFactory.inflate(viewGroup, R.layout.card_create_your_own, viewGroup, false);
                    CreateDesignHolder createDesignHolder = new CreateDesignHolder(view);
                    createDesignHolder.categoryName = (TextView) view.findViewById(R.id.categoryName);
                    return createDesignHolder;
                } else if (itemViewType == -2) {
                    View view = BundleFactory.inflate(viewGroup, R.layout.card_see_more, viewGroup, false);
                    SeeMoreHolder seeMoreHolder = new SeeMoreHolder(view);
                    CardView cardView = (CardView) view.findViewById(R.id.btnSeeMore);
                    return seeMoreHolder;
                } else {
                    // Each design card looks up all its child views once here, so onBindViewHolder
                    // can toggle them without searching.
                    View view = BundleFactory.inflate(viewGroup, R.layout.card_my_design_img, viewGroup, false);
                    DesignHolder designHolder = new DesignHolder(view);
                    designHolder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
                    designHolder.frontCard = (ImageView) view.findViewById(R.id.frontCard);
                    designHolder.btnMenu = (ImageView) view.findViewById(R.id.btnMenu);
                    designHolder.imgPreviewFailed = (RelativeLayout) view.findViewById(R.id.imgPreviewFailed);
                    designHolder.layPreviewNotGenerate = (RelativeLayout) view.findViewById(R.id.layPreviewNotGenerate);
                    designHolder.icPreviewFailed = (ImageView) view.findViewById(R.id.ic_preview_failed);
                    designHolder.txtPreviewFailed = (TextView) view.findViewById(R.id.txt_preview_failed);
                    return designHolder;
                }
            default:
                // Font rows take their layout and ids from FontLayout and FontId rather than R.
                View fontView = LayoutInflater.from(viewGroup.getContext()).inflate(FontLayout.ob_font_sub_list, viewGroup, false);
                FontHolder fontHolder = new FontHolder(fontView);
                fontHolder.container = (RelativeLayout) fontView.findViewById(FontId.container);
                fontHolder.fontNameText = (TextView) fontView.findViewById(FontId.text1);
                return fontHolder;
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        switch (this.viewType) {
            case 0:
                // In ad and design modes, recycling calls the loader's clearImage on the image
                // view only when a loader is set. In design mode only DesignHolder rows do this,
                // since only that holder has frontCard.
                InHouseAdHolder inHouseAdHolder = (InHouseAdHolder) holder;
                super.onViewRecycled(inHouseAdHolder);
                ImageLoaderHolder imageLoaderHolder = (ImageLoaderHolder) this.imageLoader;
                if (imageLoaderHolder != null) {
                    ((ImageLoader) imageLoaderHolder).clearImage(inHouseAdHolder.imageView);
                    return;
                }
                return;
            case 2:
                super.onViewRecycled(holder);
                if (holder instanceof DesignHolder) {
                    ImageLoaderHolder designLoader = (ImageLoaderHolder) this.imageLoader;
                    if (designLoader != null) {
                        ((ImageLoader) designLoader).clearImage(((DesignHolder) holder).frontCard);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Layer and font rows need nothing beyond the default recycling.
                super.onViewRecycled(holder);
                return;
        }
    }
}
