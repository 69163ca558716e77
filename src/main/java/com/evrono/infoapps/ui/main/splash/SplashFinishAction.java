/*
 * A zero-argument callback tied to one splash fragment, used to end the screen that hosts it.
 */
package com.evrono.infoapps.ui.main.splash;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Finishes the hosting activity. Without an activity, this does nothing.
 */
public final class SplashFinishAction extends Lambda implements Function0 {

    public final SplashFragment fragment;

    @Override
    public final Object invoke() {
        // getActivity returns null when the fragment is not attached, which is the case the null
        // check covers.
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
        return Unit.INSTANCE;
    }

    public SplashFinishAction(SplashFragment splashFragment) {
        super(0);
        this.fragment = splashFragment;
    }
}
