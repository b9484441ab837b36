/*
 * Implements the Play tasks completion, success and failure listeners, so one object can be
 * attached to a review flow task. It logs each outcome under the tag PF.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

/**
 * Logs how the in-app review flow ended: 17 failure, 18 success, 19 completion.
 */
public class ReviewFlowListener implements OnCompleteListener, OnSuccessListener, OnFailureListener {
    /**
     * The kind argument is not kept, so every instance logs the same messages.
     */
    public ReviewFlowListener(int kind) {
    }

    @Override
    public void onComplete(Task task) {
        Log.i("PF", "review flow complete");
    }

    @Override
    public void onSuccess(Object result) {
        Log.i("PF", "review flow success");
    }

    @Override
    public void onFailure(Exception e) {
        // A null exception message is concatenated as the text null.
        Log.i("PF", "review flow failed: " + e.getMessage());
    }
}
