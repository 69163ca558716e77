/*
 * Clears the user data through UserDao's shared deleteAllQuery statement, runs it inside a
 * database transaction, and returns Unit to the coroutine caller.
 */
package app.chat.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteAllUsersCallable implements Callable {

    public final UserDao userDao;


    @Override
    public Object call() {
        SharedSQLiteStatement statement = userDao.deleteAllQuery;
        SupportSQLiteStatement _stmt = statement.acquire();
        userDao.database.beginTransaction();
        try {
            // If executeUpdateDelete throws, setTransactionSuccessful is skipped, so
            // endTransaction rolls the delete back.
            _stmt.executeUpdateDelete();
            userDao.database.setTransactionSuccessful();
        } finally {
            userDao.database.endTransaction();
            // The statement is released after endTransaction, so it returns to UserDao for reuse
            // only once the transaction is over.
            statement.release(_stmt);
        }
        return Unit.INSTANCE;
    }

    public DeleteAllUsersCallable(UserDao userDao) {
        this.userDao = userDao;
    }
}
