package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


/**
 * There is no WHERE clause, so this removes every quiet_date row for all participants.
 */
public final class DeleteAllQuietDatesStatement extends SharedSQLiteStatement {
    public DeleteAllQuietDatesStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM quiet_date";
    }
}
