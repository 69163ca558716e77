package app.chat.dao;

import app.data.db.AvailableDateDb;
import m1.RoomDatabase;
import m1.g_2;
import q1.SupportSQLiteStatement;

/**
 * On a uniqueness conflict the record is skipped without error, and the stored isActive stays
 * unchanged.
 */
public final class QuietDateInsertOrIgnoreAdapter extends g_2 {
    public QuietDateInsertOrIgnoreAdapter(RoomDatabase database) {
        super(database, 1);
    }

    @Override
    public final String c() {
        return "INSERT OR IGNORE INTO `quiet_date` (`participantId`,`id`,`isActive`) VALUES (?,?,?)";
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
        // null takes the W(3) branch, while n stays 0 unless bl holds a value. For example, true
        // gives x(3, 1) and false gives x(3, 0).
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
