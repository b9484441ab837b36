package unnamed;

/**
 * Something that performs one action when asked.
 */
public interface ActionTarget {

    void performAction();
}
