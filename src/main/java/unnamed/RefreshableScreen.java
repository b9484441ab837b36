package unnamed;

/**
 * A screen that redraws its content on request.
 */
public interface RefreshableScreen {

    void refresh();
}
