package app.network.coroutines;

import app.mapping.UserMapper;

/* compiled from: ChatModule.kt */
@wf.e_2(c = "com.evrono.infoapps.network.modules.ChatModuleImpl", f = "ChatModule.kt", l = 161, m = "getUsers")
public final class UsersContinuation extends wf.c_2 {
    public Boolean onlyActive;
    public Boolean onlyAdmins;
    public UserMapper response;
    public final ChatModuleImpl module;
    public Object result;
    public int label;

    public UsersContinuation(ChatModuleImpl chatModuleImpl, uf.d_2<? super UsersContinuation> continuation) {
        super((uf.d_2) continuation);
        this.module = chatModuleImpl;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // Keeps the resumed value and sets the top bit of label so getUsers can tell a resume from
        // a fresh call, keeping both filters.
        this.label |= Integer.MIN_VALUE;
        return this.module.getUsers(null, null, null, 0, 0, this);
    }
}
