/*
 * Sets the processed flag and url on all attachments of one message. It binds its three captured
 * values to the shared UPDATE from UpdateProcessedAndUrlStatement and runs it inside a
 * transaction. AttachmentDaoImpl.updateProcessedAndUrl builds this callable and hands it to
 * CoroutinesRoom.execute.
 */
package app.chat.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class UpdateProcessedAndUrlCallable implements Callable {
    public final AttachmentDaoImpl dao;
    public final boolean processed;
    public final String url;
    public final String messageId;

    @Override
    public Object call() {
        SharedSQLiteStatement statement = dao.updateProcessedStatement;
        SupportSQLiteStatement _stmt = statement.acquire();
        // The slots follow "SET processed = ?, url = ? WHERE messageId = ?". For processed true,
        // url "a" and messageId "m", the binds are 1, "a" and "m".
        int _argIndex = 1;

        final int _tmp = processed ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;

        // A null url writes NULL into every matched row, and a null messageId matches no row.
        if (url == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, url);
        }
        _argIndex = 3;

        if (messageId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, messageId);
        }

        // If the update throws, setTransactionSuccessful is skipped and endTransaction rolls back.
        // The statement is released only after the transaction ends.
        dao.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            dao.__db.setTransactionSuccessful();
        } finally {
            dao.__db.endTransaction();
            statement.release(_stmt);
        }

        return Unit.INSTANCE;
    }

    public UpdateProcessedAndUrlCallable(AttachmentDaoImpl dao, boolean processed, String url, String messageId) {
        this.dao = dao;
        this.processed = processed;
        this.url = url;
        this.messageId = messageId;
    }

}
