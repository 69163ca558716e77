/*
 * Kotlin one-argument click callback with the same behaviour as the close listener: it calls the
 * activity's closeVideo and returns Unit.
 */
package com.evrono.infoapps.ui.main;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Dismiss click handler that hides the popup window.
 */
public final class DismissClickListener extends Lambda implements Function1 {

    public final MainActivity activity;

    public DismissClickListener(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object it) {
        // Rejects a null View before closeVideo is reached.
        Intrinsics.checkNotNullParameter((View) it, "it");
        activity.closeVideo();
        return Unit.INSTANCE;
    }
}
