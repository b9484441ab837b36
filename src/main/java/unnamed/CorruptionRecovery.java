package unnamed;

/**
 * Gives the data to use in place of data found corrupt.
 */
public interface CorruptionRecovery {
    Object recover(CorruptionError error);
}
