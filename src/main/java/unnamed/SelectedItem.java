package unnamed;

/**
 * One photo chosen in the picker, by its file path.
 */
public class SelectedItem {
    public final String path;

    public SelectedItem(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SelectedItem && path != null && path.equals(((SelectedItem) o).path);
    }

    @Override
    public int hashCode() {
        return path != null ? path.hashCode() : 0;
    }
}
