package app.chat.dao;

import app.data.db.UserDb;

/**
 * Overwrites all eight columns of the row whose userId equals the entity's userId.
 */
public final class UserUpdateAdapter extends m1.g_2 {
    public UserUpdateAdapter(m1.s_2 database) {
        super(database, 0);
    }

    @Override
    public final String c() {
        return "UPDATE `user` SET `userId` = ?,`name` = ?,`avatar` = ?,`avatarColor` = ?,`isQuietTimeActive` = ?,`isBackendUser` = ?,`isGroupActive` = ?,`isIndividualActive` = ? WHERE `userId` = ?";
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
        Boolean isQuietTimeActive = userDb.isQuietTimeActive;
        Integer quietTimeValue = isQuietTimeActive == null ? null : Integer.valueOf(isQuietTimeActive.booleanValue() ? 1 : 0);
        if (quietTimeValue == null) {
            statement.W(5);
        } else {
            statement.x(5, quietTimeValue.intValue());
        }
        // These three flags are primitive booleans, so they are always bound as 1 or 0, never as
        // null.
        statement.x(6, userDb.isBackendUser ? 1L : 0L);
        statement.x(7, userDb.isGroupActive ? 1L : 0L);
        statement.x(8, userDb.isIndividualActive ? 1L : 0L);
        // Parameter 9 fills the WHERE clause with the same userId as parameter 1, so the key never
        // changes.
        if (userDb.userId == null) {
            statement.W(9);
        } else {
            statement.l(9, userDb.userId);
        }
    }
}
