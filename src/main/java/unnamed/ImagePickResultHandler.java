package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Image picker result in the picker's own terms: one image, several images, videos, or a tapped
 * cell. As an ImagePickCallback it hands the first picked image to HandleResultImage (an empty
 * pick gives an empty path).
 */
public abstract class ImagePickResultHandler implements ImagePickCallback {
    public abstract void HandleResultImages(ArrayList<String> imagesPath);

    public abstract void HandleResultVideos(ArrayList<VideoModel> videosPath);

    public abstract void imageCellClicked(int index, int orientation);

    public abstract void HandleResultVideo(VideoModel path);

    public abstract void HandleResultImage(String path);

    @Override
    public void onImagesPicked(List list) {
        if (list == null || list.isEmpty()) {
            HandleResultImage("");
            return;
        }
        Object media = list.get(0);
        HandleResultImage(media instanceof PickedMedia ? ((PickedMedia) media).path : String.valueOf(media));
    }

    @Override
    public void onCanceled() {
    }
}
