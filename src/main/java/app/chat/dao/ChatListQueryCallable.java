package app.chat.dao;

import android.database.Cursor;
import app.data.db.ChatDb;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Turns every row of the given query into a ChatDb, in cursor order. An empty result gives an
 * empty list, never null.
 */
public final class ChatListQueryCallable implements Callable {
    public final ChatDaoImpl dao;

    public final m1.w_2 statement;

    @Override
    public Object call() {
        Cursor _cursor = androidx.activity.r_2.n(dao.database, statement, false);
        try {
            // Indexes are fetched once, before the loop, and reused for every row.
            int _cursorIndexOfChatId = r7.a_2.t(_cursor, "chatId");
            int _cursorIndexOfType = r7.a_2.t(_cursor, "type");
            int _cursorIndexOfName = r7.a_2.t(_cursor, "name");
            int _cursorIndexOfDescription = r7.a_2.t(_cursor, "description");
            int _cursorIndexOfLastMessageId = r7.a_2.t(_cursor, "lastMessageId");
            int _cursorIndexOfUnreadMessagesCount = r7.a_2.t(_cursor, "unreadMessagesCount");
            int _cursorIndexOfIsMutedByParticipant = r7.a_2.t(_cursor, "isMutedByParticipant");
            int _cursorIndexOfLastReadTime = r7.a_2.t(_cursor, "lastReadTime");
            int _cursorIndexOfAvatar = r7.a_2.t(_cursor, "avatar");
            int _cursorIndexOfAvatarColor = r7.a_2.t(_cursor, "avatarColor");
            int _cursorIndexOfOwnerId = r7.a_2.t(_cursor, "ownerId");
            int _cursorIndexOfIsActive = r7.a_2.t(_cursor, "isActive");
            int _cursorIndexOfIsLocal = r7.a_2.t(_cursor, "isLocal");
            int _cursorIndexOfCreatedAt = r7.a_2.t(_cursor, "createdAt");
            // Capacity comes from the row count, so the list does not grow while it fills.
            List<ChatDb> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                ChatDb _item;
                String _tmpChatId;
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
                // unreadMessagesCount, isActive and isLocal are read without a null check, unlike
                // the nullable columns, because they feed primitive fields.
                int _tmpUnreadMessagesCount = _cursor.getInt(_cursorIndexOfUnreadMessagesCount);
                // isMutedByParticipant keeps three states. NULL stays null, 0 is false, and any
                // other value is true, so 2 gives true.
                Integer _tmpTmp = _cursor.isNull(_cursorIndexOfIsMutedByParticipant) ?  null : _cursor.getInt(_cursorIndexOfIsMutedByParticipant);
                Boolean _tmpIsMutedByParticipant;
                if (_tmpTmp == null) {
                    _tmpIsMutedByParticipant = null;
                } else {
                    _tmpIsMutedByParticipant = Boolean.valueOf((_tmpTmp != 0));
                }
                // Timestamps are read as Long so that SQL NULL reaches pi.a0_2.b as null rather
                // than 0.
                Long _tmpTmp_1 = _cursor.isNull(_cursorIndexOfLastReadTime) ? null : _cursor.getLong(_cursorIndexOfLastReadTime);
                LocalDateTime _tmpLastReadTime = pi.a0_2.b(_tmpTmp_1);
                String _tmpAvatar;
                if (_cursor.isNull(_cursorIndexOfAvatar)) {
                    _tmpAvatar = null;
                } else {
                    _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                }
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
                _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
                boolean _tmpIsLocal;
                _tmpIsLocal = _cursor.getInt(_cursorIndexOfIsLocal) != 0;
                Long _tmpTmp_2 = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getLong(_cursorIndexOfCreatedAt);
                LocalDateTime _tmpCreatedAt = pi.a0_2.b(_tmpTmp_2);
                // Argument order must match the ChatDb constructor. Swapping two String fields
                // would compile but misplace data.
                _item = new ChatDb(_tmpChatId, _tmpType, _tmpName, _tmpDescription, _tmpLastMessageId, _tmpUnreadMessagesCount, _tmpIsMutedByParticipant, _tmpLastReadTime, _tmpAvatar, _tmpAvatarColor, _tmpOwnerId, _tmpIsActive, _tmpIsLocal, _tmpCreatedAt);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both the cursor close and statement.u() sit in finally, so they run even if reading
            // a row throws.
            _cursor.close();
            statement.u();
        }
    }

    public ChatListQueryCallable(ChatDaoImpl dao, m1.w_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }
}
