/*
 * Shared zero-argument callback that does nothing and returns Unit. It serves as the negative
 * answer of the add-all-events confirmation.
 */
package app.calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
    public NoOpAction() {
        super(0);
    }
}
