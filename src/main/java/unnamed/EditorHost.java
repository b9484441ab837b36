package unnamed;

/**
 * Holds the editor listener that colour choices are sent to.
 */
public class EditorHost {
    public ActionListener listener;
}
