package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteByIdTask implements Callable {
    public final AttachmentDaoImpl messageDao;
    public final String chatId;

    public DeleteByIdTask(AttachmentDaoImpl messageDao, String chatId) {
        this.messageDao = messageDao;
        this.chatId = chatId;
    }

    @Override
    public final Object call() {
        final SupportSQLiteStatement _stmt = messageDao.deleteByMessageIdStatement.acquire();
        int _argIndex = 1;
        if (chatId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, chatId);
        }
        final RoomDatabase db = messageDao.__db;
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
            messageDao.deleteByMessageIdStatement.release(_stmt);
        }
    }
}
