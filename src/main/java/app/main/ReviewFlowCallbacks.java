/*
 * Handles the in-app review request task: a successful result is kept on the activity as
 * inAppReviewInfo, and a failed task is only logged. The failure listener does no logging and goes
 * straight to the fingerprint prompt.
 */
package app.main;

import com.evrono.infoapps.ui.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import logging.Logger2;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

public final class ReviewFlowCallbacks implements OnCompleteListener<ReviewInfo>, OnFailureListener {
    public final MainActivity activity;

    public ReviewFlowCallbacks(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // tasks.OnCompleteListener
    public final void onComplete(Task<ReviewInfo> task) {
        String[] extraKeys = MainActivity.e0;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        // On failure inAppReviewInfo is left as it was, so a result stored by an earlier success
        // stays in place.
        if (!task.isSuccessful()) {
            Logger2.logException(null, "inAppReviewCalled", task.getException(), 1);
            return;
        }
        Object result = task.getResult();
        Intrinsics.checkNotNullExpressionValue(result, "task.result");
        mainActivity.inAppReviewInfo = (ReviewInfo) result;
    }

    @Override // tasks.OnFailureListener
    public final void onFailure(Exception exception) {
        String[] extraKeys = MainActivity.e0;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(exception, "it");
        // The exception itself is not used here, and control passes straight to the activity's
        // fingerprint prompt.
        mainActivity.maybeShowFingerprintPrompt();
    }
}
