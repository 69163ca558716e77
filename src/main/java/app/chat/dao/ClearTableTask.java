package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ClearTableTask implements Callable {
    public final AttachmentDaoImpl messageDao;

    public ClearTableTask(AttachmentDaoImpl messageDao) {
        this.messageDao = messageDao;
    }

    @Override
    public final Object call() {
        final SupportSQLiteStatement _stmt = messageDao.deleteAllStatement.acquire();
        final RoomDatabase db = messageDao.__db;
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
            messageDao.deleteAllStatement.release(_stmt);
        }
    }
}
