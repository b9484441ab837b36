/*
 * Abstract base type that adds no members to SavedStateBase.
 */
package unnamed;

public abstract class BaseComponent extends SavedStateBase {
}
