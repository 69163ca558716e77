package app.chat.dao;

import app.data.db.AttachmentDb;

/**
 * Deletes one row by id, binding only parameter 1. A null id binds NULL, and `id = NULL` never
 * matches a row.
 */
public final class DeleteAttachmentAdapter extends m1.g_2 {
    public DeleteAttachmentAdapter(m1.s_2 database) {
        super(database,0);
    }

    @Override
    public String c() {
        return "DELETE FROM `attachment` WHERE `id` = ?";
    }

    @Override
    public void e(q1.f_2 stmt, Object item) {
        AttachmentDb value = (AttachmentDb) item;
        if (value.id == null) {
            stmt.W(1);
        } else {
            stmt.x(1, value.id);
        }
    }
}
