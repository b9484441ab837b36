package unnamed;

/**
 * One menu panel of a window: its feature id and its menu.
 */
public class PanelState {
    public final int featureId;
    public MenuModel menu;
    public boolean isOpen;

    public PanelState(int featureId) {
        this.featureId = featureId;
    }
}
