package unnamed;

/**
 * Square particle shape, used first in a shape list.
 */
public final class LeadingStop implements ParticleShape {
    public static final LeadingStop INSTANCE = new LeadingStop();

    private LeadingStop() {
    }
}
