/*
 * Contract for Identifiable objects that also expose an ItemKey.
 */
package unnamed;

public interface KeyedItem extends Identifiable {
   ItemKey getKey();
}
