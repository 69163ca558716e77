/*
 * Binds an AvailableDateDb into an UPDATE that rewrites participantId, id and isActive of the
 * quiet_date row found by participantId and id.
 */
package app.chat.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.db.AvailableDateDb;

public final class QuietDateUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public QuietDateUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE `quiet_date` SET `participantId` = ?,`id` = ?,`isActive` = ? WHERE `participantId` = ? AND `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object availableDateDb) {
        AvailableDateDb availableDateDb2 = (AvailableDateDb) availableDateDb;
        String string2 = availableDateDb2.participantId;
        if (string2 == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, string2);
        }
        String string3 = availableDateDb2.id;
        if (string3 == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, string3);
        }
        Boolean bl = availableDateDb2.isActive;
        int n = 0;
        // n is computed only when bl is set. A null flag binds NULL, true binds 1 and false binds
        // 0.
        if (bl != null) {
            n = bl.booleanValue() ? 1 : 0;
        }
        if (bl == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindLong(3, n);
        }
        String string4 = availableDateDb2.participantId;
        if (string4 == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, string4);
        }
        // Reuses the id read for position 2, so a null id makes the WHERE match no row.
        if (string3 == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, string3);
        }
    }
}
