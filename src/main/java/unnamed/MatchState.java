package unnamed;

/**
 * Result flags of a SequenceMatcher; bit 2 marks a match.
 */
public class MatchState {
    public int flags;
}
