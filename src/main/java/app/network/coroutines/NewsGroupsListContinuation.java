package app.network.coroutines;

import app.mapping.GroupsConverter;

/* compiled from: MainModule.kt */
@wf.e_2(c = "com.evrono.infoapps.network.modules.MainModule", f = "MainModule.kt", l = 233, m = "getNewsGroupsList")
public final class NewsGroupsListContinuation extends wf.c_2 {
    public GroupsConverter response;
    public final MainModule module;
    public Object result;
    public int label;

    public NewsGroupsListContinuation(MainModule mainModule, uf.d_2<? super NewsGroupsListContinuation> continuation) {
        super((uf.d_2) continuation);
        this.module = mainModule;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // Keeps the resumed value and sets the top bit of label so getNewsGroupsList can tell a
        // resume from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.module.getNewsGroupsList(null, this);
    }
}
