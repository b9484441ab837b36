/*
 * Continuation that carries ChangeSetCoordinator.processChanges across suspension. Each resume
 * stores the incoming result, sets the top bit of label and re-enters processChanges with this
 * same object. spilledOwner, label and result live on between those calls.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class SetContinuation extends SuspendableContinuation {
   Object spilledOwner;
   int label;
   Object result;
   final ChangeSetCoordinator coordinator;

   public SetContinuation(ChangeSetCoordinator coordinator, CoroutineCompletion completion) {
      super(completion);
      this.coordinator = coordinator;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Only the highest bit is added and the low bits stay intact; for example, label 1 becomes
      // 0x80000001.
      this.label |= Integer.MIN_VALUE;
      ChangeSetCoordinator owner = this.coordinator;
      LinkedHashSet pendingTasks = ChangeSetCoordinator.pendingTasks;
      return owner.processChanges(this);
   }
}
