/*
 * Room update adapter that rewrites every column of one attachment row, locating the row by its
 * id.
 */
package app.chat.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.db.AttachmentDb;

public final class UpdateAttachmentAdapter extends EntityDeletionOrUpdateAdapter {
    public UpdateAttachmentAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // The query has eleven placeholders: 1 to 10 fill the SET list, and 11 fills the WHERE
        // clause.
        return
                "UPDATE `attachment` SET `id` = ?,`messageId` = ?,`url` = ?,`name` = ?,`size` = ?,`thumbnailUrl` = ?,`mimetype` = ?,`isLocalStorage` = ?,`duration` = ?,`processed` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Object item) {
        // Slots 1 to 10 are bound exactly as in the insert adapters, so the SET order and the bind
        // order must change together.
        AttachmentDb value = (AttachmentDb) item;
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
        // size and duration are bound directly, and the two booleans are stored as 1 or 0.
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
        final int _tmp = value.isLocalStorage ? 1 : 0;
        stmt.bindLong(8, _tmp);
        stmt.bindLong(9, value.duration);
        final int _tmp_1 = value.processed ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        // Slot 11 gets the same id as slot 1, so the row is found by its current id and the id
        // itself never changes through this adapter. A null id matches no row, so nothing is
        // updated.
        if (value.id == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindLong(11, value.id);
        }
    }

}
