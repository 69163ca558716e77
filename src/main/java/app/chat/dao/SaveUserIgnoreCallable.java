package app.chat.dao;

import androidx.room.RoomDatabase;

import app.data.db.UserDb;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SaveUserIgnoreCallable implements Callable {
    public final UserDao userDao;
    public final UserDb user;

    public SaveUserIgnoreCallable(UserDao userDao, UserDb user) {
        this.userDao = userDao;
        this.user = user;
    }

    @Override
    public final Object call() {
        final RoomDatabase db = userDao.database;
        db.beginTransaction();
        try {
            userDao.insertIgnoreAdapter.insert(user);
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
        }
    }
}
