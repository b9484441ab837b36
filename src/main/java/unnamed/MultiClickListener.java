/*
 * Dispatches clicks for many unrelated views through one listener class, selected by a type code.
 * The main constructor stores type, source and holder. A second constructor builds a
 * NavigationMenuItem from a ToolbarNavHost and uses type 15, which falls through to the default
 * menu branch. onClick casts source and holder to the types of the chosen branch. It then forwards
 * a row click, moves a single-selection highlight in a color grid, undoes a sticker pick, returns
 * a chosen quote, opens accessibility settings or fires a menu item. Wrong object types for a type
 * code fail with ClassCastException only on click.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.RecyclerView;

import com.businesscardmaker.R;
import com.ui.obgallarylib.activity.PhotoPickerActivity;

import java.io.File;
import java.util.ArrayList;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 to 14 are explicit cases, and every other value, including
     * 15, reaches the toolbar menu branch.
     */
    public final int type;
    /**
     * Source is the adapter, fragment or host cast at the top of each branch. Holder is usually
     * the row's view holder, but in case 12 it is the quote string and in case 14 the dialog.
     */
    public final Object source;
    public final Object holder;

    public MultiClickListener(int type, Object source, Object holder) {
        this.type = type;
        this.source = source;
        this.holder = holder;
    }

    /**
     * The menu item is built once, from the anchor view's context and menuResource, so the anchor
     * view must already exist when this constructor runs.
     */
    public MultiClickListener(ToolbarNavHost host) {
        this.type = 15;
        this.source = host;
        this.holder = new NavigationMenuItem(host.anchorView.getContext(), host.menuResource);
    }

    @Override
    public final void onClick(View v) {
        Object adapter = this.source;
        switch (this.type) {
            case 0:
                PhotoAdapter photoAdapter = (PhotoAdapter) adapter;
                // getAdapterPosition returns RecyclerView.NO_POSITION while the holder is
                // being removed or before layout. Indexing items with it would throw, so the click
                // is dropped.
                if (photoAdapter.listener !=null && ((PhotoHolder) holder).getAdapterPosition()!= RecyclerView.NO_POSITION){
                    // Forwards the image id and the whole ImageItem, both read from the adapter's
                    // items at the current position.
                    photoAdapter.listener.onItemClick(photoAdapter.items.get(((PhotoHolder) holder).getAdapterPosition()).getImgId(), photoAdapter.items.get(((PhotoHolder) holder).getAdapterPosition()));
                    return;
                }
                return;

            case 1:
                ColorGridState colorGridState = (ColorGridState) adapter;
                // The clicked row comes from getChildLayoutPosition(v), while the previous
                // selection is found through findViewHolderForAdapterPosition, which returns null
                // when that row is off screen. Only a visible old row gets normalColor back.
                int newPosition = colorGridState.recyclerView.getChildLayoutPosition(v);
                ColorViewHolder oldHolder =
                        (ColorViewHolder) colorGridState.recyclerView.findViewHolderForAdapterPosition(
                                colorGridState.selectedPosition);
                ColorViewHolder newHolder = (ColorViewHolder) holder;
                if (oldHolder != null) {
                    oldHolder.cardView.setCardBackgroundColor(colorGridState.normalColor);
                }
                // Both branches run the same steps; selectedView only records the last clicked
                // view.
                if (colorGridState.selectedView!=null){
                    ObjectHolder objectHolder = colorGridState.objectHolder;
                    // values holds color ints indexed by layout position. The color goes to the
                    // EditorFragment behind the listener of objectHolder.target, when one is set.
                    int pickedColor = colorGridState.values.get(newPosition);
                    ActionListener listener = ((EditorHost) objectHolder.target).listener;
                    if (listener != null) {
                        ((EditorFragment) listener).setBackgroundColor(pickedColor);
                    }
                    // Stores the new selection so that the next click can find this row and reset
                    // it.
                    colorGridState.selectedPosition = newPosition;
                    newHolder.cardView.setCardBackgroundColor(colorGridState.highlightColor);
                    colorGridState.selectedView = v;

                }
                else {
                    ObjectHolder objectHolder = colorGridState.objectHolder;
                    int pickedColor = colorGridState.values.get(newPosition);
                    ActionListener listener = ((EditorHost) objectHolder.target).listener;
                    if (listener != null) {
                        ((EditorFragment) listener).setBackgroundColor(pickedColor);
                    }
                    colorGridState.selectedPosition = newPosition;
                    newHolder.cardView.setCardBackgroundColor(colorGridState.highlightColor);
                    colorGridState.selectedView = v;

                }
                return;

            case 2:
                FileAdapter fileAdapter = (FileAdapter) adapter;
                if (fileAdapter.listener !=null && ((FileViewHolder) holder).getAdapterPosition()!= RecyclerView.NO_POSITION){
                    // Passes the position and the FilePathResolver form of the file's absolute
                    // path, taken from files at that position.
                    fileAdapter.listener.onItemClick(((FileViewHolder) holder).getAdapterPosition(), FilePathResolver.resolve(((File) fileAdapter.files.get(((FileViewHolder) holder).getAdapterPosition())).getAbsolutePath()));
                    return;
                }
                return;
            case 3:
                ItemListener itemListener = ((FileAdapter) adapter).listener;
                if (itemListener != null) {
                    // Uses the position stored on the ListItemHolder, so there is no NO_POSITION
                    // test, and passes 0 as the second argument.
                    itemListener.onItemClick(((ListItemHolder)holder).position, 0);
                    return;
                }
                return;

            case 4:
                CardAdapter listAdapter = (CardAdapter) adapter;
                // Reports the row as checked, always with true, through the layers field used as
                // the ItemListener.
                if ((ItemListener) listAdapter.layers !=null && ((DesignHolder) holder).getAdapterPosition()!= RecyclerView.NO_POSITION){
                    ((ItemListener) listAdapter.layers).onItemChecked(((DesignHolder) holder).getAdapterPosition(), true);
                    return;
                }
                return;
            case 5:
                ToggleAdapter toggleAdapter = (ToggleAdapter) adapter;
                if (toggleAdapter.listener !=null && ((ToggleViewHolder) holder).getAdapterPosition()!= RecyclerView.NO_POSITION){
                    toggleAdapter.listener.onItemChecked(((ToggleViewHolder) holder).getAdapterPosition(), true);
                    return;
                }
                return;
            case 6:
                toggleAdapter = (ToggleAdapter) adapter;
                if (toggleAdapter.listener !=null ){
                    // Like case 3, reads the position stored on the holder and sends 0.
                    toggleAdapter.listener.onItemClick(((ToggleItemHolder)holder).position, 0);
                    return;
                }
                return;

            case 7:

                FontHolder fontHolder =(FontHolder) holder;
                Log.i("x1", "onClick: holder.getAdapterPosition : " + fontHolder.getBindingAdapterPosition());
                CardAdapter fontListAdapter = (CardAdapter) adapter;
                // imageLoader serves as a TaskDispatcher whose target is a FontListAdapter. That
                // adapter's listener receives the FontCatalog at the clicked row's binding
                // position.
                if (fontListAdapter.imageLoader != null  && fontHolder.getBindingAdapterPosition() !=RecyclerView.NO_POSITION){
                    TaskDispatcher taskDispatcher = (TaskDispatcher) fontListAdapter.imageLoader;
                    int bindingAdapterPosition = fontHolder.getBindingAdapterPosition();
                    FontCatalog item =(FontCatalog) ((java.util.List) fontListAdapter.items).get(fontHolder.getBindingAdapterPosition());
                    Log.i("RD", "onClick: position : " + bindingAdapterPosition);
                    Log.i("RD", "onClick: obj : " + item);
                    TaggedHolder taggedHolder = (TaggedHolder) ((FontListAdapter) taskDispatcher.target).listener;
                    if (taggedHolder != null) {
                        ((FontViewHolder)taskDispatcher.payload).getBindingAdapterPosition();
                        taggedHolder.onFontSelected(item);
                    }
                }
                return;

            case 8:
                MixedCardAdapter mixedCardAdapter = (MixedCardAdapter) adapter;
                // In this branch host is the RecyclerView that shows the swatches.
                int swatchPosition= ((RecyclerView)mixedCardAdapter.host).getChildLayoutPosition(v);

                ImageViewHolder swatchHolder =
                        (ImageViewHolder) ((RecyclerView)mixedCardAdapter.host).findViewHolderForAdapterPosition(
                                mixedCardAdapter.selectedPosition);

                // A visible old swatch hides its thumbnail and gets the transparent border; an
                // off-screen one is skipped.
                if (swatchHolder != null) {

                    swatchHolder.thumbnailView.setVisibility(View.GONE);

                    swatchHolder.cardView.setBackgroundResource(ColorPickerResources.ob_color_picker_selectborder_transperant);
                }

                // Swatches are color strings. Color.parseColor accepts forms such as #RRGGBB and
                // #AARRGGBB and throws IllegalArgumentException on anything it cannot parse.
                int color = Color.parseColor((String) mixedCardAdapter.items.get(swatchPosition));

                ColorClickCallback colorClickCallback=(ColorClickCallback) mixedCardAdapter.callbacks;
                ColorPickerDialog colorPickerDialog=(ColorPickerDialog) colorClickCallback.target;
                // The dialog is updated only when AppLogger2.isAvailable accepts its context, but
                // the highlight below moves in every case.
                if (AppLogger2.isAvailable(colorPickerDialog.context)) {
                    // A failure in applyTo is printed and swallowed, so the dialog still takes the
                    // new color.
                    try{
                        if(colorPickerDialog.colorList!=null){
                            AppLogger2.applyTo(colorPickerDialog.context, colorPickerDialog.colorList, swatchPosition);
                        }
                    }catch (Throwable e){
                        e.printStackTrace();
                    }

                    int selectedStyle = ColorPickerDialog.defaultStyle;
                    // Integer.toHexString gives the ARGB bits in lowercase with no leading #. For
                    // example, #FF0000 parses to 0xFFFF0000 and becomes ffff0000 before
                    // normalizeHex.
                    colorPickerDialog.selectedHex = AppLogger2.normalizeHex(Integer.toHexString(color));
                    colorPickerDialog.selectedIndex = swatchPosition;
                    Integer.toHexString(color);


                    colorPickerDialog.setColor(color, true, true);

                }
                // Records the new selection; the clicked swatch then shows its thumbnail and the
                // select border.
                mixedCardAdapter.selectedPosition = swatchPosition;
                swatchHolder =(ImageViewHolder) holder;
                swatchHolder.thumbnailView.setVisibility(View.VISIBLE);

                swatchHolder.cardView.setBackgroundResource(ColorPickerResources.ob_color_picker_select_border);

                return;
            case 9:
                SelectedImageHolder selectedImageHolder = (SelectedImageHolder) holder;
                String path = selectedImageHolder.path;
                StickerPickerAdapter stickerAdapter = (StickerPickerAdapter) adapter;


                // remove usage count
                ArrayList<UsageCount> usages = stickerAdapter.usages;
                // Finds the first usage with this path: a count of 3 drops to 2, and a count of 1
                // removes the entry. The break right after remove ends the for-each before the
                // iterator advances, so no ConcurrentModificationException follows.
                for (UsageCount usage : usages) {
                    if (usage.path.equals(path)) {
                        if (usage.count > 1) {
                            usage.count = usage.count - 1;
                        } else {
                            usages.remove(usage);
                        }

                        stickerAdapter.notifyDataSetChanged();
                        break;
                    }
                }

                // set previous original path
                if (stickerAdapter.callback != null) {
                    String selectedPath = selectedImageHolder.path;
                    PickerCallback callback = stickerAdapter.callback;
                    PhotoPickerActivity editorHandlerOld = (PhotoPickerActivity) callback.activity;

                    editorHandlerOld.imageStickers.toString();
                    // Restores the first modified sticker whose image matches the resolved path.
                    // Its image comes back from clonedJson at the same index, or becomes an empty
                    // string when any link in that chain is null. The modified flag is then
                    // cleared and selectedJson is rendered again.
                    for (int i = 0; i < editorHandlerOld.imageStickers.size(); i++) {
                        if (editorHandlerOld.imageStickers.get(i).isModified() && editorHandlerOld.imageStickers.get(i).getImageStickerImage().equals(FilePathResolver.resolve(selectedPath))) {
                            editorHandlerOld.imageStickers.get(i).setImageStickerImage(editorHandlerOld.clonedJson !=null && editorHandlerOld.clonedJson.getImageStickerJson()!=null && editorHandlerOld.clonedJson.getImageStickerJson().get(i)!=null && editorHandlerOld.clonedJson.getImageStickerJson().get(i).getImageStickerImage()!=null ? editorHandlerOld.clonedJson.getImageStickerJson().get(i).getImageStickerImage(): "");
                            editorHandlerOld.imageStickers.get(i).setModified(false);


                            editorHandlerOld.renderStickers(editorHandlerOld.selectedJson);
                            break;
                        }
                    }

                }

                return;
            case 10:
                PhotoAdapter thumbnailAdapter = (PhotoAdapter) adapter;
                if (thumbnailAdapter.listener !=null && ((ThumbnailHolder) holder).getAdapterPosition()!= RecyclerView.NO_POSITION){
                    // Unlike case 0, sends the image id with the compressed image string instead
                    // of the whole item.
                    thumbnailAdapter.listener.onItemClick(thumbnailAdapter.items.get(((ThumbnailHolder) holder).getAdapterPosition()).getImgId(), thumbnailAdapter.items.get(((ThumbnailHolder) holder).getAdapterPosition()).getCompressedImg());
                    return;
                }
                return;
            case 11:
                ColorPickerAdapter pickerAdapter = (ColorPickerAdapter) adapter;
                // The clicked row's layout position indexes items, which hold Integer colors that
                // are unboxed below.
                int position = pickerAdapter.recyclerView.getChildLayoutPosition(v);
                StickerColorViewHolder oldStickerHolder =
                        (StickerColorViewHolder) pickerAdapter.recyclerView.findViewHolderForAdapterPosition(
                                pickerAdapter.selectedPosition);
                StickerColorViewHolder newStickerHolder = (StickerColorViewHolder) holder;
                if (oldStickerHolder != null) {
                    oldStickerHolder.border.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                    oldStickerHolder.check.setVisibility(View.GONE);




                }
                // While selectedItem is null, the clicked row gets the white border and a hidden
                // check. That click sets selectedItem, so from the next click on, the clicked row
                // gets the select border and a visible check.
                if (pickerAdapter.selectedItem!=null){
                    ColorClickCallback stickerColorCallback = (ColorClickCallback) pickerAdapter.callback;
                    int pickedColor = (Integer) pickerAdapter.items.get(position);
                    LogoColorPickerFragment colorPickerFragment = (LogoColorPickerFragment) stickerColorCallback.target;
                    ActionListener listener = colorPickerFragment.listener;
                    // Applies the sticker color with false and then hides the picker; case 13 runs
                    // these two steps in the opposite order.
                    if (listener != null) {
                        ((EditorFragment)listener).applyStickerColor(pickedColor,false);
                        ((EditorFragment)colorPickerFragment.listener).hideColorPicker();

                    }

                    pickerAdapter.selectedPosition = position;
                    newStickerHolder.border.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    newStickerHolder.check.setVisibility(View.VISIBLE);
                    pickerAdapter.selectedItem = v;

                }
                else {
                    ColorClickCallback stickerColorCallback = (ColorClickCallback) pickerAdapter.callback;
                    int pickedColor = (Integer) pickerAdapter.items.get(position);
                    LogoColorPickerFragment colorPickerFragment = (LogoColorPickerFragment) stickerColorCallback.target;
                    ActionListener listener = colorPickerFragment.listener;
                    if (listener != null) {
                        ((EditorFragment)listener).applyStickerColor(pickedColor,false);
                        ((EditorFragment)colorPickerFragment.listener).hideColorPicker();

                    }
                    pickerAdapter.selectedPosition = position;
                    newStickerHolder.border.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                    newStickerHolder.check.setVisibility(View.GONE);
                    pickerAdapter.selectedItem = v;

                }
                // Rebinds every row after the manual view changes above.
                pickerAdapter.notifyDataSetChanged();
                return;

            case 12:
                Intent resultIntent = new Intent();
                // Returns the quote to the caller that started this activity for a result:
                // RESULT_OK with the selected_quote extra, then finish.
                resultIntent.putExtra("selected_quote", (String) holder);
                ((ActivityHost)((QuoteChooser) adapter).host).baseActivity.setResult(Activity.RESULT_OK, resultIntent);
                ((ActivityHost)((QuoteChooser) adapter).host).baseActivity.finish();
                return;

            case 13:
                ColorPickerAdapter colorAdapter = (ColorPickerAdapter) adapter;
                int pos = colorAdapter.recyclerView.getChildLayoutPosition(v);
                // getChildLayoutPosition returns -1 (RecyclerView.NO_POSITION) for a view without
                // a layout position, and such clicks do nothing.
                if (pos >-1){
                    BgColorViewHolder oldBgHolder = (BgColorViewHolder) colorAdapter.recyclerView.findViewHolderForAdapterPosition(
                            colorAdapter.selectedPosition);
                    BgColorViewHolder newBgHolder = (BgColorViewHolder) holder;
                    if (oldBgHolder != null) {
                        oldBgHolder.border.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                        oldBgHolder.check.setVisibility(View.GONE);
                    }
                    // Same first-click rule as case 11: the select border and check appear only
                    // after an earlier click has set selectedItem.
                    if (colorAdapter.selectedItem !=null){
                        TextColorClickCallback textColorCallback = (TextColorClickCallback) colorAdapter.callback;
                        int pickedColor = (Integer) colorAdapter.items.get(pos);
                        ColorFragment colorFragment = (ColorFragment) textColorCallback.delegate;
                        ActionListener listener = colorFragment.listener;
                        if (listener != null) {
                            ((EditorFragment)listener).hideColorPicker();
                            ((EditorFragment)colorFragment.listener).applyTextColor(pickedColor,false);

                        }

                        colorAdapter.selectedPosition = pos;
                        newBgHolder.border.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                        newBgHolder.check.setVisibility(View.VISIBLE);
                        colorAdapter.selectedItem = v;

                    }
                    else {
                        TextColorClickCallback textColorCallback = (TextColorClickCallback) colorAdapter.callback;
                        int pickedColor = (Integer) colorAdapter.items.get(pos);
                        ColorFragment colorFragment = (ColorFragment) textColorCallback.delegate;
                        ActionListener listener = colorFragment.listener;
                        if (listener != null) {
                            ((EditorFragment)listener).hideColorPicker();
                            ((EditorFragment)colorFragment.listener).applyTextColor(pickedColor,false);

                        }
                        colorAdapter.selectedPosition = pos;
                        newBgHolder.border.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                        newBgHolder.check.setVisibility(View.GONE);
                        colorAdapter.selectedItem = v;

                    }
                    colorAdapter.notifyDataSetChanged();
                    return;
                }
                return;

            case 14:
                // Here holder is an AlertDialog, and it is dismissed before the settings screen
                // opens.
                androidx.appcompat.app.AppCompatDialog dialog = (androidx.appcompat.app.AlertDialog) holder;
                if (dialog!=null) {
                    dialog.dismiss();
                }
                TextMainFragment textMainFragment = (TextMainFragment) adapter;
                // The settings screen opens only when AppUtils.isAccessibilityEnabled returns true
                // for the fragment's activity.
                if (AppUtils.isAccessibilityEnabled(textMainFragment.activity)) {
                    Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                    textMainFragment.activity.startActivity(intent);
                }
                return;

            default:
                ToolbarNavHost menuHost = (ToolbarNavHost) adapter;
                // Forwards the prebuilt menu item with FEATURE_OPTIONS_PANEL as the feature id,
                // but only when a window callback is set and the host is enabled.
                if (menuHost.windowCallback!=null && menuHost.enabled) {
                    menuHost.windowCallback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, (NavigationMenuItem) holder);
                    return;
                }
                return;


        }
    }
}
