package app.chat.dao;

import app.data.db.AttachmentDb;

/**
 * Plain insert with no conflict clause, so a duplicate key fails the insert instead of replacing
 * or skipping.
 */
public final class InsertAttachmentAdapter extends m1.g_2 {
    public InsertAttachmentAdapter(m1.s_2 database) {
        super(database,1);
    }

    @Override
    public String c() {
        return
                "INSERT INTO `attachment` (`id`,`messageId`,`url`,`name`,`size`,`thumbnailUrl`,`mimetype`,`isLocalStorage`,`duration`,`processed`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Indexes 1 to 10 mirror the column list in c(). Null strings bind NULL.
     */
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
        // Booleans are stored as 1 or 0.
        final int _tmp = value.isLocalStorage ? 1 : 0;
        stmt.x(8, _tmp);
        stmt.x(9, value.duration);
        final int _tmp_1 = value.processed ? 1 : 0;
        stmt.x(10, _tmp_1);
    }


}
