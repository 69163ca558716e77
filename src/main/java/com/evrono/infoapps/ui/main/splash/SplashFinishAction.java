package com.evrono.infoapps.ui.main.splash;

import android.app.Activity;

import ag.a_2;

import app.database.n_2;

import app.ui.layout.p_2;

/**
 * Finishes the hosting activity. When g0() returns null, this does nothing.
 */
public final class SplashFinishAction extends n_2 implements a_2 {

    public final SplashFragment fragment;

    @Override // ag.a_2
    public final Object e() {
        Activity activity = this.fragment.g0();
        if (activity != null) {
            activity.finish();
        }
        return p_2.a;
    }

    public SplashFinishAction(SplashFragment splashFragment) {
        super(0);
        this.fragment = splashFragment;
    }
}
