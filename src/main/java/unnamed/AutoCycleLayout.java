package unnamed;

/** Index cycler ticked by ObjectTaskRunnable action 10; all of it lives in AutoCycleView. */
public class AutoCycleLayout extends AutoCycleView {
    public AutoCycleLayout(int lastIndex, long intervalMillis) {
        super(lastIndex, intervalMillis);
    }
}
