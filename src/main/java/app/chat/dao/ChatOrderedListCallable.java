package app.chat.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.data.db.ChatDb;
import app.data.db.ChatUserRef;
import app.data.db.ChatWithData;
import app.data.db.MessageWithUser;
import app.data.db.UserWithAvailableTime;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ChatOrderedListCallable implements Callable {
    public final ChatDaoImpl chatDao;
    public final RoomSQLiteQuery query;

    public ChatOrderedListCallable(ChatDaoImpl chatDao, RoomSQLiteQuery query) {
        this.chatDao = chatDao;
        this.query = query;
    }

    @Override
    public final void finalize() {
        query.release();
    }

    @Override
    public final Object call() {
        final RoomDatabase db = chatDao.db;
        db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(db, query, true);
            try {
                final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageId");
                final int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessagesCount");
                final int _cursorIndexOfIsMutedByParticipant = CursorUtil.getColumnIndexOrThrow(_cursor, "isMutedByParticipant");
                final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadTime");
                final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
                final int _cursorIndexOfAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarColor");
                final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
                final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
                final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocal");
                final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                final ArrayMap<String, MessageWithUser> _collectionLastMessage = new ArrayMap<>();
                final ArrayMap<String, ArrayList<UserWithAvailableTime>> _collectionAvailableTimeWithAdditionalFields = new ArrayMap<>();
                final ArrayMap<String, ArrayList<ChatUserRef>> _collectionUsers = new ArrayMap<>();
                // Collect the relation keys first so the related rows can be fetched in bulk.
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfLastMessageId)) {
                        _collectionLastMessage.put(_cursor.getString(_cursorIndexOfLastMessageId), null);
                    }
                    final String _tmpKey2 = _cursor.getString(_cursorIndexOfChatId);
                    if (_collectionAvailableTimeWithAdditionalFields.getOrDefault(_tmpKey2, null) == null) {
                        _collectionAvailableTimeWithAdditionalFields.put(_tmpKey2, new ArrayList<>());
                    }
                    final String _tmpKey3 = _cursor.getString(_cursorIndexOfChatId);
                    if (_collectionUsers.getOrDefault(_tmpKey3, null) == null) {
                        _collectionUsers.put(_tmpKey3, new ArrayList<>());
                    }
                }
                _cursor.moveToPosition(-1);
                chatDao.__fetchRelationshipmessagesAppDataDbMessageDbAsappDataDbMessageWithUser(_collectionLastMessage);
                chatDao.__fetchRelationshipavailableAppDataDbTimesAsappDataDbUserWithAvailableTime(_collectionAvailableTimeWithAdditionalFields);
                chatDao.__fetchRelationshipchatMembersAppDataDbUserChatRefAsappDataDbChatUserRef(_collectionUsers);
                final List<ChatWithData> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ChatWithData _item;
                    final String _tmpChatId;
                    if (_cursor.isNull(_cursorIndexOfChatId)) {
                        _tmpChatId = null;
                    } else {
                        _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
                    }
                    final String _tmpType;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                    }
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final String _tmpDescription;
                    if (_cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    }
                    final String _tmpLastMessageId;
                    if (_cursor.isNull(_cursorIndexOfLastMessageId)) {
                        _tmpLastMessageId = null;
                    } else {
                        _tmpLastMessageId = _cursor.getString(_cursorIndexOfLastMessageId);
                    }
                    final int _tmpUnreadMessagesCount;
                    _tmpUnreadMessagesCount = _cursor.getInt(_cursorIndexOfUnreadMessagesCount);
                    final Boolean _tmpIsMutedByParticipant;
                    final Integer _tmp;
                    if (_cursor.isNull(_cursorIndexOfIsMutedByParticipant)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getInt(_cursorIndexOfIsMutedByParticipant);
                    }
                    if (_tmp == null) {
                        _tmpIsMutedByParticipant = null;
                    } else {
                        _tmpIsMutedByParticipant = _tmp != 0;
                    }
                    final Long _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfLastReadTime)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getLong(_cursorIndexOfLastReadTime);
                    }
                    final LocalDateTime _tmpLastReadTime;
                    _tmpLastReadTime = chatDao.dateTimeConverter.toLocalDateTime(_tmp_1);
                    final String _tmpAvatar;
                    if (_cursor.isNull(_cursorIndexOfAvatar)) {
                        _tmpAvatar = null;
                    } else {
                        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                    }
                    final Integer _tmpAvatarColor;
                    if (_cursor.isNull(_cursorIndexOfAvatarColor)) {
                        _tmpAvatarColor = null;
                    } else {
                        _tmpAvatarColor = _cursor.getInt(_cursorIndexOfAvatarColor);
                    }
                    final String _tmpOwnerId;
                    if (_cursor.isNull(_cursorIndexOfOwnerId)) {
                        _tmpOwnerId = null;
                    } else {
                        _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
                    }
                    final boolean _tmpIsActive;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
                    _tmpIsActive = _tmp_2 != 0;
                    final boolean _tmpIsLocal;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsLocal);
                    _tmpIsLocal = _tmp_3 != 0;
                    final Long _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getLong(_cursorIndexOfCreatedAt);
                    }
                    final LocalDateTime _tmpCreatedAt;
                    _tmpCreatedAt = chatDao.dateTimeConverter.toLocalDateTime(_tmp_4);
                    final ChatDb _tmpParent;
                    _tmpParent = new ChatDb(_tmpChatId,_tmpType,_tmpName,_tmpDescription,_tmpLastMessageId,_tmpUnreadMessagesCount,_tmpIsMutedByParticipant,_tmpLastReadTime,_tmpAvatar,_tmpAvatarColor,_tmpOwnerId,_tmpIsActive,_tmpIsLocal,_tmpCreatedAt);
                    final MessageWithUser _tmpLastMessageCollection;
                    if (!_cursor.isNull(_cursorIndexOfLastMessageId)) {
                        final String _tmpKey = _cursor.getString(_cursorIndexOfLastMessageId);
                        _tmpLastMessageCollection = _collectionLastMessage.getOrDefault(_tmpKey, null);
                    } else {
                        _tmpLastMessageCollection = null;
                    }
                    final List<UserWithAvailableTime> _tmpvAvailableTimeCollection = _collectionAvailableTimeWithAdditionalFields.getOrDefault(_cursor.getString(_cursorIndexOfChatId), null);
                    final List<UserWithAvailableTime> _tmpvAvailableTimeCollection_1;
                    if (_tmpvAvailableTimeCollection != null) {
                        _tmpvAvailableTimeCollection_1 = _tmpvAvailableTimeCollection;
                    } else {
                        _tmpvAvailableTimeCollection_1 = new ArrayList<UserWithAvailableTime>();
                    }
                    final List<ChatUserRef> _tmpvChatMembersCollection = _collectionUsers.getOrDefault(_cursor.getString(_cursorIndexOfChatId), null);
                    final List<ChatUserRef> _tmpvChatMembersCollection_1;
                    if (_tmpvChatMembersCollection != null) {
                        _tmpvChatMembersCollection_1 = _tmpvChatMembersCollection;
                    } else {
                        _tmpvChatMembersCollection_1 = new ArrayList<ChatUserRef>();
                    }
                    _item = new ChatWithData(_tmpParent,_tmpLastMessageCollection,_tmpvAvailableTimeCollection_1,_tmpvChatMembersCollection_1);
                    _result.add(_item);
                }
                db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
            }
        } finally {
            db.endTransaction();
        }
    }
}
