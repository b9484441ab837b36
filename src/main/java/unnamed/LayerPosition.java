package unnamed;

/**
 * One layer move (from / to position) in a LayerPositionJson's list.
 */
public class LayerPosition extends LayerPositionJson {
}
