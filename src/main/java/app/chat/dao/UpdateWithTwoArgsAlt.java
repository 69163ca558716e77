package app.chat.dao;

import m1.s_2;
import m1.z;

import q1.f_2;

import app.ui.layout.p_2;

import java.util.concurrent.Callable;

/**
 * Same steps as UpdateWithTwoArgs, but run against updateLastMessageRefStatement instead.
 */
public final class UpdateWithTwoArgsAlt implements Callable {

    public final ChatDaoImpl dao;
    public final String firstValue;
    public final String secondValue;

    @Override
    public final Object call() {
        ChatDaoImpl chatDaoImpl = this.dao;
        z statement = chatDaoImpl.updateLastMessageRefStatement;
        f_2 boundStatement = statement.a();

        // Placeholder 1 takes firstValue and placeholder 2 takes secondValue, with null going
        // through W rather than l.
        String stringValue = this.firstValue;
        if (stringValue == null) {
            boundStatement.W(1);
        } else {
            boundStatement.l(1, stringValue);
        }
        String otherStringValue = this.secondValue;
        if (otherStringValue == null) {
            boundStatement.W(2);
        } else {
            boundStatement.l(2, otherStringValue);
        }

        s_2 roomDatabase = chatDaoImpl.database;
        roomDatabase.c();

        try {
            boundStatement.o();
            roomDatabase.p();
            p_2 unit = p_2.a;

            return unit;
        } finally {
            // Runs on success and on failure alike, so d() always gets boundStatement back.
            roomDatabase.k();
            statement.d(boundStatement);
        }
    }

    public UpdateWithTwoArgsAlt(ChatDaoImpl chatDaoImpl, String firstValue, String secondValue) {
        this.dao = chatDaoImpl;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }
}
