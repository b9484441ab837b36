/*
 * An AppException variant that carries only a message. The class is final, so it cannot be
 * extended.
 */
package unnamed;

public final class ProcessingException extends AppException {
    private static final long serialVersionUID = 3283890091615336259L;

    public ProcessingException(final String message) {
        super(message);
    }
}
