package unnamed;

/**
 * Set while a click is being handled, so a second tap is ignored until it is cleared.
 */
public class ClickGuard {
    public boolean isClicked;
}
