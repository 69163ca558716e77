/*
 * Coroutine exception handler bound to an UploadWorker: each uncaught coroutine exception it
 * receives is passed, with the worker's application context, to handleApiError together with
 * UnitCallback.INSTANCE.
 */
package app.chat.handlers;

import android.content.Context;

import com.evrono.infoapps.services.UnitCallback;
import com.evrono.infoapps.services.UploadWorker;

import app.extensions.CommonExtensionsKt;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class UploadExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final UploadWorker worker;

    public UploadExceptionHandler(UploadWorker worker) {
        // Registering under CoroutineExceptionHandler.Key lets a coroutine context containing this
        // element find it as its exception handler.
        super(CoroutineExceptionHandler.Key);
        this.worker = worker;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable throwable) {
        Context appCtx = worker.getApplicationContext();
        // A null application context fails here with an exception, before the error is handed on.
        Intrinsics.checkNotNullExpressionValue(appCtx, "applicationContext");
        CommonExtensionsKt.handleApiError(appCtx, throwable, UnitCallback.INSTANCE);
    }
}
