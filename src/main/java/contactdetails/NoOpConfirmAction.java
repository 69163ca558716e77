/*
 * Does the same nothing as NoOpAction but as its own singleton; the single-number call dialog
 * receives its INSTANCE next to DialPhoneAction.
 */
package contactdetails;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class NoOpConfirmAction extends Lambda implements Function0 {

    public static final NoOpConfirmAction INSTANCE = new NoOpConfirmAction();

    public NoOpConfirmAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
