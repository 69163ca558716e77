/*
 * A callback with no arguments that reports a fingerprint failure: it first tells the held
 * SplashFragment through onFingerprintError, then logs the failure under the "Fingerprint" tag and
 * returns Unit.
 */
package splash;

import com.evrono.infoapps.ui.main.splash.SplashFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import logging.Logger2;

public final class FingerprintFailureAction extends Lambda implements Function0 {
    public final SplashFragment fragment;

    public final Object invoke() {
        SplashFragment fragment = this.fragment;
        fragment.onFingerprintError();
        Logger2.log("Fingerprint", "Something went wrong", (Throwable)null, 4);
        return Unit.INSTANCE;
    }

    public FingerprintFailureAction(SplashFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
