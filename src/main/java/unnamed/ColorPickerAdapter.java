/*
 * Feeds a RecyclerView of color swatches plus a static-options row, in one of three layouts picked
 * by adapterType: 0, 1, or any other value. Each null entry in items becomes view type 1 and is
 * drawn as the options row, and every other entry is an Integer color drawn as a swatch.
 * selectedPosition is compared with each bound position to draw the selected border and check
 * icon. refreshSelection restyles the holder on screen through the RecyclerView stored by
 * onAttachedToRecyclerView, so it does nothing until the adapter is attached.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.businesscardmaker.R;

import java.util.ArrayList;

public final class ColorPickerAdapter extends RecyclerView.Adapter {
    /**
     * Fixed at construction. The three-argument constructor always uses 0, and the other one takes
     * the type from its caller.
     */
    public final int adapterType;
    public Object activity;
    /**
     * Entries are Integer colors or null. A null entry is the static-options row, and getItemCount
     * counts it like any other position.
     */
    public ArrayList items;
    public Object callback;
    public Object selectedItem;
    public RecyclerView recyclerView;
    /**
     * An index into items. It is -1 when a searched value is absent or cleared, and -2 in types 0
     * and other after setSelectedPosition(-2).
     */
    public int selectedPosition;

    public static final int MODE_BACKGROUND = 0;
    public static final int MODE_TEXT = 0;
    public static final int MODE_STICKER = 0;

    public ColorPickerAdapter(Activity activity, ArrayList items, ColorPickerHost callback) {
        this.adapterType = 0;
        this.selectedPosition = 0;
        this.activity = activity;
        this.items = items;
        this.callback = callback;
        // The initial selectedItem comes from CropSettings. setSelectedPosition clears it again in
        // type 0 and in the other types, but not in type 1.
        this.selectedItem = CropSettings.getInstance().defaultValue;
    }

    /**
     * This constructor sets only the type, so items must be assigned before any count or bind
     * call, because those call items.size() and items.get().
     */
    public ColorPickerAdapter(int type) {
        adapterType = type;
    }

    /**
     * findViewHolderForAdapterPosition returns null for positions that are off screen, so only a
     * visible holder is restyled here. Others get their look at their next bind. It draws the
     * unselected look (white border, default inner border, no check) but leaves selectedPosition
     * unchanged.
     */
    public static void refreshSelection(ColorPickerAdapter adapter) {
        int idx = adapter.selectedPosition;
        if (idx < 0 || adapter.recyclerView == null) return;
        RecyclerView.ViewHolder vh = adapter.recyclerView.findViewHolderForAdapterPosition(idx);
        if (vh instanceof StaticOptionViewHolder) {
            StaticOptionViewHolder sv = (StaticOptionViewHolder) vh;
            sv.outerBorder.setBackgroundResource(OnboardingColorRes.ob_cs_select_bkg_pattern_border_white_2_radius);
            sv.innerBorder.setBackgroundResource(OnboardingColorRes.ob_cs_bkg_pattern_border_default);
        } else if (vh instanceof ColorItemViewHolder) {
            ColorItemViewHolder cv = (ColorItemViewHolder) vh;
            cv.innerBorder.setBackgroundResource(OnboardingColorRes.ob_cs_bkg_pattern_border_default);
            cv.borderLayout.setBackgroundResource(OnboardingColorRes.ob_cs_select_bkg_pattern_border_white_2_radius);
            cv.checkIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a color value to its index by equals through indexOf. For example, with items [null,
     * 0xFF000000, 0xFFFFFFFF], 0xFFFFFFFF gives 2. A value not in the list, or null, gives -1, and
     * 9999 gives 0.
     */
    public void setSelectedValue(Integer value) {
        if (value == null) selectedPosition = -1;
        else if (value == 9999) selectedPosition = 0;
        else selectedPosition = items.indexOf(value);
    }

    /**
     * The argument is searched for as a value, not used as an index. items.indexOf boxes it to an
     * Integer, so with color 5 stored at index 3, setSelectedPosition(5) yields 3. For -2, type 1
     * stores -1 while the other types keep -2.
     */
    public void setSelectedPosition(int position) {
        switch (adapterType) {
            case 0:
                selectedItem = null;
                if (position == -2) selectedPosition = -2;
                else selectedPosition = items.indexOf(position);
                break;
            case 1:
                Log.i("YC", "setSelectedPosition: color :- " + position);
                if (position == -2) selectedPosition = -1;
                else selectedPosition = items.indexOf(position);
                break;
            default:
                selectedItem = null;
                if (position == -2) selectedPosition = -2;
                else selectedPosition = items.indexOf(position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (adapterType) {
            case 0:
                return items.get(position) == null ? 1 : 0;
            case 1:
            default:
                return items.get(position) == null ? 1 : 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int type) {
        View view;
        switch (adapterType) {
            case 0:
                if (type == 0) {
                    view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.ob_cs_bg_color_list, null);
                    return new ColorItemViewHolder(view);
                }
                CropSettings.getInstance().getClass();
                view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.ob_cs_bg_static_options, null);
                return new StaticOptionViewHolder(view);

            case 1:
                StickerStaticOptionsViewHolder stickerHolder;
                StickerColorViewHolder colorHolder;
                if (type == 0) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.background_bg_color_list, null);
                    colorHolder = new StickerColorViewHolder(view);
                    colorHolder.colorCard = view.findViewById(R.id.color_picker_view);
                    colorHolder.borderLayout = view.findViewById(R.id.layColor);
                    colorHolder.checkIcon = view.findViewById(R.id.imgSelectRight);
                    return colorHolder;
                }
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_color_static_options, null);
                stickerHolder = new StickerStaticOptionsViewHolder(view);
                stickerHolder.colorPickerCard = view.findViewById(R.id.cardColorPicker);
                stickerHolder.transparentBorderLayout = view.findViewById(R.id.transBorderlayout);
                stickerHolder.canvasColorCard = view.findViewById(R.id.cardCanvasColorPicker);
                stickerHolder.blendNoneIcon = view.findViewById(R.id.btnBlendNone);
                return stickerHolder;

            default:
                BgColorViewHolder bgHolder;
                TextStaticOptionsViewHolder textHolder;
                if (type == 0) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.background_bg_color_list, null);
                    bgHolder = new BgColorViewHolder(view);
                    bgHolder.colorCard = view.findViewById(R.id.color_picker_view);
                    bgHolder.borderLayout = view.findViewById(R.id.layColor);
                    bgHolder.checkIcon = view.findViewById(R.id.imgSelectRight);
                    return bgHolder;
                }
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_color_static_options, null);
                textHolder = new TextStaticOptionsViewHolder(view);
                textHolder.firstCard = view.findViewById(R.id.cardColorPicker);
                textHolder.secondCard = view.findViewById(R.id.cardCanvasColorPicker);
                return textHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (adapterType) {
            case 0:
                if (holder instanceof ColorItemViewHolder) {
                    ColorItemViewHolder colorVH = (ColorItemViewHolder) holder;
                    int color = (Integer) items.get(position);
                    colorVH.colorCard.setCardBackgroundColor(color);

                    // The selected swatch gets the selected outer border, the deselected inner
                    // border and a visible check icon. Every other swatch is reset, which matters
                    // because recycled holders keep their old styling.
                    if (selectedPosition == position) {
                        colorVH.borderLayout.setBackgroundResource(OnboardingColorRes.ob_cs_select_bkg_pattern_border);
                        colorVH.innerBorder.setBackgroundResource(OnboardingColorRes.ob_cs_bkg_pattern_border_disselected);
                        colorVH.checkIcon.setVisibility(View.VISIBLE);
                    } else {
                        colorVH.borderLayout.setBackgroundResource(OnboardingColorRes.ob_cs_select_bkg_pattern_border_white_2_radius);
                        colorVH.checkIcon.setVisibility(View.GONE);
                        colorVH.innerBorder.setBackgroundResource(OnboardingColorRes.ob_cs_bkg_pattern_border_default);
                    }

                    // A new listener is built on every bind so that it carries the current
                    // position and holder, not values left over from a recycled row.
                    colorVH.itemView.setOnClickListener(new ColorItemClickListener(this, position, colorVH, 3));
                } else {
                    StaticOptionViewHolder staticVH = (StaticOptionViewHolder) holder;

                    // The separator and label are shown only while
                    // CropSettings.staticOptionsEnabled is true, and they are hidden otherwise.
                    if (!CropSettings.getInstance().staticOptionsEnabled) {
                        CropSettings.getInstance().getClass();
                        staticVH.separatorView.setVisibility(View.GONE);
                        staticVH.labelView.setVisibility(View.GONE);
                    } else {
                        if (CropSettings.getInstance().staticOptionsEnabled) {
                            staticVH.separatorView.setVisibility(View.VISIBLE);
                            staticVH.labelView.setVisibility(View.VISIBLE);
                        } else {
                            staticVH.separatorView.setVisibility(View.GONE);
                            staticVH.labelView.setVisibility(View.GONE);
                        }
                    }

                    // The options row counts as selected only when selectedPosition equals its own
                    // position, for example 0 after setSelectedValue(9999) when the null entry is
                    // first.
                    if (selectedPosition == position) {
                        staticVH.outerBorder.setBackgroundResource(OnboardingColorRes.ob_cs_select_bkg_pattern_border);
                        staticVH.innerBorder.setBackgroundResource(OnboardingColorRes.ob_cs_bkg_pattern_border_disselected);
                    } else {
                        staticVH.outerBorder.setBackgroundResource(OnboardingColorRes.ob_cs_select_bkg_pattern_border_white_2_radius);
                        staticVH.innerBorder.setBackgroundResource(OnboardingColorRes.ob_cs_bkg_pattern_border_default);
                    }

                    staticVH.firstButton.setOnClickListener(new ButtonClickListener(this, 0));
                    staticVH.secondButton.setOnClickListener(new ColorItemClickListener(this, position, staticVH, 4));
                    staticVH.thirdButton.setOnClickListener(new ButtonClickListener(this, 1));
                }
                break;

            case 1:
                if (holder instanceof StickerColorViewHolder) {
                    StickerColorViewHolder stickerColorVH = (StickerColorViewHolder) holder;
                    int color = (Integer) items.get(position);
                    stickerColorVH.colorCard.setCardBackgroundColor(color);
                }

                // In type 1, a selectedPosition of -1 means that no color is chosen, and the
                // options row's transparent border is then drawn as selected.
                if (selectedPosition == -1) {
                    if (holder instanceof StickerStaticOptionsViewHolder) {
                        StickerStaticOptionsViewHolder staticVH = (StickerStaticOptionsViewHolder) holder;
                        staticVH.transparentBorderLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    }
                } else if (holder instanceof StickerColorViewHolder) {
                    StickerColorViewHolder colorVH = (StickerColorViewHolder) holder;
                    colorVH.borderLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                    colorVH.checkIcon.setVisibility(View.GONE);
                }

                // The swatch is colored by unboxing its Integer, so a type-0 view must never be
                // bound to a null entry. getItemViewType guarantees this by routing nulls to type
                // 1.
                if (holder instanceof StickerColorViewHolder) {
                    StickerColorViewHolder colorVH = (StickerColorViewHolder) holder;
                    int color = (Integer) items.get(position);
                    colorVH.colorCard.setCardBackgroundColor(color);

                    if (selectedPosition == position) {
                        colorVH.borderLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                        colorVH.checkIcon.setVisibility(View.VISIBLE);
                    } else {
                        colorVH.borderLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                        colorVH.checkIcon.setVisibility(View.GONE);
                    }

                    colorVH.itemView.setOnClickListener(new MultiClickListener(11, this, colorVH));
                } else {
                    StickerStaticOptionsViewHolder staticVH = (StickerStaticOptionsViewHolder) holder;
                    // This mirrors the rule above. After setSelectedPosition(-2), which stores -1
                    // in type 1, the transparent border is highlighted and no swatch shows a
                    // check.
                    if (selectedPosition == -1) {
                        staticVH.transparentBorderLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    } else {
                        staticVH.transparentBorderLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                    }
                    // Each of the three option views gets its own StickerActionListener, told
                    // apart by the integer argument 0, 1 or 2.
                    staticVH.canvasColorCard.setOnClickListener(new StickerActionListener(this, 0));
                    staticVH.blendNoneIcon.setOnClickListener(new StickerActionListener(this, 1));
                    staticVH.colorPickerCard.setOnClickListener(new StickerActionListener(this, 2));
                }
                break;

            default:
                // In the other types, binding does nothing at all when items is null or empty.
                if (items == null || items.isEmpty()) return;

                if (holder instanceof BgColorViewHolder) {
                    BgColorViewHolder colorVH = (BgColorViewHolder) holder;

                    // The color is read only for a non-negative position. The selection styling
                    // below still runs for every holder.
                    if (position > -1) {
                        int color = (Integer) items.get(position);
                        colorVH.colorCard.setCardBackgroundColor(color);
                    }

                    if (selectedPosition == position) {
                        colorVH.borderLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                        colorVH.checkIcon.setVisibility(View.VISIBLE);
                    } else {
                        colorVH.borderLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                        colorVH.checkIcon.setVisibility(View.GONE);
                    }

                    colorVH.itemView.setOnClickListener(new MultiClickListener(13, this, colorVH));
                } else {
                    TextStaticOptionsViewHolder textVH = (TextStaticOptionsViewHolder) holder;
                    // Text options only need click wiring. Neither card shows any selection
                    // styling.
                    textVH.secondCard.setOnClickListener(new TextActionListener(this, 0));
                    textVH.firstCard.setOnClickListener(new TextActionListener(this, 1));
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        switch (adapterType) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        switch (adapterType) {
            case 0:
                this.recyclerView = recyclerView;
                break;
            case 1:
                this.recyclerView = recyclerView;
                break;
            default:
                this.recyclerView = recyclerView;
                break;
        }
    }
}
