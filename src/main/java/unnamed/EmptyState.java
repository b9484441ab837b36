/*
 * Exposes one shared INSTANCE of a BaseDrawable subclass that adds nothing.
 */
package unnamed;

public final class EmptyState extends BaseDrawable {

  public static final EmptyState INSTANCE = new EmptyState();

}
