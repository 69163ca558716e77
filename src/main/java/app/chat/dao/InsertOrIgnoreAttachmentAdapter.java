package app.chat.dao;

import app.data.db.AttachmentDb;

/**
 * Same ten columns as the replace adapter, but a conflicting row is kept and the new one is
 * skipped.
 */
public final class InsertOrIgnoreAttachmentAdapter extends m1.g_2 {
    public InsertOrIgnoreAttachmentAdapter(m1.s_2 database) {
        super(database,1);
    }

    @Override
    public String c() {
        return
                "INSERT OR IGNORE INTO `attachment` (`id`,`messageId`,`url`,`name`,`size`,`thumbnailUrl`,`mimetype`,`isLocalStorage`,`duration`,`processed`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Indexes 1 to 10 must stay in the order of the column list in c().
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
        // Booleans become 1 or 0. Null string fields bind NULL, while size and duration are always
        // bound.
        final int _tmp = value.isLocalStorage ? 1 : 0;
        stmt.x(8, _tmp);
        stmt.x(9, value.duration);
        final int _tmp_1 = value.processed ? 1 : 0;
        stmt.x(10, _tmp_1);
    }
}
