/*
 * Does nothing and returns Unit. EventActionClickListener passes its shared INSTANCE as the
 * no-button action of the update confirmation dialog.
 */
package app.ui.eventdetail;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class NoOpUpdateConfirmAction extends Lambda implements Function0 {
    public static final NoOpUpdateConfirmAction INSTANCE = new NoOpUpdateConfirmAction();
    public NoOpUpdateConfirmAction() {
        super(0);
    }

    @Override // functions.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
