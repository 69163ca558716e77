package app.chat.dao;

import java.util.concurrent.Callable;
import m1.s_2;
import m1.z;
import q1.f_2;
import app.ui.layout.p_2;

public final class DeleteByParticipantTask implements Callable<Object> {
   public final MessageDaoImpl dao;

   public final String participantId;

   public DeleteByParticipantTask(MessageDaoImpl dao, String participantId) {
      this.dao = dao;
      this.participantId = participantId;
   }

   @Override
   public final Object call() {
      // Runs the __preparedStmtOfDeleteByDay statement with participantId bound at position 1.
      // Binding happens before c(), outside the try.
      z query = this.dao.__preparedStmtOfDeleteByDay;
      f_2 statement = query.a();
      String value = this.participantId;
      // A null participantId goes to W rather than l.
      if (value == null) {
         statement.W(1);
      } else {
         statement.l(1, value);
      }

      s_2 database = this.dao.__db;
      database.c();

      p_2 result;
      try {
         statement.o();
         database.p();
         result = p_2.a;
      } finally {
         database.k();
         query.d(statement);
      }

      return result;
   }
}
