/*
 * Binds an AvailableDateDb into UPDATE OR ABORT on quiet_date. A constraint violation stops this
 * statement and undoes its own changes, while earlier statements in the same transaction remain.
 */
package app.chat.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.db.AvailableDateDb;

public final class QuietDateUpdateOrAbortAdapter extends EntityDeletionOrUpdateAdapter {
    public QuietDateUpdateOrAbortAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `quiet_date` SET `participantId` = ?,`id` = ?,`isActive` = ? WHERE `participantId` = ? AND `id` = ?";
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
        // Example: a null isActive binds NULL at position 3, and Boolean.TRUE binds 1.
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
        String string4 = availableDateDb.participantId;
        if (string4 == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, string4);
        }
        if (string3 == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, string3);
        }
    }
}
