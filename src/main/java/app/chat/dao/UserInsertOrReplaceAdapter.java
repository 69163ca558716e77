package app.chat.dao;

import app.data.db.UserDb;

/**
 * A row that already has this userId is replaced by the entity.
 */
public final class UserInsertOrReplaceAdapter extends m1.g_2 {
    public UserInsertOrReplaceAdapter(m1.s_2 database) {
        super(database, 1);
    }

    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `user` (`userId`,`name`,`avatar`,`avatarColor`,`isQuietTimeActive`,`isBackendUser`,`isGroupActive`,`isIndividualActive`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void e(q1.f_2 statement, Object entity) {
        UserDb userDb = (UserDb) entity;
        if (userDb.userId == null) {
            statement.W(1);
        } else {
            statement.l(1, userDb.userId);
        }
        if (userDb.name == null) {
            statement.W(2);
        } else {
            statement.l(2, userDb.name);
        }
        if (userDb.avatar == null) {
            statement.W(3);
        } else {
            statement.l(3, userDb.avatar);
        }
        if (userDb.avatarColor == null) {
            statement.W(4);
        } else {
            statement.x(4, userDb.avatarColor.intValue());
        }
        // A null quiet-time flag is bound through W; true binds 1 and false binds 0.
        Boolean isQuietTimeActive = userDb.isQuietTimeActive;
        Integer quietTimeValue = isQuietTimeActive == null ? null : Integer.valueOf(isQuietTimeActive.booleanValue() ? 1 : 0);
        if (quietTimeValue == null) {
            statement.W(5);
        } else {
            statement.x(5, quietTimeValue.intValue());
        }
        // Parameters 6 to 8 are always 1 or 0.
        statement.x(6, userDb.isBackendUser ? 1L : 0L);
        statement.x(7, userDb.isGroupActive ? 1L : 0L);
        statement.x(8, userDb.isIndividualActive ? 1L : 0L);
    }
}
