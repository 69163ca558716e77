/*
 * Gives TextWatcher callbacks that do nothing beyond checking their text argument.
 * beforeTextChanged is final, while onTextChanged and afterTextChanged can be overridden, so
 * subclasses override only the callbacks they need.
 */
package app.ui.gesture;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.internal.Intrinsics;

public class TextWatcherAdapter implements TextWatcher {

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
    }
}
