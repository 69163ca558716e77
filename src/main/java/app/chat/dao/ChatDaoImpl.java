/*
 * Reads and writes the chat table through Room. Writes either hand a task object to
 * CoroutinesRoom.execute or go through the private execute helper, which binds arguments by
 * position and runs one UPDATE or DELETE in its own transaction. Reads build a RoomSQLiteQuery and
 * pass it to a callable, either once as a suspend call or as LiveData that Room reruns when the
 * listed tables change. The three __fetchRelationship methods fill ArrayMaps keyed by id with
 * related messages, users with their available times, and chat_user rows; the caller must have put
 * the keys, and for the list maps a list, in place beforehand.
 */
package app.chat.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.db.AvailableDateWithTimes;
import app.data.db.ChatDb;
import app.data.db.ChatUserRef;
import app.data.db.MessageWithUser;
import app.data.db.UserDb;
import app.data.db.UserWithAvailableTime;
import converter.DateConverter;
import java.util.ArrayList;
import kotlin.coroutines.Continuation;

/**
 * Data access for the chat table. A chat is read with its last message, its participants (users
 * joined through chat_user, with their available times) and its chat_user rows.
 */
public final class ChatDaoImpl extends AvailabilityDao {
    public final DateConverter dateTimeConverter = new DateConverter();
    public final RoomDatabase __db;
    public final RoomDatabase database;
    public final RoomDatabase db;
    public final EntityInsertionAdapter __insertionAdapterOfChatDb;
    /**
     * Update adapter that matches a row by chatId; it binds the full row through bindChat plus the
     * key at position 15.
     */
    public final ChatInsertAdapter __deletionAdapterOfChatDb;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAllChats;
    /**
     * Each statement below is compiled once and reused through acquire and release; its ? marks
     * are bound in the order they appear, so callers of execute must pass arguments in that same
     * order.
     */
    public final SharedSQLiteStatement deleteChatsByTypeStatement;
    public final SharedSQLiteStatement deleteChatStatement;
    public final SharedSQLiteStatement updateChatIdStatement;
    public final SharedSQLiteStatement updateLastMessageRefStatement;
    public final SharedSQLiteStatement muteStatement;
    public final SharedSQLiteStatement markAsReadStatement;
    public final SharedSQLiteStatement updateInfoStatement;

    public ChatDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.database = database;
        this.db = database;
        // Binds the 14 columns in the order the query lists them, through bindChat; OR REPLACE
        // means a chat whose chatId already exists is replaced as a whole row instead of being
        // rejected.
        this.__insertionAdapterOfChatDb = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `chat` (`chatId`,`type`,`name`,`description`,`lastMessageId`,`unreadMessagesCount`,`isMutedByParticipant`,`lastReadTime`,`avatar`,`avatarColor`,`ownerId`,`isActive`,`isLocal`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                bindChat(statement, (ChatDb) item);
            }
        };
        this.__deletionAdapterOfChatDb = new ChatInsertAdapter(database);
        this.__preparedStmtOfDeleteAllChats = statement(database, "DELETE FROM chat");
        this.deleteChatsByTypeStatement = statement(database, "DELETE FROM chat WHERE type = ?");
        this.deleteChatStatement = statement(database, "DELETE FROM chat WHERE chatId = ?");
        this.updateChatIdStatement = statement(database, "UPDATE chat SET chatId = ? WHERE chatId = ?");
        this.updateLastMessageRefStatement = statement(database, "UPDATE chat SET lastMessageId = ? WHERE lastMessageId = ?");
        this.muteStatement = statement(database, "UPDATE chat SET isMutedByParticipant = ? WHERE chatId = ?");
        this.markAsReadStatement = statement(database, "UPDATE chat SET unreadMessagesCount = 0 WHERE chatId = ?");
        this.updateInfoStatement = statement(database, "UPDATE chat SET name = ?, description = ?, avatar = ? WHERE chatId = ?");
    }

    /**
     * Wraps a fixed SQL string in a SharedSQLiteStatement so the compiled statement can be reused
     * across calls instead of being compiled each time.
     */
    private static SharedSQLiteStatement statement(RoomDatabase database, final String sql) {
        return new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return sql;
            }
        };
    }

    /**
     * A null string goes through bindNull; the Long version below does the same for nullable
     * numbers, dates and flags.
     */
    private static void bindString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    private static void bindLong(SupportSQLiteStatement statement, int index, Long value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }

    /**
     * Positions 1-14 follow the column order of the INSERT in the constructor and of the SET list
     * in ChatInsertAdapter, so a new column must go in at the same position in all three.
     * isMutedByParticipant stays NULL when unknown, otherwise 1 or 0, while isActive, isLocal and
     * unreadMessagesCount are bound directly.
     */
    static void bindChat(SupportSQLiteStatement statement, ChatDb chat) {
        bindString(statement, 1, chat.chatId);
        bindString(statement, 2, chat.type);
        bindString(statement, 3, chat.name);
        bindString(statement, 4, chat.description);
        bindString(statement, 5, chat.lastMessageId);
        statement.bindLong(6, chat.unreadMessagesCount);
        bindLong(statement, 7, chat.isMutedByParticipant == null ? null : (chat.isMutedByParticipant ? 1L : 0L));
        // Dates are stored as the Long from DateConverter.toTimestamp; a null result binds NULL
        // through bindLong.
        bindLong(statement, 8, DateConverter.toTimestamp(chat.lastReadTime));
        bindString(statement, 9, chat.avatar);
        bindLong(statement, 10, chat.avatarColor == null ? null : chat.avatarColor.longValue());
        bindString(statement, 11, chat.ownerId);
        statement.bindLong(12, chat.isActive ? 1L : 0L);
        statement.bindLong(13, chat.isLocal ? 1L : 0L);
        bindLong(statement, 14, DateConverter.toTimestamp(chat.createdAt));
    }

    /** Runs one shared statement with the given string arguments (null binds NULL) in a transaction. */
    private Object execute(final SharedSQLiteStatement shared, final Object[] args, Continuation continuation) {
        // Binding starts at position 1: for mute, {isMuted, chatId} binds isMutedByParticipant to
        // 1 or 0 and chatId to the id, matching the ? order in the SQL. A Boolean becomes 1 or 0,
        // null binds NULL, and anything else is bound as its toString().
        return CoroutinesRoom.execute(__db, false, () -> {
            SupportSQLiteStatement statement = shared.acquire();
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                if (arg == null) {
                    statement.bindNull(i + 1);
                } else if (arg instanceof Boolean) {
                    statement.bindLong(i + 1, (Boolean) arg ? 1L : 0L);
                } else {
                    statement.bindString(i + 1, arg.toString());
                }
            }
            // The finally block both ends the transaction and releases the statement, so the next
            // caller can acquire it even when executeUpdateDelete throws; the result is Unit, not
            // the number of rows affected.
            __db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                __db.setTransactionSuccessful();
                return kotlin.Unit.INSTANCE;
            } finally {
                __db.endTransaction();
                shared.release(statement);
            }
        }, continuation);
    }

    /**
     * Acquires a one-argument query for a single id. A null id binds NULL, and since chatId = NULL
     * is never true in SQL, the query then returns no rows.
     */
    private static RoomSQLiteQuery byId(String sql, String id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        return query;
    }

    @Override
    public Object insertChat(ChatDb chat, Continuation continuation) {
        // Runs the task as a suspend call on Room's executor; with inTransaction false, Room opens
        // no transaction around it.
        return CoroutinesRoom.execute(__db, false, new DeleteAvailabilityTask(this, chat), continuation);
    }

    @Override
    public Object insertChats(ChatDb[] chats, Continuation continuation) {
        return CoroutinesRoom.execute(__db, false, new DeleteAvailabilitiesTask(this, chats), continuation);
    }

    @Override
    public Object updateChat(ChatDb chat, Continuation continuation) {
        return CoroutinesRoom.execute(__db, false, new UpdateAvailabilityTask(this, chat), continuation);
    }

    @Override
    public Object deleteAll(Continuation continuation) {
        return CoroutinesRoom.execute(__db, false, new DeleteAllTask(this), continuation);
    }

    @Override
    public Object deleteIndividualChats(Continuation continuation) {
        return CoroutinesRoom.execute(__db, false, new SetIndividualActiveCallable(this), continuation);
    }

    @Override
    public Object deleteById(String chatId, Continuation continuation) {
        return execute(deleteChatStatement, new Object[]{chatId}, continuation);
    }

    @Override
    public Object updateChatId(String newChatId, String oldChatId, Continuation continuation) {
        return CoroutinesRoom.execute(__db, false, new UpdateWithTwoArgs(this, newChatId, oldChatId), continuation);
    }

    @Override
    public Object updateLastMessageId(String newMessageId, String oldMessageId, Continuation continuation) {
        return CoroutinesRoom.execute(__db, false, new UpdateWithTwoArgsAlt(this, newMessageId, oldMessageId), continuation);
    }

    @Override
    public Object mute(String chatId, boolean isMuted, Continuation continuation) {
        return execute(muteStatement, new Object[]{isMuted, chatId}, continuation);
    }

    @Override
    public Object markAsRead(String chatId, Continuation continuation) {
        // Sets the chat's unread count to 0, which takes it out of the count that
        // observeUnreadCount and countUnread report.
        return execute(markAsReadStatement, new Object[]{chatId}, continuation);
    }

    @Override
    public Object updateChatInfo(String chatId, String name, String description, String avatar, Continuation continuation) {
        // Values go in the SQL's ? order: name, description and avatar bind to 1-3 and chatId to
        // 4.
        return execute(updateInfoStatement, new Object[]{name, description, avatar, chatId}, continuation);
    }

    @Override
    public Object insertEntries(Continuation continuation) {
        // Every chat row, newest createdAt first; the fresh CancellationSignal lets a cancelled
        // coroutine stop the running query.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM chat ORDER BY createdAt DESC", 0);
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new ChatListQueryCallable(this, query), continuation);
    }

    @Override
    public Object findByParticipant(String chatId, Continuation continuation) {
        RoomSQLiteQuery query = byId("SELECT * FROM chat WHERE chatId = ?", chatId);
        // inTransaction is true, so everything ChatByIdCallable reads happens within one
        // transaction.
        return CoroutinesRoom.execute(__db, true, new CancellationSignal(), new ChatByIdCallable(this, query), continuation);
    }

    @Override
    public LiveData observeChat(String chatId) {
        RoomSQLiteQuery query = byId("SELECT * FROM chat WHERE chatId = ?", chatId);
        // Room reruns the query whenever any listed table changes, so a new message, a user update
        // or a participant change all refresh the observer; the true flag runs each rerun in a
        // transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"message", "user", "attachment", "available_time", "quiet_date", "chat_user", "chat"}, true, new ChatByIdCallable(this, query));
    }

    @Override
    public LiveData getAllChats() {
        // Chats with a message first, newest message first; then the others, newest chat first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT chat.* FROM chat LEFT JOIN message ON message.id = chat.lastMessageId ORDER BY COALESCE(message.sentAt, chat.createdAt) DESC", 0);
        // LEFT JOIN keeps chats whose lastMessageId matches no message; their sentAt is NULL, and
        // COALESCE falls back to createdAt. With the same table list as observeChat, any related
        // change emits the list again.
        return __db.getInvalidationTracker().createLiveData(new String[]{"message", "user", "attachment", "available_time", "quiet_date", "chat_user", "chat"}, true, new ChatOrderedListCallable(this, query));
    }

    @Override
    public LiveData observeUnreadCount() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM chat WHERE unreadMessagesCount > 0", 0);
        // Counts chats, not messages: chats with unread counts of 0, 2 and 5 give 2. Only the chat
        // table is watched, because the query reads nothing else.
        return __db.getInvalidationTracker().createLiveData(new String[]{"chat"}, false, new UnreadChatCountCallable(this, query));
    }

    @Override
    public Object countUnread(Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM chat WHERE unreadMessagesCount > 0", 0);
        // The same count, read once as a suspend call through FirstIntQueryCallable.
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new FirstIntQueryCallable(this, query), continuation);
    }

    /** Fills each message id key with the message, its sender, participant and attachments. */
    public final void __fetchRelationshipmessagesAppDataDbMessageDbAsappDataDbMessageWithUser(ArrayMap<String, MessageWithUser> map) {
        // A MessageDaoImpl on the same database is built for each call, and every key is looked up
        // with its own query, so the number of queries grows with the size of the map. Values are
        // set by index, so the keys keep their order.
        MessageDaoImpl messageDao = new MessageDaoImpl(__db);
        for (int i = 0; i < map.size(); i++) {
            map.setValueAt(i, messageDao.findChatById(map.keyAt(i)));
        }
    }

    /** Fills each chat id key with the chat's users and their available times. */
    public final void __fetchRelationshipavailableAppDataDbTimesAsappDataDbUserWithAvailableTime(ArrayMap<String, ArrayList<UserWithAvailableTime>> map) {
        UserDao userDao = new UserDao(__db);
        for (int i = 0; i < map.size(); i++) {
            ArrayList<UserWithAvailableTime> users = map.valueAt(i);
            ArrayMap<String, ArrayList<AvailableDateWithTimes>> datesByUser = new ArrayMap<>();
            ArrayList<UserDb> rows = new ArrayList<>();
            // For each chat id, selects the users who have a chat_user row in that chat; rows are
            // appended to the list already stored under that key.
            Cursor cursor = DBUtil.query(__db, byId("SELECT * FROM user WHERE userId IN (SELECT userId FROM chat_user WHERE chatId = ?)", map.keyAt(i)), false, null);
            try {
                // getColumnIndexOrThrow fails when the user table lacks a column, so these names
                // must match the schema.
                int userId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int avatar = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
                int avatarColor = CursorUtil.getColumnIndexOrThrow(cursor, "avatarColor");
                int quietTime = CursorUtil.getColumnIndexOrThrow(cursor, "isQuietTimeActive");
                int backendUser = CursorUtil.getColumnIndexOrThrow(cursor, "isBackendUser");
                int groupActive = CursorUtil.getColumnIndexOrThrow(cursor, "isGroupActive");
                int individualActive = CursorUtil.getColumnIndexOrThrow(cursor, "isIndividualActive");
                while (cursor.moveToNext()) {
                    String id = cursor.getString(userId);
                    // Nullable columns are checked with isNull first; flags stored as integers
                    // read as true for any non-zero value.
                    rows.add(new UserDb(id, cursor.isNull(name) ? null : cursor.getString(name),
                            cursor.isNull(avatar) ? null : cursor.getString(avatar),
                            cursor.isNull(avatarColor) ? null : cursor.getInt(avatarColor),
                            cursor.isNull(quietTime) ? null : cursor.getInt(quietTime) != 0,
                            cursor.getInt(backendUser) != 0, cursor.getInt(groupActive) != 0,
                            cursor.getInt(individualActive) != 0));
                    // Each user starts with an empty list under its id, and that map is what the
                    // UserDao call below receives.
                    datesByUser.put(id, new ArrayList<>());
                }
            } finally {
                // Closed in finally so that a failure while reading, such as a missing column,
                // still closes the cursor.
                cursor.close();
            }
            // Users are paired with their lists only after this call, each by looking up its own
            // userId in datesByUser.
            userDao.attachAvailableDateWithTimes(datesByUser);
            for (UserDb row : rows) {
                users.add(new UserWithAvailableTime(row, datesByUser.get(row.userId)));
            }
        }
    }

    /** Fills each chat id key with the chat's chat_user rows. */
    public final void __fetchRelationshipchatMembersAppDataDbUserChatRefAsappDataDbChatUserRef(ArrayMap<String, ArrayList<ChatUserRef>> map) {
        for (int i = 0; i < map.size(); i++) {
            ArrayList<ChatUserRef> refs = map.valueAt(i);
            // Same pattern as the user query: one query per chat id, with rows appended to the
            // list already in the map.
            Cursor cursor = DBUtil.query(__db, byId("SELECT * FROM chat_user WHERE chatId = ?", map.keyAt(i)), false, null);
            try {
                int chatId = CursorUtil.getColumnIndexOrThrow(cursor, "chatId");
                int userId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                int isAdmin = CursorUtil.getColumnIndexOrThrow(cursor, "isAdmin");
                int isActive = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
                while (cursor.moveToNext()) {
                    // isAdmin and isActive are stored as integers; any non-zero value reads as
                    // true.
                    refs.add(new ChatUserRef(cursor.getString(chatId), cursor.getString(userId),
                            cursor.getInt(isAdmin) != 0, cursor.getInt(isActive) != 0));
                }
            } finally {
                cursor.close();
            }
        }
    }
}
