package unnamed;

import android.view.View;

/**
 * The editor's photo panel: take a photo with the camera or pick one from the gallery; the
 * picked image goes through the editor's crop and is added to the card; or crop the selected
 * image to a shape (ObCShapeMainActivity).
 */
public class FilterFragment extends ButtonRowFragment {
    public EditorFragment callback;

    @Override
    protected String[] getButtonLabels() {
        return new String[]{"Capture Image", "Choose Image", "Crop Shape"};
    }

    @Override
    public void onClick(View view) {
        if (callback != null && (int) view.getTag() == 2) {
            callback.openShapeCrop();
        } else if (callback != null) {
            new EditorAction(callback, 2).onItemSelected((int) view.getTag());
        }
    }
}
