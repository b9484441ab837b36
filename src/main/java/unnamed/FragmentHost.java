package unnamed;

import androidx.fragment.app.DialogFragment;

/**
 * Holds the dialog fragment a FragmentDelegate dismisses.
 */
public class FragmentHost {
    public DialogFragment fragmentManager;
}
