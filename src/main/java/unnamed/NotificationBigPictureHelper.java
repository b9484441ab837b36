/*
 * Static pass-throughs to three Notification.BigPictureStyle setters: an Icon picture, a content
 * description, and whether the picture shows when collapsed. All three need API level 31, so
 * callers must check the SDK level first.
 */
package unnamed;

import android.app.Notification;
import android.graphics.drawable.Icon;

public abstract class NotificationBigPictureHelper {

    public static void setBigPicture(Notification.BigPictureStyle bigPictureInfo, Icon bigPicture) {
        bigPictureInfo.bigPicture(bigPicture);
    }

    public static void setDescription(Notification.BigPictureStyle bigPictureInfo, CharSequence description) {
        bigPictureInfo.setContentDescription(description);
    }

    public static void setShowBigPictureWhenCollapsed(Notification.BigPictureStyle bigPictureInfo,
                                                      boolean showBigPictureWhenCollapsed) {
        bigPictureInfo.showBigPictureWhenCollapsed(showBigPictureWhenCollapsed);
    }
}
