/*
 * Continuation for MainModule.getNewsGroupsList. invokeSuspend is the resume entry: it stores the
 * incoming value in result and marks label with its sign bit so the callee treats the call as a
 * resume. It then calls getNewsGroupsList again with this frame and returns whatever that call
 * returns. response holds a GroupsConverter.
 */
package app.network.coroutines;

import app.mapping.GroupsConverter;

/* compiled from: MainModule.kt */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.evrono.infoapps.network.modules.MainModule", f = "MainModule.kt", l = 233, m = "getNewsGroupsList")
public final class NewsGroupsListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public GroupsConverter response;
    public final MainModule module;
    public Object result;
    public int label;

    public NewsGroupsListContinuation(MainModule mainModule, kotlin.coroutines.Continuation<? super NewsGroupsListContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.module = mainModule;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.module.getNewsGroupsList(null, this);
    }
}
