/*
 * Room insertion adapter that writes an AttachmentDb as a new attachment row with a plain INSERT,
 * binding its ten fields in column order.
 */
package app.chat.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.db.AttachmentDb;

public final class InsertAttachmentAdapter extends EntityInsertionAdapter {
    public InsertAttachmentAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // A plain INSERT uses SQLite's default conflict handling, so a row that clashes with a
        // uniqueness constraint makes the statement fail instead of being skipped or replaced.
        return
                "INSERT INTO `attachment` (`id`,`messageId`,`url`,`name`,`size`,`thumbnailUrl`,`mimetype`,`isLocalStorage`,`duration`,`processed`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Object item) {
        // Placeholder numbers 1 to 10 follow the column list in createQuery. Changing either side
        // without the other would write fields into the wrong columns.
        AttachmentDb value = (AttachmentDb) item;
        // Nullable reference fields bind NULL instead of passing null to bindLong or bindString.
        if (value.id == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindLong(1, value.id);
        }
        if (value.messageId == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.messageId);
        }
        if (value.url == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.url);
        }
        if (value.name == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.name);
        }
        // size and duration are bound directly, with no null branch.
        stmt.bindLong(5, value.size);
        if (value.thumbnailUrl == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.thumbnailUrl);
        }
        if (value.mimetype == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.mimetype);
        }
        // Booleans are stored as integers: 1 for true and 0 for false.
        final int _tmp = value.isLocalStorage ? 1 : 0;
        stmt.bindLong(8, _tmp);
        stmt.bindLong(9, value.duration);
        final int _tmp_1 = value.processed ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
    }


}
