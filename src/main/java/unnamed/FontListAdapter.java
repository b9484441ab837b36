/*
 * Feeds a RecyclerView of fonts in one of two fixed modes, chosen by the constructor argument.
 * Mode 0 shows a flat list of FontModel rows. Any other mode shows FontCatalog family rows, each
 * with a nested child RecyclerView that lists the family's fonts. Typefaces are loaded lazily
 * during binding and cached on the model with setTypeface, so later binds of the same item reuse
 * them. The caller must fill items and activity before binding, and in mode 0 also categoryHolder.
 * The highlighted row depends on the shared EditorToolState.selectedTab and selectedFontIndex
 * values.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.businesscardmaker.R;

import java.util.ArrayList;

public final class FontListAdapter extends RecyclerView.Adapter {
    public static final int MODE_TEXT = 0;

    /**
     * The mode is fixed for the adapter's life and every callback switches on it. It is separate
     * from the viewType parameter that RecyclerView passes to onCreateViewHolder, which is
     * ignored.
     */
    public final int viewType;

    /**
     * The list is untyped: it holds FontModel objects in mode 0 and FontCatalog objects in other
     * modes, and the casts in onBindViewHolder depend on that.
     */
    public ArrayList items;
    public Activity activity;

    /**
     * In mode 0 this flag turns on font-name text and edge margins; in other modes it hides the
     * thumbnail.
     */
    public boolean showPreview;

    /**
     * Only mode 1 assigns this field, in onAttachedToRecyclerView.
     */
    public RecyclerView recyclerView;

    public Object listener;
    /**
     * In mode 0 this is cast to FontCategoryHolder, and its adapter position is compared with
     * EditorToolState.selectedTab to decide whether any row here may show as selected.
     */
    public Object categoryHolder;

    public FontListAdapter(int mode) {
        super();
        viewType = mode;
    }

    public static Typeface loadTypeface(Activity activity, String fontUrl) {
        try {
            if (fontUrl.startsWith("fonts/")) {
                AssetManager assetManager = AppConfig.getInstance().getAssetManager(activity);
                return Typeface.createFromAsset(assetManager, fontUrl);
            }

            String path = fontUrl.replace("file://", "");
            return Typeface.createFromFile(path);
        } catch (Throwable error) {
            error.printStackTrace();
        }
        return Typeface.DEFAULT;
    }

    /**
     * The margins change only when the layout params are MarginLayoutParams. The left and right
     * margins are reset to 0, and requestLayout applies the change.
     */
    public static void setVerticalMargins(TextView view, int topMargin, int bottomMargin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();

        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(0, topMargin, 0, bottomMargin);
            view.requestLayout();
        }
    }

    /**
     * The first font of the catalog stands for the whole family. Catalogs with isOffline equal to
     * 1 load it from assets, and others load it from the file path. A null list, a null first
     * entry or a failed load all yield Typeface.DEFAULT, because an empty list throws at get(0)
     * and the catch block handles it.
     */
    public Typeface resolveTypeface(FontCatalog catalog) {
        try {
            if (catalog.getFontList() == null || catalog.getFontList().get(0) == null) {
                AppLogger2.log("RD", "getTypeFace: 4");
                return Typeface.DEFAULT;
            }

            if (catalog.getIsOffline() == 1) {
                AssetManager assetManager = AppConfig.getInstance().getAssetManager(activity);
                String fontName = catalog.getFontList().get(0).getFontUrl();
                return Typeface.createFromAsset(assetManager, fontName);
            }

            AppLogger2.log("RD", "getTypeFace: 3");
            String path = catalog.getFontList().get(0).getFontUrl();
            path = path.replace("file://", "");
            return Typeface.createFromFile(path);
        } catch (Throwable error) {
            error.printStackTrace();
        }

        return Typeface.DEFAULT;
    }

    @Override
    public final int getItemCount() {
        switch (viewType) {
            case 0 -> {
                return items.size();
            }
            default -> {
                // Modes other than 0 treat a null list as empty.
                return items == null ? 0 : items.size();
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        switch (viewType) {
            case 1 -> {
                super.onAttachedToRecyclerView(recyclerView);
                this.recyclerView = recyclerView;
            }
            default -> super.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0 -> {
                TabViewHolder tabViewHolder = (TabViewHolder) holder;
                FontModel font = (FontModel) items.get(position);
                // A row is tinted as selected only when this list's category is the selected tab
                // and the row's position equals selectedFontIndex; every other row gets the normal
                // tab colour.
                if (((FontCategoryHolder) categoryHolder).getAdapterPosition() == EditorToolState.selectedTab) {
                    if (EditorToolState.selectedFontIndex == position)
                        tabViewHolder.label.setTextColor(DrawableLoader.getColor(activity, R.color.editorSelectedFontColor));
                    else
                        tabViewHolder.label.setTextColor(DrawableLoader.getColor(activity, R.color.editorTabTextColor));
                } else {
                    tabViewHolder.label.setTextColor(DrawableLoader.getColor(activity, R.color.editorTabTextColor));
                }

                try {
                    // loadTypeface returns Typeface.DEFAULT on failure rather than null, so a
                    // failed load is cached on the model as DEFAULT and is not tried again.
                    if (font.getTypeface() != null) {
                        tabViewHolder.label.setTypeface(font.getTypeface());
                    } else {
                        Typeface typeface = loadTypeface(activity, font.getFontUrl());
                        if (typeface != null) {
                            tabViewHolder.label.setTypeface(typeface);
                            font.setTypeface(typeface);
                        }
                    }
                } catch (Throwable error) {
                    error.printStackTrace();
                }

                if (showPreview) {
                    tabViewHolder.label.setText(font.getFontName());
                    // 20 dp is converted to pixels, so a density of 2.0 gives 40 px.
                    int margin = Math.round(20 * activity.getResources().getDisplayMetrics().density);
                    View fontNameView = tabViewHolder.label;

                    // A single-row list gets both margins, the first row gets a top margin, the
                    // last row gets a bottom margin and middle rows get none. With three rows, row
                    // 0 gets top, row 2 gets bottom and row 1 gets zero. If the label is not
                    // VISIBLE, the final branch clears both margins.
                    if (position == 0 && (items.size() - 1) == position && fontNameView.getVisibility() == View.VISIBLE) {
                        setVerticalMargins(tabViewHolder.label, margin, margin);
                    } else if (position == 0 && fontNameView.getVisibility() == View.VISIBLE) {
                        setVerticalMargins(tabViewHolder.label, margin, 0);
                    } else if ((items.size() - 1) == position && fontNameView.getVisibility() == View.VISIBLE) {
                        setVerticalMargins(tabViewHolder.label, 0, margin);
                    } else {
                        setVerticalMargins(tabViewHolder.label, 0, 0);
                    }
                }
                tabViewHolder.itemView.setOnClickListener(new ItemClickListener(this, 6, font, tabViewHolder));
            }

            default -> {
                FontViewHolder viewHolderA = (FontViewHolder) holder;
                FontCatalog obFont = (FontCatalog) items.get(position);

                try {
                    // A family named "Text", in any letter case, is renamed in the model itself,
                    // so the new name persists across later binds.
                    if (obFont.getName().equalsIgnoreCase("Text")) {
                        obFont.setName(AppConfig.getInstance().defaultName);
                    }
                    viewHolderA.nameView.setText(obFont.getName());

                    ArrayList<FontModel> fonts = obFont.getFontList();
                    // The count appears only for families with more than one font, for example
                    // "(4)". Otherwise the view is GONE and its text is cleared.
                    if (fonts != null && obFont.getFontList().size() > 1) {
                        viewHolderA.sizeView.setVisibility(View.VISIBLE);
                        viewHolderA.sizeView.setText("(" + obFont.getFontList().size() + ")");
                    } else {
                        viewHolderA.sizeView.setVisibility(View.GONE);
                        viewHolderA.sizeView.setText("");
                    }

                    // The family typeface is cached on the catalog after the first resolveTypeface
                    // call.
                    Typeface typeface = obFont.getTypeface();
                    if (typeface != null) {
                        viewHolderA.nameView.setTypeface(obFont.getTypeface());
                    } else {
                        typeface = resolveTypeface(obFont);
                        if (typeface != null) {
                            obFont.setTypeface(typeface);
                            viewHolderA.nameView.setTypeface(typeface);
                        }
                    }

                    if (showPreview) {
                        if (viewHolderA.thumb != null) viewHolderA.thumb.setVisibility(View.GONE);
                    } else if (viewHolderA.thumb != null) {
                        viewHolderA.thumb.setVisibility(View.VISIBLE);
                    }
                } catch (Throwable error) {
                    error.printStackTrace();
                }

                // Listeners are attached again on every bind because holders are reused for
                // different catalogs. This line sits outside the try block.
                viewHolderA.thumb.setOnTouchListener(new ItemTouchListener(this, viewHolderA, 1));
                viewHolderA.itemView.setOnLongClickListener(new LongPressListener(this, viewHolderA, 5));
                viewHolderA.nameView.setOnLongClickListener(new ChildLongClickListener(viewHolderA, 0));

                ImageView indicator = viewHolderA.indicator;
                ArrayList<FontModel> fonts = obFont.getFontList();
                // INVISIBLE rather than GONE keeps the indicator's space, so names stay aligned
                // whether or not a family has children.
                if (fonts != null && (obFont.getFontList().size() > 1)) {
                    indicator.setVisibility(View.VISIBLE);
                } else {
                    indicator.setVisibility(View.INVISIBLE);
                }

                // Zero-duration animators set the rotation at once: 90 degrees when expanded and 0
                // when collapsed, which matches the expandable area's visibility on a reused
                // holder.
                if (obFont.isExpand()) {
                    viewHolderA.expandable.setVisibility(View.VISIBLE);
                    ObjectAnimator.ofFloat(indicator, View.ROTATION, new float[]{90.0F}).setDuration(0L).start();
                } else {
                    viewHolderA.expandable.setVisibility(View.GONE);
                    ObjectAnimator.ofFloat(indicator, View.ROTATION, new float[]{0.0F}).setDuration(0L).start();
                }

                viewHolderA.nameView.setOnClickListener(new ClickListener(viewHolderA, 19));

                // A new layout manager and child adapter are built on every bind. Orientation 1 is
                // LinearLayoutManager.VERTICAL.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                linearLayoutManager.setOrientation(1);

                RecyclerView childRecyclerView = viewHolderA.childRecycler;
                childRecyclerView.setLayoutManager(linearLayoutManager);

                // A null font list is replaced with an empty one, so the child adapter always
                // receives a list.
                ArrayList childFonts = obFont.getFontList() != null ? obFont.getFontList() : new ArrayList();
                ChildFontAdapter childAdapter = new ChildFontAdapter(3);

                childAdapter.layers = activity;
                childAdapter.items = childFonts;
                Log.i("x1", "ObChildFontAdapter: size : " + childFonts.size());
                Log.i("x1", "ObChildFontAdapter: obFont : " + childFonts);

                childAdapter.imageLoader = new TaskDispatcher(this, 20, viewHolderA, false);

                // With nested scrolling off, the child list does not scroll on its own and moves
                // with the parent list.
                childRecyclerView.setNestedScrollingEnabled(false);
                childRecyclerView.setAdapter(childAdapter);

                // The click listener gets both the holder and the catalog bound to it.
                viewHolderA.itemView.setOnClickListener(new ItemClickListener(this, 8, viewHolderA, obFont));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The switch uses the adapter's mode field rather than the viewType parameter, so every
        // row of one adapter is inflated from the same layout.
        switch (this.viewType) {
            case 0 -> {
                View itemView = BundleFactory.inflate(parent, R.layout.card_font_item, parent, false);
                TabViewHolder tabViewHolder = new TabViewHolder(itemView);
                tabViewHolder.label = itemView.findViewById(R.id.txtFontName);
                return tabViewHolder;
            }
            default -> {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());

                int layoutId = R.layout.ob_font_card_download;
                View v = inflater.inflate(layoutId, parent, false);
                FontViewHolder holder = new FontViewHolder(v);

                holder.thumb = v.findViewById(R.id.btnLayerThumb);
                holder.indicator = v.findViewById(R.id.btnIndicator);
                holder.nameView = v.findViewById(R.id.txtFontFamilyName);
                holder.sizeView = v.findViewById(R.id.txtFontFamilySize);
                holder.expandable = v.findViewById(R.id.linearExpandable);
                holder.childRecycler = v.findViewById(R.id.childRecyclerView);
                return holder;
            }
        }
    }

}
