/*
 * Writes an array of AvailableDateDb rows into quiet_date through QuietDateDao's insert-or-ignore
 * adapter within a single transaction.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import kotlin.Unit;

import app.data.db.AvailableDateDb;
import java.util.concurrent.Callable;

public final class InsertQuietDatesIgnoreCallable implements Callable<Unit> {
    public final AvailableDateDb[] records;

    public final QuietDateDao dao;

    @Override
    public final Unit call() {
        QuietDateDao quietDateDao = this.dao;
        RoomDatabase roomDatabase = quietDateDao.database;
        roomDatabase.beginTransaction();
        try {
            // Rows that collide with an existing row are skipped rather than failing the batch.
            // Any exception that escapes rolls back every row of this call.
            quietDateDao.insertOrIgnoreAdapter.insert(this.records);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }

    public InsertQuietDatesIgnoreCallable(QuietDateDao quietDateDao, AvailableDateDb[] availableDateDbArray) {
        this.dao = quietDateDao;
        this.records = availableDateDbArray;
    }
}
