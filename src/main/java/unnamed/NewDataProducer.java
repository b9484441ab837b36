package unnamed;

/**
 * Produces fresh data to replace corrupt data.
 */
public interface NewDataProducer {
    Object invoke(CorruptionError error);
}
