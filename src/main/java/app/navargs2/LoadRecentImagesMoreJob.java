/*
 * Coroutine body that appends the next page of recent image attachments. It reads the shared
 * loadedCount as its offset without resetting it, so LoadRecentImagesJob must run first for the
 * offset to match the shown list. The page goes to recentImagesMore and loading is hidden.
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

@DebugMetadata(c = "com.evrono.infoapps.ui.main.messenger.messages.MessagesViewModel$loadRecentImagesMore$1", f = "MessagesViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadRecentImagesMoreJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MessagesViewModel viewModel;
    public final int limit;

    public LoadRecentImagesMoreJob(final MessagesViewModel viewModel, final int limit, Continuation<? super LoadRecentImagesMoreJob> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
        this.limit = limit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List<Attachment> recent = CommonExtensionsKt.queryImageAttachments(viewModel.getApplication(), viewModel.loadedCount, limit);
        // Example: with loadedCount 30 and limit 30, a page of 12 is queried from offset 30 and
        // leaves loadedCount at 42. An empty page leaves the count unchanged and posts an empty
        // list.
        viewModel.loadedCount += recent.size();
        viewModel.recentImagesMore.postValue(recent);
        viewModel.hideLoading();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        // invoke runs a fresh copy from create, with the same view model and limit and a new
        // completion.
        return ((LoadRecentImagesMoreJob) (Object) create(firstArg, (Continuation) secondArg)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LoadRecentImagesMoreJob(viewModel, limit, (Continuation) completion);
    }
}
