/*
 * Shared SQL that deletes every attachment belonging to one message. Its single placeholder takes
 * the message id after the statement is acquired.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAttachmentsByMessageIdStatement extends SharedSQLiteStatement {
    public DeleteAttachmentsByMessageIdStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM attachment WHERE messageId = ?";
    }
}
