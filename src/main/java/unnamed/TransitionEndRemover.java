/*
 * Transition listener that, when a transition ends, removes it from the list of running
 * transitions stored for the scene root in a shared map. It then unregisters itself so it acts
 * only once per transition.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

import java.util.ArrayList;

public final class TransitionEndRemover extends TransitionListenerAdapter {
   public final ArrayMap runningTransitions;

   public final SceneTransitionManager sceneTransitionManager;

   public TransitionEndRemover(SceneTransitionManager sceneTransitionManager, ArrayMap runningTransitionMap) {
      this.sceneTransitionManager = sceneTransitionManager;
      this.runningTransitions = runningTransitionMap;
   }

   @Override
   public final void onTransitionEnd(Transition sceneTransition) {
      // The map must already hold a list for this scene root; with none, getOrDefault returns null
      // and the remove call throws NullPointerException.
      ViewGroup sceneRoot = sceneTransitionManager.sceneRoot;
      ((ArrayList) runningTransitions.getOrDefault(sceneRoot, null)).remove(sceneTransition);
      sceneTransition.removeListener(this);
   }
}
