/*
 * Runs a prepared Room query for chat rows and maps every row of the cursor into a ChatDb,
 * returning them as a list. The owning ChatDaoImpl supplies the database, and the caller supplies
 * the RoomSQLiteQuery. call() looks up column positions once by name, then walks the cursor from
 * the start. At the end it closes the cursor and releases the statement.
 */
package app.chat.dao;

import converter.DateConverter;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import app.data.db.ChatDb;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ChatListQueryCallable implements Callable {
    public final ChatDaoImpl dao;

    public final RoomSQLiteQuery statement;

    @Override
    public Object call() {
        // DBUtil.query executes the statement on dao.database and returns a cursor positioned
        // before the first row, which is why the loop below can start with moveToNext.
        Cursor _cursor = DBUtil.query(dao.database, statement, false);
        try {
            // Column positions are looked up by name once, outside the loop. getColumnIndexOrThrow
            // throws if the result lacks any of these fourteen columns, so renaming a column in
            // the query must be matched here.
            int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageId");
            int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessagesCount");
            int _cursorIndexOfIsMutedByParticipant = CursorUtil.getColumnIndexOrThrow(_cursor, "isMutedByParticipant");
            int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadTime");
            int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            int _cursorIndexOfAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarColor");
            int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
            int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
            int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocal");
            int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            // Sizing the list by getCount avoids regrowth. An empty result yields an empty list,
            // never null.
            List<ChatDb> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                ChatDb _item;
                String _tmpChatId;
                // Each text column turns SQL NULL into Java null through the isNull check instead
                // of reading it with getString.
                if (_cursor.isNull(_cursorIndexOfChatId)) {
                    _tmpChatId = null;
                } else {
                    _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
                }
                String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                String _tmpLastMessageId;
                if (_cursor.isNull(_cursorIndexOfLastMessageId)) {
                    _tmpLastMessageId = null;
                } else {
                    _tmpLastMessageId = _cursor.getString(_cursorIndexOfLastMessageId);
                }
                // unreadMessagesCount is read as a primitive int with no null branch, unlike the
                // nullable columns around it.
                int _tmpUnreadMessagesCount = _cursor.getInt(_cursorIndexOfUnreadMessagesCount);
                // The muted flag is stored as an integer and kept three-valued: NULL stays null, 0
                // becomes false, and any other value becomes true, so a stored 1 or 2 both read as
                // true.
                Integer _tmpTmp = _cursor.isNull(_cursorIndexOfIsMutedByParticipant) ?  null : _cursor.getInt(_cursorIndexOfIsMutedByParticipant);
                Boolean _tmpIsMutedByParticipant;
                if (_tmpTmp == null) {
                    _tmpIsMutedByParticipant = null;
                } else {
                    _tmpIsMutedByParticipant = Boolean.valueOf((_tmpTmp != 0));
                }
                // Timestamps are read as nullable longs and passed to DateConverter.fromTimestamp
                // to get a LocalDateTime. The null check lets a missing time reach the converter
                // as null rather than as a number.
                Long _tmpTmp_1 = _cursor.isNull(_cursorIndexOfLastReadTime) ? null : _cursor.getLong(_cursorIndexOfLastReadTime);
                LocalDateTime _tmpLastReadTime = DateConverter.fromTimestamp(_tmpTmp_1);
                String _tmpAvatar;
                if (_cursor.isNull(_cursorIndexOfAvatar)) {
                    _tmpAvatar = null;
                } else {
                    _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                }
                // avatarColor stays a boxed Integer so that a NULL column can be kept as null.
                Integer _tmpAvatarColor;
                if (_cursor.isNull(_cursorIndexOfAvatarColor)) {
                    _tmpAvatarColor = null;
                } else {
                    _tmpAvatarColor = _cursor.getInt(_cursorIndexOfAvatarColor);
                }
                String _tmpOwnerId;
                if (_cursor.isNull(_cursorIndexOfOwnerId)) {
                    _tmpOwnerId = null;
                } else {
                    _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
                }
                boolean _tmpIsActive;
                // isActive and isLocal are non-nullable booleans: 0 reads as false and any nonzero
                // value reads as true.
                _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
                boolean _tmpIsLocal;
                _tmpIsLocal = _cursor.getInt(_cursorIndexOfIsLocal) != 0;
                Long _tmpTmp_2 = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getLong(_cursorIndexOfCreatedAt);
                LocalDateTime _tmpCreatedAt = DateConverter.fromTimestamp(_tmpTmp_2);
                // The fourteen values are passed to ChatDb by position, so a new column must be
                // read above and also inserted at the matching place here.
                _item = new ChatDb(_tmpChatId, _tmpType, _tmpName, _tmpDescription, _tmpLastMessageId, _tmpUnreadMessagesCount, _tmpIsMutedByParticipant, _tmpLastReadTime, _tmpAvatar, _tmpAvatarColor, _tmpOwnerId, _tmpIsActive, _tmpIsLocal, _tmpCreatedAt);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both the cursor close and statement.release() sit in finally, so they run even if reading
            // a row throws.
            _cursor.close();
            statement.release();
        }
    }

    public ChatListQueryCallable(ChatDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }
}
