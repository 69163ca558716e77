package app.chat.dao;

import androidx.room.RoomDatabase;

import app.data.db.UserDb;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SaveUsersCallable implements Callable {
    public final UserDao userDao;
    public final UserDb[] users;

    public SaveUsersCallable(UserDao userDao, UserDb[] users) {
        this.userDao = userDao;
        this.users = users;
    }

    @Override
    public final Object call() {
        final RoomDatabase db = userDao.database;
        db.beginTransaction();
        try {
            userDao.insertOrReplaceAdapter.insert(users);
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
        }
    }
}
