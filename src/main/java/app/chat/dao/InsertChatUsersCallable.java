package app.chat.dao;

import app.data.db.ChatUserRef;
import java.util.concurrent.Callable;
import m1.RoomDatabase;
import app.ui.layout.Unit;

/**
 * Writes the whole array in one g() call inside a c()/k() bracket. OR REPLACE overwrites any
 * existing chat_user row that conflicts.
 */
public final class InsertChatUsersCallable implements Callable<Unit> {
    public final ChatUserRef[] chatUsers;

    public final ChatUserDao dao;

    @Override
    public final Unit call() {
        ChatUserDao chatUserDao = this.dao;
        RoomDatabase roomDatabase = chatUserDao.database;
        roomDatabase.c();
        try {
            // p() follows only if g() returned without throwing.
            chatUserDao.chatUserInsertOrReplaceAdapter.g(this.chatUsers);
            roomDatabase.p();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.k();
        }
    }

    public InsertChatUsersCallable(ChatUserDao chatUserDao, ChatUserRef[] chatUserRefArray) {
        this.dao = chatUserDao;
        this.chatUsers = chatUserRefArray;
    }
}
