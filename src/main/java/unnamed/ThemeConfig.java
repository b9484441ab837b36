package unnamed;

/**
 * The photo picker's toolbar look as its caller set it (EditorLauncher.setTheme): title colour
 * and back icon. Null when nobody set one.
 */
public final class ThemeConfig {
    public static TrieNode theme;

    private ThemeConfig() {
    }

    public static TrieNode getTheme() {
        return theme;
    }

    public static void setTheme(TrieNode value) {
        theme = value;
    }
}
