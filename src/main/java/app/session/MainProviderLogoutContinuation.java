/*
 * Carries MainProviderImpl.rememberMeLogout across its suspension. invokeSuspend stores the
 * resumed value, flags label and re-enters rememberMeLogout with a null string and this
 * continuation.
 */
package app.session;

import kotlin.coroutines.Continuation;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.evrono.infoapps.providers.MainProviderImpl", f = "MainProviderImpl.kt", l = 96, m = "rememberMeLogout")
public final class MainProviderLogoutContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * Mutable and never assigned in this class, unlike provider, which the constructor fixes and
     * which receives every resumption.
     */
    public MainProviderImpl savedProvider;
    public Object result;
    public int label;
    public final MainProviderImpl provider;

    public MainProviderLogoutContinuation(MainProviderImpl mainProviderImpl, Continuation<? super MainProviderLogoutContinuation> continuation) {
        super((Continuation) continuation);
        this.provider = mainProviderImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.provider.rememberMeLogout(null, this);
    }
}
