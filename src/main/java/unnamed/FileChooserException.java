package unnamed;

/** Raised when no screen can open the system file chooser. */
public class FileChooserException extends Exception {
    public FileChooserException(String message) {
        super(message);
    }
}
