package unnamed;

/**
 * Adapter of a list of card designs; tells its listener which card was clicked.
 */
public class CardListAdapter {
    public ItemListener listener;
}
