/*
 * Continuation through which ChatProviderImpl.sendMessage resumes, with fields for messages, a
 * state object and a media id. Each invokeSuspend stores the value, flags label and calls
 * sendMessage with this continuation.
 */
package app.session;

import kotlin.coroutines.Continuation;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.evrono.infoapps.providers.ChatProviderImpl", f = "ChatProvider.kt", l = {467, 468, 469}, m = "recreateChatMedia")
public final class RecreateChatMediaContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object messages;
    public Object state;
    public Object result;
    public int label;
    public final ChatProviderImpl provider;
    // Only this saved field has a concrete type, while messages and state are plain Object slots
    // that need casts when read.
    public String mediaId;

    public RecreateChatMediaContinuation(ChatProviderImpl chatProvider, Continuation<? super RecreateChatMediaContinuation> continuation) {
        super((Continuation) continuation);
        this.provider = chatProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.provider.sendMessage(null, null, null, null, null, this);
    }
}
