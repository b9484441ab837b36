package unnamed;

/**
 * A raw stored element of a RawBackedList.
 */
public class RawElement {
}
