package app.chat.dao;

import app.data.db.AvailableDateDb;
import m1.RoomDatabase;
import m1.g_2;
import q1.SupportSQLiteStatement;

/**
 * Rewrites participantId, id and isActive for the row matched by the record's own participantId
 * and id.
 */
public final class QuietDateUpdateAdapter extends g_2 {
    public QuietDateUpdateAdapter(RoomDatabase database) {
        super(database, 0);
    }

    @Override
    public final String c() {
        return "UPDATE `quiet_date` SET `participantId` = ?,`id` = ?,`isActive` = ? WHERE `participantId` = ? AND `id` = ?";
    }

    @Override
    public final void e(SupportSQLiteStatement supportSQLiteStatement, Object availableDateDb) {
        AvailableDateDb availableDateDb2 = (AvailableDateDb) availableDateDb;
        String string2 = availableDateDb2.participantId;
        if (string2 == null) {
            supportSQLiteStatement.W(1);
        } else {
            supportSQLiteStatement.l(1, string2);
        }
        String string3 = availableDateDb2.id;
        if (string3 == null) {
            supportSQLiteStatement.W(2);
        } else {
            supportSQLiteStatement.l(2, string3);
        }
        // n is set only when bl is non-null. Null goes to W(3), which keeps it apart from false at
        // x(3, 0).
        Boolean bl = availableDateDb2.isActive;
        int n = 0;
        if (bl != null) {
            n = bl.booleanValue() ? 1 : 0;
        }
        if (bl == null) {
            supportSQLiteStatement.W(3);
        } else {
            supportSQLiteStatement.x(3, n);
        }
        // Index 4 rereads participantId and index 5 reuses string3, so the WHERE key equals the
        // new values at 1 and 2.
        String string4 = availableDateDb2.participantId;
        if (string4 == null) {
            supportSQLiteStatement.W(4);
        } else {
            supportSQLiteStatement.l(4, string4);
        }
        if (string3 == null) {
            supportSQLiteStatement.W(5);
        } else {
            supportSQLiteStatement.l(5, string3);
        }
    }
}
