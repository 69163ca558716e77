/*
 * Shared UPDATE that sets processed and url on every attachment with a given messageId.
 * AttachmentDaoImpl holds it as updateProcessedStatement, and UpdateProcessedAndUrlCallable binds
 * its three placeholders.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateProcessedAndUrlStatement extends SharedSQLiteStatement {
    public UpdateProcessedAndUrlStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        return "UPDATE attachment SET processed = ?, url = ? WHERE messageId = ?";
    }
}
