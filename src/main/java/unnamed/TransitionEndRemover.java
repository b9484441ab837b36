package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * One-shot listener that removes a finished transition from its scene root's running list.
 */
public final class TransitionEndRemover extends TransitionListenerAdapter {
   public final RunningTransitionMap runningTransitions;

   public final SceneTransitionManager sceneTransitionManager;

   public TransitionEndRemover(SceneTransitionManager sceneTransitionManager, RunningTransitionMap runningTransitionMap) {
      this.sceneTransitionManager = sceneTransitionManager;
      this.runningTransitions = runningTransitionMap;
   }

   @Override
   public final void onTransitionEnd(SceneTransition sceneTransition) {
      ViewGroup sceneRoot = sceneTransitionManager.sceneRoot;
      ((ArrayList) runningTransitions.getOrDefault(sceneRoot, null)).remove(sceneTransition);
      // It unregisters itself, so it fires once per transition.
      sceneTransition.removeListener(this);
   }
}
