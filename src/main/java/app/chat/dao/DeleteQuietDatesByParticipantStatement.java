/*
 * Holds the SQL that removes every quiet_date row for one participantId, bound at position 1. A
 * NULL binding matches no row.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class DeleteQuietDatesByParticipantStatement extends SharedSQLiteStatement {
    public DeleteQuietDatesByParticipantStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM quiet_date WHERE participantId = ?";
    }
}
