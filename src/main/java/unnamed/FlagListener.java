package unnamed;

/**
 * Told whether flushing is enabled.
 */
public interface FlagListener {
    void flushIfEnabled(boolean flag);
}
