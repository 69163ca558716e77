/*
 * Runs UserDao's shared updateQuietTimeQuery statement with a boolean flag and a chat id inside a
 * transaction, and returns Unit to the coroutine caller.
 */
package app.chat.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class UpdateUserFlagCallable implements Callable {

    public final UserDao userDao;
    public final boolean flag;
    public final String chatId;

    @Override
    public Object call() {
        SharedSQLiteStatement statement = userDao.updateQuietTimeQuery;
        SupportSQLiteStatement _stmt = statement.acquire();
        int _argIndex = 1;

        // The flag binds to slot 1 as 1 or 0, and chatId binds to slot 2, as NULL when it is null.
        final int _tmp = flag ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;

        if (chatId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, chatId);
        }
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped, so endTransaction
        // rolls back. The release that follows returns the statement to UserDao only after the
        // transaction has closed.
        userDao.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            userDao.database.setTransactionSuccessful();
        } finally {
            userDao.database.endTransaction();
            statement.release(_stmt);
        }
        return Unit.INSTANCE;
    }

    public UpdateUserFlagCallable(UserDao userDao, boolean flag, String chatId) {
        this.userDao = userDao;
        this.flag = flag;
        this.chatId = chatId;
    }

}
