package app.chat.dao;

import m1.RoomDatabase;
import m1.SharedSQLiteStatement;

/**
 * Removes every quiet_date row for one participantId, whatever its id.
 */
public final class DeleteQuietDatesByParticipantStatement extends SharedSQLiteStatement {
    public DeleteQuietDatesByParticipantStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String c() {
        return "DELETE FROM quiet_date WHERE participantId = ?";
    }
}
