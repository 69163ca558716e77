/*
 * Shared zero-argument callback that does nothing. INSTANCE serves wherever an empty action is
 * needed, for example as a dialog's cancel action.
 */
package app.ui.settings;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
