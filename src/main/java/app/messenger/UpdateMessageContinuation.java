/*
 * Wraps onError of a bound AttachmentViewModel as a two-argument Kotlin function, so it can be
 * passed as an error callback. invoke casts its arguments to a Throwable and a Function2 and
 * forwards them to the receiver.
 */
package app.messenger;

import kotlin.jvm.internal.FunctionReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function reference to {@link AttachmentViewModel}'s onError.
 */

public final class UpdateMessageContinuation extends FunctionReference implements Function2 {

    public UpdateMessageContinuation(AttachmentViewModel viewModel) {
        super(2, viewModel, AttachmentViewModel.class,
                "onError", "onError(Ljava/lang/Throwable;Lkotlin/jvm/functions/Function2;)V", 0);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Throwable p0 = (Throwable) p1;
        Function2 p12 = (Function2) p2;
        // Null arguments throw here, before onError is reached.
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p12, "p1");
        ((AttachmentViewModel) this.receiver).onError(p0, p12);
        return Unit.INSTANCE;
    }
}
