/*
 * Sets isAdmin on the chat_user row matching chatId and userId, using ChatUserDao's shared admin
 * statement inside one transaction.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class SetChatUserAdminCallable implements Callable<Unit> {
    public final String userId;

    public final String chatId;

    public final ChatUserDao dao;

    public final boolean isAdmin;

    @Override
    public final Unit call() {
        ChatUserDao chatUserDao = this.dao;
        SharedSQLiteStatement sharedSQLiteStatement = chatUserDao.setChatUserAdminStatement;
        SupportSQLiteStatement supportSQLiteStatement = sharedSQLiteStatement.acquire();
        // The admin flag binds first, as 1 or 0, because the SET clause comes before the WHERE.
        // chatId and userId follow at 2 and 3; a null binds SQL NULL and matches nothing.
        supportSQLiteStatement.bindLong(1, this.isAdmin ? 1L : 0L);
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
            supportSQLiteStatement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran. Releasing afterwards
            // returns the shared compiled statement for reuse whether or not the update succeeded.
            roomDatabase.endTransaction();
            sharedSQLiteStatement.release(supportSQLiteStatement);
        }
    }

    /**
     * The constructor takes the flag before the two ids. Passing chatId and userId in swapped
     * order would update a different row.
     */
    public SetChatUserAdminCallable(ChatUserDao chatUserDao, boolean bl, String string2, String string3) {
        this.dao = chatUserDao;
        this.isAdmin = bl;
        this.chatId = string2;
        this.userId = string3;
    }
}
