/*
 * Supplies Room with the SQL that removes every row of the attachment table. AttachmentDaoImpl
 * keeps one instance as deleteAllStatement so the compiled statement can be reused.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllAttachmentsStatement extends SharedSQLiteStatement {
    public DeleteAllAttachmentsStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM attachment";
    }
}
