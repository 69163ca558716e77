package app.chat.dao;

import m1.s_2;
import m1.z;

import q1.f_2;

import app.ui.layout.p_2;

import java.util.concurrent.Callable;

public final class UpdateWithTwoArgs implements Callable {

    public final ChatDaoImpl dao;
    public final String firstValue;
    public final String secondValue;

    @Override
    public final Object call() {
        // firstValue fills placeholder 1 and secondValue fills 2. A null value is bound with W
        // instead of l.
        ChatDaoImpl chatDaoImpl = this.dao;
        z statement = chatDaoImpl.updateChatIdStatement;
        f_2 boundStatement = statement.a();

        String chatId = this.firstValue;
        if (chatId == null) {
            boundStatement.W(1);
        } else {
            boundStatement.l(1, chatId);
        }
        String userId = this.secondValue;
        if (userId == null) {
            boundStatement.W(2);
        } else {
            boundStatement.l(2, userId);
        }

        s_2 roomDatabase = chatDaoImpl.database;
        roomDatabase.c();

        try {
            boundStatement.o();
            roomDatabase.p();
            p_2 unit = p_2.a;

            return unit;
        } finally {
            // Runs whether or not o() throws, so boundStatement is always handed back through d()
            // after k().
            roomDatabase.k();
            statement.d(boundStatement);
        }
    }

    public UpdateWithTwoArgs(ChatDaoImpl chatDaoImpl, String firstValue, String secondValue) {
        this.dao = chatDaoImpl;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }
}
