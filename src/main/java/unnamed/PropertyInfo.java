/*
 * Adds const and lateinit queries to the callable info contract.
 */
package unnamed;

public interface PropertyInfo extends CallableInfo {
    boolean isConst();

    boolean isLateinit();
}
