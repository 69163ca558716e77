/*
 * Holds the suspended state of ChatProviderImpl.getChats between resumptions. On resume,
 * invokeSuspend records the delivered value, flags label and calls getChats again with this
 * object, so the call continues where it stopped.
 */
package app.session;

import java.util.List;

import kotlin.coroutines.Continuation;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.evrono.infoapps.providers.ChatProviderImpl", f = "ChatProvider.kt", l = {143, 145, 148, 150, 152, 153}, m = "loadChats")
public final class LoadChatsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object chatsState;
    public List chatList;
    public Object result;
    public int label;
    public final ChatProviderImpl provider;

    public LoadChatsContinuation(ChatProviderImpl chatProvider, Continuation<? super LoadChatsContinuation> continuation) {
        super((Continuation) continuation);
        this.provider = chatProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, so the re-entered function can recognise this
        // continuation and reuse it instead of wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        return this.provider.getChats(this);
    }
}
