package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Opens the system file chooser from a fragment (request 7555); the fragment's onActivityResult
 * hands the picked files on and the copy results go to {@link #callback}.
 */
public class FileChooser {
    public static final int REQUEST_CODE = 7555;

    public final Fragment fragment;
    public String mimeType = "*/*";
    public FontResultCallback callback;
    public int maxFiles = 1;

    public FileChooser(Fragment fragment) {
        this.fragment = fragment;
    }

    public Activity getActivity() {
        return fragment.getActivity();
    }

    public void open() throws FileChooserException {
        if (fragment.getActivity() == null || !fragment.isAdded()) {
            throw new FileChooserException("Fragment is not attached");
        }
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxFiles > 1);
        try {
            fragment.startActivityForResult(intent, REQUEST_CODE);
        } catch (Throwable e) {
            throw new FileChooserException(e.getMessage());
        }
    }
}
