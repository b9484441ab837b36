package unnamed;

import java.util.List;

/**
 * Receives the media the user picked, or a cancel.
 */
public interface ImagePickCallback {

    void onImagesPicked(List list);

    void onCanceled();
}
