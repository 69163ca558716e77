/*
 * Binds a ChatDb to an UPDATE of the chat table, reusing ChatDaoImpl.bindChat for the 14 new
 * values and binding the row's chatId again as the WHERE key, so the update hits the row with that
 * id.
 */
package app.chat.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.db.ChatDb;

/**
 * Update binder of the chat table: positions 1-14 carry the new values and 15 the chatId of the
 * row to update.
 */
public final class ChatInsertAdapter extends EntityDeletionOrUpdateAdapter {
    public ChatInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `chat` SET `chatId` = ?,`type` = ?,`name` = ?,`description` = ?,`lastMessageId` = ?,`unreadMessagesCount` = ?,`isMutedByParticipant` = ?,`lastReadTime` = ?,`avatar` = ?,`avatarColor` = ?,`ownerId` = ?,`isActive` = ?,`isLocal` = ?,`createdAt` = ? WHERE `chatId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        ChatDb chat = (ChatDb) item;
        ChatDaoImpl.bindChat(statement, chat);
        // chatId must be non-null here, because it is bound without a null check.
        statement.bindString(15, chat.chatId);
    }
}
