package unnamed;

/**
 * The eraser screen; its drawing controller is reset when the user confirms.
 */
public class EraserScreen {
    public DrawingController drawingController;
}
