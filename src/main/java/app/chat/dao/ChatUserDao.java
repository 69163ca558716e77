/*
 * Runs writes on the chat_user table as suspending calls seen from Java. Each public method builds
 * a Callable, either an anonymous inner class or one of the *Callable classes in this package, and
 * passes it with the database to CoroutinesRoom.execute, which returns Unit or the coroutine
 * suspension marker. Every such callable opens its own transaction, runs one shared statement or
 * the insert-or-replace adapter, marks success and ends the transaction, so a failure rolls back.
 * The callables read the public final database and statement fields, which are set once in the
 * constructor.
 */
package app.chat.dao;

import app.data.db.ChatUserRef;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * DAO for the chat_user table. Each write below is wrapped in a Callable and handed to e_2.a along
 * with this DAO's database. The callable runs its statement between database.beginTransaction() and k(), calling
 * p() in between.
 */
public final class ChatUserDao extends MessageAttachmentDao {
    /**
     * Shared with every callable, which begins and ends its transaction here.
     */
    public final RoomDatabase database;
    /**
     * Read by InsertChatUsersCallable for insertEntries.
     */
    public final ChatUserInsertOrReplaceAdapter chatUserInsertOrReplaceAdapter;
    /**
     * Each statement field holds one SQL text. A callable acquires it, binds its placeholders and
     * releases it, so the next call can reuse the compiled statement.
     */
    public final DeleteAllChatUsersStatement deleteAllChatUsersStatement;
    public final DeleteChatUsersByChatStatement deleteChatUsersByChatStatement;
    public final DeleteChatUserStatement deleteChatUserStatement;
    public final SetChatUserAdminStatement setChatUserAdminStatement;
    public final SetChatUserActiveStatement setChatUserActiveStatement;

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
    public final Object deleteAll(Continuation continuation) {
        DeleteAllChatUsersCallable callable = new DeleteAllChatUsersCallable(this);
        // The false flag leaves transaction handling to the callable, which opens a transaction
        // itself.
        return CoroutinesRoom.execute(database, false, callable, continuation);
    }

    @Override
    public final Object deleteByMessageId(String chatId, Continuation continuation) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public final Unit call() {
                ChatUserDao chatUserDao = ChatUserDao.this;
                SharedSQLiteStatement sharedSQLiteStatement = chatUserDao.deleteChatUsersByChatStatement;
                SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
                if (chatId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, chatId);
                }
                RoomDatabase roomDatabase = chatUserDao.database;
                // The transaction begins after binding. If executeUpdateDelete throws,
                // setTransactionSuccessful is skipped and endTransaction rolls back, and the
                // statement is still released.
                roomDatabase.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                    sharedSQLiteStatement.release(statement);
                }
            }
        };
        return CoroutinesRoom.execute(this.database, false, callable, continuation);
    }

    @Override
    public final Object deleteParticipant(String chatId, String userId, Continuation continuation) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public final Unit call() {
                ChatUserDao chatUserDao = ChatUserDao.this;
                SharedSQLiteStatement sharedSQLiteStatement = chatUserDao.deleteChatUserStatement;
                SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
                if (chatId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, chatId);
                }
                if (userId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, userId);
                }
                RoomDatabase roomDatabase = chatUserDao.database;
                roomDatabase.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                    sharedSQLiteStatement.release(statement);
                }
            }
        };
        return CoroutinesRoom.execute(this.database, false, callable, continuation);
    }

    @Override
    public final Object updateActiveStatus(String chatId, String userId, boolean isActive, Continuation continuation) {
        SetChatUserActiveCallable callable = new SetChatUserActiveCallable(this, isActive, chatId, userId);
        return CoroutinesRoom.execute(database, false, callable, continuation);
    }

    @Override
    public final Object updateAdmin(String chatId, String userId, boolean isAdmin, Continuation continuation) {
        SetChatUserAdminCallable callable = new SetChatUserAdminCallable(this, isAdmin, chatId, userId);
        return CoroutinesRoom.execute(database, false, callable, continuation);
    }

    @Override
    public final Object insertEntries(ChatUserRef[] refs, Continuation continuation) {
        InsertChatUsersCallable callable = new InsertChatUsersCallable(this, refs);
        return CoroutinesRoom.execute(database, false, callable, continuation);
    }
}
