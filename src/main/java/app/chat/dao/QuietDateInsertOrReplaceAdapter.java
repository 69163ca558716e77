/*
 * Binds an AvailableDateDb into INSERT OR REPLACE on quiet_date. A row that conflicts on a
 * uniqueness constraint is removed and replaced by the new values. QuietDateDao holds this adapter
 * in insertOrReplaceAdapter.
 */
package app.chat.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.db.AvailableDateDb;

public final class QuietDateInsertOrReplaceAdapter extends EntityInsertionAdapter {
    public QuietDateInsertOrReplaceAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `quiet_date` (`participantId`,`id`,`isActive`) VALUES (?,?,?)";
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
        // isActive keeps three states in the column: null becomes SQL NULL, true becomes 1 and
        // false becomes 0. The checks on bl choose between bindNull and bindLong.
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
