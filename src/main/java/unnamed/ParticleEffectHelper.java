package unnamed;

import java.util.ArrayList;

/**
 * Starts a confetti burst once on its particle view, in the given colours.
 */
public class ParticleEffectHelper {
    public final ParticleView particleView;
    public final ArrayList colors;
    public boolean started;

    public ParticleEffectHelper(ParticleView particleView, ArrayList colors) {
        this.particleView = particleView;
        this.colors = colors;
    }
}
