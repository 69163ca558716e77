package app.network.coroutines;

import app.mapping.AbsentItemConverter;

/* compiled from: MainModule.kt */
@wf.e_2(c = "com.evrono.infoapps.network.modules.MainModule", f = "MainModule.kt", l = 460, m = "sendAbsentList")
public final class SendAbsentListContinuation extends wf.c_2 {
    public AbsentItemConverter request;
    public final MainModule module;
    public Object result;
    public int label;

    public SendAbsentListContinuation(MainModule mainModule, uf.d_2<? super SendAbsentListContinuation> continuation) {
        super((uf.d_2) continuation);
        this.module = mainModule;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // Keeps the resumed value and sets the top bit of label so sendAbsentList can tell a
        // resume from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.module.sendAbsentList(null, null, null, null, this);
    }
}
