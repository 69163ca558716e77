package app.network.coroutines;

/* compiled from: ChatModule.kt */
@wf.e_2(c = "com.evrono.infoapps.network.modules.ChatModuleImpl", f = "ChatModule.kt", l = 184, m = "getMessages")
public final class MessagesContinuation extends wf.c_2 {
    public ChatModuleImpl sourceModule;
    public final ChatModuleImpl module;
    public Object result;
    public int label;

    public MessagesContinuation(ChatModuleImpl chatModuleImpl, uf.d_2<? super MessagesContinuation> continuation) {
        super((uf.d_2) continuation);
        this.module = chatModuleImpl;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // Keeps the resumed value and sets the top bit of label so getMessages can tell a resume
        // from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.module.getMessages(null, 0, null, 0, this);
    }
}
