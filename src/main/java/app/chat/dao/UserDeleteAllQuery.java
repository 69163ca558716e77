package app.chat.dao;

/**
 * There is no WHERE clause, so every user row is removed and nothing is bound.
 */
public final class UserDeleteAllQuery extends m1.z {
    public UserDeleteAllQuery(m1.s_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "DELETE FROM user";
    }
}
