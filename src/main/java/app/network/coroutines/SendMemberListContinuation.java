/*
 * Suspension frame for MainModule.sendMemberList. On each resume, invokeSuspend saves the value in
 * result, sets the top bit of label as the resume flag, and re-enters sendMemberList with this
 * frame, returning what it returns. request keeps a MemberItemMapper alive across the pause.
 */
package app.network.coroutines;

import app.mapping.MemberItemMapper;

/* compiled from: MainModule.kt */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.evrono.infoapps.network.modules.MainModule", f = "MainModule.kt", l = 448, m = "sendMemberList")
public final class SendMemberListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public MemberItemMapper request;
    public final MainModule module;
    public Object result;
    public int label;

    public SendMemberListContinuation(MainModule mainModule, kotlin.coroutines.Continuation<? super SendMemberListContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.module = mainModule;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.module.sendMemberList(null, null, null, this);
    }
}
