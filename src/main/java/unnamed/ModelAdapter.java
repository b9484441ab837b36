package unnamed;

/**
 * Adapter of a list of card models; tells its listener which model was clicked.
 */
public class ModelAdapter {
    public ItemListener listener;
}
