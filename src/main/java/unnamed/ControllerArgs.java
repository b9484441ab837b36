package unnamed;

/**
 * What a ColorController is built from.
 */
public class ControllerArgs {
    public ColorSource source;
    public ColorChangeListener listener;
}
