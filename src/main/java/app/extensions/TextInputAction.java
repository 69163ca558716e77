/*
 * Reads the binding's input field when invoked, not when constructed, and hands the current text
 * to a string callback.
 */
package app.extensions;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.ui.binding.ItemConfirmationOptionBinding;
import kotlin.Unit;

public final class TextInputAction extends Lambda<Unit> implements Function0<Unit> {
    public final Function1<String, Unit> callback;
    public final ItemConfirmationOptionBinding binding;

    public TextInputAction(Function1<? super String, Unit> oneArgFunction, ItemConfirmationOptionBinding binding) {
        super(0);
        this.callback = (Function1<String, Unit>) oneArgFunction;
        this.binding = binding;
    }

    @Override
    public final Unit invoke() {
        // String.valueOf turns a null Editable into "null" rather than an empty string, so the
        // callback never gets null; the cast throws if the field is not a TextInputEditText.
        String obj = String.valueOf(((TextInputEditText) this.binding.inputField).getText());
        callback.invoke(obj);
        return Unit.INSTANCE;
    }
}
