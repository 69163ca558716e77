/*
 * Does nothing and returns Unit; DeleteChatMenuListener passes its INSTANCE as the cancel action
 * of the delete chat dialog.
 */
package app.chat.details;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpConfirmAction extends Lambda implements Function0 {
    public static final NoOpConfirmAction INSTANCE = new NoOpConfirmAction();

    public NoOpConfirmAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

}
