/*
 * Abstract contract for attachment changes keyed by message id. Each method returns Object and
 * takes a Continuation, the compiled shape of a suspending function. In both processed updates,
 * the Continuation comes before the boolean.
 */
package app.chat.dao;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public abstract class MessageAttachmentDao {

    public abstract Object withTransaction(Continuation block);

    public abstract Object deleteByMessageId(String id, Continuation<? super Unit> cont);

    public abstract Object updateUrl(String id, String url, Continuation<? super Unit> cont);

    public abstract Object updateProcessedAndUrl(String id, String url, Continuation cont, boolean isProcessed);

    public abstract Object updateProcessedAndUrlIgnoring(String id, String url, Continuation cont, boolean isProcessed);
}
