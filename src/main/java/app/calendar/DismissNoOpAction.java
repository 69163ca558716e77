/*
 * Shared zero-argument callback that does nothing and returns Unit. It serves as the negative
 * answer of the mark-all-seen confirmation.
 */
package app.calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissNoOpAction extends Lambda implements Function0 {
    public static final DismissNoOpAction INSTANCE = new DismissNoOpAction();
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
    public DismissNoOpAction() {
        super(0);
    }
}
