package unnamed;

/**
 * A list of quotes; the chosen one is returned to the calling screen.
 */
public class QuoteChooser {
    public ActivityHost host;
}
