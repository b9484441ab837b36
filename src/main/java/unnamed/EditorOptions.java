package unnamed;

/**
 * Editor-wide settings. Editor mode 1 (the default) places stickers that have no stored matrix
 * by their position fields.
 */
public final class EditorOptions {
    private static final EditorOptions INSTANCE = new EditorOptions();

    public int editorMode = 1;

    public static EditorOptions getInstance() {
        return INSTANCE;
    }

    public int getEditorMode() {
        return editorMode;
    }
}
