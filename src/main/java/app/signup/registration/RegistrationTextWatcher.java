/*
 * After any edit to a watched registration field, asks the fragment to recompute its submit button
 * state. Only afterTextChanged is overridden.
 */
package app.signup.registration;

import android.text.Editable;

import kotlin.jvm.internal.Intrinsics;
import app.ui.gesture.TextWatcherAdapter;

import com.evrono.infoapps.ui.main.signup.registration.RegistrationFragment;

public final class RegistrationTextWatcher extends TextWatcherAdapter {

    public final RegistrationFragment fragment;

    public RegistrationTextWatcher(RegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged( Editable s) {
        // Throws IllegalArgumentException-style null failure if the framework passes null.
        Intrinsics.checkNotNullParameter(s, "s");
        int $notNullIndex = RegistrationFragment.DEFAULT_INDEX;
        fragment.updateSubmitButtonState();
    }
}
