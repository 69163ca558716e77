/*
 * Writes an array of ChatUserRef rows through ChatUserDao's insert-or-replace adapter inside one
 * transaction, for ChatUserDao.insertEntries.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;
import kotlin.Unit;

import app.data.db.ChatUserRef;
import java.util.concurrent.Callable;

public final class InsertChatUsersCallable implements Callable<Unit> {
    public final ChatUserRef[] chatUsers;

    public final ChatUserDao dao;

    @Override
    public final Unit call() {
        ChatUserDao chatUserDao = this.dao;
        RoomDatabase roomDatabase = chatUserDao.database;
        roomDatabase.beginTransaction();
        try {
            // The adapter inserts each element in turn. An exception from any row skips
            // setTransactionSuccessful, so endTransaction rolls back the whole batch.
            chatUserDao.chatUserInsertOrReplaceAdapter.insert(this.chatUsers);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }

    public InsertChatUsersCallable(ChatUserDao chatUserDao, ChatUserRef[] chatUserRefArray) {
        this.dao = chatUserDao;
        this.chatUsers = chatUserRefArray;
    }
}
