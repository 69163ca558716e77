package app.main;

import com.evrono.infoapps.ui.main.MainActivity;

import app.database.Intrinsics;
import logging.Logger2;
import review.InAppReviewInfo;
import tasks.CompleteListener;
import tasks.FailureListener;
import tasks.PendingTask;

/**
 * Listeners for the in-app review request.
 */
public final class ReviewFlowCallbacks implements CompleteListener, FailureListener {
    public final MainActivity activity;

    public ReviewFlowCallbacks(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // tasks.CompleteListener
    public final void onComplete(PendingTask task) {
        String[] extraKeys = MainActivity.EXTRA_KEYS;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        // On failure the exception is logged under "inAppReviewCalled", and inAppReviewInfo is
        // left unchanged.
        if (!task.isSuccessful()) {
            Logger2.logException(null, "inAppReviewCalled", task.getException(), 1);
            return;
        }
        Object result = task.getResult();
        Intrinsics.checkNotNullExpressionValue(result, "task.result");
        // The stored info is what a later review flow reads from the activity.
        mainActivity.inAppReviewInfo = (InAppReviewInfo) result;
    }

    @Override // tasks.FailureListener
    public final void onFailure(Exception exception) {
        String[] extraKeys = MainActivity.EXTRA_KEYS;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(exception, "it");
        mainActivity.maybeShowFingerprintPrompt();
    }
}
