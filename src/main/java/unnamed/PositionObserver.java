package unnamed;

/** Told which list position changed. */
public interface PositionObserver {
    void notifyPosition(int position);
}
