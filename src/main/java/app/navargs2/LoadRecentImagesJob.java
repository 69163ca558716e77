/*
 * Coroutine body that loads the first page of recent image attachments. It queries from offset 0
 * for up to limit items and records how many came back in the shared loadedCount. It then posts
 * the list to recentImages and hides loading. LoadRecentImagesMoreJob continues from that count.
 */
package app.navargs2;

import java.util.List;

import app.extensions.CommonExtensionsKt;

import com.evrono.infoapps.models.Attachment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.evrono.infoapps.ui.main.messenger.messages.MessagesViewModel$loadRecentImages$1", f = "MessagesViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadRecentImagesJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MessagesViewModel viewModel;
    public final int limit;

    public LoadRecentImagesJob(final MessagesViewModel viewModel, final int limit, Continuation<? super LoadRecentImagesJob> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
        this.limit = limit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Reset for initial load
        viewModel.loadedCount = 0;

        List<Attachment> recent = CommonExtensionsKt.queryImageAttachments(viewModel.getApplication(), viewModel.loadedCount, limit);
        // Example: with limit 30 and 30 images returned, loadedCount becomes 30 and the next page
        // starts at offset 30. An empty result leaves it at 0.
        viewModel.loadedCount += recent.size();
        viewModel.recentImages.postValue(recent);
        viewModel.hideLoading();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        // invoke runs a fresh copy made by create. With no suspension points, the query runs
        // synchronously inside the call.
        return ((LoadRecentImagesJob) (Object) create(firstArg, (Continuation) secondArg)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LoadRecentImagesJob(viewModel, limit, (Continuation) completion);
    }
}
