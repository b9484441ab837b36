package unnamed;

/**
 * One keyframe of an animated value: the value at its start and at its end.
 */
public class KeyframeEntry {
    public final Object startValue;
    public final Object endValue;

    public KeyframeEntry(Object startValue, Object endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
    }

    /**
     * A keyframe whose value does not change.
     */
    public boolean isStatic() {
        return startValue == endValue;
    }
}
