package unnamed;

import androidx.fragment.app.DialogFragment;

/**
 * Holds the dialog fragment a FragmentDelegate dismisses.
 */
public class FragmentHost {
    public DialogFragment fragmentManager;

    public FragmentHost(DialogFragment fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
