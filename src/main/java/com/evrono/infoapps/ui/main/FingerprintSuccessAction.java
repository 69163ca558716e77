/*
 * Zero-argument callback run after a successful fingerprint check. It marks fingerprint login as
 * enabled in preferences, runs the activity's drawer and intent handling, then shows a success
 * message in the main container.
 */
package com.evrono.infoapps.ui.main;

import android.widget.FrameLayout;

import app.extensions.FeedbackUtilsKt;

import com.evrono.ka802800048782.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Success callback for fingerprint login.
 */
public final class FingerprintSuccessAction extends Lambda implements Function0 {

    public final MainActivity activity;

    public FingerprintSuccessAction(MainActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // The preference is written before the drawer and intent step runs, and the message is
        // shown last.
        activity.getPreferences().setFingerprintEnabled(true);
        activity.updateDrawerAndHandleIntent();
        FrameLayout mainContainer = (FrameLayout) activity.getBinding().llMainContainer;
        Intrinsics.checkNotNullExpressionValue(mainContainer, "binding.llMainContainer");
        FeedbackUtilsKt.showSuccess(mainContainer, activity.getString(R.string.fingerprint_success));
        return Unit.INSTANCE;
    }
}
