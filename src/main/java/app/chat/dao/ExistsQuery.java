/*
 * Runs a one-row query through the MessageDaoImpl's database, turns its first column into a
 * Boolean, and releases the query after the call.
 */
package app.chat.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;



import java.util.concurrent.Callable;

public final class ExistsQuery implements Callable {
    public final MessageDaoImpl database;
    public final RoomSQLiteQuery statement;

    @Override
    public final Object call() {
        Boolean exists = null;
        Cursor cursor = DBUtil.query(this.database.__db, this.statement, false);
        try {
            // The result is null when there is no row or the first column is null; otherwise any
            // non-zero value gives true, so 1 or 5 gives true and 0 gives false.
            if (cursor.moveToFirst()) {
                Integer value = cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0));
                if (value != null) {
                    exists = Boolean.valueOf(value.intValue() != 0);
                }
            }
            return exists;
        } finally {
            cursor.close();
            // statement.release() runs after every call here, not in finalize.
            this.statement.release();
        }
    }

    public ExistsQuery(MessageDaoImpl messageDaoImpl, RoomSQLiteQuery query) {
        this.database = messageDaoImpl;
        this.statement = query;
    }
}
