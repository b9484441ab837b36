package unnamed;

/**
 * Something that wraps a Java Class.
 */
public interface JavaClassContainer {
    Class getJClass();
}
