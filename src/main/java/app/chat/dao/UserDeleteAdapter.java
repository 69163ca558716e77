package app.chat.dao;

import app.data.db.UserDb;

/**
 * Matches only on userId; the entity's other fields are ignored.
 */
public final class UserDeleteAdapter extends m1.g_2 {
    public UserDeleteAdapter(m1.s_2 database) {
        super(database, 0);
    }

    @Override
    public final String c() {
        return "DELETE FROM `user` WHERE `userId` = ?";
    }

    @Override
    public final void e(q1.f_2 statement, Object entity) {
        String userId = ((UserDb) entity).userId;
        if (userId == null) {
            statement.W(1);
        } else {
            statement.l(1, userId);
        }
    }
}
