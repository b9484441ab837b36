package unnamed;

import androidx.work.impl.WorkDatabase;

/**
 * The work runtime: its database and the processor that runs the works.
 */
public class WorkRuntime {
    public final WorkDatabase workDatabase;
    public final WorkProcessor processor;

    public WorkRuntime(WorkDatabase workDatabase, WorkProcessor processor) {
        this.workDatabase = workDatabase;
        this.processor = processor;
    }
}
