/*
 * Coroutine body that fetches the next page of device images starting at the view model's
 * loadedCount, advances that count, posts the page to moreImages and hides the loading state;
 * create makes a copy for each run and invoke runs it at once.
 */
package app.imagepicker;

import kotlin.jvm.functions.Function2;

import app.extensions.CommonExtensionsKt;

import com.evrono.infoapps.models.Attachment;

import kotlin.ResultKt;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Loads the next images after {@link ImagePickerViewModel#loadedCount} and posts them to
 * {@link ImagePickerViewModel#moreImages}.
 */
@DebugMetadata(c = "com.evrono.infoapps.ui.main.messenger.image_picker.ImagePickerViewModel$loadRecentImagesMore$1", f = "ImagePickerViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadRecentImagesMoreSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImagePickerViewModel viewModel;

    // Passed unchanged as the query's third argument; the start position comes from loadedCount,
    // not from this field.
    public final int offset;

    public LoadRecentImagesMoreSuspend(ImagePickerViewModel viewModel, int offset, Continuation<? super LoadRecentImagesMoreSuspend> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
        this.offset = offset;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, so no query runs in that case.
        ResultKt.throwOnFailure(result);
        final List<Attachment> images = CommonExtensionsKt.queryImageAttachments(
                this.viewModel.getApplication(), this.viewModel.loadedCount, this.offset
        );
        ImagePickerViewModel model = this.viewModel;
        // Advancing by the returned size makes the next call continue after this page, e.g. 30
        // loaded plus 20 returned gives 50; an empty page leaves the count unchanged.
        model.loadedCount = model.loadedCount + images.size();
        // postValue hands the list to observers on the main thread, so this body can run on
        // another thread.
        this.viewModel.moreImages.postValue(images);
        this.viewModel.hideLoading();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a fresh copy bound to the continuation and runs its body straight away with Unit
        // as the resume value.
        return ((LoadRecentImagesMoreSuspend) (Object) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LoadRecentImagesMoreSuspend(this.viewModel, this.offset, (Continuation) completion);
    }
}
