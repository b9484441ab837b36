package unnamed;

/**
 * Loads data through a TaggedHolder.
 */
public class HolderLoader extends DataLoader {
    public final TaggedHolder holder;

    public HolderLoader(TaggedHolder holder) {
        this.holder = holder;
    }
}
