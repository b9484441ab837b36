package unnamed;

/**
 * Supplies a result value.
 */
public interface ResultSupplier {
    Object apply();
}
