package unnamed;

import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;

/** Posted one second after a save tap: lets the save button take taps again. */
public class DelayedActionRunnable implements Runnable {
    public final ObCShapeMainActivity activity;
    public final int type;

    public DelayedActionRunnable(ObCShapeMainActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        activity.isSaving = false;
    }
}
