package unnamed;

/**
 * The screen that hosts the colour list (ColorPickerFragment / ColorPickerAdapter): it hears the
 * picked colour and opens the canvas or solid colour pickers.
 */
public interface ColorPickerHost {
    void OnBackgroundColorChange(androidx.recyclerview.widget.RecyclerView recycleView, int position, int color);

    void onMenuSelected(int menuId);
}
