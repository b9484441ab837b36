package unnamed;

/**
 * Main-thread result of an undo step (code 19): once the snapshot's lists are ready, the editor
 * applies that snapshot's changes to the canvas and autosaves the restored design.
 */
public class TaskResultHandler implements TaskCallback {
    public final EditorFragment fragment;
    public final int code;
    public final CardDesign cardDesign;
    public final boolean flag;

    public TaskResultHandler(EditorFragment fragment, int code, CardDesign cardDesign, boolean flag) {
        this.fragment = fragment;
        this.code = code;
        this.cardDesign = cardDesign;
        this.flag = flag;
    }

    @Override
    public void onTaskFinished(BackgroundTask task) {
        if (code == 19 && fragment.isAdded()) {
            fragment.applyTemplateChanges(cardDesign);
            // The restored state becomes the design that later changes start from.
            if (fragment.templateSnapshot != null) {
                fragment.templateSnapshot.setChangedTextJson(null);
                fragment.templateSnapshot.setChangedStickerJson(null);
                fragment.templateSnapshot.setChangedImageStickerJson(null);
                fragment.templateSnapshot.setChangedBackgroundJson(null);
                fragment.templateSnapshot.setChangedLayerJson(null);
                fragment.cardTemplate = fragment.templateSnapshot;
                fragment.requestStoragePermission();
            }
        }
    }
}
