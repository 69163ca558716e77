package app.chat.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import app.data.chat.TransactionContext;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

/**
 * Attachment DAO over the shared database handle. Each public method wraps its work in a task
 * object and passes it on, so the SQL itself lives in the statement and adapter classes.
 */
public final class AttachmentDaoImpl extends AttachmentDao {
    public final InsertOrReplaceAttachmentAdapter insertOrReplaceAdapter;
    public final DeleteAllAttachmentsStatement deleteAllStatement;
    public final DeleteAttachmentsByMessageIdStatement deleteByMessageIdStatement;
    public final UpdateProcessedAndUrlStatement updateProcessedStatement;
    public final RoomDatabase __db;

    public AttachmentDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        insertOrReplaceAdapter = new InsertOrReplaceAttachmentAdapter(__db);
        new InsertOrIgnoreAttachmentAdapter(__db);
        new DeleteAttachmentAdapter(__db);
        new UpdateOrAbortAttachmentAdapter(__db);
        deleteAllStatement = new DeleteAllAttachmentsStatement(__db);
        deleteByMessageIdStatement = new DeleteAttachmentsByMessageIdStatement(__db);
        updateProcessedStatement = new UpdateProcessedAndUrlStatement(__db);
        new InsertAttachmentAdapter(__db);
        new UpdateAttachmentAdapter(__db);
    }

    /**
     * Runs ParticipantsInvoker for messageId and attachments inside one transaction callable. The
     * result comes either from the dispatcher call or from the continuation.
     */
    @Override
    public Object runInTransaction(String messageId, List attachments, TransactionContext $completion) {
        ParticipantsInvoker participantsInvoker = new ParticipantsInvoker(AttachmentDaoImpl.this, messageId, attachments);
        m1.u_2 transactionCallable = new m1.u_2(this.__db, participantsInvoker, null);
        uf.f_2 coroutineContext = $completion.h;
        m1.a0_2 transactionElement = coroutineContext.d(m1.a0_2.i);
        uf.e_2 continuationInterceptor = null;
        if (transactionElement != null) {
            continuationInterceptor = transactionElement.g;
        }
        // Reuse the dispatcher held by the context's transaction element, if any
        if (continuationInterceptor != null) {
            return c3.f_2.o0(continuationInterceptor, transactionCallable, $completion);
        }
        // Otherwise hand the transaction to the database's transaction executor
        pi.i_2 continuation = new pi.i_2<>(1, c3.f_2.N($completion));
        continuation.t();
        try {
            m1.b0_2 transactionExecutor = __db.c;
            // A null executor throws here, so execute is never reached without one.
            if (transactionExecutor == null) {
                bg.l_2.k("internalTransactionExecutor");
                throw null;
            }
            transactionExecutor.execute(new m1.t_2(coroutineContext, continuation, __db, transactionCallable));
        } catch (RejectedExecutionException e) {
            // A rejected task is reported through the continuation as IllegalStateException,
            // keeping the original cause, instead of being thrown to the caller.
            continuation.k(new IllegalStateException("Unable to acquire a thread to perform the database transaction.", e));
        }
        return continuation.s();
    }


    @Override
    public Object withTransaction(TransactionBlock block) {
        // The task run here is ClearTableTask, and block is handed to bg.e_2.a along with it.
        ClearTableTask clearTableTask = new ClearTableTask(AttachmentDaoImpl.this);

        return CoroutinesRoom.execute(this.__db, false, clearTableTask, block);

    }


    @Override
    public Object deleteByMessageId(String messageId, kotlin.coroutines.jvm.internal.ContinuationImpl $completion) {
        DeleteByIdTask deleteByIdTask = new DeleteByIdTask(AttachmentDaoImpl.this, messageId);
        return CoroutinesRoom.execute(this.__db, false, deleteByIdTask, $completion);
    }


    /**
     * isProcessed comes last in this signature but is the second argument to the callable, which
     * takes (dao, processed, url, messageId).
     */
    @Override
    public Object updateProcessedAndUrl(String messageId, String url, uf.d_2 $completion, boolean isProcessed) {
        UpdateProcessedAndUrlCallable insertCallable = new UpdateProcessedAndUrlCallable(AttachmentDaoImpl.this, isProcessed, url, messageId);
        return CoroutinesRoom.execute(this.__db, false, insertCallable, $completion);
    }

}
