package app.chat.dao;

import app.data.db.AvailableDateDb;
import m1.RoomDatabase;
import m1.g_2;
import q1.SupportSQLiteStatement;

/**
 * On a uniqueness conflict, the existing quiet_date row is replaced by this record, including its
 * isActive value.
 */
public final class QuietDateInsertOrReplaceAdapter extends g_2 {
    public QuietDateInsertOrReplaceAdapter(RoomDatabase database) {
        super(database, 1);
    }

    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `quiet_date` (`participantId`,`id`,`isActive`) VALUES (?,?,?)";
    }

    @Override
    public final void e(SupportSQLiteStatement statement, Object est) {
        AvailableDateDb availableDateDb = (AvailableDateDb) est;
        String string2 = availableDateDb.participantId;
        if (string2 == null) {
            statement.W(1);
        } else {
            statement.l(1, string2);
        }
        String string3 = availableDateDb.id;
        if (string3 == null) {
            statement.W(2);
        } else {
            statement.l(2, string3);
        }
        // isActive is a nullable Boolean. Null goes to W(3), false to x(3, 0) and true to x(3, 1),
        // so null is handled apart from false.
        Boolean bl = availableDateDb.isActive;
        int n = 0;
        if (bl == null) {
            bl = null;
        } else {
            boolean bl2 = bl.booleanValue();
            n = bl2 ? 1 : 0;
        }
        if (bl == null) {
            statement.W(3);
        } else {
            statement.x(3, n);
        }
    }
}
