/*
 * A zero-argument callback that starts the splash load. It shows the loading state, then launches
 * the load coroutine through launchCatching on the fragment's view model, with an error handler
 * bound to that same view model.
 */
package com.evrono.infoapps.ui.main.splash;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import splash.SplashErrorHandler;
import splash.SplashLoadCoroutine;
import splash.SplashViewModel;

public final class SplashLoadAction extends Lambda implements Function0 {

    public final SplashFragment fragment;

    @Override
    public final Object invoke() {
        // Loading is shown before the launch so it is already visible while the coroutine runs.
        this.fragment.showLoading();
        SplashViewModel splashViewModel = (SplashViewModel) this.fragment.getViewModel();
        splashViewModel.launchCatching(new SplashErrorHandler(splashViewModel), new SplashLoadCoroutine(splashViewModel, null));
        return Unit.INSTANCE;
    }

    public SplashLoadAction(SplashFragment splashFragment) {
        super(0);
        this.fragment = splashFragment;
    }
}
