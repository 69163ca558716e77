package com.evrono.infoapps.ui.main.splash;

import ag.a_2;

import app.database.n_2;

import app.ui.layout.p_2;

import splash.SplashErrorHandler;
import splash.SplashLoadCoroutine;
import splash.SplashViewModel;

/**
 * Shows loading before launching the load coroutine. Any failure is routed to SplashErrorHandler.
 */
public final class SplashLoadAction extends n_2 implements a_2 {

    public final SplashFragment fragment;

    @Override // ag.a_2
    public final Object e() {
        this.fragment.showLoading();
        SplashViewModel splashViewModel = (SplashViewModel) this.fragment.getViewModel();
        splashViewModel.launchCatching(new SplashErrorHandler(splashViewModel), new SplashLoadCoroutine(splashViewModel, null));
        return p_2.a;
    }

    public SplashLoadAction(SplashFragment splashFragment) {
        super(0);
        this.fragment = splashFragment;
    }
}
