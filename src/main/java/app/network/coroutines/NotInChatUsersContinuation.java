/*
 * Holds the paused state of ChatModuleImpl.getNotInChatUsers. Each resumption goes through
 * invokeSuspend, which stores the value in result and sets label's sign bit to signal a resume. It
 * then calls getNotInChatUsers with nulls, zeros and this frame, passing back its return value.
 * response keeps a UserMapper.
 */
package app.network.coroutines;

import app.mapping.UserMapper;

/* compiled from: ChatModule.kt */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.evrono.infoapps.network.modules.ChatModuleImpl", f = "ChatModule.kt", l = 431, m = "getNotInChatUsers")
public final class NotInChatUsersContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public UserMapper response;
    public final ChatModuleImpl module;
    public Object result;
    public int label;

    public NotInChatUsersContinuation(ChatModuleImpl chatModuleImpl, kotlin.coroutines.Continuation<? super NotInChatUsersContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.module = chatModuleImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.module.getNotInChatUsers(null, null, 0, 0, this);
    }
}
