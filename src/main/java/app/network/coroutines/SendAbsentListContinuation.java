/*
 * Keeps MainModule.sendAbsentList's state across a suspension. invokeSuspend stores the resumed
 * value in result and ORs Integer.MIN_VALUE into label to mark the call as a resume. It then calls
 * sendAbsentList with nulls and this frame, returning its outcome. request holds the
 * AbsentItemConverter the frame keeps while paused.
 */
package app.network.coroutines;

import app.mapping.AbsentItemConverter;

/* compiled from: MainModule.kt */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.evrono.infoapps.network.modules.MainModule", f = "MainModule.kt", l = 460, m = "sendAbsentList")
public final class SendAbsentListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AbsentItemConverter request;
    public final MainModule module;
    public Object result;
    public int label;

    public SendAbsentListContinuation(MainModule mainModule, kotlin.coroutines.Continuation<? super SendAbsentListContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.module = mainModule;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.module.sendAbsentList(null, null, null, null, this);
    }
}
