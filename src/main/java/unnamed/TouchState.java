/*
 * Names five states, NONE, DRAG, ZOOM, FLING and ANIMATE_ZOOM, with no data.
 */
package unnamed;

public enum TouchState {

    NONE,
    DRAG,
    ZOOM,
    FLING,
    ANIMATE_ZOOM;

}
