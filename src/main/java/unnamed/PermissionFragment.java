package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * A screen that needs a permission; when it was denied, its dialog sends the user to the app's
 * settings page.
 */
public class PermissionFragment extends Fragment {
    public Activity activity;
}
