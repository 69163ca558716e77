/*
 * Sets isActive on one chat_user row identified by chatId and userId. It runs the shared UPDATE
 * statement inside its own transaction, for ChatUserDao.updateActiveStatus.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class SetChatUserActiveCallable implements Callable<Unit> {
    public final ChatUserDao dao;

    public final boolean isActive;

    public final String chatId;

    public final String userId;

    @Override
    public final Unit call() {
        ChatUserDao chatUserDao = this.dao;
        SharedSQLiteStatement sharedSQLiteStatement = chatUserDao.setChatUserActiveStatement;
        SupportSQLiteStatement supportSQLiteStatement = sharedSQLiteStatement.acquire();
        // Placeholder order follows SetChatUserActiveStatement: the flag first as 1 or 0, then
        // chatId, then userId. Example: isActive true for chat c1 and user u1 binds 1, c1, u1.
        supportSQLiteStatement.bindLong(1, this.isActive ? 1L : 0L);
        String string2 = this.chatId;
        if (string2 == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, string2);
        }
        String string3 = this.userId;
        if (string3 == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, string3);
        }
        RoomDatabase roomDatabase = chatUserDao.database;
        roomDatabase.beginTransaction();
        try {
            // Zero matched rows is not an error. If the update throws, the transaction rolls back
            // and the statement is still released in finally.
            supportSQLiteStatement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
            sharedSQLiteStatement.release(supportSQLiteStatement);
        }
    }

    public SetChatUserActiveCallable(ChatUserDao chatUserDao, boolean bl, String string2, String string3) {
        this.dao = chatUserDao;
        this.isActive = bl;
        this.chatId = string2;
        this.userId = string3;
    }
}
