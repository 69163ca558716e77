package app.chat.dao;

import java.util.concurrent.Callable;

/**
 * Runs the shared deleteChatsByTypeStatement for the fixed type "individual".
 */
public final class SetIndividualActiveCallable implements Callable<qf.p_2> {
    public final ChatDaoImpl chatDao;
    public final String type = "individual";

    public SetIndividualActiveCallable(ChatDaoImpl chatDao) {
        this.chatDao = chatDao;
    }

    @Override
    public qf.p_2 call() {
        m1.z sharedStatement = this.chatDao.deleteChatsByTypeStatement;
        q1.f_2 statement = sharedStatement.a();
        String str = this.type;
        // type is final and set to "individual", so this null branch never runs.
        if (str == null) {
            statement.W(1);
        } else {
            statement.l(1, str);
        }
        m1.s_2 database = this.chatDao.database;
        database.c();
        try {
            // p() runs only if o() returns normally; k() and the statement hand-back always run.
            statement.o();
            database.p();
            return qf.p_2.a;
        } finally {
            database.k();
            sharedStatement.d(statement);
        }
    }
}
