/*
 * Clears the error on the given ResetErrorTextInputLayout whenever its text changes, so an error
 * goes away as soon as the text is edited.
 */
package app.ui;

import app.ui.gesture.TextWatcherAdapter;

import com.evrono.infoapps.ui.views.ResetErrorTextInputLayout;

public final class ResetErrorTextWatcher extends TextWatcherAdapter {

	public final ResetErrorTextInputLayout layout;

	public ResetErrorTextWatcher(ResetErrorTextInputLayout textInputLayout) {
		this.layout = textInputLayout;
	}

	@Override
	public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
		this.layout.setError(null);
	}
}
