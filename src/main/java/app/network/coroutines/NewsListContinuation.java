/*
 * Frame that lets MainModule.getNewsList suspend and resume. invokeSuspend keeps the resumed value
 * in result and flags label's top bit. It then re-enters getNewsList with null for all eight
 * ordinary parameters and this frame, returning the call's outcome. response keeps a NewsMapper
 * across the pause.
 */
package app.network.coroutines;

import app.mapping.NewsMapper;

/* compiled from: MainModule.kt */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.evrono.infoapps.network.modules.MainModule", f = "MainModule.kt", l = 194, m = "getNewsList")
public final class NewsListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public NewsMapper response;
    public final MainModule module;
    public Object result;
    public int label;

    public NewsListContinuation(MainModule mainModule, kotlin.coroutines.Continuation<? super NewsListContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.module = mainModule;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.module.getNewsList(null, null, null, null, null, null, null, null, this);
    }
}
