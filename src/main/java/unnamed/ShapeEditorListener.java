package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * What the shape-crop menus (shape, adjustment, background pages, colour dialogs) call on the
 * editor activity.
 */
public interface ShapeEditorListener extends ColorPickerHost {
    void OnBackgroundGradientChange(RecyclerView recycleView, int position, GradientColor gradientColor);

    void OnBackgroundImageChange(RecyclerView recycleView, int position, String imageUrl);

    void OnBackgroundColorChange(RecyclerView recycleView, int position, int color);

    void onMenuSelected(int menuId);
}
