package unnamed;

/**
 * A picked image shown in the selection strip, by its path.
 */
public class SelectedImageHolder {
    public String path;
}
