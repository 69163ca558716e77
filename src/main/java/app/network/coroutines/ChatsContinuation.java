/*
 * Suspension frame for ChatModuleImpl.getChats. When the coroutine resumes, invokeSuspend saves
 * the resumed value in result, sets the top bit of label to flag a resume, and calls getChats
 * again with this frame so it carries on from the saved label. response is a ChatConverter slot
 * the frame carries.
 */
package app.network.coroutines;

import app.mapping.ChatConverter;

/* compiled from: ChatModule.kt */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.evrono.infoapps.network.modules.ChatModuleImpl", f = "ChatModule.kt", l = 146, m = "getChats")
public final class ChatsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ChatConverter response;
    public final ChatModuleImpl module;
    public Object result;
    public int label;

    public ChatsContinuation(ChatModuleImpl chatModuleImpl, kotlin.coroutines.Continuation<? super ChatsContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.module = chatModuleImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.module.getChats(this);
    }
}
