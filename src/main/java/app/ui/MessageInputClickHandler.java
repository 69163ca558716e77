/*
 * A one-argument Kotlin function that ignores its argument, calls handleClick on the stored
 * MessageInputView, and returns Unit.
 */
package app.ui;

import com.evrono.infoapps.ui.views.MessageInputView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MessageInputClickHandler extends Lambda implements Function1 {

	public final MessageInputView inputView;

	public MessageInputClickHandler(MessageInputView view) {
		super(1);
		this.inputView = view;
	}

	public final Object invoke(Object obj) {
		this.inputView.handleClick();
		return Unit.INSTANCE;
	}
}
