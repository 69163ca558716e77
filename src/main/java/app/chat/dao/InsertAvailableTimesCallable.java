/*
 * Inserts the captured AttachmentDb array through the DAO's insert-or-replace adapter inside one
 * Room transaction, and returns Unit once the transaction commits.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import kotlin.Unit;

import app.data.db.AttachmentDb;
import java.util.concurrent.Callable;

public final class InsertAvailableTimesCallable implements Callable<Unit> {
    public final AttachmentDaoImpl dao;
    public final AttachmentDb[] availableTimes;

    public InsertAvailableTimesCallable(AttachmentDaoImpl attachmentDaoImpl, AttachmentDb[] attachmentDbArr) {
        this.dao = attachmentDaoImpl;
        this.availableTimes = attachmentDbArr;
    }

    @Override
    public Unit call() {
        AttachmentDaoImpl dao = this.dao;
        RoomDatabase database = dao.__db;
        database.beginTransaction();
        try {
            dao.insertOrReplaceAdapter.insert(this.availableTimes);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // This runs on success and on failure. If insert threw, setTransactionSuccessful was
            // skipped, so the whole batch rolls back.
            database.endTransaction();
        }
    }
}
