/*
 * Binds an AvailableDateDb into INSERT OR IGNORE on quiet_date. A row that breaks a uniqueness
 * constraint is dropped and the stored row stays. InsertQuietDatesIgnoreCallable uses this adapter
 * for batches.
 */
package app.chat.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.db.AvailableDateDb;

public final class QuietDateInsertOrIgnoreAdapter extends EntityInsertionAdapter {
    public QuietDateInsertOrIgnoreAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `quiet_date` (`participantId`,`id`,`isActive`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object est) {
        AvailableDateDb availableDateDb = (AvailableDateDb) est;
        String string2 = availableDateDb.participantId;
        if (string2 == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, string2);
        }
        String string3 = availableDateDb.id;
        if (string3 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, string3);
        }
        // The flag has three states: a null isActive binds NULL at position 3, otherwise true
        // binds 1 and false binds 0. For example, FALSE binds 0, not NULL.
        Boolean bl = availableDateDb.isActive;
        int n = 0;
        if (bl == null) {
            bl = null;
        } else {
            boolean bl2 = bl.booleanValue();
            n = bl2 ? 1 : 0;
        }
        if (bl == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, n);
        }
    }
}
