/*
 * Keeps the state of MessageProviderImpl.saveMessages across its suspensions, with fields for a
 * provider and a message list. Each resumption stores the delivered value, flags label and calls
 * saveMessages again with this object.
 */
package app.session;

import java.util.List;

import kotlin.coroutines.Continuation;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.evrono.infoapps.providers.MessageProviderImpl", f = "MessageProvider.kt", l = {109, 111}, m = "saveMessages")
public final class MessageSaveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public MessageProviderImpl savedProvider;
    public List messages;
    public Object result;
    public int label;
    public final MessageProviderImpl provider;

    public MessageSaveContinuation(MessageProviderImpl messageProviderImpl, Continuation<? super MessageSaveContinuation> continuation) {
        super((Continuation) continuation);
        this.provider = messageProviderImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // result holds what the awaited call produced, or its failure, for the re-entered
        // saveMessages to pick up.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.provider.saveMessages(null, this);
    }
}
