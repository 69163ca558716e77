package app.extensions;

import com.google.android.material.textfield.TextInputEditText;

import functions.OneArgFunction;
import functions.ZeroArgFunction;
import app.database.LambdaBase;
import app.ui.binding.ItemConfirmationOptionBinding;
import app.ui.layout.Unit;

/**
 * Reads the input field when invoked, not when built, and passes that text to the callback.
 */
public final class TextInputAction extends LambdaBase implements ZeroArgFunction<Unit> {
    public final OneArgFunction<String, Unit> callback;
    public final ItemConfirmationOptionBinding binding;

    public TextInputAction(OneArgFunction<? super String, Unit> oneArgFunction, ItemConfirmationOptionBinding binding) {
        super(0);
        this.callback = (OneArgFunction<String, Unit>) oneArgFunction;
        this.binding = binding;
    }

    @Override
    public final Unit invoke() {
        // If getText returns null, the callback gets the four-letter string "null", not an empty
        // string.
        String obj = String.valueOf(((TextInputEditText) this.binding.inputField).getText());
        callback.invoke(obj);
        return Unit.INSTANCE;
    }
}
