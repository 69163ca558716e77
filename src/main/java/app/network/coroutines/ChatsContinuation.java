package app.network.coroutines;

import app.mapping.ChatConverter;

/* compiled from: ChatModule.kt */
@wf.e_2(c = "com.evrono.infoapps.network.modules.ChatModuleImpl", f = "ChatModule.kt", l = 146, m = "getChats")
public final class ChatsContinuation extends wf.c_2 {
    public ChatConverter response;
    public final ChatModuleImpl module;
    public Object result;
    public int label;

    public ChatsContinuation(ChatModuleImpl chatModuleImpl, uf.d_2<? super ChatsContinuation> continuation) {
        super((uf.d_2) continuation);
        this.module = chatModuleImpl;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // Keeps the resumed value and sets the top bit of label so getChats can tell a resume from
        // a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.module.getChats(this);
    }
}
