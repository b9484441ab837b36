package unnamed;

/**
 * Walks a text range; accept returns false to stop at a match.
 */
public interface SequenceMatcher {
    boolean accept(CharSequence sequence, int dstart, int dend, MatchState result);

    Object getResult();
}
