/*
 * Binds an AvailableDateDb into a plain INSERT on quiet_date with participantId, id and a nullable
 * isActive flag.
 */
package app.chat.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.db.AvailableDateDb;

public final class QuietDateInsertAdapter extends EntityInsertionAdapter {
    public QuietDateInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT INTO `quiet_date` (`participantId`,`id`,`isActive`) VALUES (?,?,?)";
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
        // isActive is a Boolean that may be null and is stored in three states: null binds SQL
        // NULL, TRUE binds 1 and FALSE binds 0. n starts at 0 but is bound only when bl is not
        // null.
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
