package app.chat.dao;

/**
 * Parameter 1 is the avatar and parameter 2 the userId.
 */
public final class UpdateAvatarQuery extends m1.z {
    public UpdateAvatarQuery(m1.s_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "UPDATE user SET avatar = ? WHERE userId = ?";
    }
}
