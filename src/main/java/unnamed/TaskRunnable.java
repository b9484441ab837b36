/*
 * Handles an image picked for the background: a non-empty path is stored on the fragment and
 * cropping starts at the fragment's sample width and height, while a null or empty path shows the
 * pick-failure error.
 */
package unnamed;

import com.businesscardmaker.R;

/**
 * Work posted to the UI thread by a MultiListener. Kind 20: crop the picked image as background.
 */
public final class TaskRunnable implements Runnable {
    public final MultiListener owner;
    public final Object payload;

    public TaskRunnable(int kind, MultiListener owner, Object payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void run() {
        // Casts assume the owner's target and the payload have these types; anything else throws
        // ClassCastException.
        BackgroundImagePickFragment fragment = (BackgroundImagePickFragment) owner.target;
        String path = ((PickedMedia) payload).path;
        if (path != null && path.length() > 0) {
            fragment.imagePath = path;
            fragment.startCrop(fragment.sampleWidth, fragment.sampleHeight);
        } else {
            fragment.showError(fragment.getString(R.string.err_failed_to_pick_img));
        }
    }
}
