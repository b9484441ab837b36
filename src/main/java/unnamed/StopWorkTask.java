/*
 * Runnable that stops one work spec through the WorkRuntime's processor. It chooses the foreground
 * or the ordinary stop path from isForeground, then logs whether the processor reported a stop.
 */
package unnamed;

import androidx.work.Logger;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpecDao;

/**
 * Stops one work spec. The body runs between beginTransaction() and endTransaction(), and
 * setTransactionSuccessful() is reached only when no exception is thrown.
 */
public final class StopWorkTask implements Runnable {

    public static final String TAG;
    public final boolean isForeground;
    public final WorkRuntime workManager;
    public final String workSpecId;

    static {
        TAG = Logger.tagWithPrefix("StopWorkRunnable");
    }

    public StopWorkTask(WorkRuntime workManager, String workSpecId, boolean isForeground) {
        this.workManager = workManager;
        this.workSpecId = workSpecId;
        this.isForeground = isForeground;
    }

    @Override
    public final void run() {
        WorkRuntime runtime = this.workManager;
        WorkDatabase workDatabase = runtime.workDatabase;
        WorkProcessor processor = runtime.processor;
        WorkSpecDao workSpecStore = workDatabase.workSpecDao();
        workDatabase.beginTransaction();
        try {
            String workSpecId = this.workSpecId;
            boolean isContainedInWorkerMap;
            // The running map is read under processor.lock so the check sees a consistent map
            // while the processor may change it on other threads.
            synchronized (processor.lock) {
                isContainedInWorkerMap = processor.runningWorks.containsKey(workSpecId);
            }

            boolean stopped;
            // Foreground work is stopped without touching its stored state.
            if (this.isForeground) {
                stopped = this.workManager.processor.stopForegroundWork(this.workSpecId);
            } else {
                // A spec the database marks RUNNING but the processor is not running is put back
                // to ENQUEUED, so the stored state no longer claims it runs; for example, RUNNING
                // and absent from the map becomes ENQUEUED before stopWork is called.
                if (!isContainedInWorkerMap && workSpecStore.getState(this.workSpecId) == WorkInfo.State.RUNNING) {
                    workSpecStore.setState(WorkInfo.State.ENQUEUED, this.workSpecId);
                }
                stopped = this.workManager.processor.stopWork(this.workSpecId);
            }
            Logger.get().debug(TAG, "StopWorkRunnable for " + this.workSpecId + "; Processor.stopWork = " + stopped);
            workDatabase.setTransactionSuccessful();
        } finally {
            // endTransaction() runs even when stopping throws.
            workDatabase.endTransaction();
        }
    }
}
