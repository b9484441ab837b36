package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * View that plays confetti bursts; start() adds a burst to the running ones and redraws.
 */
public class ParticleView extends View {
    public final List<ParticleConfig> activeSystems = new ArrayList<>();

    public ParticleView(Context context) {
        super(context);
    }

    public void start(ParticleConfig config) {
        activeSystems.add(config);
        invalidate();
    }
}
