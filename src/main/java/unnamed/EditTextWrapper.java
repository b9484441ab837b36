package unnamed;

import android.widget.EditText;

/**
 * Holds the edit text a helper works on.
 */
public final class EditTextWrapper {
    public EditTextWrapper(EditText editText) {
    }
}
