package app.chat.dao;

import app.data.db.AvailableDateDb;
import m1.RoomDatabase;
import m1.g_2;
import q1.SupportSQLiteStatement;

/**
 * Matches on participantId and id only. isActive on the passed record is not bound and does not
 * affect which row is deleted.
 */
public final class QuietDateDeleteAdapter extends g_2 {
    public QuietDateDeleteAdapter(RoomDatabase database) {
        super(database, 0);
    }

    @Override
    public final String c() {
        return "DELETE FROM `quiet_date` WHERE `participantId` = ? AND `id` = ?";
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
    }
}
