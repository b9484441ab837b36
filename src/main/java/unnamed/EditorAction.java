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
                fragment.applyHistoryChange(executeTask.action, executeTask.result);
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
