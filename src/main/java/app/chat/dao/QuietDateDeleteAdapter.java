/*
 * Binds an AvailableDateDb into a DELETE that removes the quiet_date row with the same
 * participantId and id.
 */
package app.chat.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.db.AvailableDateDb;

public final class QuietDateDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public QuietDateDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `quiet_date` WHERE `participantId` = ? AND `id` = ?";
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
    }
}
