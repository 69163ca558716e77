/*
 * Room deletion adapter that removes one attachment row, matched by its id.
 */
package app.chat.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.db.AttachmentDb;

public final class DeleteAttachmentAdapter extends EntityDeletionOrUpdateAdapter {
    public DeleteAttachmentAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `attachment` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Object item) {
        AttachmentDb value = (AttachmentDb) item;
        // A null id binds NULL. Because "id = NULL" is never true in SQL, the delete then matches
        // and removes no row.
        if (value.id == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindLong(1, value.id);
        }
    }
}
