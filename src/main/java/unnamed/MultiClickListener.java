package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.businesscardmaker.R;
import com.ui.obgallarylib.activity.PhotoPickerActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Shared click handler: type picks the branch and fixes the runtime classes of source and holder.
 * A mismatched pair fails with ClassCastException on the first cast.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int type;
    public final Object source;
    public final Object holder;

    public MultiClickListener(int type, Object source, Object holder) {
        this.type = type;
        this.source = source;
        this.holder = holder;
    }

    /**
     * This constructor always uses type 15, which only the default branch handles. The menu item
     * is built once here from the anchor view's context, not on each click.
     */
    public MultiClickListener(ToolbarNavHost host) {
        this.type = 15;
        this.source = host;
        this.holder = new NavigationMenuItem(host.anchorView.getContext(), host.menuResource);
    }

    @Override
    public final void onClick(View v) {
        Object adapter = this.source;
        Object o = this.holder;
        switch (this.type) {
            case 0:
                PhotoAdapter photoAdapter = (PhotoAdapter) adapter;
                // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the holder is
                // being removed or before layout. Indexing items with -1 would throw, so the click
                // is dropped.
                if (photoAdapter.listener !=null && ((PhotoHolder) o).getAdapterPosition()!= -1){
                    photoAdapter.listener.onItemClick(photoAdapter.items.get(((PhotoHolder) o).getAdapterPosition()).getImgId(), photoAdapter.items.get(((PhotoHolder) o).getAdapterPosition()));
                    return;
                }
                return;

            case 1:
                ColorGridState colorGridState = (ColorGridState) adapter;
                // The new position comes from the view's layout position, while the old tile is
                // found by adapter position. The two can differ while adapter updates are pending.
                int a = colorGridState.recyclerView.getChildLayoutPosition(v);
                // This lookup must happen before selectedPosition is overwritten below, because it
                // needs the previous value.
                ColorViewHolder oldholder =
                        (ColorViewHolder) colorGridState.recyclerView.findViewHolderForAdapterPosition(
                                colorGridState.selectedPosition);
                ColorViewHolder newholder = (ColorViewHolder) o;
                // The previous tile is reset only if it is still attached. An off-screen one
                // returns null here and keeps its colour until it is rebound.
                if (oldholder != null) {
                    oldholder.cardView.setCardBackgroundColor(colorGridState.normalColor);
                }
                if (colorGridState.selectedView!=null){
                    ObjectHolder objectHolder = colorGridState.objectHolder;
                    int n = colorGridState.values.get(a);
                    ActionListener listener = ((EditorHost) objectHolder.target).listener;
                    if (listener != null) {
                        ((EditorFragment) listener).setBackgroundColor(n);
                    }
                    colorGridState.selectedPosition = a;
                    newholder.cardView.setCardBackgroundColor(colorGridState.highlightColor);
                    colorGridState.selectedView = v;

                }
                else {
                    ObjectHolder objectHolder = colorGridState.objectHolder;
                    int n = colorGridState.values.get(a);
                    ActionListener listener = ((EditorHost) objectHolder.target).listener;
                    if (listener != null) {
                        ((EditorFragment) listener).setBackgroundColor(n);
                    }
                    colorGridState.selectedPosition = a;
                    newholder.cardView.setCardBackgroundColor(colorGridState.highlightColor);
                    colorGridState.selectedView = v;

                }
                return;

            case 2:
                FileAdapter fa = (FileAdapter) adapter;
                if (fa.listener !=null && ((FileViewHolder) o).getAdapterPosition()!= -1){
                    // The listener gets the resolved form of the file's absolute path, not the
                    // File itself.
                    fa.listener.onItemClick(((FileViewHolder) o).getAdapterPosition(), FilePathResolver.resolve(((File) fa.files.get(((FileViewHolder) o).getAdapterPosition())).getAbsolutePath()));
                    return;
                }
                return;
            case 3:
                ItemListener itemListener = ((FileAdapter) adapter).listener;
                if (itemListener != null) {
                    // Uses the position stored on the holder, not the live adapter position, and
                    // has no -1 check.
                    itemListener.onItemClick(((ListItemHolder)o).position, 0);
                    return;
                }
                return;

            case 4:
                CardAdapter listAdapter = (CardAdapter) adapter;
                // layers also serves as the click listener here. It receives onItemChecked with
                // true on every click, never false.
                if ((ItemListener) listAdapter.layers !=null && ((DesignHolder) o).getAdapterPosition()!= -1){
                    ((ItemListener) listAdapter.layers).onItemChecked(((DesignHolder) o).getAdapterPosition(), true);
                    return;
                }
                return;
            case 5:
                ToggleAdapter toggleAdapter = (ToggleAdapter) adapter;
                if (toggleAdapter.listener !=null && ((ToggleViewHolder) o).getAdapterPosition()!= -1){
                    toggleAdapter.listener.onItemChecked(((ToggleViewHolder) o).getAdapterPosition(), true);
                    return;
                }
                return;
            case 6:
                toggleAdapter = (ToggleAdapter) adapter;
                if (toggleAdapter.listener !=null ){
                    toggleAdapter.listener.onItemClick(((ToggleItemHolder)o).position, 0);
                    return;
                }
                return;

            case 7:

                FontHolder holder =(FontHolder) o;
                Log.i("x1", "onClick: holder.getAdapterPosition : " + holder.getBindingAdapterPosition());
                CardAdapter fontListAdapter = (CardAdapter) adapter;
                if (fontListAdapter.imageLoader != null  && holder.getBindingAdapterPosition() !=-1){
                    TaskDispatcher taskDispatcher = (TaskDispatcher) fontListAdapter.imageLoader;
                    int bindingAdapterPosition = holder.getBindingAdapterPosition();
                    FontCatalog item =(FontCatalog) ((java.util.List) fontListAdapter.items).get(holder.getBindingAdapterPosition());
                    Log.i("RD", "onClick: position : " + bindingAdapterPosition);
                    Log.i("RD", "onClick: obj : " + item);
                    // The font goes to the holder kept on the dispatcher's target. Nothing happens
                    // when no holder is set.
                    TaggedHolder taggedHolder = (TaggedHolder) ((FontListAdapter) taskDispatcher.target).listener;
                    if (taggedHolder != null) {
                        ((FontViewHolder)taskDispatcher.payload).getBindingAdapterPosition();
                        taggedHolder.onFontSelected(item);
                    }
                }
                return;

            case 8:
                MixedCardAdapter mixedCardAdapter = (MixedCardAdapter) adapter;
                int positionx= ((RecyclerView)mixedCardAdapter.host).getChildLayoutPosition(v);

                ImageViewHolder oldholderx =
                        (ImageViewHolder) ((RecyclerView)mixedCardAdapter.host).findViewHolderForAdapterPosition(
                                mixedCardAdapter.selectedPosition);

                if (oldholderx != null) {

                    oldholderx.thumbnailView.setVisibility(View.GONE);

                    oldholderx.cardView.setBackgroundResource(ColorPickerResources.ob_color_picker_selectborder_transperant);
                }

                // Color.parseColor throws IllegalArgumentException for strings it cannot parse.
                // The old tile's marker has already been cleared by then.
                int color = Color.parseColor((String) mixedCardAdapter.items.get(positionx));

                ColorClickCallback colorClickCallback=(ColorClickCallback) mixedCardAdapter.callbacks;
                ColorPickerDialog colorclckCallback=(ColorPickerDialog) colorClickCallback.target;
                if (AppLogger2.isAvailable(colorclckCallback.context)) {
                    // A failure inside applyTo is swallowed so the colour is still applied below.
                    try{
                        if(colorclckCallback.colorList!=null){
                            AppLogger2.applyTo(colorclckCallback.context, colorclckCallback.colorList, positionx);
                        }
                    }catch (Throwable e){
                        e.printStackTrace();
                    }

                    int selectedStyle = ColorPickerDialog.defaultStyle;
                    // toHexString keeps the alpha byte, so opaque red 0xFFFF0000 gives "ffff0000",
                    // eight digits. normalizeHex receives that form.
                    colorclckCallback.selectedHex = AppLogger2.normalizeHex(Integer.toHexString(color));
                    colorclckCallback.selectedIndex = positionx;
                    Integer.toHexString(color);


                    colorclckCallback.setColor(color, true, true);

                }
                // The new tile is marked even when isAvailable is false. Only the dialog colour
                // update is skipped.
                mixedCardAdapter.selectedPosition = positionx;
                oldholderx =(ImageViewHolder) o;
                oldholderx.thumbnailView.setVisibility(View.VISIBLE);

                oldholderx.cardView.setBackgroundResource(ColorPickerResources.ob_color_picker_select_border);

                return;
            case 9:
                SelectedImageHolder selectedImageHolder = (SelectedImageHolder) o;
                String path = selectedImageHolder.path;
                StickerPickerAdapter stickerAdapter = (StickerPickerAdapter) adapter;


                // remove usage count
                ArrayList<UsageCount> usages = stickerAdapter.usages;
                // Removing inside the for-each works only because break follows at once. Another
                // iteration would throw ConcurrentModificationException.
                for (UsageCount usage : usages) {
                    if (usage.path.equals(path)) {
                        // A count above 1 is decremented. The entry is removed when its last use
                        // goes.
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
                    for (int i = 0; i < editorHandlerOld.imageStickers.size(); i++) {
                        // Only the first modified sticker whose image matches the resolved path is
                        // restored, and then the whole set is re-rendered.
                        if (editorHandlerOld.imageStickers.get(i).isModified() && editorHandlerOld.imageStickers.get(i).getImageStickerImage().equals(FilePathResolver.resolve(selectedPath))) {
                            // Falls back to "" when any link of the cloned JSON chain is null.
                            // get(i) assumes the cloned list is at least as long as imageStickers
                            // and in the same order; otherwise it throws
                            // IndexOutOfBoundsException.
                            editorHandlerOld.imageStickers.get(i).setImageStickerImage(editorHandlerOld.clonedJson !=null && editorHandlerOld.clonedJson.getImageStickerJson()!=null && editorHandlerOld.clonedJson.getImageStickerJson().get(i)!=null && editorHandlerOld.clonedJson.getImageStickerJson().get(i).getImageStickerImage()!=null ? editorHandlerOld.clonedJson.getImageStickerJson().get(i).getImageStickerImage(): "");
                            editorHandlerOld.imageStickers.get(i).setModified(false);


                            editorHandlerOld.renderStickers(editorHandlerOld.selectedJson);
                            break;
                        }
                    }

                }

                return;
            case 10:
                PhotoAdapter photoAdapter1 = (PhotoAdapter) adapter;
                if (photoAdapter1.listener !=null && ((ThumbnailHolder) o).getAdapterPosition()!= -1){
                    photoAdapter1.listener.onItemClick(photoAdapter1.items.get(((ThumbnailHolder) o).getAdapterPosition()).getImgId(), photoAdapter1.items.get(((ThumbnailHolder) o).getAdapterPosition()).getCompressedImg());
                    return;
                }
                return;
            case 11:
                ColorPickerAdapter pickerAdapter = (ColorPickerAdapter) adapter;
                int position = pickerAdapter.recyclerView.getChildLayoutPosition(v);
                StickerColorViewHolder oldholdery =
                        (StickerColorViewHolder) pickerAdapter.recyclerView.findViewHolderForAdapterPosition(
                                pickerAdapter.selectedPosition);
                StickerColorViewHolder newholdery = (StickerColorViewHolder) o;
                if (oldholdery != null) {
                    oldholdery.border.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                    oldholdery.check.setVisibility(View.GONE);




                }
                // With a prior selection the tile gets the highlighted border and a visible check.
                // On the first tap (selectedItem null) the colour is still applied, but the tile
                // keeps the plain border and hidden check.
                if (pickerAdapter.selectedItem!=null){
                    ColorClickCallback colorClickCallback1 = (ColorClickCallback) pickerAdapter.callback;
                    int n = (Integer) pickerAdapter.items.get(position);
                    LogoColorPickerFragment colorPickerFragment = (LogoColorPickerFragment) colorClickCallback1.target;
                    ActionListener listener = colorPickerFragment.listener;
                    if (listener != null) {
                        ((EditorFragment)listener).applyStickerColor(n,false);
                        ((EditorFragment)colorPickerFragment.listener).hideColorPicker();

                    }

                    pickerAdapter.selectedPosition = position;
                    newholdery.border.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    newholdery.check.setVisibility(View.VISIBLE);
                    pickerAdapter.selectedItem = v;

                }
                else {
                    ColorClickCallback colorClickCallback1 = (ColorClickCallback) pickerAdapter.callback;
                    int n = (Integer) pickerAdapter.items.get(position);
                    LogoColorPickerFragment colorPickerFragment = (LogoColorPickerFragment) colorClickCallback1.target;
                    ActionListener listener = colorPickerFragment.listener;
                    if (listener != null) {
                        ((EditorFragment)listener).applyStickerColor(n,false);
                        ((EditorFragment)colorPickerFragment.listener).hideColorPicker();

                    }
                    pickerAdapter.selectedPosition = position;
                    newholdery.border.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                    newholdery.check.setVisibility(View.GONE);
                    pickerAdapter.selectedItem = v;

                }
                pickerAdapter.notifyDataSetChanged();
                return;

            case 12:
                Intent resultIntent = new Intent();
                // The caller reads the chosen text from the "selected_quote" extra. setResult must
                // come before finish for the result to be delivered.
                resultIntent.putExtra("selected_quote", (String) o);
                ((ActivityHost)((QuoteChooser) adapter).host).baseActivity.setResult(Activity.RESULT_OK, resultIntent);
                ((ActivityHost)((QuoteChooser) adapter).host).baseActivity.finish();
                return;

            case 13:
                ColorPickerAdapter boundaryAdapter = (ColorPickerAdapter) adapter;
                int pos = boundaryAdapter.recyclerView.getChildLayoutPosition(v);
                // getChildLayoutPosition returns -1 for a view that is not a laid-out child, and
                // such clicks are ignored.
                if (pos >-1){
                    BgColorViewHolder oldholdery1 = (BgColorViewHolder) boundaryAdapter.recyclerView.findViewHolderForAdapterPosition(
                            boundaryAdapter.selectedPosition);
                    BgColorViewHolder newholdery1 = (BgColorViewHolder) o;
                    if (oldholdery1 != null) {
                        oldholdery1.border.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                        oldholdery1.check.setVisibility(View.GONE);
                    }
                    if (boundaryAdapter.selectedItem !=null){
                        TextColorClickCallback colorClickCallback1 = (TextColorClickCallback) boundaryAdapter.callback;
                        int ax = (Integer) boundaryAdapter.items.get(pos);
                        ColorFragment colorPickerFragment10 = (ColorFragment) colorClickCallback1.delegate;
                        ActionListener listener = colorPickerFragment10.listener;
                        if (listener != null) {
                            ((EditorFragment)listener).hideColorPicker();
                            ((EditorFragment)colorPickerFragment10.listener).applyTextColor(ax,false);

                        }

                        boundaryAdapter.selectedPosition = pos;
                        newholdery1.border.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                        newholdery1.check.setVisibility(View.VISIBLE);
                        boundaryAdapter.selectedItem = v;

                    }
                    else {
                        TextColorClickCallback colorClickCallback1 = (TextColorClickCallback) boundaryAdapter.callback;
                        int ax = (Integer) boundaryAdapter.items.get(pos);
                        ColorFragment colorPickerFragment10 = (ColorFragment) colorClickCallback1.delegate;
                        ActionListener listener = colorPickerFragment10.listener;
                        if (listener != null) {
                            ((EditorFragment)listener).hideColorPicker();
                            ((EditorFragment)colorPickerFragment10.listener).applyTextColor(ax,false);

                        }
                        boundaryAdapter.selectedPosition = pos;
                        newholdery1.border.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                        newholdery1.check.setVisibility(View.GONE);
                        boundaryAdapter.selectedItem = v;

                    }
                    boundaryAdapter.notifyDataSetChanged();
                    return;
                }
                return;

            case 14:
                androidx.appcompat.app.AppCompatDialog dialog = (androidx.appcompat.app.AlertDialog) o;
                // The dialog is dismissed before leaving for system settings, and a null holder is
                // tolerated.
                if (dialog!=null) {
                    dialog.dismiss();
                }
                TextMainFragment textMainFragment = (TextMainFragment) adapter;
                // The settings screen opens only when this check returns true. Otherwise the click
                // just closes the dialog.
                if (AppUtils.isAccessibilityEnabled(textMainFragment.activity)) {
                    Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                    textMainFragment.activity.startActivity(intent);
                }
                return;

            default:
                // Reached for type 15 and for any unlisted type; an unlisted type fails this cast.
                ToolbarNavHost menuHost = (ToolbarNavHost) adapter;
                if (menuHost.windowCallback!=null && menuHost.enabled) {
                    // Menu clicks are ignored while the host is disabled or has no window
                    // callback.
                    menuHost.windowCallback.onMenuItemSelected(0, (NavigationMenuItem) o);
                    return;
                }
                return;


        }
    }
}
