package unnamed;

/**
 * The interval of a throttle (TaggedHolder kind 17).
 */
public final class TimeThrottle {
    public final long intervalMillis;

    public TimeThrottle(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }
}
