package app.chat.dao;

import app.database.e_2;
import java.util.concurrent.Callable;
import m1.RoomDatabase;
import m1.SharedSQLiteStatement;
import q1.SupportSQLiteStatement;
import app.ui.layout.Unit;
import app.coroutines.Continuation;

/**
 * DAO for the chat_user table. Each write below is wrapped in a Callable and handed to e_2.a along
 * with this DAO's database. The callable runs its statement between database.c() and k(), calling
 * p() in between.
 */
public final class ChatUserDao extends MessageAttachmentDao {
    public final RoomDatabase database;
    public final ChatUserInsertOrReplaceAdapter chatUserInsertOrReplaceAdapter;
    public final DeleteAllChatUsersStatement deleteAllChatUsersStatement;
    public final DeleteChatUsersByChatStatement deleteChatUsersByChatStatement;
    public final DeleteChatUserStatement deleteChatUserStatement;
    public final SetChatUserAdminStatement setChatUserAdminStatement;
    public final SetChatUserActiveStatement setChatUserActiveStatement;

    /**
     * Only the insert-or-replace adapter and the five shared statements are kept in fields,
     * because the callables reach them through this DAO.
     */
    public ChatUserDao(RoomDatabase database) {
        this.database = database;
        chatUserInsertOrReplaceAdapter = new ChatUserInsertOrReplaceAdapter(database);
        new ChatUserInsertOrIgnoreAdapter(database);
        new ChatUserDeleteAdapter(database);
        new ChatUserUpdateOrAbortAdapter(database);
        deleteAllChatUsersStatement = new DeleteAllChatUsersStatement(database);
        deleteChatUsersByChatStatement = new DeleteChatUsersByChatStatement(database);
        deleteChatUserStatement = new DeleteChatUserStatement(database);
        setChatUserAdminStatement = new SetChatUserAdminStatement(database);
        setChatUserActiveStatement = new SetChatUserActiveStatement(database);
        new ChatUserInsertAdapter(database);
        new ChatUserUpdateAdapter(database);
    }

    @Override
    public final Object deleteAll(TransactionBody continuation) {
        DeleteAllChatUsersCallable callable = new DeleteAllChatUsersCallable(this);
        return e_2.a(database, callable, continuation);
    }

    @Override
    public final Object deleteByChatId(String chatId, Continuation<? super Unit> continuation) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public final Unit call() {
                ChatUserDao chatUserDao = ChatUserDao.this;
                SharedSQLiteStatement sharedSQLiteStatement = chatUserDao.deleteChatUsersByChatStatement;
                // Both placeholders are set before c(), so only the execute step falls inside the
                // c()/k() bracket.
                SupportSQLiteStatement statement = sharedSQLiteStatement.a();
                if (chatId == null) {
                    statement.W(1);
                } else {
                    statement.l(1, chatId);
                }
                RoomDatabase roomDatabase = chatUserDao.database;
                roomDatabase.c();
                // p() is reached only when o() returns normally. k() and then d() run on every
                // exit, so d() always receives the statement taken from a(), even after a failure.
                try {
                    statement.o();
                    roomDatabase.p();
                    // A chatId with no rows is not an error: the result of o() is never read and
                    // Unit.INSTANCE comes back either way.
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.k();
                    sharedSQLiteStatement.d(statement);
                }
            }
        };
        return e_2.a(this.database, callable, continuation);
    }

    @Override
    public final Object deleteChatUser(String chatId, String userId, Continuation<? super Unit> continuation) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public final Unit call() {
                ChatUserDao chatUserDao = ChatUserDao.this;
                SharedSQLiteStatement sharedSQLiteStatement = chatUserDao.deleteChatUserStatement;
                SupportSQLiteStatement statement = sharedSQLiteStatement.a();
                // Index 1 is chatId and index 2 is userId, matching the placeholder order in
                // DeleteChatUserStatement.
                if (chatId == null) {
                    statement.W(1);
                } else {
                    statement.l(1, chatId);
                }
                if (userId == null) {
                    statement.W(2);
                } else {
                    statement.l(2, userId);
                }
                RoomDatabase roomDatabase = chatUserDao.database;
                roomDatabase.c();
                try {
                    statement.o();
                    roomDatabase.p();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.k();
                    sharedSQLiteStatement.d(statement);
                }
            }
        };
        return e_2.a(this.database, callable, continuation);
    }

    @Override
    public final Object setActive(String chatId, String userId, Continuation continuation, boolean isActive) {
        SetChatUserActiveCallable callable = new SetChatUserActiveCallable(this, isActive, chatId, userId);
        return e_2.a(database, callable, continuation);
    }

    @Override
    public final Object setAdmin(String chatId, String userId, Continuation continuation, boolean isAdmin) {
        SetChatUserAdminCallable callable = new SetChatUserAdminCallable(this, isAdmin, chatId, userId);
        return e_2.a(database, callable, continuation);
    }
}
