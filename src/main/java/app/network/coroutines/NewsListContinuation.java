package app.network.coroutines;

import app.mapping.NewsMapper;

/* compiled from: MainModule.kt */
@wf.e_2(c = "com.evrono.infoapps.network.modules.MainModule", f = "MainModule.kt", l = 194, m = "getNewsList")
public final class NewsListContinuation extends wf.c_2 {
    public NewsMapper response;
    public final MainModule module;
    public Object result;
    public int label;

    public NewsListContinuation(MainModule mainModule, uf.d_2<? super NewsListContinuation> continuation) {
        super((uf.d_2) continuation);
        this.module = mainModule;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // Keeps the resumed value and sets the top bit of label so getNewsList can tell a resume
        // from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.module.getNewsList(null, null, null, null, null, null, null, null, this);
    }
}
