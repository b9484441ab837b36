/*
 * Final CellBase subtype that adds no members of its own.
 */
package unnamed;

public final class ViewCell extends CellBase {
}
