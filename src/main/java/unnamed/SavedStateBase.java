package unnamed;

/**
 * Abstract root of components that keep saved state.
 */
public abstract class SavedStateBase {
}
