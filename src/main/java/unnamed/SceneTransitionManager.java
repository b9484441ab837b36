package unnamed;

import android.view.ViewGroup;

/**
 * Runs transitions on one scene root.
 */
public class SceneTransitionManager {
    public final ViewGroup sceneRoot;

    public SceneTransitionManager(ViewGroup sceneRoot) {
        this.sceneRoot = sceneRoot;
    }
}
