/*
 * Saved state for ChatModuleImpl.getMessages while it is suspended. On resumption, invokeSuspend
 * records the incoming value in result, ORs Integer.MIN_VALUE into label as the resume marker, and
 * re-enters getMessages with itself as the continuation. sourceModule and module both hold
 * ChatModuleImpl references kept by the frame.
 */
package app.network.coroutines;

/* compiled from: ChatModule.kt */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.evrono.infoapps.network.modules.ChatModuleImpl", f = "ChatModule.kt", l = 184, m = "getMessages")
public final class MessagesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ChatModuleImpl sourceModule;
    public final ChatModuleImpl module;
    public Object result;
    public int label;

    public MessagesContinuation(ChatModuleImpl chatModuleImpl, kotlin.coroutines.Continuation<? super MessagesContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.module = chatModuleImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.module.getMessages(null, 0, null, 0, this);
    }
}
