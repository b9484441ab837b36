package unnamed;

/**
 * A listener that confirm dialogs report their result to.
 */
public interface ConfirmDialogListener {
    /** which is the pressed button (-1 positive, -2 negative); data is what the dialog carried. */
    void onDialogResult(int which, Object data);
}
