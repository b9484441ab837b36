/*
 * Joins ListenerBase and CallbackBase into one type with no members of its own, so one object can
 * serve as both.
 */
package unnamed;

public interface CompositeListener extends ListenerBase, CallbackBase {

}
