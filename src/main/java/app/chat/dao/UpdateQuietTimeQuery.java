package app.chat.dao;

/**
 * Parameter 1 is the quiet-time flag and parameter 2 the userId.
 */
public final class UpdateQuietTimeQuery extends m1.z {
    public UpdateQuietTimeQuery(m1.s_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "UPDATE user SET isQuietTimeActive = ? WHERE userId = ?";
    }
}
