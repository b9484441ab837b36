package unnamed;

/**
 * Guards an owner while it processes; a posted task clears the owner's flag when done.
 */
public class ProcessingGuard {
    public final Owner owner;

    public ProcessingGuard(Owner owner) {
        this.owner = owner;
    }

    /** Whatever is busy processing. */
    public static class Owner {
        public boolean isProcessing;
    }
}
