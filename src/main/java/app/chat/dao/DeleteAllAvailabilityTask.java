package app.chat.dao;

import java.util.concurrent.Callable;
import m1.s_2;
import m1.z;
import q1.f_2;
import app.ui.layout.p_2;

public final class DeleteAllAvailabilityTask implements Callable<Object> {
   public final MessageDaoImpl dao;

   public DeleteAllAvailabilityTask(MessageDaoImpl dao) {
      this.dao = dao;
   }

   @Override
   public final Object call() {
      z query = this.dao.__preparedStmtOfDeleteAllAvailability;
      // The statement is taken before c() and no parameters are bound. In finally, k() runs first,
      // then d() returns the statement.
      f_2 statement = query.a();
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
