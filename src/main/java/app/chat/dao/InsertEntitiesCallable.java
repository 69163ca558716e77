/*
 * Inserts an array of AvailableDateDb through QuietDateDao's insertOrReplaceAdapter inside one
 * transaction, so either every entity is written or, if the insert throws, the transaction is
 * rolled back and none are.
 */
package app.chat.dao;

import kotlin.Unit;

import app.data.db.AvailableDateDb;
import java.util.concurrent.Callable;

public final class InsertEntitiesCallable implements Callable {

    public final QuietDateDao chatDao;
    public final AvailableDateDb[] entity;

    @Override
    public Object call() {
        chatDao.database.beginTransaction();
        try {
            // An empty array still opens and commits a transaction that writes nothing.
            chatDao.insertOrReplaceAdapter.insert(entity);
            chatDao.database.setTransactionSuccessful();
        } finally {
            chatDao.database.endTransaction();
        }
        return Unit.INSTANCE;
    }

    public InsertEntitiesCallable(QuietDateDao chatDao, AvailableDateDb[] entity) {
        this.chatDao = chatDao;
        this.entity = entity;
    }
}
