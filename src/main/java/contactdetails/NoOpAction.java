/*
 * Shared no-argument action that does nothing and returns Unit; the email confirmation dialog
 * receives its INSTANCE next to EmailSendAction.
 */
package contactdetails;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class NoOpAction extends Lambda implements Function0 {

    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
