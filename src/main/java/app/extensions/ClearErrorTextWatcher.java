/*
 * Clears the error message of a TextInputLayout whenever the watched text changes, so a validation
 * error disappears as soon as the user edits the field.
 */
package app.extensions;

import android.text.Editable;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;
import app.ui.gesture.TextWatcherAdapter;

public final class ClearErrorTextWatcher extends TextWatcherAdapter {
    public final TextInputLayout inputLayout;

    public ClearErrorTextWatcher(TextInputLayout textInputLayout) {
        this.inputLayout = textInputLayout;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // A null Editable throws here before the error is touched.
        Intrinsics.checkNotNullParameter(editable, "s");
        this.inputLayout.setError(null);
    }
}
