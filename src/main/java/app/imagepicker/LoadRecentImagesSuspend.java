/*
 * Coroutine body that reloads device images from the start: it resets loadedCount to zero, queries
 * one page, sets the count to that page's size, posts the page to recentImages and hides the
 * loading state.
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
 * Load a list of recent images from device storage.
 */
@DebugMetadata(c = "com.evrono.infoapps.ui.main.messenger.image_picker.ImagePickerViewModel$loadRecentImages$1", f = "ImagePickerViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadRecentImagesSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImagePickerViewModel viewModel;

    // Used as the query's third argument; the second argument is always the zeroed loadedCount in
    // this class.
    public final int offset;

    public LoadRecentImagesSuspend(ImagePickerViewModel viewModel, int offset, Continuation<? super LoadRecentImagesSuspend> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
        this.offset = offset;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // starts again from the first image
        this.viewModel.loadedCount = 0;
        final List<Attachment> images = CommonExtensionsKt.queryImageAttachments(
                this.viewModel.getApplication(), this.viewModel.loadedCount,  offset
        );
        ImagePickerViewModel model = this.viewModel;
        // After the reset the count equals the page size, e.g. 25 images gives 25, so a following
        // load of more images starts after them.
        model.loadedCount = model.loadedCount + images.size();
        // Goes to recentImages, the stream for a fresh first page, kept apart from the appended
        // pages in moreImages.
        this.viewModel.recentImages.postValue(images);
        this.viewModel.hideLoading();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LoadRecentImagesSuspend) (Object) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Copies the view model and offset into a new instance tied to the given continuation, so
        // each run has its own state.
        return (Continuation<Unit>) (Continuation) new LoadRecentImagesSuspend(this.viewModel, this.offset, (Continuation) completion);
    }
}
