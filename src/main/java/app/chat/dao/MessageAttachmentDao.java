package app.chat.dao;

import kotlin.Unit;

/**
 * Contract for message attachments. Each method takes the id first.
 */
public abstract class MessageAttachmentDao {

    public abstract Object withTransaction(TransactionBlock block);

    public abstract Object deleteByMessageId(String id, uf.d_2<? super Unit> cont);

    public abstract Object updateUrl(String id, String url, uf.d_2<? super Unit> cont);

    /**
     * isProcessed comes after the continuation here, and implementations must keep this parameter
     * order.
     */
    public abstract Object updateProcessedAndUrl(String id, String url, uf.d_2 cont, boolean isProcessed);

    public abstract Object updateProcessedAndUrlIgnoring(String id, String url, uf.d_2 cont, boolean isProcessed);
}
