/*
 * Loads one user together with its related available-date entries. call() makes two passes over
 * the query cursor. The first pass stores each userId in a map with an empty list, and
 * UserDao.attachAvailableDateWithTimes is then called with that map. The second pass reads only
 * the first row into a UserDb and pairs it with that user's list. The cursor is closed at the end
 * of call(), while the statement is released only in finalize.
 */
package app.chat.dao;

import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import app.data.db.AvailableDateWithTimes;
import app.data.db.UserDb;
import app.data.db.UserWithAvailableTime;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class UserWithChatsQueryCallable implements Callable {

    public final UserDao userDao;
    public final RoomSQLiteQuery statement;

    @Override
    public Object call() {
        Cursor _cursor = DBUtil.query(userDao.database, statement, true);
        try {
            // Each column index is resolved by name. A missing column makes getColumnIndexOrThrow
            // throw before any row is read.
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            int _cursorIndexOfAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarColor");
            int _cursorIndexOfIsQuietTimeActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isQuietTimeActive");
            int _cursorIndexOfIsBackendUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isBackendUser");
            int _cursorIndexOfIsGroupActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupActive");
            int _cursorIndexOfIsIndividualActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isIndividualActive");
            // Collect every user id first so the related times can be attached in one pass
            final ArrayMap<String, ArrayList<AvailableDateWithTimes>> _collectionTimes = new ArrayMap<>();
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_cursorIndexOfUserId);
                // Repeated userIds share one list, because a key is added only when no list is
                // stored for it yet.
                if (_collectionTimes.getOrDefault(_tmpKey,null) == null) {
                    _collectionTimes.put(_tmpKey, new ArrayList<AvailableDateWithTimes>());
                }
            }
            _cursor.moveToPosition(-1);
            // The user's list is read back from this map afterwards, so whatever this call leaves
            // under each key is what the result carries.
            userDao.attachAvailableDateWithTimes(_collectionTimes);
            final UserWithAvailableTime _result;
            // Only the first row becomes the result. An empty cursor gives null, and any further
            // rows are never turned into users.
            if (_cursor.moveToFirst()) {
                UserDb _tmpUser;
                final String _tmpUserId = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId);
                final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                final String _tmpAvatar = _cursor.isNull(_cursorIndexOfAvatar) ? null : _cursor.getString(_cursorIndexOfAvatar);
                final Integer _tmpAvatarColor = _cursor.isNull(_cursorIndexOfAvatarColor) ? null : _cursor.getInt(_cursorIndexOfAvatarColor);
                // isQuietTimeActive stays three-valued: NULL gives null, 0 gives false, and any
                // other integer gives true.
                final Integer _tmp = _cursor.isNull(_cursorIndexOfIsQuietTimeActive) ? null : _cursor.getInt(_cursorIndexOfIsQuietTimeActive);
                final Boolean _tmpTmp_1;
                if (_tmp == null) {
                    _tmpTmp_1 = null;
                } else {
                    _tmpTmp_1 = _tmp != 0;
                }
                final boolean _tmpIsBackendUser;
                // The three remaining flags are non-nullable and use a nonzero test, so 0 is false
                // and anything else is true.
                _tmpIsBackendUser = _cursor.getInt(_cursorIndexOfIsBackendUser) != 0;
                final boolean _tmpIsGroupActive;
                _tmpIsGroupActive = _cursor.getInt(_cursorIndexOfIsGroupActive) != 0;
                final boolean _tmpIsIndividualActive;
                _tmpIsIndividualActive = _cursor.getInt(_cursorIndexOfIsIndividualActive) != 0;
                _tmpUser = new UserDb(_tmpUserId,_tmpName,_tmpAvatar,_tmpAvatarColor,_tmpTmp_1,_tmpIsBackendUser,_tmpIsGroupActive,_tmpIsIndividualActive);
                ArrayList<AvailableDateWithTimes> _tmpTimesCollection = null;
                final String _tmpKey_1;
                _tmpKey_1 = _cursor.getString(_cursorIndexOfUserId);
                _tmpTimesCollection = _collectionTimes.getOrDefault(_tmpKey_1,null);
                // If no list is stored for the key, an empty list is used, so the returned
                // UserWithAvailableTime never holds a null list.
                if (_tmpTimesCollection == null) {
                    final ArrayList<AvailableDateWithTimes> _emptyCollection = new ArrayList<AvailableDateWithTimes>();
                    _tmpTimesCollection = _emptyCollection;
                }
                _result = new UserWithAvailableTime(_tmpUser,_tmpTimesCollection);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    public UserWithChatsQueryCallable(UserDao userDao1, RoomSQLiteQuery val$_statement) {
        userDao = userDao1;
        statement = val$_statement;
    }

    /**
     * statement.release() is left to finalize, so call() may run again on the same statement.
     */
    @Override
    public void finalize() {
        statement.release();
    }
}
