package unnamed;

/**
 * Target of a MultiListener whose role needs no state.
 */
public final class DefaultTarget {
}
