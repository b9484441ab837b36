package unnamed;

/**
 * Key that identifies the kind of a KeyedItem; compared by identity.
 */
public class ItemKey {
}
