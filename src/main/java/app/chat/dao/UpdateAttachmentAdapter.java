package app.chat.dao;

import app.data.db.AttachmentDb;

/**
 * Full-row update with the default conflict handling. Parameters 1 to 10 follow the SET order.
 */
public final class UpdateAttachmentAdapter extends m1.g_2 {
    public UpdateAttachmentAdapter(m1.s_2 database) {
        super(database,0);
    }

    @Override
    public String c() {
        return
                "UPDATE `attachment` SET `id` = ?,`messageId` = ?,`url` = ?,`name` = ?,`size` = ?,`thumbnailUrl` = ?,`mimetype` = ?,`isLocalStorage` = ?,`duration` = ?,`processed` = ? WHERE `id` = ?";
    }

    @Override
    public void e(q1.f_2 stmt, Object item) {
        AttachmentDb value = (AttachmentDb) item;
        if (value.id == null) {
            stmt.W(1);
        } else {
            stmt.x(1, value.id);
        }
        if (value.messageId == null) {
            stmt.W(2);
        } else {
            stmt.l(2, value.messageId);
        }
        if (value.url == null) {
            stmt.W(3);
        } else {
            stmt.l(3, value.url);
        }
        if (value.name == null) {
            stmt.W(4);
        } else {
            stmt.l(4, value.name);
        }
        stmt.x(5, value.size);
        if (value.thumbnailUrl == null) {
            stmt.W(6);
        } else {
            stmt.l(6, value.thumbnailUrl);
        }
        if (value.mimetype == null) {
            stmt.W(7);
        } else {
            stmt.l(7, value.mimetype);
        }
        final int _tmp = value.isLocalStorage ? 1 : 0;
        stmt.x(8, _tmp);
        stmt.x(9, value.duration);
        final int _tmp_1 = value.processed ? 1 : 0;
        stmt.x(10, _tmp_1);
        // Parameter 11 is the WHERE id and repeats parameter 1. A null id matches no row.
        if (value.id == null) {
            stmt.W(11);
        } else {
            stmt.x(11, value.id);
        }
    }

}
