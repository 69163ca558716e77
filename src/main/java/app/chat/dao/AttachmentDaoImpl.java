/*
 * Room-backed data access for the attachment table. Each public method wraps its work in a
 * Callable or block and hands it, with the database, to Room's coroutine helpers, which run it off
 * the caller's thread and resume the given Continuation. The constructor builds the shared
 * statements and adapters once, and the callables reach back into this object for them, so those
 * fields must be set before any method runs. runInTransaction goes through
 * RoomDatabaseKt.withTransaction; the other methods use CoroutinesRoom.execute with false, leaving
 * any transaction to the callable itself, as UpdateProcessedAndUrlCallable does.
 */
package app.chat.dao;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import androidx.room.RoomDatabaseKt;
import app.data.db.AttachmentDb;
import java.util.List;

public final class AttachmentDaoImpl extends AttachmentDao {
    /**
     * These fields are public so the callables in this package can read them from the dao instance
     * passed to them.
     */
    public final InsertOrReplaceAttachmentAdapter insertOrReplaceAdapter;
    public final DeleteAllAttachmentsStatement deleteAllStatement;
    public final DeleteAttachmentsByMessageIdStatement deleteByMessageIdStatement;
    public final UpdateProcessedAndUrlStatement updateProcessedStatement;
    /**
     * This is the database that every callable built here opens and ends its transactions on.
     */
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
     * Runs ParticipantsInvoker for messageId and attachments inside one database transaction.
     */
    @Override
    public Object runInTransaction(String messageId, List attachments, Continuation $completion) {
        ParticipantsInvoker participantsInvoker = new ParticipantsInvoker(AttachmentDaoImpl.this, messageId, attachments);
        // withTransaction suspends until the block has finished and the transaction has been
        // committed or rolled back.
        return RoomDatabaseKt.withTransaction(this.__db, participantsInvoker, $completion);
    }


    @Override
    public Object withTransaction(Continuation block) {
        ClearTableTask clearTableTask = new ClearTableTask(AttachmentDaoImpl.this);

        // false tells execute not to open a transaction around ClearTableTask, so any atomicity
        // has to come from the task itself.
        return CoroutinesRoom.execute(this.__db, false, clearTableTask, block);

    }


    @Override
    public Object deleteByMessageId(String messageId, Continuation $completion) {
        DeleteByIdTask deleteByIdTask = new DeleteByIdTask(AttachmentDaoImpl.this, messageId);
        return CoroutinesRoom.execute(this.__db, false, deleteByIdTask, $completion);
    }


    /**
     * isProcessed is the second argument to the callable, which takes (dao, processed, url, messageId).
     */
    @Override
    public Object updateProcessedAndUrl(String messageId, String url, boolean isProcessed, Continuation $completion) {
        UpdateProcessedAndUrlCallable insertCallable = new UpdateProcessedAndUrlCallable(AttachmentDaoImpl.this, isProcessed, url, messageId);
        return CoroutinesRoom.execute(this.__db, false, insertCallable, $completion);
    }

    @Override
    public Object saveMessageAttachments(AttachmentDb[] attachments, Continuation $completion) {
        // The array is handed to the callable as given, and the work runs only when execute
        // invokes call().
        InsertAvailableTimesCallable insertCallable = new InsertAvailableTimesCallable(AttachmentDaoImpl.this, attachments);
        return CoroutinesRoom.execute(this.__db, false, insertCallable, $completion);
    }
}
