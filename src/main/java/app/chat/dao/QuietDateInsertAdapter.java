package app.chat.dao;

import app.data.db.AvailableDateDb;
import m1.RoomDatabase;
import m1.g_2;
import q1.SupportSQLiteStatement;

/**
 * Plain INSERT, so a conflicting quiet_date row makes the statement fail instead of being replaced
 * or skipped.
 */
public final class QuietDateInsertAdapter extends g_2 {
    public QuietDateInsertAdapter(RoomDatabase database) {
        super(database, 1);
    }

    @Override
    public final String c() {
        return "INSERT INTO `quiet_date` (`participantId`,`id`,`isActive`) VALUES (?,?,?)";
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
        // A null isActive takes W(3), and only a present value reaches x(3, n), where true gives 1
        // and false gives 0.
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
