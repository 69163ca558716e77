package app.network.coroutines;

import app.mapping.MemberItemMapper;

/* compiled from: MainModule.kt */
@wf.e_2(c = "com.evrono.infoapps.network.modules.MainModule", f = "MainModule.kt", l = 448, m = "sendMemberList")
public final class SendMemberListContinuation extends wf.c_2 {
    public MemberItemMapper request;
    public final MainModule module;
    public Object result;
    public int label;

    public SendMemberListContinuation(MainModule mainModule, uf.d_2<? super SendMemberListContinuation> continuation) {
        super((uf.d_2) continuation);
        this.module = mainModule;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // Keeps the resumed value and sets the top bit of label so sendMemberList can tell a
        // resume from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.module.sendMemberList(null, null, null, this);
    }
}
