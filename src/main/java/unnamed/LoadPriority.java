package unnamed;

import com.bumptech.glide.Priority;

/**
 * How urgently ImageLoader fetches an image; maps onto Glide's priorities.
 */
public enum LoadPriority {
    IMMEDIATE(Priority.IMMEDIATE),
    NORMAL(Priority.NORMAL),
    LOW(Priority.LOW);

    public final Priority glidePriority;

    LoadPriority(Priority glidePriority) {
        this.glidePriority = glidePriority;
    }
}
