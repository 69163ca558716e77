package app.chat.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class UnreadChatCountCallable implements Callable {
    public final ChatDaoImpl chatDao;
    public final RoomSQLiteQuery query;

    public UnreadChatCountCallable(ChatDaoImpl chatDao, RoomSQLiteQuery query) {
        this.chatDao = chatDao;
        this.query = query;
    }

    @Override
    public final void finalize() {
        query.release();
    }

    @Override
    public final Object call() {
        final Cursor _cursor = DBUtil.query(chatDao.db, query, false);
        try {
            final Integer _result;
            if (_cursor.moveToFirst()) {
                final Integer _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(0);
                }
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
