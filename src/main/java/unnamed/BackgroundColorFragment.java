package unnamed;

/** The colours page of the shape editor's background menu (the colour strip with its options). */
public class BackgroundColorFragment extends ColorPickerFragment {
    /** Marks the background's current colour in the strip. */
    public void refreshSelection() {
        AppUtils.selectedColor = BackgroundState.color;
        if (adapter != null) {
            adapter.setSelectedValue(BackgroundState.color);
            adapter.notifyDataSetChanged();
        }
        refreshCustomGradientSelection();
    }
}
