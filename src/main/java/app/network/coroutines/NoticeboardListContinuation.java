/*
 * Continuation frame for MainModule.getNoticeboardList. When resumed, invokeSuspend puts the
 * delivered value in result and sets the high bit of label so the callee sees a resume rather than
 * a new call. It then invokes getNoticeboardList again with this frame. response carries a
 * NoticeboardItemMapper between steps.
 */
package app.network.coroutines;

import app.mapping.NoticeboardItemMapper;

/* compiled from: MainModule.kt */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.evrono.infoapps.network.modules.MainModule", f = "MainModule.kt", l = 744, m = "getNoticeboardList")
public final class NoticeboardListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public NoticeboardItemMapper response;
    public final MainModule module;
    public Object result;
    public int label;

    public NoticeboardListContinuation(MainModule mainModule, kotlin.coroutines.Continuation<? super NoticeboardListContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.module = mainModule;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.module.getNoticeboardList(null, null, null, this);
    }
}
