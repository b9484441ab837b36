package unnamed;

/**
 * Notified when an Item is attached and again when it is detached.
 */
public interface ItemListener {

    public void onItemAttached(Item item);

    public void onItemDetached(Item item);
}
