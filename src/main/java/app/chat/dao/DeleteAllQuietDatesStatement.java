package app.chat.dao;

import m1.RoomDatabase;
import m1.SharedSQLiteStatement;

/**
 * There is no WHERE clause, so this removes every quiet_date row for all participants.
 */
public final class DeleteAllQuietDatesStatement extends SharedSQLiteStatement {
    public DeleteAllQuietDatesStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String c() {
        return "DELETE FROM quiet_date";
    }
}
