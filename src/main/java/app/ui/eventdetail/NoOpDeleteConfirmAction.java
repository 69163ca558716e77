/*
 * Does nothing and returns Unit. EventActionClickListener passes its shared INSTANCE as the
 * no-button action of the delete confirmation dialog.
 */
package app.ui.eventdetail;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class NoOpDeleteConfirmAction extends Lambda implements Function0 {
    public static final NoOpDeleteConfirmAction INSTANCE = new NoOpDeleteConfirmAction();
    public NoOpDeleteConfirmAction() {
        super(0);
    }

    @Override // functions.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
