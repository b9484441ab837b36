package unnamed;

/**
 * Editor step chosen by code. Code 0 (a TaskRunner's success callback) adds the recorded sticker
 * change of an ExecuteTask to the editor's history. Code 1 (save size list) saves the card at
 * original size (item 0) or at twice that (item 1). Code 2 (camera options list) takes a photo
 * (item 0) or picks one from the gallery (item 1).
 */
public class EditorAction implements TaskCallback, ListDialog.Callback {
    public final EditorFragment fragment;
    public final int code;

    public EditorAction(EditorFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onTaskFinished(BackgroundTask task) {
        if (code == 0 && task instanceof ExecuteTask) {
            ExecuteTask executeTask = (ExecuteTask) task;
            if (executeTask.result != null) {
                CardDesign entry = fragment.cardTemplate != null ? fragment.cardTemplate.clone() : null;
                fragment.applyHistoryChange(executeTask.action, executeTask.result);
                if (entry != null && fragment.undoStack != null) {
                    // A history entry is the design before the change plus the change record;
                    // its status tells undo and redo what happened: 1 added, 2 changed, 3 removed.
                    int kind = executeTask.action % 4;
                    int status = executeTask.action == 12 ? 2 : kind == 0 ? 1 : kind == 2 ? 3 : 2;
                    CardDesign change = executeTask.result;
                    if (change.getChangedTextJson() != null) {
                        change.getChangedTextJson().setStatus(status);
                    }
                    if (change.getChangedStickerJson() != null) {
                        change.getChangedStickerJson().setStatus(status);
                    }
                    if (change.getChangedImageStickerJson() != null) {
                        change.getChangedImageStickerJson().setStatus(status);
                    }
                    entry.setChangedTextJson(change.getChangedTextJson());
                    entry.setChangedStickerJson(change.getChangedStickerJson());
                    entry.setChangedImageStickerJson(change.getChangedImageStickerJson());
                    entry.setChangedBackgroundJson(change.getChangedBackgroundJson());
                    entry.setChangedLayerJson(change.getChangedLayerJson());
                    fragment.undoStack.add(entry.clone());
                    fragment.redoStack.clear();
                    fragment.updateUndoRedoButtons();
                }
            }
        }
    }

    @Override
    public void onItemSelected(int position) {
        if (code == 1) {
            fragment.selectedMode = position == 1 ? 2 : 1;
            EditorFragment.hideToolbarViews(fragment);
        } else if (code == 2 && fragment.activity != null) {
            if (position == 0) {
                fragment.cameraPicker = new EditorHelper(fragment.activity, 0);
                fragment.cameraPicker.listener = fragment.cardLayoutHelper;
                fragment.currentText = fragment.cameraPicker.capturePath();
            } else {
                fragment.editorHelper = new EditorHelper(fragment.activity, 1);
                fragment.editorHelper.listener = fragment.cardLayoutHelper;
                fragment.editorHelper.pickFromGallery();
            }
        }
    }
}
