package app.chat.dao;

import java.util.concurrent.Callable;
import m1.s_2;
import m1.z;
import q1.f_2;
import app.ui.layout.p_2;

public final class DeleteByIdTask2 implements Callable<Object> {
   public final MessageDaoImpl dao;

   public final String participantId;

   public DeleteByIdTask2(MessageDaoImpl dao, String participantId) {
      this.dao = dao;
      this.participantId = participantId;
   }

   @Override
   public final Object call() {
      // Runs __preparedStmtOfMarkReadByParticipants with participantId at position 1, bound before
      // c(); a null id goes to W. Once the try is entered, k() then d() run on every path.
      z query = this.dao.__preparedStmtOfMarkReadByParticipants;
      f_2 statement = query.a();
      String value = this.participantId;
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
