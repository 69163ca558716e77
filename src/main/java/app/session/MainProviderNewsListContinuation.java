/*
 * Resumes a suspended call on MainProviderImpl. invokeSuspend keeps the delivered value in result,
 * sets the high bit of label and re-enters createGroup with seven null arguments and this
 * continuation.
 */
package app.session;

import kotlin.coroutines.Continuation;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.evrono.infoapps.providers.MainProviderImpl", f = "MainProviderImpl.kt", l = 109, m = "getNewsList")
public final class MainProviderNewsListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public MainProviderImpl savedProvider;
    public Object result;
    public int label;
    public final MainProviderImpl provider;

    public MainProviderNewsListContinuation(MainProviderImpl mainProviderImpl, Continuation<? super MainProviderNewsListContinuation> continuation) {
        super((Continuation) continuation);
        this.provider = mainProviderImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit tells the re-entered function that it is being resumed, so it continues
        // from the progress held in label rather than starting over.
        this.label |= Integer.MIN_VALUE;
        return this.provider.createGroup(null, null, null, null, null, null, null, this);
    }
}
