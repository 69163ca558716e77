package app.chat.dao;

/**
 * Bind order is isGroupActive, isIndividualActive, then userId.
 */
public final class UpdateGroupActiveQuery extends m1.z {
    public UpdateGroupActiveQuery(m1.s_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "UPDATE user SET isGroupActive = ?, isIndividualActive = ? WHERE userId = ?";
    }
}
