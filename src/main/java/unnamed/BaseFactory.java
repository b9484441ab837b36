package unnamed;

/**
 * Base of factories that hand out strategies.
 */
public abstract class BaseFactory {
}
