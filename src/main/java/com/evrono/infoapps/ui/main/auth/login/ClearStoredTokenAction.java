/*
 * Zero-argument callback that writes an empty app id into the fragment's preferences; the
 * remember-me token is not touched here.
 */
package com.evrono.infoapps.ui.main.auth.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Action that clears the stored app id.
 */
public final class ClearStoredTokenAction extends Lambda implements Function0 {

    public final LoginFragment fragment;

    public ClearStoredTokenAction(LoginFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // A null prefs makes the helper throw, so the write never runs without preferences.
        if (fragment.prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        fragment.prefs.setAppId("");
        return Unit.INSTANCE;
    }
}
