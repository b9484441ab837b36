package unnamed;

import java.io.IOException;

/**
 * Thrown when stored data cannot be read because it is corrupt.
 */
public class CorruptionError extends IOException {
    private static final long serialVersionUID = 1L;

    public CorruptionError(String message, Throwable cause) {
        super(message, cause);
    }
}
