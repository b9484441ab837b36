package unnamed;

/**
 * Base of keyed items; BASE_KEY is the key shared by every item of this base kind.
 */
public abstract class BaseKeyedItem implements KeyedItem {
    public static final ItemKey BASE_KEY = new ItemKey();

    @Override
    public ItemKey getKey() {
        return BASE_KEY;
    }
}
