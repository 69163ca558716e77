/*
 * Zero-argument callback run when fingerprint login fails. It shows an error message in the main
 * container, then either continues into the activity's drawer and intent handling when a password
 * is saved, or resets through the view model.
 */
package com.evrono.infoapps.ui.main;

import android.widget.FrameLayout;

import app.extensions.FeedbackUtilsKt;

import app.main.MainViewModel;


import app.ui.base.BaseViewModelKt;

import com.evrono.ka802800048782.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Error callback for fingerprint login.
 */
public final class FingerprintErrorAction extends Lambda implements Function0 {

    public final MainActivity activity;

    public FingerprintErrorAction(MainActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        FrameLayout mainContainer = (FrameLayout) activity.getBinding().llMainContainer;
        Intrinsics.checkNotNullExpressionValue(mainContainer, "binding.llMainContainer");
        FeedbackUtilsKt.showError(mainContainer, activity.getString(R.string.fingerprint_error));
        if (activity.getPreferences().isPasswordSaved()) {
            activity.updateDrawerAndHandleIntent();
        } else {
            MainViewModel viewModel = activity.viewModel;
            if (viewModel == null) {
                // When viewModel is unset the helper throws, so throw null is never reached and
                // only satisfies Java's flow checks.
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // beforeRequest is called ahead of removeToken, the same order AutoLoginAction uses
            // before launching its request.
            viewModel.beforeRequest();
            viewModel.removeToken();
        }
        return Unit.INSTANCE;
    }
}
